/* Stand-in for the OSID 1.0 API (outside code that no registry serves), written from this project's callers. */
package osid.shared;

/**
 * A kind of thing named by domain, authority and keyword; two Types are equal when those three are.
 */
public abstract class Type {

	private String domain;

	private String authority;

	private String keyword;

	private String description;

	protected Type(String domain, String authority, String keyword) {
		this(domain, authority, keyword, "");
	}

	protected Type(String domain, String authority, String keyword, String description) {
		this.domain = domain;
		this.authority = authority;
		this.keyword = keyword;
		this.description = description;
	}

	public String getDomain() {
		return domain;
	}

	public String getAuthority() {
		return authority;
	}

	public String getKeyword() {
		return keyword;
	}

	public String getDescription() {
		return description;
	}

	public boolean isEqual(Type type) {
		return domain.equals(type.getDomain())
			&& authority.equals(type.getAuthority())
			&& keyword.equals(type.getKeyword());
	}
}
