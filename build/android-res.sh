#!/usr/bin/env bash
# Unpacks the AARs that Maven copied to <target>/aars, puts their classes in <target>/classes,
# makes R for the app and every library package with Debian's aapt, and writes the resource
# apk and the test config that Robolectric runs with.
# Usage: build/android-res.sh <target dir> <framework-res.apk>
set -euo pipefail
target=$1; framework=$2
aars=$target/aar; gen=$target/generated-sources/r
mkdir -p "$aars" "$gen" "$target/classes" "$target/test-classes/com/android/tools"
res_args=(); packages=com.tool.xiaoshugexs:com.kaijia.adsdk  # R of the app id, and of the ad SDK whose ids the code reads
for aar in "$target"/aars/*.aar; do
  dir=$aars/$(basename "$aar" .aar)
  if [ ! -d "$dir" ]; then
    mkdir -p "$dir" && unzip -qo "$aar" -d "$dir"
    # utilcode's FragmentUtils and ToastUtils need AndroidX: stubs/ has them for the support library
    [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d "$target/classes" -x 'META-INF/*' 'com/blankj/utilcode/util/FragmentUtils*' 'com/blankj/utilcode/util/ToastUtils*'
    for jar in "$dir"/libs/*.jar; do [ -f "$jar" ] && unzip -qo "$jar" -d "$target/classes" -x 'META-INF/*'; done
  fi
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res_args+=(-S "$dir/res")
    packages=$packages:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  fi
done
aapt package -f -m --auto-add-overlay --no-version-vectors -J "$gen" -M src/main/AndroidManifest.xml \
  -S src/main/res "${res_args[@]}" -I "$framework" -F "$target/res.ap_" --extra-packages "$packages"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$target/res.ap_
android_custom_package=com.zalratec.vmnovel
PROPS
