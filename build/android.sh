#!/usr/bin/env bash
# Android part of the Maven build (run by exec-maven-plugin at generate-sources):
# unpacks each AAR's classes.jar into target/classes, makes R for the app and for each
# library with resources (Debian aapt), packages the resources for Robolectric; makes the backend
# stand-in's TLS key for localhost and a trust store holding its certificate (the tests' and the start
# command's JVMs trust it).
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FW=/usr/share/android-framework-res/framework-res.apk
mkdir -p $T/classes $T/generated-sources/r $T/test-classes/com/android/tools
res=(-S src/main/res)
pkgs=()
for f in $T/aar/*.aar; do
  aar=$T/aar/$(basename "$f" .aar)
  [ "$f" -nt "$aar" ] && { rm -rf "$aar"; unzip -qo "$f" -d "$aar"; }
  [ -f "$aar/classes.jar" ] && unzip -qo "$aar/classes.jar" -d $T/classes -x 'META-INF/*' 2>/dev/null || true
  if [ -d "$aar/res" ] && [ -n "$(ls -A "$aar/res")" ]; then
    res+=(-S "$aar/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -1)")
  fi
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" -I $FW \
  -J $T/generated-sources/r ${extra:+--extra-packages "$extra"} -F $T/resources.ap_
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=im.thebot.business
PROPS
if [ ! -f $T/tls/trust.p12 ]; then
  rm -rf $T/tls && mkdir -p $T/tls
  keytool -genkeypair -keystore $T/tls/localhost.p12 -storepass changeit -alias localhost -keyalg RSA \
    -dname CN=localhost -ext san=dns:localhost -validity 3650 -noprompt
  keytool -exportcert -keystore $T/tls/localhost.p12 -storepass changeit -alias localhost |
    keytool -importcert -keystore $T/tls/trust.p12 -storepass changeit -alias localhost -noprompt
fi
