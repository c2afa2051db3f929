/* Stand-in for an OSID 1.0 logging implementation (outside code that no registry serves): a line an entry. */
package filelog;

import java.io.FileWriter;

import osid.logging.LoggingException;
import osid.shared.Type;

public class WritableLog implements osid.logging.WritableLog {

	private String logName;

	WritableLog(String logName) {
		this.logName = logName;
	}

	public void appendLog(String entry) throws LoggingException {
		try (FileWriter writer = new FileWriter(logName, true)) {
			writer.write(entry + System.lineSeparator());
		} catch (Exception ex) {
			throw new LoggingException("Operation failed ");
		}
	}

	/**
	 * Plain lines are the only format, so the format and priority types change nothing.
	 */
	public void setFormatType(Type formatType) {
	}

	public void setPriorityType(Type priorityType) {
	}
}
