/* Stand-in for an OSID 1.0 SQL implementation (outside code that no registry serves): a JDBC connection. */
package sqljdbc;

import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Vector;

import osid.sql.SqlException;

public class Connection implements osid.sql.Connection {

	private java.sql.Connection connection;

	Connection(java.sql.Connection connection) {
		this.connection = connection;
	}

	/**
	 * Runs the query and keeps every row, each column as the driver's getObject gives it.
	 */
	public osid.sql.ResultTable executeQuery(String statement) throws SqlException {
		try (Statement s = connection.createStatement(); ResultSet resultSet = s.executeQuery(statement)) {
			Vector rows = new Vector();
			int count = resultSet.getMetaData().getColumnCount();
			while (resultSet.next()) {
				Vector columns = new Vector();
				for (int i = 1; i <= count; i++) {
					columns.addElement(resultSet.getObject(i));
				}
				rows.addElement(columns);
			}
			return new ResultTable(rows);
		} catch (Exception ex) {
			throw new SqlException(ex.getMessage());
		}
	}

	public int executeUpdate(String statement) throws SqlException {
		try (Statement s = connection.createStatement()) {
			return s.executeUpdate(statement);
		} catch (Exception ex) {
			throw new SqlException(ex.getMessage());
		}
	}
}
