#!/usr/bin/env bash
# The start: builds what is needed, then runs the app under Robolectric from its launcher against the
# stub server, reading commands from standard input (see README).
set -euo pipefail
cd "$(dirname "$0")/../.."
mkdir -p target
mvn -q -B test-compile dependency:build-classpath -Dmdep.outputFile=target/test.classpath \
  -Dmdep.includeScope=test < /dev/null > target/start-build.log 2>&1 || { cat target/start-build.log; exit 1; }
exec java -Drobolectric.usePreinstrumentedJars=false \
  -cp "target/test-classes:target/classes:$(cat target/test.classpath)" stub.host.Start
