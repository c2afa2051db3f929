#!/usr/bin/env bash
# Installs what the tests and the example need where it is missing (Maven, PostgreSQL, Xvfb), starts PostgreSQL,
# creates its role and database "comet" (password "comet", as cometsql.properties says) and loads db/schema.sql.
# Run as root.
set -euo pipefail
cd "$(dirname "$0")"
if ! command -v mvn >/dev/null || ! command -v pg_ctlcluster >/dev/null || ! command -v xvfb-run >/dev/null; then
	apt-get update
	DEBIAN_FRONTEND=noninteractive apt-get install -y maven postgresql xvfb
fi
service postgresql start
until runuser -u postgres -- pg_isready -q; do sleep 1; done
sql() { runuser -u postgres -- psql -tAc "$1"; }
[ "$(sql "SELECT 1 FROM pg_roles WHERE rolname = 'comet'")" = 1 ] || sql "CREATE ROLE comet LOGIN PASSWORD 'comet'"
[ "$(sql "SELECT 1 FROM pg_database WHERE datname = 'comet'")" = 1 ] || sql "CREATE DATABASE comet OWNER comet"
PGPASSWORD=comet psql -q -h localhost -U comet -d comet -v ON_ERROR_STOP=1 -f db/schema.sql
