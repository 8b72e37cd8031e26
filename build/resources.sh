#!/usr/bin/env bash
# Build step, run by pom.xml at generate-sources: unpacks the aar libraries that Maven copied into
# target/aars (their classes into target/aar-classes), then aapt makes R.java for the app and for
# the aars named in the third argument (their resources join the app's), and the resource apk that
# Robolectric reads through com/android/tools/test_config.properties.
set -euo pipefail
target=$1
framework=$2
with_resources=" $3 "
rm -rf "$target/aar" "$target/aar-classes"
mkdir -p "$target/aar-classes" "$target/generated-sources/r" "$target/test-classes/com/android/tools"
res=()
if [ -d src/main/res ]; then
    res+=(-S src/main/res)
fi
pkgs=()
for aar in "$target"/aars/*.aar; do
    [ -e "$aar" ] || continue
    dir="$target/aar/$(basename "$aar" .aar)"
    mkdir -p "$dir"
    unzip -qo "$aar" -d "$dir"
    if [ -f "$dir/classes.jar" ]; then
        unzip -qo "$dir/classes.jar" -d "$target/aar-classes"
    fi
    name=$(basename "$aar" .aar)
    if [[ "$with_resources" == *" ${name%-*} "* ]] && [ -n "$(ls -A "$dir/res" 2>/dev/null)" ]; then
        res+=(-S "$dir/res")
        pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
    fi
done
extra=()
if [ ${#pkgs[@]} -gt 0 ]; then
    extra=(--extra-packages "$(IFS=:; echo "${pkgs[*]}")")
fi
aapt package -f -m --auto-add-overlay -J "$target/generated-sources/r" \
    -M src/main/AndroidManifest.xml "${res[@]}" "${extra[@]}" \
    -I "$framework" -F "$target/resources.ap_"
printf 'android_resource_apk=%s\nandroid_merged_manifest=%s\n' \
    "$target/resources.ap_" "$(pwd)/src/main/AndroidManifest.xml" \
    > "$target/test-classes/com/android/tools/test_config.properties"
