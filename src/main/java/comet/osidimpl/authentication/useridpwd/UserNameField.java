package comet.osidimpl.authentication.useridpwd;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

//
// The user-name field of UserNameAndPasswordForm: a "User name" label beside a text field.
//
public class UserNameField extends JPanel {

	private JTextField textField = new JTextField(6);

	public UserNameField() {
		this.add(new JLabel("User name"));
		this.add(textField);
	}

	public String getText() {
		return textField.getText();
	}
}
