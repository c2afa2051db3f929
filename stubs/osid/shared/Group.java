/* Stand-in for the OSID 1.0 API (outside code that no registry serves), written from this project's callers. */
package osid.shared;

public interface Group extends Agent {

	String getDescription() throws SharedException;

	void updateDescription(String description) throws SharedException;

	void add(Agent memberORgroup) throws SharedException;

	void remove(Agent memberORgroup) throws SharedException;

	AgentIterator getMembers(boolean includeSubgroups) throws SharedException;

	AgentIterator getGroups(boolean includeSubgroups) throws SharedException;

	AgentIterator getGroupsContainingMember(Agent member) throws SharedException;

	boolean contains(Agent memberORgroup, boolean includeSubgroups) throws SharedException;
}
