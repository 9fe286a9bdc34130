#!/usr/bin/env bash
# Unpacks the support library's AARs: their classes into target/classes, their resources beside the
# app's; then Debian's aapt makes R (target/generated-sources/r) and target/resources.ap_.
set -e
cd "$(dirname "$0")/.."
unpacked=target/aar-unpacked
rm -rf "$unpacked"
mkdir -p target/classes target/generated-sources/r
res=()
packages=()
for aar in target/aar/*.aar; do
    dir="$unpacked/$(basename "$aar" .aar)"
    mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    if [ -f "$dir/classes.jar" ]; then
        # exit 11: an empty jar, nothing to unpack
        unzip -q -o "$dir/classes.jar" -x 'META-INF/*' -d target/classes || [ $? -eq 11 ]
    fi
    if [ -d "$dir/res" ]; then
        res+=(-S "$dir/res")
    fi
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
    -A src/main/assets -I /usr/share/android-framework-res/framework-res.apk \
    -J target/generated-sources/r --extra-packages "$(IFS=:; echo "${packages[*]}")" \
    -F target/resources.ap_
