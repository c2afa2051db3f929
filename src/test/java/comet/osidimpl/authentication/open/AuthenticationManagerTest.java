/*
 * Loads the open authentication manager and checks that it offers one type,
 * authentication/mit.edu/open.
 */
package comet.osidimpl.authentication.open;

import static org.junit.Assert.*;

import org.junit.Test;

import osid.OsidLoader;
import osid.OsidOwner;
import osid.authentication.AuthenticationManager;
import osid.shared.Type;
import osid.shared.TypeIterator;

public class AuthenticationManagerTest {

	@Test
	public void everyUserIsAuthenticatedWithTheOneOpenType() throws Exception {
		AuthenticationManager manager =
			(AuthenticationManager) OsidLoader.getManager(
				"osid.authentication.AuthenticationManager",
				"comet.osidimpl.authentication.open",
				new OsidOwner());
		TypeIterator types = manager.getAuthenticationTypes();
		Type type = types.next();
		// After a single next(), hasNext must already be false.
		assertFalse(types.hasNext());
		assertEquals("authentication mit.edu open", type.getDomain() + " " + type.getAuthority() + " " + type.getKeyword());
		manager.authenticateUser(type);
		assertTrue(manager.isUserAuthenticated(type));
		// The user is authenticated, yet there is no user Id to return.
		assertNull(manager.getUserId(type));
	}
}
