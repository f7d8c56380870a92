#!/usr/bin/env bash
# Build step (generate-sources): unpacks the AARs that maven-dependency-plugin copied to target/aar
# (classes.jar into target/classes, res/ beside it), then runs Debian's aapt over src/main/res and the
# AARs' resources: it writes com.renvivel.ycn.R and the libraries' R classes into
# target/generated-sources/aapt and the resource package that Robolectric loads (target/ycn.ap_).
# Before aapt, tools/pin_resources.py writes target/pinned-res (public.xml) so that resources with a
# literal id in the code get that id in R.
set -euo pipefail
base=$(cd "$(dirname "$0")/.." && pwd)
target="$base/target"
framework=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$target/classes" "$target/aar-res" "$target/generated-sources/aapt" \
         "$target/test-classes/com/android/tools"
res_args=()
res_dirs=()
packages=()
for aar in $(find "$target/aar" -name '*.aar' | sort); do
    name=$(basename "$aar" .aar)
    out="$target/aar-res/$name"
    if [ ! -d "$out" ] || [ "$aar" -nt "$out" ]; then
        rm -rf "$out"
        mkdir -p "$out"
        (cd "$out" && unzip -qo "$aar" 'classes.jar' 'res/*' 'AndroidManifest.xml' 2>/dev/null || true)
        # aapt 1 knows <item type="id"/> but not the newer <id/> tag of some libraries' values.
        find "$out" -path '*/res/values*' -name '*.xml' -exec sed -i -E 's#<id name="([^"]*)"[^/]*/>#<item type="id" name="\1"/>#g' {} +
        if [ -f "$out/classes.jar" ]; then
            (cd "$target/classes" && unzip -qo "$out/classes.jar" -x 'META-INF/*' 2>/dev/null || true)
        fi
    fi
    if [ -d "$out/res" ] && [ -n "$(ls -A "$out/res")" ]; then
        res_args+=(-S "$out/res")
        res_dirs+=("$out/res")
        pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$out/AndroidManifest.xml" | head -1)
        [ -n "$pkg" ] && packages+=("$pkg")
    fi
done
# The beauty circle was a library module: its code reads its resources as com.torletro.beautycircle.R.
packages+=(com.torletro.beautycircle)
extra=$(IFS=:; echo "${packages[*]}")
# Literal resource ids in the code keep their numbers: public.xml for the defined ones (see the script).
rm -rf "$target/pinned-res"
python3 "$base/tools/pin_resources.py" "$target/pinned-res" "$base/src/main/res" "${res_dirs[@]}"
aapt package -f -m --auto-add-overlay \
    -M "$base/src/main/AndroidManifest.xml" -I "$framework" \
    -S "$base/src/main/res" -S "$target/pinned-res" "${res_args[@]}" \
    ${extra:+--extra-packages "$extra"} \
    $( [ -d "$base/src/main/assets" ] && echo -A "$base/src/main/assets" ) \
    -J "$target/generated-sources/aapt" -F "$target/ycn.ap_"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/ycn.ap_
android_custom_package=com.renvivel.ycn
PROPS
