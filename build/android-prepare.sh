#!/usr/bin/env bash
# Build step (run by Maven in generate-sources): puts each AAR's classes into target/classes,
# makes R with aapt for the app, the AARs and the stubs/ packages that have resources, packs the
# resources for Robolectric and writes its test_config.properties.
set -euo pipefail
base=$1
target=$2
aars=$target/aars
work=$target/aar
framework=/usr/share/android-framework-res/framework-res.apk
# stubs/ packages whose code reads their own R
stub_packages="com.leo.afbaselibrary com.bigkoo.pickerview com.previewlibrary"

# unzip's 11 means the archive held nothing but what was left out
unpack() { unzip -qq -o "$1" -d "$2" -x 'META-INF/*' 2>/dev/null || [ $? -eq 11 ]; }

mkdir -p "$work" "$target/classes" "$target/generated-sources/r" "$target/test-classes/com/android/tools"
res_args=()
packages=()
for aar in "$aars"/*.aar; do
    name=$(basename "$aar" .aar)
    dir=$work/$name
    if [ ! -d "$dir" ]; then
        mkdir -p "$dir"
        unzip -q -o "$aar" -d "$dir"
    fi
    if [ ! -f "$dir/.classes-done" ] || [ ! -d "$target/classes/META-INF" ]; then
        [ -f "$dir/classes.jar" ] && unpack "$dir/classes.jar" "$target/classes"
        for lib in "$dir"/libs/*.jar; do
            [ -f "$lib" ] && unpack "$lib" "$target/classes"
        done
        mkdir -p "$target/classes/META-INF"
        touch "$dir/.classes-done"
    fi
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        res_args+=(-S "$dir/res")
        packages+=("$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
    fi
done
if [ -d "$base/stubs/res" ]; then
    res_args+=(-S "$base/stubs/res")
    for p in $stub_packages; do packages+=("$p"); done
fi
extra=$(IFS=:; echo "${packages[*]}")
assets=()
[ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")

rm -rf "$target/generated-sources/r"
mkdir -p "$target/generated-sources/r"
aapt package -f -m --auto-add-overlay \
    -M "$base/src/main/AndroidManifest.xml" \
    -S "$base/src/main/res" "${res_args[@]}" \
    "${assets[@]}" \
    -I "$framework" \
    -J "$target/generated-sources/r" \
    --extra-packages "$extra" \
    -F "$target/resources.ap_"

cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=cn.bridevex.mentor
PROPS
