/* Stand-in for the mit Swing/event library (outside code that no registry serves), written from this project's callers. */
package mit.event;

import java.awt.Component;
import java.util.EventObject;

public class Event extends EventObject {

	public Event(Object source) {
		super(source);
	}

	/**
	 * Offers this Event to its source and then to each enclosing container in turn: a Listener whose Adapter
	 * handles it gets eventRaised(), and one whose Adapter contains it stops it there.
	 */
	public void raise() {
		for (Object c = getSource(); c != null; c = (c instanceof Component) ? ((Component) c).getParent() : null) {
			if (c instanceof Listener) {
				Adapter adapter = ((Listener) c).getAdapter();
				if (adapter.handles(this)) {
					((Listener) c).eventRaised(this);
				}
				if (adapter.contains(this)) {
					return;
				}
			}
		}
	}
}
