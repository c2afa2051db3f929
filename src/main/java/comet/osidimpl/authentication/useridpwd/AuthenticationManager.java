package comet.osidimpl.authentication.useridpwd;

import java.awt.Dimension;
import java.io.FileInputStream;
import java.io.Serializable;
import java.security.MessageDigest;
import java.util.Enumeration;
import java.util.Map;
import java.util.Properties;
import java.util.Vector;

import javax.swing.JFrame;

import osid.OsidLoader;
import osid.OsidOwner;
import osid.authentication.AuthenticationException;
import osid.logging.LoggingException;
import osid.logging.LoggingManager;
import osid.logging.WritableLog;
import osid.shared.Agent;
import osid.shared.Id;
import osid.shared.ObjectIterator;
import osid.shared.SharedManager;
import osid.sql.Connection;
import osid.sql.ResultTable;
import osid.sql.RowIterator;
import osid.sql.SqlManager;

public class AuthenticationManager implements osid.authentication.AuthenticationManager {

	private SqlManager sqlManager = null;

	private SharedManager sharedManager = null;

	private LoggingManager loggingManager = null;

	private WritableLog log = null;

	private Connection connection = null;

	private OsidOwner owner = null;

	private Map configuration = null;

	private JFrame userNameAndPasswordFormFrame = null;

	private boolean reentry = false;

	/*
	 * ---------------------------------------------------------------------- OsidManager
	 * ----------------------------------------------------------------------
	 */

	/**
	 * Returns an iterator over the authentication types supported by this authentication system. Any one of the
	 * returned types may be passed to authenticateUser() to begin a user authentication sequence.
	 * 
	 * @return an iterator over the supported <code>Types</code>
	 * @exception AuthenticationException
	 *            failed
	 */
	public osid.shared.TypeIterator getAuthenticationTypes() throws AuthenticationException {
		try {
			Vector v = new Vector();
			v.addElement(new UserNamePasswordAnType());
			return new TypeIterator(v);
		} catch (Throwable t) {
			throw new AuthenticationException("Operation failed ");
		}
	}

	/*
	 * ---------------------------------------------------------------------- Authentication Method
	 * ----------------------------------------------------------------------
	 */
	// The userid goes into "username" and the password goes into "password".
	public void authenticateUser(osid.shared.Type authenticationType) throws AuthenticationException {
		if (authenticationType == null) {
			throw new AuthenticationException("Null argument ");
		}
		if (!authenticationType.isEqual(new UserNamePasswordAnType())) {
			throw new AuthenticationException("Unknown Type ");
		}

		// Create the UserName/Password login screen and show it.
		JFrame userNameAndPasswordFormFrame = new JFrame();
		userNameAndPasswordFormFrame.getRootPane().getContentPane().add(new UserNameAndPasswordForm(owner));
		userNameAndPasswordFormFrame.setSize(new Dimension(300, 150));
		userNameAndPasswordFormFrame.setLocation(100, 100);
		userNameAndPasswordFormFrame.setTitle("Authentication");
		log("Making authentication login screen visible");
		userNameAndPasswordFormFrame.setVisible(true);
		userNameAndPasswordFormFrame.validate();
		userNameAndPasswordFormFrame.setVisible(true);
		// Now block waiting for them to hit the login button: poll the "login"
		// context once a second for up to 30 seconds.
		int i = 0;
		for (i = 0; i < 30; i++) {
			try {
				Thread.sleep(1000);
				if (owner.getContext("login") != null) {
					owner.removeContext("login");
					break;
				}

			} catch (Exception ex) {
				userNameAndPasswordFormFrame.dispose();
				throw new AuthenticationException("Operation failed ");
			}
		}
		if (i == 30) {
			System.out.print("login timed out ");
		}
		userNameAndPasswordFormFrame.dispose();

	}

	/**
	 * Tests this manager to verify that it knows who the user is.
	 * 
	 * @param authenticationType
	 *            a <code>Type</code> specifying the <code>Authentication</code> system to check
	 * @return <code>true</code> if a user has been authenticated using the given <code>Authentication</code>;
	 *         <code>false</code> otherwise
	 * @exception AuthenticationException
	 *            failed, or <code>authenticationType</code> is <code>null</code> or unknown
	 */
	public boolean isUserAuthenticated(osid.shared.Type authenticationType) throws AuthenticationException {
		if (authenticationType == null) {
			throw new AuthenticationException("Null argument ");
		}
		if (!authenticationType.isEqual(new UserNamePasswordAnType())) {
			throw new AuthenticationException("Unknown Type ");
		}
		// Really just do the query that returns the password for this userid,
		// and compare that to what the creator of the OSID Owner entered.
		String statement = "";
		try {
			String username = (String) owner.getContext("username");
			String password = (String) owner.getContext("password");
			if (username == null || password == null) {
				return false;
			}
			statement =
				new StringBuffer()
					.append("SELECT password, agent_id FROM useridpwd")
					.append(" WHERE username = '")
					.append(username.replace("'", "''"))
					.append("';")
					.toString();
			ResultTable table = connection.executeQuery(statement);
			RowIterator rowIterator = table.getRows();
			if (!rowIterator.hasNext()) {
				// No rows returned. User isn't authenticated.
				return false;
			}
			// The first materialized column should be the String encoding of the password.
			ObjectIterator objectIterator = rowIterator.next().getColumns();
			if (!objectIterator.hasNext()) {
				// User isn't authenticated.
				return false;
			}
			Object passwordObject = objectIterator.next();
			if (!(passwordObject instanceof String)) {
				// User isn't authenticated.
				return false;
			}
			String db_password = (String) passwordObject;
			if (!MessageDigest.isEqual(db_password.getBytes("UTF-8"), password.getBytes("UTF-8"))) {
				// User isn't authenticated.
				return false;
			}
			// The second materialized column should be the String encoding of the agent Id.
			if (!objectIterator.hasNext()) {
				// User isn't authenticated.
				return false;
			}
			Object agent_idObject = objectIterator.next();
			if (!(agent_idObject instanceof String)) {
				// User isn't authenticated.
				return false;
			}
			String agent_id = (String) agent_idObject;
			Id agentId = sharedManager.getId(agent_id);
			owner.addContext("userid", agentId);
			// Now get the "Agent" object itself and stick it into the context.
			Agent agent = sharedManager.getAgent(agentId);
			owner.addContext("agent", agent);
		} catch (Throwable t) {
			log(statement);
			log(t.getMessage());
			throw new AuthenticationException("Operation failed ");
		}
		return true;
	}

	/**
	 * Gets the user's Id of the form returned by the osid from <code>Locator#getId</code>, if this manager knows
	 * who the user is. The returned <code>Id</code> is restricted to a valid form if and only if the user has
	 * authenticated using a <code>Type</code> which the SharedManager recognizes as having authorities (e.g. the
	 * Type has mit.edu authority).
	 * 
	 * @param authenticationType
	 *            a <code>Type</code> specifying the <code>Authentication</code> system to use
	 * @return an <code>Id</code> specifying the user
	 * @exception AuthenticationException
	 *            failed, the user is not authenticated, or <code>authenticationType</code> is <code>null</code>
	 *            or unknown
	 */
	public Id getUserId(osid.shared.Type authenticationType) throws AuthenticationException {
		if (authenticationType == null) {
			throw new AuthenticationException("Null argument ");
		}
		if (!authenticationType.isEqual(new UserNamePasswordAnType())) {
			throw new AuthenticationException("Unknown Type ");
		}
		try {
			if (isUserAuthenticated(authenticationType)) {
				Serializable agentId = owner.getContext("userid");
				if (agentId != null) {
					if (agentId instanceof Id) {
						return (Id) agentId;
					}
				}
			}
		} catch (Throwable t) {
			log(t.getMessage());
			throw new AuthenticationException("Operation failed ");
		}
		throw new AuthenticationException("Operation failed ");
	}

	/**
	 * Not implemented; always throws.
	 * 
	 * @exception AuthenticationException
	 *            always
	 */
	public void destroyAuthentication() throws AuthenticationException {
		throw new AuthenticationException("Unimplemented method ");
	}

	/**
	 * Not implemented; always throws.
	 * 
	 * @param authenticationType
	 *            for which user authentication is to be destroyed
	 * @exception AuthenticationException
	 *            always
	 */
	public void destroyAuthenticationForType(osid.shared.Type authenticationType) throws AuthenticationException {
		throw new AuthenticationException("Unimplemented method ");
	}

	/*
	 * ---------------------------------------------------------------------- Client Agent Method
	 * ----------------------------------------------------------------------
	 */

	/**
	 * Gets the owner associated with this manager.
	 * 
	 * @return the <code>OsidOwner</code>
	 * @exception AuthenticationException
	 *            failed
	 */
	public OsidOwner getOwner() throws AuthenticationException {
		return owner;
	}

	/**
	 * Update the owner associated with this <code>AuthenticationManager</code>.
	 */
	public void updateOwner(OsidOwner owner) throws AuthenticationException {
		this.owner = owner;
	}

	/*
	 * ---------------------------------------------------------------------- Configuration Method
	 * ----------------------------------------------------------------------
	 */

	/**
	 * Updates the manager's configuration properties and sets up logging, the SQL and Shared managers and the
	 * database connection.
	 * 
	 * @param configuration
	 *            an implementation-specific implementation parameters to update
	 * @exception AuthenticationException
	 *            failed, or a required configuration entry is missing
	 */
	public void updateConfiguration(Map configuration) throws AuthenticationException {
		this.configuration = configuration;

		try {
			String sqlImplementation = (String) configuration.get("sql_implementation");
			String sharedImplementation = (String) configuration.get("shared_implementation");
			String loggingImplementation = (String) configuration.get("logging_implementation");
			String logFilename = (String) configuration.get("log_filename");
			String databaseURL = (String) configuration.get("databaseURL");
			String loggingFormatTypeDomain = (String) configuration.get("loggingFormatType_domain");
			String loggingFormatTypeAuthority = (String) configuration.get("loggingFormatType_authority");
			String loggingFormatTypeKeyword = (String) configuration.get("loggingFormatType_keyword");
			String loggingPriorityTypeDomain = (String) configuration.get("loggingPriorityType_domain");
			String loggingPriorityTypeAuthority = (String) configuration.get("loggingPriorityType_authority");
			String loggingPriorityTypeKeyword = (String) configuration.get("loggingPriorityType_keyword");

			if (loggingImplementation == null
				|| logFilename == null
				|| loggingFormatTypeDomain == null
				|| loggingFormatTypeAuthority == null
				|| loggingFormatTypeKeyword == null
				|| loggingPriorityTypeDomain == null
				|| loggingPriorityTypeAuthority == null
				|| loggingPriorityTypeKeyword == null) {
				throw new AuthenticationException("Configuration error ");
			}

			loggingManager =
				(LoggingManager) OsidLoader.getManager(
					"osid.logging.LoggingManager",
					loggingImplementation,
					owner);
			try {
				// Try and see if that log already exists.
				log = loggingManager.getLogForWriting(logFilename);
			} catch (LoggingException lex) {
				// If not try and create it.
				log = loggingManager.createLog(logFilename);
			}
			log.setFormatType(
				new Type(
					loggingFormatTypeDomain,
					loggingFormatTypeAuthority,
					loggingFormatTypeKeyword,
					""));
			log.setPriorityType(
				new Type(
					loggingPriorityTypeDomain,
					loggingPriorityTypeAuthority,
					loggingPriorityTypeKeyword,
					""));

			if (sqlImplementation == null) {
				log("no SQL Implementation configuration");
				throw new AuthenticationException("Configuration error ");
			}
			if (sharedImplementation == null) {
				log("no Shared Implementation configuration");
				throw new AuthenticationException("Configuration error ");
			}
			if (databaseURL == null) {
				log("invalid database URL");
				throw new AuthenticationException("Configuration error ");
			}
			sqlManager = (SqlManager) OsidLoader.getManager("osid.sql.SqlManager", sqlImplementation, owner);
			sharedManager =
				(SharedManager) OsidLoader.getManager(
					"osid.shared.SharedManager",
					sharedImplementation,
					owner);

			// Copy every entry of "cometsql.properties" in the current directory
			// into the OsidOwner context, and then call getConnection().
			Properties cometsql_properties = new Properties();
			try (FileInputStream cometsql_stream = new FileInputStream("cometsql.properties")) {
				cometsql_properties.load(cometsql_stream);
			}
			Enumeration enumeration = cometsql_properties.propertyNames();
			while (enumeration.hasMoreElements()) {
				String nextTag = (String) enumeration.nextElement();
				owner.addContext(nextTag, cometsql_properties.getProperty(nextTag));
			}
			connection = sqlManager.getConnection(databaseURL);
		} catch (Exception oex) {
			log(oex.getMessage());
			if (oex instanceof AuthenticationException) {
				throw new AuthenticationException(oex.getMessage());
			} else {
				throw new AuthenticationException("Operation failed ");
			}
		}
	}

	public void osidVersion_1_0() throws AuthenticationException {
	}

	private void log(String entry) throws AuthenticationException {
		if (log != null) {
			try {
				log.appendLog(entry);
			} catch (LoggingException lex) {
				// Best effort only.
			}
		}
	}

}
