/*
 * A fixed id Type built from three constant strings.
 */
package comet.osidimpl.shared.sql;

public class RmiIdType
    extends osid.shared.Type
{
    protected
    RmiIdType ()
    {
        super("id", "mit.edu", "RMI");
    }
}
