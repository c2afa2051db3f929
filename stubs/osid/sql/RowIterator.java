/* Stand-in for the OSID 1.0 API (outside code that no registry serves), written from this project's callers. */
package osid.sql;

public interface RowIterator {

	boolean hasNext() throws SqlException;

	Row next() throws SqlException;
}
