/* Stand-in for the OSID 1.0 API (outside code that no registry serves), written from this project's callers. */
package osid;

public class OsidException extends Exception {

	public OsidException(String message) {
		super(message);
	}
}
