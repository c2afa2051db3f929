/*
 * Stand-in for an OSID 1.0 SQL implementation (outside code that no registry serves): JDBC, handing on to the
 * driver that the URL names (PostgreSQL here).
 */
package sqljdbc;

import java.sql.DriverManager;
import java.util.Map;

import osid.OsidOwner;
import osid.sql.SqlException;

public class SqlManager implements osid.sql.SqlManager {

	private OsidOwner owner = null;

	public OsidOwner getOwner() {
		return owner;
	}

	public void updateOwner(OsidOwner owner) {
		this.owner = owner;
	}

	public void updateConfiguration(Map configuration) {
	}

	public void osidVersion_1_0() {
	}

	/**
	 * Opens the JDBC URL as the user "sql_username" with the password "sql_password" of the owner's context.
	 */
	public osid.sql.Connection getConnection(String url) throws SqlException {
		try {
			return new Connection(DriverManager.getConnection(
				url,
				(String) owner.getContext("sql_username"),
				(String) owner.getContext("sql_password")));
		} catch (Exception ex) {
			throw new SqlException(ex.getMessage());
		}
	}
}
