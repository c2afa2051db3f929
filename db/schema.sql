-- Every table and column that the SQL of comet.osidimpl names; setup.sh loads it into the comet database.
CREATE TABLE IF NOT EXISTS agent_type (agent_type_key TEXT PRIMARY KEY, domain TEXT, authority TEXT, keyword TEXT, descr TEXT);
CREATE TABLE IF NOT EXISTS agent (agent_id TEXT PRIMARY KEY, display_name TEXT, agent_type_key TEXT REFERENCES agent_type);
CREATE TABLE IF NOT EXISTS useridpwd (username TEXT PRIMARY KEY, password TEXT, agent_id TEXT REFERENCES agent);
CREATE TABLE IF NOT EXISTS group_type (group_type_key TEXT PRIMARY KEY, domain TEXT, authority TEXT, keyword TEXT, descr TEXT);
CREATE TABLE IF NOT EXISTS groups (group_id TEXT PRIMARY KEY, display_name TEXT, description TEXT, group_type_key TEXT REFERENCES group_type);
CREATE TABLE IF NOT EXISTS group_member (group_id TEXT REFERENCES groups, member_id TEXT, isGroup BOOLEAN, PRIMARY KEY (group_id, member_id));
CREATE TABLE IF NOT EXISTS id_type (id_type_key TEXT PRIMARY KEY, domain TEXT, authority TEXT, keyword TEXT, descr TEXT);
CREATE TABLE IF NOT EXISTS id (idString TEXT PRIMARY KEY, id_type_key TEXT REFERENCES id_type);
