/*
 * An example host: loads an authentication manager through OsidLoader with a new OsidOwner, as a host program
 * does, and goes through the whole log-in with its first authentication type. Its one argument is the
 * implementation package, comet.osidimpl.authentication.useridpwd by default.
 */
import osid.OsidLoader;
import osid.OsidOwner;
import osid.authentication.AuthenticationManager;
import osid.shared.Agent;
import osid.shared.Id;
import osid.shared.Type;
import osid.shared.TypeIterator;

public class LoginExample {

	public static void main(String[] args) throws Exception {
		String implementationPackage = (args.length > 0) ? args[0] : "comet.osidimpl.authentication.useridpwd";
		OsidOwner owner = new OsidOwner();
		AuthenticationManager authenticationManager =
			(AuthenticationManager) OsidLoader.getManager(
				"osid.authentication.AuthenticationManager",
				implementationPackage,
				owner);
		Type authenticationType = null;
		TypeIterator typeIterator = authenticationManager.getAuthenticationTypes();
		while (typeIterator.hasNext()) {
			Type type = typeIterator.next();
			System.out.println("Authentication type: " + type.getDomain() + ", " + type.getAuthority() + ", "
				+ type.getKeyword());
			if (authenticationType == null) {
				authenticationType = type;
			}
		}
		authenticationManager.authenticateUser(authenticationType);
		if (authenticationManager.isUserAuthenticated(authenticationType)) {
			Id userId = authenticationManager.getUserId(authenticationType);
			System.out.println("The user is authenticated; user Id: " + ((userId == null) ? "none" : userId.getIdString()));
			if (owner.getContext("agent") instanceof Agent) {
				System.out.println("Display name: " + ((Agent) owner.getContext("agent")).getDisplayName());
			}
		} else {
			System.out.println("The user is not authenticated");
		}
	}
}
