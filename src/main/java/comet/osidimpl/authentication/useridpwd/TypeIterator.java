package comet.osidimpl.authentication.useridpwd;

import java.util.Vector;

import osid.shared.SharedException;

public class TypeIterator implements osid.shared.TypeIterator {

	/*
	 * ---------------------------------------------------------------------- Instance Variables
	 * ----------------------------------------------------------------------
	 */
	private Vector vector = new Vector();

	private int i = 0;

	/*
	 * ---------------------------------------------------------------------- TypeIterator Constructor
	 * ----------------------------------------------------------------------
	 */
	/**
	 * @param vector
	 *            the vector
	 * @exception SharedException failed
	 */
	public TypeIterator(Vector vector) throws SharedException {
		this.vector = vector;
	}

	/*
	 * ---------------------------------------------------------------------- osid.shared.TypeIterator
	 * implementation ----------------------------------------------------------------------
	 */

	/**
	 * Tests if the collection has more elements.
	 * 
	 * @return true if there are more elements; false otherwise
	 * @exception SharedException failed
	 */
	public boolean hasNext() throws SharedException {
		return i < vector.size();
	}

	/**
	 * Gets the next element in the collection.
	 * 
	 * @return the next element in the collection
	 * @exception SharedException failed
	 * @exception SharedException there are no more elements in the collection
	 */
	public osid.shared.Type next() throws SharedException {
		if (i < vector.size()) {
			return (osid.shared.Type) vector.elementAt(i++);
		}
		throw new SharedException("Iterator has no more elements ");
	}
}
