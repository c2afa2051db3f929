/*
 * Marker type letting LoginButton be the source of a LoginEvent.
 */
package comet.osidimpl.authentication.useridpwd;

import mit.event.Raiser;

public interface LoginRaiser extends Raiser {}
