/* Stand-in for the OSID 1.0 API (outside code that no registry serves), written from this project's callers. */
package osid;

import java.io.InputStream;
import java.util.Properties;

public class OsidLoader {

	/**
	 * Creates implementationPackage + "." + the interface's simple name, hands it the owner, then the entries of
	 * that class's ".properties" file beside it on the class path (none where there is no such file).
	 * 
	 * @exception OsidException
	 *            the class is missing, does not implement the interface, or its manager refused
	 */
	public static OsidManager getManager(String interfaceName, String implementationPackage, OsidOwner owner)
		throws OsidException {
		try {
			Class osidInterface = Class.forName(interfaceName);
			Class implementation = Class.forName(implementationPackage + "." + osidInterface.getSimpleName());
			if (!osidInterface.isAssignableFrom(implementation)) {
				throw new OsidException("Operation failed ");
			}
			OsidManager manager = (OsidManager) implementation.getDeclaredConstructor().newInstance();
			manager.updateOwner(owner);
			Properties configuration = new Properties();
			InputStream in = implementation.getResourceAsStream(osidInterface.getSimpleName() + ".properties");
			if (in != null) {
				configuration.load(in);
				in.close();
			}
			manager.updateConfiguration(configuration);
			return manager;
		} catch (OsidException oex) {
			throw oex;
		} catch (Exception ex) {
			throw new OsidException("Operation failed ");
		}
	}
}
