/*
 * Tests the user-name-and-password manager against the useridpwd table. Each test gets a fresh
 * manager, a new agent named "Jane Doe" and a unique user row with password "secret". The managers
 * it loads share an owner that records the password present when "login" is added. Results are
 * checked from entries placed straight into the owner, from refused types, from a configuration
 * missing an entry, and by driving the Swing window.
 */
package comet.osidimpl.authentication.useridpwd;

import static comet.osidimpl.TestDatabase.*;
import static org.junit.Assert.*;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.io.Serializable;
import java.util.Properties;

import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.Before;
import org.junit.Test;

import osid.OsidLoader;
import osid.OsidOwner;
import osid.authentication.AuthenticationException;
import osid.shared.Agent;
import osid.shared.Id;
import osid.shared.Type;

public class AuthenticationManagerTest {

	// What the owner held as the password when the window signalled "login".
	private Serializable passwordAtLogin;

	/**
	 * The password is read before super.addContext stores "login", which shows what the window had
	 * put in the owner by then.
	 */
	private OsidOwner owner = new OsidOwner() {
		public void addContext(String key, Serializable value) {
			if ("login".equals(key)) {
				passwordAtLogin = getContext("password");
			}
			super.addContext(key, value);
		}
	};

	private osid.authentication.AuthenticationManager manager;

	private Type type;

	/**
	 * The name is unique to each run, so the insert in setUp never collides with earlier rows.
	 */
	private String username = unique("user");

	private String agentId;

	@Before
	public void setUp() throws Exception {
		manager = load("comet.osidimpl.authentication.useridpwd");
		type = manager.getAuthenticationTypes().next();
		agentId = agent("Jane Doe");
		// The row ties the user name and the password "secret" to the new agent's id.
		insert("INSERT INTO useridpwd VALUES (?, 'secret', ?)", username, agentId);
	}

	private osid.authentication.AuthenticationManager load(String implementationPackage) throws Exception {
		return (osid.authentication.AuthenticationManager) OsidLoader.getManager(
			"osid.authentication.AuthenticationManager",
			implementationPackage,
			owner);
	}

	/**
	 * No authenticateUser call is needed after this: isUserAuthenticated picks up these owner
	 * entries, as the next test shows.
	 */
	private void enter(String username, String password) {
		owner.addContext("username", username);
		owner.addContext("password", password);
	}

	@Test
	public void checksTheEntriesAgainstUseridpwd() throws Exception {
		// Before any entries exist the answer is false, while getUserId throws instead.
		assertFalse(manager.isUserAuthenticated(type));
		try {
			manager.getUserId(type);
			fail();
		} catch (AuthenticationException aex) {
		}
		enter(username, "secret");
		assertTrue(manager.isUserAuthenticated(type));
		// A successful check leaves the agent's Id and the Agent itself in the owner context.
		assertEquals(agentId, ((Id) owner.getContext("userid")).getIdString());
		assertEquals("Jane Doe", ((Agent) owner.getContext("agent")).getDisplayName());
		assertEquals(agentId, manager.getUserId(type).getIdString());
		// A wrong password or an unknown user gives false, not an exception.
		enter(username, "wrong");
		assertFalse(manager.isUserAuthenticated(type));
		enter(unique("nobody"), "secret");
		assertFalse(manager.isUserAuthenticated(type));
	}

	@Test
	public void refusesANullOrUnknownType() throws Exception {
		Type openType = load("comet.osidimpl.authentication.open").getAuthenticationTypes().next();
		// Both a null type and a type from the open manager must raise AuthenticationException
		// rather than return false.
		for (Type refused : new Type[] { null, openType }) {
			try {
				manager.isUserAuthenticated(refused);
				fail();
			} catch (AuthenticationException aex) {
			}
		}
	}

	@Test
	public void aMissingEntryIsAConfigurationError() throws Exception {
		// One entry checked before the log is opened, one after.
		for (String entry : new String[] { "log_filename", "databaseURL" }) {
			Properties configuration = new Properties();
			configuration.load(getClass().getResourceAsStream("AuthenticationManager.properties"));
			// The file is reloaded on each pass, so exactly one entry is missing at a time.
			configuration.remove(entry);
			try {
				manager.updateConfiguration(configuration);
				fail(entry);
			} catch (AuthenticationException aex) {
				assertEquals("Configuration error ", aex.getMessage());
			}
		}
	}

	@Test
	public void logsInThroughTheWindow() throws Exception {
		long start = System.currentTimeMillis();
		// authenticateUser runs on its own thread because the test has to drive the window while
		// that call waits; its exceptions are dropped, and the outcome is checked afterwards.
		Thread authentication = new Thread(() -> {
			try {
				manager.authenticateUser(type);
			} catch (AuthenticationException aex) {
			}
		});
		authentication.start();
		Frame window = null;
		// Polls every 100 ms for a showing frame titled "Authentication". If the thread ends
		// first, window stays null.
		while (window == null && authentication.isAlive()) {
			Thread.sleep(100);
			for (Frame frame : Frame.getFrames()) {
				if (frame.isShowing() && "Authentication".equals(frame.getTitle())) {
					window = frame;
				}
			}
		}
		Container form = window;
		// Swing work runs on the event dispatch thread. The user-name field is searched only
		// inside UserNameField because JPasswordField is itself a JTextField.
		SwingUtilities.invokeAndWait(() -> {
			((JTextField) find(find(form, UserNameField.class), JTextField.class)).setText(username);
			((JPasswordField) find(form, JPasswordField.class)).setText("secret");
			((LoginButton) find(form, LoginButton.class)).doClick();
		});
		// Waits up to 30 s, but the whole round must still finish within 10 s of start.
		authentication.join(30000);
		assertFalse(window.isShowing());
		assertEquals("secret", passwordAtLogin);
		assertTrue(System.currentTimeMillis() - start < 10000);
		assertTrue(manager.isUserAuthenticated(type));
	}

	/**
	 * Depth-first search in component order; returns the first match, or null.
	 */
	private static Component find(Component component, Class wanted) {
		if (wanted.isInstance(component)) {
			return component;
		}
		if (component instanceof Container) {
			for (Component child : ((Container) component).getComponents()) {
				Component found = find(child, wanted);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}
}
