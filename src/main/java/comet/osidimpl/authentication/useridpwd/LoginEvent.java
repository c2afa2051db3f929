/*
 * Event whose source is the LoginRaiser asking to record credentials.
 */
package comet.osidimpl.authentication.useridpwd;

import mit.event.Event;

public class LoginEvent extends Event {

	public LoginEvent(LoginRaiser source) {
		super(source);
	}
}
