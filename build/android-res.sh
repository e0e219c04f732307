#!/bin/bash
# Builds the Android resources with Debian's aapt2: the app's res/ plus every AAR's res/, linked
# against Debian's framework-res.apk into one resource APK that Robolectric loads (its
# test_config.properties), and the AARs' R classes. The app's own R$type classes are
# first-commit sources: their ids are kept by pinning them (--stable-ids). framework-res.apk is
# API 29: attributes it lacks are dropped.
# usage: android-res.sh EXPLODED_AARS_DIR WORK_DIR R_SRC_OUT TEST_CLASSES_DIR
set -eu
aars=$1; work=$2; rsrc=$3; tcls=$4
base=$(cd "$(dirname "$0")/.." && pwd)
fw=/usr/share/android-framework-res/framework-res.apk
rm -rf "$work" "$rsrc"; mkdir -p "$work/flat" "$work/stage" "$work/gen" "$rsrc" "$tcls/com/android/tools"
links=""; pkgs=""
for d in "$aars"/*/; do
    n=$(basename "$d")
    pkg=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | cut -d'"' -f2)
    pkgs="$pkgs:$pkg"
    [ -d "$d/res" ] && [ -n "$(ls "$d/res")" ] || continue
    cp -r "$d/res" "$work/stage/$n"
    find "$work/stage/$n" -name '*.xml' -exec sed -i '/name="android:lStar"/d' {} +
    aapt2 compile --dir "$work/stage/$n" -o "$work/flat/$n.zip"
    links="$links -R $work/flat/$n.zip"
done
aapt2 compile --dir "$base/src/main/res" -o "$work/flat/app.zip"
app=$(grep -o 'package="[^"]*"' "$base/src/main/AndroidManifest.xml" | cut -d'"' -f2)
appdir="$base/src/main/java/$(echo "$app" | tr . /)"
for f in "$appdir"/R\$*.java; do
    t=$(basename "$f" .java); t=${t#R\$}
    sed -n 's/.* int \([A-Za-z0-9_]*\) = \(0x[0-9a-fA-F]*\);.*/\1 \2/p' "$f" | while read -r name id; do
        echo "$app:$t/$name = $id"
    done
done > "$work/stable-ids.txt"
aapt2 link -I "$fw" --manifest "$base/src/main/AndroidManifest.xml" $links "$work/flat/app.zip" \
    --auto-add-overlay --stable-ids "$work/stable-ids.txt" --non-final-ids \
    --extra-packages "${pkgs#:}" --java "$work/gen" -o "$work/resources.apk"
# the libraries' R classes (the app's own are first-commit sources in src/main/java)
find "$work/gen" -name R.java | while read -r r; do
    pkg=$(sed -n 's/^package \([A-Za-z0-9_.]*\);.*/\1/p' "$r")
    [ "$pkg" = "$app" ] && continue
    mkdir -p "$rsrc/$(echo "$pkg" | tr . /)"; cp "$r" "$rsrc/$(echo "$pkg" | tr . /)/R.java"
done
cat > "$tcls/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$work/resources.apk
android_custom_package=$app
PROPS
