package comet.osidimpl;

import java.io.FileInputStream;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.util.Properties;

/**
 * Inserts the tests' rows, with parameters, into the database that setup.sh made; every key is new to the run.
 */
public class TestDatabase {

	public static String unique(String name) {
		return name + "-" + System.nanoTime();
	}

	public static void insert(String statement, Object... values) throws Exception {
		Properties configuration = new Properties();
		configuration.load(TestDatabase.class.getResourceAsStream("/comet/osidimpl/shared/sql/SharedManager.properties"));
		configuration.load(new FileInputStream("cometsql.properties"));
		try (Connection connection = DriverManager.getConnection(
				configuration.getProperty("databaseURL"),
				configuration.getProperty("sql_username"),
				configuration.getProperty("sql_password"));
			PreparedStatement preparedStatement = connection.prepareStatement(statement)) {
			for (int i = 0; i < values.length; i++) {
				preparedStatement.setObject(i + 1, values[i]);
			}
			preparedStatement.executeUpdate();
		}
	}

	/** An agent of a new agent_type (agent, mit.edu, person, "A person"); returns its agent_id. */
	public static String agent(String displayName) throws Exception {
		String typeKey = unique("person");
		String agentId = unique("agent");
		insert("INSERT INTO agent_type VALUES (?, 'agent', 'mit.edu', 'person', 'A person')", typeKey);
		insert("INSERT INTO agent VALUES (?, ?, ?)", agentId, displayName, typeKey);
		return agentId;
	}
}
