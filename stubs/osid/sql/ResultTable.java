/* Stand-in for the OSID 1.0 API (outside code that no registry serves), written from this project's callers. */
package osid.sql;

public interface ResultTable {

	RowIterator getRows() throws SqlException;
}
