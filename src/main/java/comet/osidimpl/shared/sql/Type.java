/*
 * Gives this package a Type that passes its four parts unchanged to osid.shared.Type; the
 * protected constructor limits creation to this package and subclasses.
 */
package comet.osidimpl.shared.sql;

public class Type extends osid.shared.Type {

	/*
	 * ---------------------------------------------------------------------- Constructor
	 * ----------------------------------------------------------------------
	 */
	protected Type(String domain, String authority, String keyword, String description) {
		super(domain, authority, keyword, description);
	}

}
