#!/usr/bin/env bash
# Build step run by Maven (generate-sources): unpacks the AARs that maven-dependency-plugin copied
# to target/aars, puts their classes in target/classes, packs src/main/res with their resources
# through Debian's aapt into target/app.ap_ with R in target/generated-sources/r, and writes the
# test_config.properties through which Robolectric finds them.
set -euo pipefail
cd "$(dirname "$0")/.."
top=$PWD
mkdir -p target/aar target/classes target/generated-sources/r target/test-classes/com/android/tools

res=()
packages=()
for aar in target/aars/*.aar; do
    dir=target/aar/$(basename "$aar" .aar)
    if [ ! -d "$dir" ]; then
        unzip -q -o "$aar" -d "$dir"
        for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
            [ -f "$jar" ] && unzip -q -o "$jar" -d target/classes
        done
    fi
    package=$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -n 1 | cut -d'"' -f2)
    # The androidx AARs repeat support 28's resources under new packages: aapt refuses their attrs.
    if [ -d "$dir/res" ] && [[ $package != androidx.* ]]; then
        res+=(-S "$dir/res")
    fi
    if [ -s "$dir/R.txt" ]; then
        packages+=("$package")
    fi
done

extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay \
    -M src/main/AndroidManifest.xml \
    -I /usr/share/android-framework-res/framework-res.apk \
    -S src/main/res "${res[@]}" \
    --extra-packages "$extra" \
    -J target/generated-sources/r \
    -F target/app.ap_

cat > target/test-classes/com/android/tools/test_config.properties <<EOF
android_resource_apk=$top/target/app.ap_
android_merged_manifest=$top/src/main/AndroidManifest.xml
android_custom_package=com.sydalor.ortablu
EOF
