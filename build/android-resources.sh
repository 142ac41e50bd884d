#!/usr/bin/env bash
# Maven puts no AAR on a class path, and nothing here runs the Android Gradle plugin: this script,
# run by the build in generate-sources, does their part. It unpacks each AAR that the dependency
# plugin copied to target/aar (classes into target/classes, test-only ones into
# target/test-classes), links src/main/res with every AAR's resources through Debian's aapt (R
# classes into target/generated-sources/r, the resource apk into target/), and tells Robolectric
# where that apk and the manifest are.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
rm -rf "$T/aar/exploded" "$T/generated-sources/r"
mkdir -p "$T/aar/exploded" "$T/classes" "$T/test-classes/com/android/tools" "$T/generated-sources/r"

# unzip says 11 when an archive holds nothing but what -x leaves out
unpack() { unzip -qqo "$@" || [ $? -eq 11 ]; }
res_args=()
packages=()
explode() { # $1 aar, $2 classes dir
  local name dir
  name=$(basename "$1" .aar)
  dir="$T/aar/exploded/$name"
  mkdir -p "$dir"
  unzip -qqo "$1" -d "$dir"
  if [ -f "$dir/classes.jar" ]; then unpack "$dir/classes.jar" -d "$2" -x 'META-INF/*'; fi
  for jar in "$dir"/libs/*.jar; do if [ -f "$jar" ]; then unpack "$jar" -d "$2" -x 'META-INF/*'; fi; done
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    # aapt(1) rejects <id name="x"/>; the same resource as an item it takes.
    find "$dir/res" -name '*.xml' -path '*values*' -exec sed -i -E 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' {} +
    res_args+=(-S "$dir/res")
  fi
  if [ -s "$dir/R.txt" ]; then
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
}
for aar in "$T"/aar/main/*.aar; do explode "$aar" "$T/classes"; done
for aar in "$T"/aar/test/*.aar; do [ -f "$aar" ] && explode "$aar" "$T/test-classes"; done

extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
  -I "$FRAMEWORK" -J "$T/generated-sources/r" --extra-packages "$extra" \
  -F "$T/catchmetv.ap_"

cat > "$T/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/catchmetv.ap_
android_custom_package=kr.co.velvavo.catchmetv
EOF
