/* Stand-in for the mit Swing/event library (outside code that no registry serves), written from this project's callers. */
package mit.swing;

import javax.swing.JButton;

import mit.awt.event.ActionEvent;
import mit.event.Adapter;
import mit.event.Raiser;

/**
 * A button that raises a mit ActionEvent, its source the button, when it is pressed.
 */
public class xJButton extends JButton implements Raiser {

	private Adapter adapter = new Adapter();

	public xJButton() {
		addActionListener(e -> new ActionEvent(this).raise());
	}

	public Adapter getAdapter() {
		return adapter;
	}
}
