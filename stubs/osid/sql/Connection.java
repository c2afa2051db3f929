/* Stand-in for the OSID 1.0 API (outside code that no registry serves), written from this project's callers. */
package osid.sql;

public interface Connection {

	ResultTable executeQuery(String statement) throws SqlException;

	int executeUpdate(String statement) throws SqlException;
}
