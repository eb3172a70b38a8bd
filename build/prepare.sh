#!/usr/bin/env bash
# Runs in Maven's generate-sources phase, after the AARs were copied to aar-files (and aar-test-files) in the
# build folder ($2): one aapt call makes R for the app and every library package and the resource table Robolectric reads;
# the AARs' classes are unpacked beside the app's own, as they would be packed into the app.
set -euo pipefail
framework=$1
t=$2
cd "$(dirname "$0")/.."
mkdir -p $t/generated-sources/r $t/classes $t/test-classes/com/android/tools

for d in aar aar-test; do # each AAR unpacked to its own folder, once
  for f in $t/$d-files/*.aar; do
    [ -f "$f" ] || continue
    out=$t/$d/$(basename "$f" .aar)
    [ -d "$out" ] && continue
    mkdir -p "$out" && unzip -qo "$f" -d "$out"
    # aapt 1 reads no <id name="..."/> shorthand (lifecycle-runtime 2.6 writes one)
    [ -d "$out/res/values" ] && sed -i 's/<id name=/<item type="id" name=/g' "$out"/res/values/*.xml
  done
done

res=(-S src/main/res)
packages=com.quaridor.anantframework
for aar in $t/aar/*/; do
  pkg=$(grep -o 'package="[^"]*"' "$aar/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  # the support-library classes are there for the older libraries that call them; AndroidX holds their resources
  case $pkg in android.support.*|android.arch.*) ;; *)
    [ -d "$aar/res" ] && [ -n "$(ls -A "$aar/res")" ] && res+=(-S "$aar/res") ;;
  esac
  case ":$packages:" in *":$pkg:"*) ;; *) packages+=":$pkg" ;; esac
done

aapt package -f --auto-add-overlay --no-version-vectors -m -J $t/generated-sources/r \
  -M src/main/AndroidManifest.xml "${res[@]}" -A src/main/assets -I "$framework" \
  --extra-packages "$packages" -F $t/resources.ap_

unpack() { # $1: folder of unpacked AARs, $2: class output
  for jar in "$1"/*/classes.jar "$1"/*/libs/*.jar; do
    [ -f "$jar" ] || continue
    unzip -qqo "$jar" -x 'META-INF/*' -d "$2" 2>/dev/null || [ $? -eq 11 ] # 11: the jar had no META-INF
  done
  return 0
}
unpack $t/aar $t/classes
unpack $t/aar-test $t/test-classes

cat > $t/test-classes/com/android/tools/test_config.properties <<EOF
android_resource_apk=$t/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/src/main/assets
android_custom_package=com.dalnoza.propertybuzz.material
EOF
