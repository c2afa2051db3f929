/* Stand-in for the mit Swing/event library (outside code that no registry serves), written from this project's callers. */
package mit.swing;

import javax.swing.JPanel;

import mit.event.Adapter;

public class xJPanel extends JPanel {

	private Adapter adapter = new Adapter();

	public Adapter getAdapter() {
		return adapter;
	}
}
