/*
 * Holds one identifier string and compares Ids by that string alone. Its Type is looked up on each
 * call by joining the id and id_type tables over the connection given at construction. Database
 * errors are logged with their statement and replaced by a generic SharedException.
 */
package comet.osidimpl.shared.sql;

import java.util.Vector;

import osid.logging.LoggingException;
import osid.logging.WritableLog;
import osid.shared.ObjectIterator;
import osid.shared.SharedException;
import osid.sql.Connection;
import osid.sql.ResultTable;
import osid.sql.RowIterator;

public class Id
	implements osid.shared.Id
{

    //  data
    private Connection      idConnection    = null;      /* connection to database */
    private WritableLog     log             = null;
    private String          idString        = null;



    //	private methods
    private void
    log (String entry)
        throws SharedException
    {
            // A LoggingException is dropped so that the caller's SharedException is still the one
            // raised.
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
		return (value == null) ? null : value.replace("'", "''");
	}


	/**
	 * Maps each row's columns by position to domain, authority, keyword and description, keeping
	 * an empty string for any column that is not a String. Position counts every column, so a null
	 * keyword leaves the description in place.
	 */
	private Vector
	tableToTypes (ResultTable table)
		throws SharedException
	{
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
				String domain 				= "";
				String authority 			= "";
				String keyword 			= "";
				String description 		= "";

				while (objectIterator.hasNext())
				{
					Object object	= objectIterator.next();

					if (object instanceof String)
					{
						if (position == 0)
							domain				= (String)object;
						else
						if (position == 1)
							authority			= (String)object;
						else
						if (position == 2)
							keyword				= (String)object;
						else
						if (position == 3)
							description		= (String)object;
					}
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



	//	constructor
	protected Id (String idString, Connection idConnection, WritableLog log)
		throws SharedException
	{
		this.idString		= idString;
		this.idConnection	= idConnection;
		this.log			= log;

		// Any null argument throws, so a constructed Id always has a string, a connection and a
		// log.
		if (idString == null || idConnection == null || log == null)
			throw new SharedException("Null argument ");
	}




    /**
     *	Get the Id's string
     *
     *  @return Id string
     */
    public String
    getIdString()
        throws SharedException
    {
        return idString;
    }



	public boolean
	isEqual(osid.shared.Id id)
        throws SharedException
	{
	    // Compares strings only; connection and Type play no part. The argument's string is the
	    // receiver of equals, so a null argument, or one returning a null string, throws a
	    // NullPointerException instead of returning false.
	    return id.getIdString().equals(idString);
	}



    /**
     *	Get this Id's type.
     *
     *  @return Id's type
	 *
	 *	@exception	SharedException
     */
    public osid.shared.Type
    getType()
        throws SharedException
    {
        String  statement   = "";

		try
		{
            // Matches the id.idString column against this value and follows id_type_key to id_type
            // for the four Type columns.
            statement       = "SELECT id_type.domain, id_type.authority, "
                            + "id_type.keyword, id_type.descr FROM "
                            + "id, id_type WHERE id.idString = '"
                            + escape(idString) + "' AND id.id_type_key = id_type.id_type_key;";

			ResultTable 		table	= idConnection.executeQuery(statement);
			Vector				v		= tableToTypes(table);

			// No matching row leaves the Vector empty; elementAt then throws, and the catch
			// reports Operation failed.
			return (osid.shared.Type)v.elementAt(0);
        }
		catch (Exception oex)
		{
            log(statement);
            log(oex.getMessage());
			throw new SharedException("Operation failed ");
		}
    }
}
