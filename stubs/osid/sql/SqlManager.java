/* Stand-in for the OSID 1.0 API (outside code that no registry serves), written from this project's callers. */
package osid.sql;

public interface SqlManager extends osid.OsidManager {

	Connection getConnection(String url) throws SqlException;
}
