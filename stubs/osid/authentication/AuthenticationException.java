/* Stand-in for the OSID 1.0 API (outside code that no registry serves), written from this project's callers. */
package osid.authentication;

public class AuthenticationException extends osid.OsidException {

	public AuthenticationException(String message) {
		super(message);
	}
}
