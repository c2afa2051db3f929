/* Stand-in for the OSID 1.0 API (outside code that no registry serves), written from this project's callers. */
package osid.shared;

public interface Id extends java.io.Serializable {

	String getIdString() throws SharedException;

	boolean isEqual(Id id) throws SharedException;

	Type getType() throws SharedException;
}
