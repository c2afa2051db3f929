/* Stand-in for the OSID 1.0 API (outside code that no registry serves), written from this project's callers. */
package osid.id;

public class IdException extends osid.OsidException {

	public IdException(String message) {
		super(message);
	}
}
