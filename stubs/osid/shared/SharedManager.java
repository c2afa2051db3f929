/* Stand-in for the OSID 1.0 API (outside code that no registry serves), written from this project's callers. */
package osid.shared;

public interface SharedManager extends osid.OsidManager {

	Id getId(String idString) throws SharedException;

	Agent getAgent(Id id) throws SharedException;

	Group getGroup(Id id) throws SharedException;
}
