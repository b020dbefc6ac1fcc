#!/bin/sh
# The start command: builds the app, then launches MainActivity under Robolectric and prints what happened.
cd "$(dirname "$0")/.." || exit 1
[ -f target/test-classpath.txt ] && [ -d target/test-classes/start ] || mvn -B -q -o test-compile || mvn -B -q test-compile || exit 1
exec java -Drobolectric.usePreinstrumentedJars=false --add-opens=java.base/java.io=ALL-UNNAMED \
  -cp "target/test-classes:target/classes:$(cat target/test-classpath.txt)" start.Start
