/* Stand-in for the OSID 1.0 API (outside code that no registry serves), written from this project's callers. */
package osid.authentication;

import osid.shared.Id;
import osid.shared.Type;
import osid.shared.TypeIterator;

public interface AuthenticationManager extends osid.OsidManager {

	TypeIterator getAuthenticationTypes() throws AuthenticationException;

	void authenticateUser(Type authenticationType) throws AuthenticationException;

	boolean isUserAuthenticated(Type authenticationType) throws AuthenticationException;

	Id getUserId(Type authenticationType) throws AuthenticationException;

	void destroyAuthentication() throws AuthenticationException;

	void destroyAuthenticationForType(Type authenticationType) throws AuthenticationException;
}
