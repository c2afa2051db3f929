/*
 * Tests the SQL SharedManager against rows inserted with keys unique to each run. Each test loads
 * a fresh manager and adds agent, group, id and type rows through TestDatabase. It then checks
 * display names, types, a stored description change, single adds and removes of members, and
 * member listings. The failures expected are "Operation failed ", "Object already added " and
 * "Unknown Id ".
 */
package comet.osidimpl.shared.sql;

import static comet.osidimpl.TestDatabase.*;
import static org.junit.Assert.*;

import java.util.Vector;

import org.junit.Before;
import org.junit.Test;

import osid.OsidLoader;
import osid.OsidOwner;
import osid.shared.Agent;
import osid.shared.AgentIterator;
import osid.shared.Group;
import osid.shared.SharedException;
import osid.shared.SharedManager;
import osid.shared.Type;

public class SharedManagerTest {

	private SharedManager manager;

	@Before
	public void setUp() throws Exception {
		// OsidLoader sets a new owner and then passes the configuration, so cometsql.properties
		// must be in the working directory before any test runs.
		manager = (SharedManager) OsidLoader.getManager("osid.shared.SharedManager", "comet.osidimpl.shared.sql", new OsidOwner());
	}

	private Agent newAgent() throws Exception {
		// agent() inserts a type row and an agent row and returns the new agent id, which becomes
		// an Id and then an Agent.
		return manager.getAgent(manager.getId(agent("Jane Doe")));
	}

	private Group group(String displayName) throws Exception {
		String typeKey = unique("team");
		String groupId = unique("group");
		insert("INSERT INTO group_type VALUES (?, 'group', 'mit.edu', 'team', 'A team')", typeKey);
		// Values are the group id, the display name, the description "Its members" and the type
		// key.
		insert("INSERT INTO groups VALUES (?, ?, 'Its members', ?)", groupId, displayName, typeKey);
		return manager.getGroup(manager.getId(groupId));
	}

	/**
	 * Joins the four parts with spaces, for example "agent mit.edu person A person".
	 */
	private static String type(Type type) {
		return type.getDomain() + " " + type.getAuthority() + " " + type.getKeyword() + " " + type.getDescription();
	}

	@Test
	public void anAgentHasItsRowsNameIdAndType() throws Exception {
		Agent agent = newAgent();
		assertEquals("Jane Doe", agent.getDisplayName());
		assertTrue(agent.getId().isEqual(manager.getId(agent.getId().getIdString())));
		assertEquals("agent mit.edu person A person", type(agent.getType()));
		try {
			// getAgent alone does not fail for an unknown id; the failure appears at
			// getDisplayName.
			manager.getAgent(manager.getId(unique("nobody"))).getDisplayName();
			fail();
		} catch (SharedException sex) {
			assertEquals("Operation failed ", sex.getMessage());
		}
	}

	@Test
	public void anIdHasItsStringEqualityAndType() throws Exception {
		String typeKey = unique("rmi");
		String idString = unique("id");
		insert("INSERT INTO id_type VALUES (?, 'id', 'mit.edu', 'RMI', 'An RMI id')", typeKey);
		insert("INSERT INTO id VALUES (?, ?)", idString, typeKey);
		osid.shared.Id id = manager.getId(idString);
		assertEquals(idString, id.getIdString());
		assertTrue(id.isEqual(manager.getId(idString)));
		assertFalse(id.isEqual(manager.getId(unique("id"))));
		assertEquals("id mit.edu RMI An RMI id", type(id.getType()));
	}

	@Test
	public void aGroupHasItsRowsAndItsDescriptionCanChange() throws Exception {
		Group group = group("Team");
		assertEquals("Team", group.getDisplayName());
		assertEquals("Its members", group.getDescription());
		assertEquals("group mit.edu team A team", type(group.getType()));
		group.updateDescription("New members");
		// A new Group read through the manager shows that the change was stored, not only held in
		// the object.
		assertEquals("New members", manager.getGroup(group.getId()).getDescription());
		try {
			// Updating a group that has no row fails the same way.
			manager.getGroup(manager.getId(unique("nogroup"))).updateDescription("x");
			fail();
		} catch (SharedException sex) {
			assertEquals("Operation failed ", sex.getMessage());
		}
	}

	@Test
	public void membersAreAddedOnceAndRemovedOnce() throws Exception {
		Group group = group("Team");
		Agent agent = newAgent();
		Group subgroup = group("Subteam");
		group.add(agent);
		group.add(subgroup);
		assertTrue(group.contains(agent, false));
		assertTrue(group.contains(subgroup, false));
		try {
			// A second add of the same member is refused, and so is a second remove.
			group.add(agent);
			fail();
		} catch (SharedException sex) {
			assertEquals("Object already added ", sex.getMessage());
		}
		group.remove(agent);
		assertFalse(group.contains(agent, false));
		try {
			group.remove(agent);
			fail();
		} catch (SharedException sex) {
			assertEquals("Unknown Id ", sex.getMessage());
		}
	}

	@Test
	public void listsMembersSubgroupsAndGroupsContainingAMember() throws Exception {
		Group group = group("Team");
		Group subgroup = group("Subteam");
		Agent agent = newAgent();
		group.add(agent);
		group.add(subgroup);
		// The agent is now in both groups, directly in each.
		subgroup.add(agent);
		Vector members = names(group.getMembers(false));
		assertEquals(2, members.size());
		assertTrue(members.contains("Agent Jane Doe"));
		assertTrue(members.contains("Group Subteam"));
		// getMembers lists the agent and the subgroup, while getGroups lists only the subgroup.
		assertEquals("[Group Subteam]", names(group.getGroups(false)).toString());
		// Called on the subgroup, the result still includes Team, so it is not limited to the
		// receiver.
		Vector containing = names(subgroup.getGroupsContainingMember(agent));
		assertEquals(2, containing.size());
		assertTrue(containing.contains("Group Team"));
		assertTrue(containing.contains("Group Subteam"));
	}

	/**
	 * Groups come back through an AgentIterator as well, so instanceof Group tells the two kinds
	 * apart.
	 */
	private static Vector names(AgentIterator agents) throws Exception {
		Vector names = new Vector();
		while (agents.hasNext()) {
			Agent agent = agents.next();
			names.addElement(((agent instanceof Group) ? "Group " : "Agent ") + agent.getDisplayName());
		}
		return names;
	}
}
