/*
 * The only type this manager accepts; each check compares the caller's type to a fresh instance
 * with isEqual.
 */
package comet.osidimpl.authentication.useridpwd;

public class UserNamePasswordAnType extends osid.shared.Type {

	protected UserNamePasswordAnType() {
		super("authentication", "mit.edu", "UserNamePassword");
	}

	public String toString() {
		return "authentication,mit.edu,UserNamePassword";
	}

}
