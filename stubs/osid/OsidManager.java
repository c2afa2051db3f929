/* Stand-in for the OSID 1.0 API (outside code that no registry serves), written from this project's callers. */
package osid;

import java.util.Map;

public interface OsidManager {

	OsidOwner getOwner() throws OsidException;

	void updateOwner(OsidOwner owner) throws OsidException;

	void updateConfiguration(Map configuration) throws OsidException;

	void osidVersion_1_0() throws OsidException;
}
