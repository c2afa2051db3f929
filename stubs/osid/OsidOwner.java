/* Stand-in for the OSID 1.0 API (outside code that no registry serves), written from this project's callers. */
package osid;

import java.io.Serializable;
import java.util.Hashtable;

/**
 * Named values that a host and the managers it loads share; getContext returns null for a name never added.
 */
public class OsidOwner {

	private Hashtable context = new Hashtable();

	public void addContext(String key, Serializable value) {
		context.put(key, value);
	}

	public Serializable getContext(String key) {
		return (Serializable) context.get(key);
	}

	public void removeContext(String key) {
		context.remove(key);
	}
}
