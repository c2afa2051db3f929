/*
 * Presents one agent row of a SQL database as an osid.shared.Agent. It reads the display name, Id
 * and Type again on every call through the osid.sql Connection given at construction, and caches
 * nothing. Each query quotes idString through escape. On failure the statement and then the error
 * message are appended to the WritableLog, and a generic SharedException is thrown. Type rows
 * become Type objects through tableToTypes, and the property methods always throw.
 */
package comet.osidimpl.shared.sql;

import java.util.Vector;

import osid.OsidException;
import osid.logging.LoggingException;
import osid.logging.WritableLog;
import osid.shared.ObjectIterator;
import osid.shared.Properties;
import osid.shared.PropertiesIterator;
import osid.shared.SharedException;
import osid.sql.Connection;
import osid.sql.ResultTable;
import osid.sql.RowIterator;

public class Agent
	implements osid.shared.Agent
{

    //  data
    private osid.shared.Id          id                  = null;
    private String                  idString            = null;
    private osid.shared.SharedManager      sharedManager       = null;
    private WritableLog             log                 = null;
    private Connection              personConnection    = null;
    private osid.shared.Type			idType				= null;



	//	private methods
	private Vector
	tableToTypes (ResultTable table)
		throws SharedException
	{
		// Makes one Type per row, reading columns by position: 0 domain, 1 authority, 2 keyword, 3
		// description. A column that is not a String, such as a null, leaves that field empty, so
		// a row (d, a, null, x) gives Type(d, a, "", x). Columns past the fourth are ignored, and
		// an empty table gives an empty Vector.
		Vector		result		= new Vector();

		try
		{
			RowIterator		rowIterator		= table.getRows();


			// we expect a single row back, with four columns - domain,
			// authority, keyword, description
			while (rowIterator.hasNext())
			{
				ObjectIterator	objectIterator	= rowIterator.next().getColumns();
				int position					= 0;
				String domain 			= "";
				String authority 		= "";
				String keyword 		= "";
				String description 	= "";

				while (objectIterator.hasNext())
				{
					Object object	= objectIterator.next();

					if (object instanceof String)
					{
						if (position == 0)
							domain			= (String)object;
						else
						if (position == 1)
							authority		= (String)object;
						else
						if (position == 2)
							keyword			= (String)object;
						else
						if (position == 3)
							description		= (String)object;
					}
					// Counted for every column, String or not, so a skipped value does not shift
					// later columns into the wrong field.
					position++;
				}
				result.addElement(new Type(domain, authority, keyword, description));
			}
			return result;
		}
		catch (Exception oex)
		{
			log(oex.getMessage());
			throw new SharedException("Operation failed ");
		}
	}

	private void
	log (String entry)
		throws SharedException
	{
		// A LoggingException is dropped so that a failure to log never replaces the error being
		// reported.
		if (log != null)
		{
			try
			{
				log.appendLog(entry);
			}
			catch (LoggingException lex)
			{
			}
		}
	}

	//	doubles single quotes so a value cannot end the SQL string literal
	private static String
	escape (String value)
	{
		// For example, O'Neil becomes O''Neil.
		return (value == null) ? null : value.replace("'", "''");
	}

	//	constructor
	protected Agent (osid.shared.Id id, String idString, Connection personConnection,
													WritableLog log, osid.shared.SharedManager sharedManager)
		throws SharedException
	{
		this.id					= id;
		this.idString			= idString;
		this.personConnection	= personConnection;
		this.log				= log;
		this.sharedManager			= sharedManager;
		// Any null argument throws, so a constructed Agent always holds an Id, idString,
		// connection, log and sharedManager.
		if (id == null || idString == null || personConnection == null || log == null || sharedManager == null)
			throw new SharedException("Null argument ");
	}



    /**
	 *	Get user's display name
	 *
	 *  @return		user's display name
	 */

	public String
	getDisplayName()
		throws SharedException
	{
        String			statement   = "";

		try
		{
            // The first row whose first column is a String gives the result. No rows, or a
            // non-String value such as a null name, reach the final throw.
            statement       = "SELECT display_name FROM agent WHERE agent_id = '" + escape(idString) +"';";
			ResultTable		table		= personConnection.executeQuery(statement);
			RowIterator		rowIterator	= table.getRows();

			//	we expect one row (containing display_name)
			while (rowIterator.hasNext())
			{
				ObjectIterator	objectIterator	= rowIterator.next().getColumns();

				if (objectIterator.hasNext())	//	single column
				{
					Object	object		= objectIterator.next();

					if (object instanceof String)
						return (String)object;
				}
			}
		}
		catch (OsidException oex)
		{
            // Only OsidException is caught here; a runtime exception passes out of the method
            // without being logged.
            log(statement);
            log(oex.getMessage());
		}

		throw new SharedException("Operation failed ");
	}

	public osid.shared.Id
	getId()
        throws SharedException
	{
        String			statement   = "";

		try
		{
            // Serves as an existence check. The Id returned comes from sharedManager for idString,
            // not from the column value, and is given only when a matching row exists.
            statement       = "SELECT agent_id FROM agent WHERE agent_id = '" + escape(idString) +"';";
			ResultTable			table		= personConnection.executeQuery(statement);
			RowIterator			rowIterator	= table.getRows();

			//	we expect one row (containing agent_id)
			while (rowIterator.hasNext())
			{
				ObjectIterator	objectIterator	= rowIterator.next().getColumns();

				if (objectIterator.hasNext())		//	single column
				{
					Object			object		= objectIterator.next();

					if (object instanceof String)
					{
						return sharedManager.getId(idString);
					}
				}
			}
		}
		catch (OsidException oex)
		{
            log(statement);
            log(oex.getMessage());
		}

		throw new SharedException("Operation failed ");
	}

    public osid.shared.Type
    getType()
        throws SharedException
    {
        String              statement   = "";

        try
        {
            statement   = "SELECT agent_type.domain, agent_type.authority, "
                        + "agent_type.keyword, agent_type.descr FROM "
                        + "agent, agent_type WHERE agent.agent_id = '"
                        + escape(idString) + "' AND agent.agent_type_key = agent_type.agent_type_key;";

			ResultTable			table	= personConnection.executeQuery(statement);
			Vector				v		= tableToTypes(table);

			// An empty result makes elementAt throw, and this catch of any Exception turns that
			// into the logged generic failure.
			return (osid.shared.Type)v.elementAt(0);
        }
		catch (Exception oex)
		{
            log(statement);
            log(oex.getMessage());
			throw new SharedException("Operation failed ");
		}
    }

    public PropertiesIterator
    getProperties()
        throws SharedException
    {
        throw new SharedException("Unimplemented method ");
    }


    public Properties
    getPropertiesByType (osid.shared.Type propertiesType)
            throws SharedException
    {
            throw new SharedException("Unimplemented method ");
    }


    public osid.shared.TypeIterator
    getPropertiesTypes ()
            throws SharedException
    {
            throw new SharedException("Unimplemented method ");
    }

}
