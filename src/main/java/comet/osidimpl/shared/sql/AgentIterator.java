/*
 * Hands out the Agents of the given Vector once each, in index order, and throws a SharedException
 * when next is called after the last one. It keeps the caller's Vector rather than a copy.
 */
package comet.osidimpl.shared.sql;

import java.util.Vector;

import osid.shared.SharedException;

public class AgentIterator
	implements osid.shared.AgentIterator
{

	//	data
	private	Vector		vector			= new Vector();
	private	int			i				= 0;


	//	constructor



	public
	AgentIterator (Vector v)
		throws SharedException
	{
		vector	= v;
	}



	public boolean
	hasNext()
		throws SharedException
	{
		return (i < vector.size());
	}


	public osid.shared.Agent
	next()
		throws SharedException
	{
		if (i < vector.size())
			return (osid.shared.Agent)vector.elementAt(i++);

		throw new SharedException ("Iterator has no more elements ");
	}
}
