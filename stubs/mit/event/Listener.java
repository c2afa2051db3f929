/* Stand-in for the mit Swing/event library (outside code that no registry serves), written from this project's callers. */
package mit.event;

/**
 * A component that takes the Events its Adapter handles.
 */
public interface Listener {

	Adapter getAdapter();

	void eventRaised(Event e);
}
