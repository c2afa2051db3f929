/* Stand-in for the OSID 1.0 API (outside code that no registry serves), written from this project's callers. */
package osid.shared;

public class SharedException extends osid.OsidException {

	public SharedException(String message) {
		super(message);
	}
}
