#!/usr/bin/env bash
# Starts the app: the stand-in backend, then the launcher under Robolectric, driven through login
# to the home screen (see README). Optional argument: the call sign to log in with.
set -euo pipefail
cd "$(dirname "$0")/.."
[ -d stubs/server/node_modules ] || npm ci --prefix stubs/server --no-audit --no-fund
mvn -B -ntp test-compile surefire:test@default-test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false -Dcallsign="${1:-YB0MOD}" \
  -DtrimStackTrace=false -Dsurefire.useFile=false | grep -v '^\[INFO\] Download'
ls app/target/screens
