/* Stand-in for the OSID 1.0 API (outside code that no registry serves), written from this project's callers. */
package osid.id;

public interface IdManager extends osid.OsidManager {

	Id createId() throws IdException;

	Id getId(String id) throws IdException;
}
