package comet.osidimpl.authentication.open;

import java.util.Map;
import java.util.Vector;

import osid.OsidOwner;
import osid.authentication.AuthenticationException;
import osid.shared.Id;

public class AuthenticationManager implements osid.authentication.AuthenticationManager {

	private OsidOwner owner = null;

	private Map configuration = null;

	/*
	 * ---------------------------------------------------------------------- OsidManager
	 * ----------------------------------------------------------------------
	 */
	/**
	 * Returns an iterator over the authentication types supported by this authentication system. Any one of the
	 * returned types may be passed to authenticateUser() to begin a user authentication sequence.
	 * 
	 * @return an iterator over the supported <code>Types</code>
	 * @exception AuthenticationException
	 *            failed
	 */
	public osid.shared.TypeIterator getAuthenticationTypes() throws AuthenticationException {
		try {
			Vector v = new Vector();
			v.addElement(new Type("authentication", "mit.edu", "open", ""));
			return new TypeIterator(v);
		} catch (Throwable t) {
			throw new AuthenticationException("Operation failed ");
		}
	}

	/*
	 * ---------------------------------------------------------------------- Authentication Method
	 * ----------------------------------------------------------------------
	 */

	/**
	 * Does nothing; with open authentication every user counts as authenticated.
	 * 
	 * @param authenticationType
	 *            a <code>Type</code> specifying the authentication to initiate
	 * @exception AuthenticationException
	 *            failed
	 */
	public void authenticateUser(osid.shared.Type authenticationType) throws AuthenticationException {

	}

	/**
	 * Tests this manager to verify that it knows who the user is. Always returns <code>true</code>.
	 * 
	 * @param authenticationType
	 *            a <code>Type</code> specifying the <code>Authentication</code> system to check
	 * @return <code>true</code>
	 * @exception AuthenticationException
	 *            failed
	 */
	public boolean isUserAuthenticated(osid.shared.Type authenticationType) throws AuthenticationException {
		return true;
	}

	/**
	 * Gets the user's Id. Open authentication knows no user, so this always returns <code>null</code>.
	 * 
	 * @param authenticationType
	 *            a <code>Type</code> specifying the <code>Authentication</code> system to use
	 * @return <code>null</code>
	 * @exception AuthenticationException
	 *            failed
	 */
	public Id getUserId(osid.shared.Type authenticationType) throws AuthenticationException {
		return null;
	}

	/**
	 * Does nothing.
	 * 
	 * @exception AuthenticationException
	 *            failed
	 */
	public void destroyAuthentication() throws AuthenticationException {
	}

	/**
	 * Does nothing.
	 * 
	 * @param authenticationType
	 *            for which user authentication is to be destroyed
	 * @exception AuthenticationException
	 *            failed
	 */
	public void destroyAuthenticationForType(osid.shared.Type authenticationType) throws AuthenticationException {
	}

	/*
	 * ---------------------------------------------------------------------- Client Agent Method
	 * ----------------------------------------------------------------------
	 */

	/**
	 * Gets the owner associated with this manager.
	 * 
	 * @return the <code>OsidOwner</code>
	 * @exception AuthenticationException
	 *            failed
	 */
	public OsidOwner getOwner() throws AuthenticationException {
		return owner;
	}

	/**
	 * Update the owner associated with this <code>AuthenticationManager</code>.
	 */
	public void updateOwner(OsidOwner owner) throws AuthenticationException {
		this.owner = owner;
	}

	/*
	 * ---------------------------------------------------------------------- Configuration Method
	 * ----------------------------------------------------------------------
	 */

	/**
	 * Stores the manager's configuration properties.
	 * 
	 * @param configuration
	 *            an implementation-specific implementation parameters to update
	 * @exception AuthenticationException
	 *            failed
	 */
	public void updateConfiguration(Map configuration) throws AuthenticationException {
		this.configuration = configuration;
	}

	public void osidVersion_1_0() throws AuthenticationException {
	}
}
