/* Stand-in for the OSID 1.0 API (outside code that no registry serves), written from this project's callers. */
package osid.id;

public interface Id {

	String getIdString() throws IdException;

	boolean isEqual(Id id) throws IdException;
}
