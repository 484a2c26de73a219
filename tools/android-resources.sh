#!/usr/bin/env bash
# Run by Maven (generate-sources) with the framework apk and the build folder: unpacks the classes of every
# aar in <build>/aar into <build>/classes, then compiles the app's resources with aapt: R for the app and for
# each aar that has resources, one resource apk with the assets, and com/android/tools/test_config.properties,
# by which Robolectric finds them.
set -euo pipefail
framework=$1 out=$2
cd "$(dirname "$0")/.."
rm -rf "$out/aar-unpacked" "$out/generated-sources/r"
mkdir -p "$out/classes" "$out/aar-unpacked" "$out/generated-sources/r" "$out/generated-test-resources/android/com/android/tools"
packages=() res=()
for aar in "$out"/aar/*.aar; do
    dir=$out/aar-unpacked/$(basename "$aar" .aar)
    unzip -q -o "$aar" -d "$dir"
    [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d "$out/classes"
    [ -s "$dir/R.txt" ] && packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
    [ -d "$dir/res" ] && res+=(-S "$dir/res")
done
extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd:)
aapt package -f -m --auto-add-overlay --extra-packages "$extra" \
    -M src/main/AndroidManifest.xml -A src/main/assets -S src/main/res "${res[@]}" \
    -I "$framework" -J "$out/generated-sources/r" -F "$out/resources.apk"
cat > "$out/generated-test-resources/android/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$out/resources.apk
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.beldetec.doafavour_helper
PROPS
