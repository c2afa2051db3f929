/*
 * Loads the idlite IdManager and checks three things: getId wraps a string, Ids compare by that
 * string, and both a null string and createId raise IdException with fixed messages.
 */
package comet.osidimpl.idlite;

import static org.junit.Assert.*;

import org.junit.Test;

import osid.OsidLoader;
import osid.OsidOwner;
import osid.id.Id;
import osid.id.IdException;
import osid.id.IdManager;

public class IdManagerTest {

	@Test
	public void idsComeFromStringsAndCompareByValue() throws Exception {
		IdManager manager = (IdManager) OsidLoader.getManager("osid.id.IdManager", "comet.osidimpl.idlite", new OsidOwner());
		Id id = manager.getId("a");
		assertEquals("a", id.getIdString());
		// Two Ids made separately from the same string are equal.
		assertTrue(id.isEqual(manager.getId("a")));
		assertFalse(id.isEqual(manager.getId("b")));
		try {
			manager.getId(null);
			fail();
		} catch (IdException iex) {
			assertEquals("Null argument ", iex.getMessage());
		}
		try {
			manager.createId();
			fail();
		} catch (IdException iex) {
			assertEquals("Unimplemented method ", iex.getMessage());
		}
	}
}
