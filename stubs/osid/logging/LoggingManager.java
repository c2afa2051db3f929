/* Stand-in for the OSID 1.0 API (outside code that no registry serves), written from this project's callers. */
package osid.logging;

public interface LoggingManager extends osid.OsidManager {

	WritableLog getLogForWriting(String logName) throws LoggingException;

	WritableLog createLog(String logName) throws LoggingException;
}
