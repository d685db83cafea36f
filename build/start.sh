#!/usr/bin/env bash
# The start command: builds, then runs the app on the Robolectric host (stubs/host) against the
# backend stand-in. Extra arguments are JVM options, e.g. -Dmerchant=1001 to start signed in. The JVM
# trusts the stand-in's certificate for localhost, which the build makes.
set -euo pipefail
cd "$(dirname "$0")/.."
mvn -B -q test-compile dependency:build-classpath -Dmdep.outputFile=target/classpath.txt -Dmdep.includeScope=test >/dev/null </dev/null
exec java -Drobolectric.usePreinstrumentedJars=false -Djavax.net.ssl.trustStore=target/tls/trust.p12 \
  -Djavax.net.ssl.trustStorePassword=changeit --add-opens=java.base/java.io=ALL-UNNAMED "$@" \
  -cp "target/test-classes:target/classes:$(cat target/classpath.txt)" host.Device
