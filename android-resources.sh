#!/usr/bin/env bash
# Run by Maven in generate-sources. Unpacks the AARs that Maven resolved (their classes go into
# target/classes, or target/test-classes for test-only ones), then makes R and the resource
# package with Debian's aapt, and tells Robolectric where they are.
set -euo pipefail
cd "$(dirname "$0")"
top=$(pwd)
rm -rf target/aar
mkdir -p target/aar target/classes target/test-classes/com/android/tools target/generated-sources/r
res=(-S src/main/res)
packages=()

# aapt 10 rejects some newer resource forms; they are rewritten to older equivalents.
fix_res() {
    find "$1" -maxdepth 1 -type d -regex '.*-v[3-9][0-9].*' -exec rm -rf {} +
    find "$1" -path '*/values*/*.xml' -exec sed -i -E \
        -e 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g' \
        -e 's#(<attr name="android:[^"]+")\s+format="[^"]*"#\1#g' \
        -e 's#<attr format="[^"]*" name="android:#<attr name="android:#g' \
        -e 's#<dimen name="([^"]+)">([0-9.]+%)</dimen>#<item type="dimen" format="fraction" name="\1">\2</item>#g' {} +
    find "$1" -path '*/layout*/*.xml' -exec sed -i 's#"@id/#"@+id/#g' {} +
}

unpack() { # $1: AAR, $2: folder its classes go to
    local dir=target/aar/$(basename "$1" .aar)
    unzip -q -o "$1" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        if [ -f "$jar" ]; then unzip -q -o "$jar" -d "$2" -x 'META-INF/*' 2> /dev/null; fi
    done
    if [ "$2" = target/classes ] && [ -d "$dir/res" ]; then
        fix_res "$dir/res"
        res+=(-S "$dir/res")
    fi
    local package
    package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
    # androidx.cardview's R is kept in src/main/java.
    if [ "$2" = target/classes ] && [ -s "$dir/R.txt" ] && [ "$package" != androidx.cardview ]; then
        packages+=("$package")
    fi
}

main=$(tr ':' '\n' < target/aars-main.txt)
for aar in $main; do unpack "$aar" target/classes; done
for aar in $(tr ':' '\n' < target/aars-test.txt); do
    grep -qxF "$aar" <<< "$main" || unpack "$aar" target/test-classes
done

aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml \
    -I /usr/share/android-framework-res/framework-res.apk "${res[@]}" \
    -J target/generated-sources/r --extra-packages "$(IFS=:; echo "${packages[*]}")" \
    -F target/resources.ap_

cat > target/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$top/src/main/AndroidManifest.xml
android_resource_apk=$top/target/resources.ap_
android_custom_package=com.talbevo.uaeexpensetracker
PROPS
