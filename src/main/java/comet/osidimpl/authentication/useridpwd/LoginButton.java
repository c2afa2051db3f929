/*
 * Login button that turns action events into a LoginEvent, which UserNameAndPasswordForm handles
 * to store the entered user name and password.
 */
package comet.osidimpl.authentication.useridpwd;

import mit.awt.event.ActionEvent;
import mit.event.Event;
import mit.event.Listener;
import mit.swing.xJButton;

public class LoginButton extends xJButton implements Listener, LoginRaiser {

	public LoginButton() {}

	//Called after the add(LoginButton) call in UserNameAndPasswordForm.
	public void addNotify() {
		super.addNotify();
		try {
			this.setText("Login");
			this.setMnemonic('L');
			// Registering ActionEvent as handled is what routes clicks to eventRaised.
			this.getAdapter().addHandled(ActionEvent.class);
			this.getAdapter().addContained(ActionEvent.class);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	//To satisfy Listener .
	public void eventRaised(Event e) {
		if (e instanceof ActionEvent)
			HandleActionEvent((ActionEvent) e);
	}

	public void HandleActionEvent(ActionEvent e) {
		// A login event is raised for clicks on this button, or for any action event while it is
		// the default button.
		if (this.equals(e.getSource()) || this.isDefaultButton())
			(new LoginEvent(this)).raise();
	}
}
