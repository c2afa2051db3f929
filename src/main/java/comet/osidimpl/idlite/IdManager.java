package comet.osidimpl.idlite;

import java.util.Map;
import java.util.Properties;

import osid.OsidOwner;
import osid.id.IdException;

/**
 * Ids are made only from strings handed to getId; nothing is stored, generated or looked up.
 */
public class IdManager
	implements osid.id.IdManager
{

    //  data
    private OsidOwner			owner			    = null;
    private Map                 configuration       = null;
	Properties	properties	= new Properties();


    /**
    *
    *	Get the owner of this OsidManager.
    *
    *	@return owner (manager delegating properties assigned to this object)
    *
    *	@exception  IdException - Unable to complete request
    *
    */

    public OsidOwner
    getOwner ()
            throws IdException

    {
        return owner;
    }



    /**
     *
     *	Allow update of the OsidOwner. If owner is a manager acting
     *  on behalf of multiple managers, it is assumed that the
     *  containing container stores a reference to owner that it
     *  passed into the call and that the container will update
     *  the reference with the actual owner accordingly.
     *
     *	@param owner osid owner
     *
     *	@exception  IdException - Unable to complete request
     *
     */

    public void
    updateOwner (OsidOwner owner)
            throws IdException
    {
        // The reference is kept as given, null included, with no check.
        this.owner  =   owner;
    }



    /**
     *
     *  Allow dynamic configuration of this OsidManager.
     *
     *  @param configuration    map of manager configuration and environment
     *
     *  @exception  IdException Unable to complete request.
     *
     */
    public void
    updateConfiguration (java.util.Map configuration)
            throws osid.id.IdException
    {
        this.configuration  =   configuration;
    }



    public osid.id.Id
    createId ()
	    throws osid.id.IdException
    {
        throw new osid.id.IdException("Unimplemented method ");
    }



	/**
	 *	fetch an id from this source
	 *
	 *  @param	id			unique identifier
	 *
	 */

	public osid.id.Id
	getId (String id)
        throws osid.id.IdException
    {
	    // Null is refused here because Id's constructor does not check it.
	    if (id == null)
		    throw new osid.id.IdException("Null argument ");

        // Each call returns a new object, so compare ids with isEqual, never with ==.
        return new comet.osidimpl.idlite.Id(id);
    }



    /**
     *
     *	Indicates OSID version compatibility.
     *
     *  @exception IdException Version not supported
     *
     */
    public void
    osidVersion_1_0()
        throws IdException
    {
    }


}
