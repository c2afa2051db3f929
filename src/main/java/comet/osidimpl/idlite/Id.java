package comet.osidimpl.idlite;

import osid.id.IdException;

/**
 * Instances come from IdManager.getId, which rejects null; this constructor accepts any string,
 * null included.
 */
public class Id
	implements osid.id.Id
{

    //  data
    private String			idString				= null;



	//	constructor
	protected Id (String idString)
		throws IdException
	{
		this.idString	= idString;
	}



    /**
     *
     *	Get the unique identifier in string form.
     *
     *	@return	the id string
     *
     *	@exception	IdException
     *
     */

    public String
    getIdString ()
	    throws IdException
    {
	    return idString;
    }



    /**
     *
     *	Check to see whether two ids are the same by value.
     *	@param	id	id to check for equality
     *
     *
     *	@return	true if the key are equal.
     *
     *	@exception	IdException
     *
     */

    public boolean
    isEqual (osid.id.Id id)
	    throws IdException
    {
	    // Ids are equal when their strings match; a null argument throws NullPointerException.
	    return id.getIdString().equals(idString);
    }

}
