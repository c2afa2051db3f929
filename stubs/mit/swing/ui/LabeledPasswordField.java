/* Stand-in for the mit Swing/event library (outside code that no registry serves), written from this project's callers. */
package mit.swing.ui;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;

/**
 * A label beside a password field.
 */
public class LabeledPasswordField extends JPanel {

	private JLabel label = new JLabel();

	private JPasswordField field = new JPasswordField();

	public LabeledPasswordField() {
		add(label);
		add(field);
	}

	public void setLabel(String text) {
		label.setText(text);
	}

	public void setColumns(int columns) {
		field.setColumns(columns);
	}

	public char[] getPassword() {
		return field.getPassword();
	}
}
