/* Stand-in for the mit Swing/event library (outside code that no registry serves), written from this project's callers. */
package mit.awt.event;

/**
 * Raised by an xJButton when it is pressed.
 */
public class ActionEvent extends mit.event.Event {

	public ActionEvent(Object source) {
		super(source);
	}
}
