#!/usr/bin/env bash
# Unpacks the AARs that Maven copied to target/aar (classes onto target/classes, res/ for aapt)
# and runs Debian's aapt, which writes R (target/generated-sources/r) and the resources apk that
# Robolectric reads (target/classes/com/android/tools/test_config.properties points at it).
set -euo pipefail
target=$1
base=$(cd "$(dirname "$0")/.." && pwd)
aars=$target/aar
gen=$target/generated-sources/r
classes=$target/classes
mkdir -p "$gen" "$classes/com/android/tools"
res_args=()
packages=(com.solmero.uikit com.solmero.android.uikit skin.support com.solmero.widget.banner
          com.solmero.widget.chart com.solmero.widget.refresh com.solmero.widget.ruler
          com.solmero.widget.tab com.solmero.widget.toast)
# Unpacks the AAR $1 beside itself (again when the AAR is newer) and its classes into $2.
unpack() {
    local dir=${1%.aar}
    if [ ! -d "$dir" ] || [ "$1" -nt "$dir" ]; then
        rm -rf "$dir" && mkdir -p "$dir" "$2"
        unzip -q -o "$1" -d "$dir"
        if [ -f "$dir/classes.jar" ]; then
            unzip -qq -o "$dir/classes.jar" -d "$2" -x 'META-INF/*'
        fi
    fi
}
for aar in "$aars"/*.aar; do
    unpack "$aar" "$classes"
    dir=${aar%.aar}
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        res_args+=(-S "$dir/res")
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
    fi
done
# Test-only AARs (AndroidX Test, which Robolectric uses): their classes go on the test class path.
for aar in "$aars"/test/*.aar; do
    [ -e "$aar" ] || continue
    unpack "$aar" "$target/test-classes"
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors \
    -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${res_args[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk \
    -J "$gen" -F "$target/resources.ap_" --extra-packages "$extra"
cat > "$classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=cc.daldalio.tarot
PROPS
