/*
 * Builds the SQL-backed Ids, Agents and Groups. updateConfiguration opens or creates the log named
 * in the configuration and copies the working directory's cometsql.properties into the owner's
 * context. It then opens one connection through a loaded SqlManager. getId, getAgent and getGroup
 * pass that same connection and log to each object they make. The owner must be set before
 * updateConfiguration, as OsidLoader does, because both loaded managers receive it and the
 * properties are written into it.
 */
package comet.osidimpl.shared.sql;

import java.io.FileInputStream;
import java.util.Enumeration;
import java.util.Map;
import java.util.Properties;

import osid.OsidLoader;
import osid.OsidOwner;
import osid.logging.LoggingException;
import osid.logging.LoggingManager;
import osid.logging.WritableLog;
import osid.shared.SharedException;
import osid.sql.Connection;
import osid.sql.SqlManager;

/**
 * Hands out the Ids, Agents and Groups of this package, all sharing one database connection and one log.
 */
public class SharedManager
	implements osid.shared.SharedManager
{

    //  data
    private OsidOwner           owner               = null;
    /**
     * Held as given; updateConfiguration reads its entries from the argument, not from this field.
     */
    private Map                 configuration       = null;
    /**
     * Both stay null until updateConfiguration reaches them, and objects made before that receive
     * null.
     */
    private WritableLog         log                 = null;
    private Connection          connection          = null;



    public OsidOwner
    getOwner ()
        throws SharedException
    {
        return owner;
    }



    public void
    updateOwner (OsidOwner owner)
        throws SharedException
    {
        this.owner  =   owner;
    }



    /**
     *
     *  Opens the log "log_filename" of "logging_implementation", copies every entry of "cometsql.properties"
     *  in the current directory into the owner's context, and connects to "databaseURL" through
     *  "sql_implementation".
     *
     *  @exception  SharedException Unable to complete request.
     *
     */
    public void
    updateConfiguration (Map configuration)
        throws SharedException
    {
        this.configuration  =   configuration;

        try
        {
            String  logFilename     = (String)configuration.get("log_filename");
            LoggingManager  loggingManager  = (LoggingManager)OsidLoader.getManager(
                                                "osid.logging.LoggingManager",
                                                (String)configuration.get("logging_implementation"),
                                                owner);
            try
            {
                // Any LoggingException from opening falls back to creating a log under the same
                // name.
                log = loggingManager.getLogForWriting(logFilename);
            }
            catch (LoggingException lex)
            {
                log = loggingManager.createLog(logFilename);
            }

            SqlManager  sqlManager  = (SqlManager)OsidLoader.getManager(
                                        "osid.sql.SqlManager",
                                        (String)configuration.get("sql_implementation"),
                                        owner);
            Properties  cometsql_properties = new Properties();
            // The path is relative, so the file is read from the process's working directory; a
            // missing file fails the whole call.
            try (FileInputStream cometsql_stream = new FileInputStream("cometsql.properties"))
            {
                cometsql_properties.load(cometsql_stream);
            }
            Enumeration enumeration = cometsql_properties.propertyNames();
            while (enumeration.hasMoreElements())
            {
                String  nextTag = (String)enumeration.nextElement();
                // Each property goes into the owner's context under its own key, replacing any
                // earlier value for that key.
                owner.addContext(nextTag, cometsql_properties.getProperty(nextTag));
            }
            connection  = sqlManager.getConnection((String)configuration.get("databaseURL"));
        }
        catch (Exception ex)
        {
            // Every failure here, including a null owner, becomes this one message with no cause.
            // The log may already be set when a later step fails.
            throw new SharedException("Operation failed ");
        }
    }



    public osid.shared.Id
    getId (String idString)
        throws SharedException
    {
        // Each call makes a new object, so two Ids for the same string are separate instances.
        return new Id(idString, connection, log);
    }



    public osid.shared.Agent
    getAgent (osid.shared.Id id)
        throws SharedException
    {
        // The Id's own string is the second argument, and the manager passes itself along with the
        // shared connection and log.
        return new Agent(id, id.getIdString(), connection, log, this);
    }



    public osid.shared.Group
    getGroup (osid.shared.Id id)
        throws SharedException
    {
        return new Group(id, id.getIdString(), connection, log, this);
    }



    public void
    osidVersion_1_0()
        throws SharedException
    {
    }

}
