#!/usr/bin/env bash
# Unpacks the AARs that maven-dependency-plugin copied to $1/aars (one folder each), puts their
# classes on the class path ($1/classes) and makes R with Debian's aapt for the app and for every
# AAR package, plus the resource APK that Robolectric reads ($1/resources.ap_).
set -euo pipefail
out=$1
root=$(cd "$(dirname "$0")" && pwd)
mkdir -p "$out/classes" "$out/aar" "$out/generated-sources/r"
res_args=() packages=()
for aar in "$out"/aars/*/*.aar; do
    name=$(basename "$aar" .aar)
    dir="$out/aar/$name"
    if [ ! -d "$dir" ]; then
        mkdir -p "$dir"
        unzip -qo "$aar" -d "$dir"
        for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
            [ -f "$jar" ] && unzip -qo "$jar" -d "$out/classes"
        done
        # aapt v1 does not read the <id name="..."/> shorthand of newer AARs
        [ -d "$dir/res" ] && find "$dir/res" -path '*/values*' -name '*.xml' \
            -exec sed -i -E 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' {} +
    fi
    [ -d "$dir/res" ] && res_args+=(-S "$dir/res")
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
    [ -n "$pkg" ] && packages+=("$pkg")
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors \
    -M "$root/src/main/AndroidManifest.xml" \
    -I /usr/share/android-framework-res/framework-res.apk \
    -S "$root/src/main/res" "${res_args[@]}" -A "$root/src/main/assets" \
    --extra-packages "$extra" \
    -J "$out/generated-sources/r" -F "$out/resources.ap_"
