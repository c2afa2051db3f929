package comet.osidimpl.authentication.useridpwd;

import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import mit.event.Event;
import mit.event.Listener;
import mit.swing.ui.LabeledPasswordField;
import mit.swing.xJPanel;

import osid.OsidOwner;

//
// A form that collects a user name and a password.
//
public class UserNameAndPasswordForm extends xJPanel implements Listener {

	private UserNameField userNameField = new UserNameField();
	private LabeledPasswordField passwordField = new LabeledPasswordField();
	private OsidOwner owner = null;

	public void addNotify() {
		super.addNotify();// Call the parent's addNotify() method.
		try {
			GridBagLayout gbLayout = new GridBagLayout();
			GridBagConstraints gbConstraints = new GridBagConstraints();
			gbConstraints.anchor = GridBagConstraints.WEST;
			gbConstraints.insets = new Insets(2, 2, 2, 2);
			this.setLayout(gbLayout);
			// Add a label to the passwordField...
			passwordField.setLabel("Password");
			// ...and make it six characters wide.
			passwordField.setColumns(6);
			// Get focus started on the first field.
			this.userNameField.requestFocus();
			// Call userNameField's addNotify() method by adding it to this JPanel
			// with the specified constraints...
			gbConstraints.gridx = 0;
			gbConstraints.gridy = 0;
			this.add(userNameField, gbConstraints);
			// and all the other fields too...
			gbConstraints.gridy = 1;
			this.add(passwordField, gbConstraints);
			gbConstraints.gridy = 2;
			this.add(new LoginButton(), gbConstraints);
			this.getAdapter().addHandled(LoginEvent.class);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	public void eventRaised(Event e) {
		if (e instanceof LoginEvent)
			HandleLoginEvent((LoginEvent) e);
	}

	/*
	 * HandleLoginEvent hides the form, and persists the userid and password in the context so they can be inspected
	 * later to see if they are valid.
	 */
	public void HandleLoginEvent(LoginEvent e) {
		Container currentContainer = this;
		Container currentParent = this;
		currentParent.setVisible(false);
		try {
			while (currentContainer.getParent() != null) {
				currentParent = currentContainer.getParent();
				currentContainer = currentParent;
			}
			owner.addContext("username", this.userNameField.getText());
			owner.addContext("password", new String(passwordField.getPassword()));
			// Signals the polling loop in AuthenticationManager.authenticateUser(), once the entries are there.
			owner.addContext("login", "foo");
		} catch (Throwable t) {}
		currentParent.removeAll();
		currentParent.setVisible(false);
	}

	protected UserNameAndPasswordForm(OsidOwner owner) {
		this.owner = owner;
	}

}
