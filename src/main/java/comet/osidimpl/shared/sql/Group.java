/*
 * Presents one group row of a SQL database, together with its memberships, through the osid.sql
 * Connection given at construction. Display name, description, Id and Type are read from the
 * groups and group_type tables. Membership lives in group_member rows of (group_id, member_id,
 * isGroup): add inserts them after a duplicate check, remove deletes them, and the listing methods
 * read them back to build new Agent and Group objects that share this object's connection, log and
 * sharedManager. Every value placed in SQL is quoted through escape, and database errors are
 * logged with their statement before a generic SharedException is thrown.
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

public class Group
	implements osid.shared.Group
{

	//	data
	private osid.shared.Id			id					= null;
	private String			idString			= null;
	private osid.shared.SharedManager			sharedManager			= null;
	private osid.shared.Type			idType				= null;
	private WritableLog		log					= null;
	private Connection		personConnection	= null;



	//	private methods
	private Vector
	tableToTypes (ResultTable table)
		throws SharedException
	{
		// Builds one Type per row from the columns in the order domain, authority, keyword,
		// description. A column that is not a String stays an empty string, and position still
		// advances past it, so later columns keep their places. An empty table yields an empty
		// Vector, which getType turns into a failure.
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
		// Logging is best effort. A LoggingException is swallowed so that it cannot mask the
		// SharedException that follows.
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
		// Used on every value placed inside a quoted literal. For example, a description It's done
		// is sent as It''s done.
		return (value == null) ? null : value.replace("'", "''");
	}


	//	constructor
	protected Group (osid.shared.Id id, String idString, Connection personConnection,
											WritableLog log, osid.shared.SharedManager sharedManager)
		throws SharedException
	{
		this.id					= id;
		this.idString			= idString;
		this.personConnection	= personConnection;
		this.log				= log;
		this.sharedManager			= sharedManager;

		// Rejecting any null argument means every Group, including those built by the listing
		// methods, carries a connection, log and sharedManager.
		if (id == null || idString == null || personConnection == null || log == null || sharedManager == null)
			throw new SharedException("Null argument ");
	}



	/**
	 *	Get group display name
	 *
	 *	@return		group's display name
	 */

	public String
	getDisplayName()
		throws SharedException
	{
		String			statement	= "";

		try
		{
		    // The first row whose single column is a String gives the result. If the group is
		    // missing, or its display_name comes back as a non-String such as null, control
		    // reaches the throw at the end.
		    statement   = "SELECT display_name FROM groups WHERE group_id = '" + escape(idString) +"';";
			ResultTable		table   		= personConnection.executeQuery(statement);
			RowIterator		rowIterator		= table.getRows();

			 //	we expect one row (containing display_name)
			while (rowIterator.hasNext())
			{
				ObjectIterator	objectIterator	= rowIterator.next().getColumns();


				if (objectIterator.hasNext())
					//	single column
				{
					Object	object		= objectIterator.next();

					if (object instanceof String)
						return (String)object;
				}
			}
		}
		catch (OsidException oex)
		{
		    // Only OsidException is logged here; runtime exceptions leave the method without a log
		    // entry.
		    log(statement);
		    log(oex.getMessage());
		}

		throw new SharedException("Operation failed ");
	}



	/**
	 *	A group description
	 *
	 *	@return		group description
	 */

	public String
	getDescription()
		throws SharedException
	{
		String			statement	= "";

        try
        {

		    // Read the same way as the display name, so a missing group or a null description also
		    // ends in Operation failed.
		    statement   = "SELECT description FROM groups WHERE group_id = '" + escape(idString) +"';";

			ResultTable		table   		= personConnection.executeQuery(statement);
			RowIterator		rowIterator		= table.getRows();

			//	we expect one row (containing description)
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
		    log(statement);
		    log(oex.getMessage());
		}

		throw new SharedException("Operation failed ");
	}



	/**
	 *	Get this group's Id
	 *
	 *	@return		group Id
	 */

	public osid.shared.Id
	getId()
		throws SharedException
	{
		String			statement	= "";

		try
		{
		    // Selects the group's own id to confirm the row exists. The returned Id is built by
		    // sharedManager from idString, not from the column value.
		    statement   = "SELECT group_id FROM groups WHERE group_id = '" + escape(idString) +"';";

			ResultTable		table			= personConnection.executeQuery(statement);
			RowIterator		rowIterator		= table.getRows();

			//	we expect one row (containing group_id)
			while (rowIterator.hasNext())
			{
				ObjectIterator	objectIterator	= rowIterator.next().getColumns();

				if (objectIterator.hasNext()) //	single column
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
		    // Joins groups to group_type through group_type_key and selects the four columns in
		    // the order tableToTypes reads them.
		    statement   = "SELECT group_type.domain, group_type.authority, "
		                + "group_type.keyword, group_type.descr FROM "
		                + "groups, group_type WHERE groups.group_id = '"
		                + escape(idString) + "' AND groups.group_type_key = group_type.group_type_key;";

			ResultTable			table	= personConnection.executeQuery(statement);
			Vector				v		= tableToTypes(table);

			// An unknown group gives an empty Vector, so elementAt throws, and the catch below
			// reports that as Operation failed.
			return (osid.shared.Type)v.elementAt(0);
		}
		catch (Exception oex)
		{
		    log(statement);
		    log(oex.getMessage());
			throw new SharedException("Operation failed ");
		}
	}




	public void
	updateDescription (String description)
	    throws SharedException
	{
        // Checked before any SQL is built, so escape is never given a null description.
        if (description == null)
            throw new SharedException("Null argument ");

	    int      result      = -1;
	    String   statement   = "";

	    try
        {
            // Both the new description and the group id are escaped, so a description containing
            // quotes is stored as written.
            statement   = "UPDATE groups SET description = '" + escape(description)
                        + "' WHERE group_id = '" + escape(idString) +"';";

            result   = personConnection.executeUpdate(statement);
        }
	    catch (OsidException oex)
        {
            log(statement);
            log(oex.getMessage());
            throw new SharedException("Operation failed ");
        }

	    // A zero returned by executeUpdate is treated as a failure. The initial -1 stays only when
	    // the call threw, and that path has already thrown.
	    if (result == 0)
	        throw new SharedException("Operation failed ");
	}


	/**
	 *	Add an Agent or a Group to this group
	 *
	 *	@param	memberORgroup	agent to be added
	 *
	 *	@exception		SharedException	(NULL_ARGUMENT	memberORgroup parameter
	 *									is null; OBJECT_ALREADY_ADDED	memberORgroup
	 *									has already been added)
	 */

	public void
	add (osid.shared.Agent memberORgroup)
		throws SharedException
	{
	    if (memberORgroup == null)
	        throw new SharedException("Null argument ");

	     // The member kind is stored as the quoted text 'true' or 'false' in isGroup. getMembers
	     // later treats a row as a group only when that column is read back as Boolean true.
	     String isGroup     = (memberORgroup instanceof osid.shared.Group) ? "true" : "false";
	    String   statement  = "";
	    boolean  alreadyAdded   = false;

	    /*  check first if this member is already in this group
	        (duplicates not allowed)
	    */
	    try
        {
            statement   = "SELECT group_id FROM group_member WHERE group_id = '"
                        + escape(idString) +"' AND member_id = '" + escape(memberORgroup.getId().getIdString()) +"';";

            ResultTable     table       = personConnection.executeQuery(statement);
            RowIterator     rowIterator = table.getRows();

            // Any row for this (group_id, member_id) pair means the member is already present,
            // whatever its isGroup value.
            alreadyAdded    = rowIterator.hasNext();
        }
        catch (Exception ex)
        {
            log(statement);
            log(ex.getMessage());
            throw new SharedException("Operation failed ");
        }

        if (alreadyAdded)
            //  the Agent is already a member of this Group, cannot add it again
            throw new SharedException("Object already added ");


	    try
        {
            //  add the member Id to the members of this group
            statement   = "INSERT INTO group_member (group_id, member_id, "
                        + "isGroup) VALUES ('" + escape(idString) + "','" + escape(memberORgroup.getId().getIdString())
                        + "','" + isGroup  + "');";
            // Runs only after the query above found no row for this pair, so a single add call
            // does not insert a second row for a member already present.
            personConnection.executeUpdate(statement);
        }
	    catch (Exception ex)
        {
            log(statement);
            log(ex.getMessage());
            throw new SharedException("Operation failed ");
        }
	}


	/**
	 *	Remove a member from this group
	 *
	 *	@param	memberORgroup	Id of an agent or group to be removed
	 *
	 *	@exception	SharedException (NULL_ARGUMENT	memberORgroup parameter
	 *									is null; UNKNOWN_ID	memberORgroup +
	 *									is not found)
	 */

	public void
	remove (osid.shared.Agent memberORgroup)
		throws SharedException
	{
	    if (memberORgroup == null)
	        throw new SharedException("Null argument ");

	    String   statement  = "";
	    int      result     = -1;

	    try
        {
            // Deletes the rows for this group and member id, whether the member was stored as a
            // group or as an agent.
            statement   = "DELETE FROM group_member WHERE group_id = '"
                        + escape(idString) +"'" + " AND member_id = '"
                        + escape(memberORgroup.getId().getIdString()) +"';";

            result       = personConnection.executeUpdate(statement);
        }
	    catch (Exception ex)
        {
            log(statement);
            log(ex.getMessage());
            throw new SharedException("Operation failed ");
        }

	    // A zero result means nothing was deleted, so removing a non-member raises Unknown Id
	    // rather than succeeding silently.
	    if (result == 0)
	        throw new SharedException("Unknown Id ");
	}


	/**
	 *	Get all members of this group
	 *
	 *	@param	includeSubgroups
	 *	@return		Iterator of groups and agents in this group
	 *	@exception	SharedException
	 */

	public osid.shared.AgentIterator
	getMembers(boolean includeSubgroups)
		throws SharedException
	{
	    String   statement  = "";

	    try
        {
            // Builds a new Agent or Group for each membership row, each sharing this group's
            // connection, log and sharedManager, so the iterator reflects the rows as they stood
            // when the query ran.
            Vector      result  = new Vector();
	        //  fetch first level descendants

            statement   = "SELECT member_id, isGroup FROM group_member WHERE group_id = '"
                        + escape(this.idString)+"';";

            ResultTable     table       = personConnection.executeQuery(statement);
            RowIterator     rowIterator = table.getRows();

            while (rowIterator.hasNext())
            {
                ObjectIterator objectIterator   = rowIterator.next().getColumns();
                if (objectIterator.hasNext())
                {
                    Object object   = objectIterator.next();
                    if (object instanceof String)
                    {
                        // This local idString shadows the field, which is why the query above
                        // names this.idString.
                        String      idString    = (String)object;
                        osid.shared.Id     id          = sharedManager.getId(idString);

                        // Advances to the second selected column, isGroup.
                        object  = objectIterator.next();

                        // Only a Boolean true makes the member a Group. False, null or any other
                        // type, such as the String "true", yields an Agent.
                        if (object instanceof Boolean && ((Boolean)object).booleanValue())
                        {
                            //  it's a group
                            result.addElement(new Group(id, idString, personConnection, log, sharedManager));
                        }
                        else
                        {
                            //  it's an agent
                            result.addElement(new Agent(id, idString, personConnection, log, sharedManager));
                        }
                    }
                }
            }
            return new AgentIterator(result);
        }
        catch (Exception ex)
        {
            log(statement);
            log(ex.getMessage());
            throw new SharedException("Operation failed ");
        }
	}


	/**
	 *	Get all first-level sub-groups of this group
	 *
	 *	@param	includeSubgroups
	 *	@return		iterator of first-level groups
	 *	@exception	SharedException
	 */

	public osid.shared.AgentIterator
	getGroups(boolean includeSubgroups)
		throws SharedException
	{
	    String   statement  = "";

        try
        {
	        //  create an initially empty vector
            Vector      result  = new Vector();

	        //  fetch first level descendants
            statement   = "SELECT member_id, isGroup FROM group_member WHERE group_id = '"
                        + escape(this.idString)+"';";

            ResultTable     table       = personConnection.executeQuery(statement);
            RowIterator     rowIterator = table.getRows();

            while (rowIterator.hasNext())
            {
                ObjectIterator objectIterator   = rowIterator.next().getColumns();
                if (objectIterator.hasNext())
                {
                    Object object   = objectIterator.next();

                    if (object instanceof String)
                    {
                        String      idString    = (String)object;
                        osid.shared.Id     id          = sharedManager.getId(idString);
                        object  = objectIterator.next();

                        // Unlike getMembers, rows whose isGroup is not Boolean true are dropped,
                        // so agents never appear in this result.
                        if (object instanceof Boolean)
                        {
                            //  it's a group
                            if (((Boolean)object).booleanValue())
                            {
                                result.addElement(new Group(id, idString, personConnection, log, sharedManager));
                            }
                        }
                    }
                }
            }
            return new AgentIterator(result);
        }
        catch (Exception ex)
        {
            log(statement);
            log(ex.getMessage());
            throw new SharedException("Operation failed ");
        }
	}


	/**
	 *	Get all groups the given member belongs to
	 *
	 *	@param	member		member whose groups are to be returned
	 *	@return				groups
	 *	@exception			SharedException (NULL_ARGUMENT param is null)
	 */

	public osid.shared.AgentIterator
	getGroupsContainingMember (osid.shared.Agent member)
		throws SharedException
	{
	    if (member == null)
	        throw new SharedException("Null argument ");

        String   statement  = "";

        try
        {
	        //  create an initially empty vector
            Vector      result  = new Vector();

            // Searches group_member by member_id alone, so the result covers every group holding
            // the member, independent of this group's own id.
            statement   = "SELECT group_id FROM group_member WHERE member_id = '"
                        + escape(member.getId().getIdString()) +"';";

            ResultTable     table       = personConnection.executeQuery(statement);
            RowIterator     rowIterator = table.getRows();

            while (rowIterator.hasNext())
            {
                ObjectIterator objectIterator   = rowIterator.next().getColumns();
                if (objectIterator.hasNext())
                {
                    Object object   = objectIterator.next();
                    if (object instanceof String)
                    {
                        String      idString    = (String)object;
                        osid.shared.Id     id          = sharedManager.getId(idString);

                        // Every row with a String first column becomes a Group, since the column
                        // read is group_id.
                        result.addElement(new Group(id, idString, personConnection, log, sharedManager));
                    }
                }
            }
            return new AgentIterator(result);
        }
        catch (Exception ex)
        {
            log(statement);
            log(ex.getMessage());
            throw new SharedException("Operation failed ");
        }
	}


	/**
	 *	See if this group contains the given member
	 *
	 *	@param	memberORgroup will be checked if a member of this group
	 *	@param	includeSubgroups not used
	 *	@exception	SharedException
	 */

	public boolean
	contains (osid.shared.Agent memberORgroup, boolean includeSubgroups)
		throws SharedException
	{
	    if (memberORgroup == null)
	        throw new SharedException("Null argument ");

	    String   statement  = "";

	    try
        {
            statement   = "SELECT member_id FROM group_member WHERE group_id = '"
                        + escape(idString) +"' AND member_id = '"
                        + escape(memberORgroup.getId().getIdString()) +"';";

            ResultTable     table    = personConnection.executeQuery(statement);

            RowIterator     rowIterator = table.getRows();
            // True when at least one membership row matches this pair, false on an empty result.
            return rowIterator.hasNext();
        }
	    catch (Exception ex)
        {
            log(statement);
            log(ex.getMessage());
            throw new SharedException("Operation failed ");
        }
	}

    /**
     * The three property methods always throw, whatever the argument.
     */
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
