/* Stand-in for an OSID 1.0 logging implementation (outside code that no registry serves): a log is a plain file. */
package filelog;

import java.io.File;
import java.util.Map;

import osid.OsidOwner;
import osid.logging.LoggingException;

public class LoggingManager implements osid.logging.LoggingManager {

	private OsidOwner owner = null;

	public OsidOwner getOwner() {
		return owner;
	}

	public void updateOwner(OsidOwner owner) {
		this.owner = owner;
	}

	public void updateConfiguration(Map configuration) {
	}

	public void osidVersion_1_0() {
	}

	/**
	 * @exception LoggingException
	 *            there is no such log
	 */
	public osid.logging.WritableLog getLogForWriting(String logName) throws LoggingException {
		if (!new File(logName).isFile()) {
			throw new LoggingException("Unknown log ");
		}
		return new WritableLog(logName);
	}

	public osid.logging.WritableLog createLog(String logName) throws LoggingException {
		try {
			new File(logName).createNewFile();
		} catch (Exception ex) {
			throw new LoggingException("Operation failed ");
		}
		return new WritableLog(logName);
	}
}
