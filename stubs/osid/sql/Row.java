/* Stand-in for the OSID 1.0 API (outside code that no registry serves), written from this project's callers. */
package osid.sql;

public interface Row {

	osid.shared.ObjectIterator getColumns() throws SqlException;
}
