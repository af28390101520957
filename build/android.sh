#!/usr/bin/env bash
# Android part of the build, run by Maven in generate-sources:
# unpacks the AARs that the dependency plugin copied to target/aars (classes into target/classes),
# runs aapt over src/main/res and every AAR's res/ to write R.java and the packaged resources (.ap_),
# and writes the test_config.properties through which Robolectric finds them.
set -euo pipefail
framework=$1
cd "$(dirname "$0")/.."
target=${2:-target}
mkdir -p "$target/classes" "$target/generated-sources/r" "$target/no-sources" \
  "$target/test-classes/com/android/tools" "$target/assets"
res_args=(-S src/main/res)
packages=()
for aar in "$target"/aars/*.aar; do
  dir=${aar%.aar}
  if [ ! -d "$dir" ]; then
    mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
  fi
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    # exit 11: a jar with no classes (an umbrella AAR such as support-v4)
    [ -f "$jar" ] && { unzip -qq -o "$jar" -x 'META-INF/*' -d "$target/classes" 2>/dev/null || [ $? -eq 11 ]; }
  done
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res_args+=(-S "$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml "${res_args[@]}" \
  -I "$framework" --extra-packages "$extra" \
  -J "$target/generated-sources/r" -F "$target/app.ap_"
here=$(pwd)
case $target in /*) ;; *) target=$here/$target ;; esac
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$here/src/main/AndroidManifest.xml
android_resource_apk=$target/app.ap_
android_merged_assets=$target/assets
android_custom_package=io.dcloud.HBuilder.jutao
PROPS
