/* Stand-in for the mit Swing/event library (outside code that no registry serves), written from this project's callers. */
package mit.event;

import java.util.Vector;

/**
 * The Event classes a Listener handles, and those it contains: a contained Event goes no further up.
 */
public class Adapter {

	private Vector handled = new Vector();

	private Vector contained = new Vector();

	public void addHandled(Class eventClass) {
		handled.addElement(eventClass);
	}

	public void addContained(Class eventClass) {
		contained.addElement(eventClass);
	}

	boolean handles(Event e) {
		return isOneOf(handled, e);
	}

	boolean contains(Event e) {
		return isOneOf(contained, e);
	}

	private static boolean isOneOf(Vector classes, Event e) {
		for (int i = 0; i < classes.size(); i++) {
			if (((Class) classes.elementAt(i)).isInstance(e)) {
				return true;
			}
		}
		return false;
	}
}
