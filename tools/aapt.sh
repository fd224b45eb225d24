#!/bin/bash
# Compiles the app's resources together with those of every unpacked AAR using Debian's aapt (v1),
# writes R.java for the app package and for every library package (same ids), a resources apk,
# and Robolectric's com/android/tools/test_config.properties.
# usage: tools/aapt.sh APP_SRC_MAIN_DIR UNPACKED_AARS_DIR BUILD_DIR
set -euo pipefail
APP=$1; AARS=$2; OUT=$3
MIN_SDK=${MIN_SDK:-21}; TARGET_SDK=${TARGET_SDK:-35}
FW=/usr/share/android-framework-res/framework-res.apk

if ! command -v aapt >/dev/null 2>&1 || [ ! -f "$FW" ]; then
  echo "aapt.sh: installing Debian packages aapt and android-framework-res" >&2
  SUDO=; [ "$(id -u)" = 0 ] || SUDO=sudo
  $SUDO apt-get update -qq
  DEBIAN_FRONTEND=noninteractive $SUDO apt-get install -y -qq aapt android-framework-res >/dev/null
fi

mkdir -p "$OUT/android" "$OUT/generated-sources/r" "$OUT/generated-test-resources/com/android/tools"

# aapt v1 merges no manifests: use the app's own, adding <uses-sdk> when it has none (Gradle injects it).
# As Gradle's merged manifest: package= becomes the application id (BuildConfig.APPLICATION_ID, given as
# APPLICATION_ID) and relative class names are written out in full; R stays in the manifest's package (the namespace).
MAN=$OUT/android/AndroidManifest.xml
NS=$(grep -o 'package="[^"]*"' "$APP/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
APPLICATION_ID=${APPLICATION_ID:-$NS}
sed -E -e "s#package=\"$NS\"#package=\"$APPLICATION_ID\"#" -e "s#android:name=\"\.#android:name=\"$NS.#g" \
  "$APP/AndroidManifest.xml" > "$MAN"
if ! grep -q '<uses-sdk' "$MAN"; then
  sed -i "0,/<application/s//<uses-sdk android:minSdkVersion=\"$MIN_SDK\" android:targetSdkVersion=\"$TARGET_SDK\" \/>\n    <application/" "$MAN"
fi
PKG=$NS

# aapt v1 (Android 10) rejects some things newer AAR resources contain; rewrite them, keeping their meaning:
#  1. <id name="x"/>  (savedstate 1.1.0, lifecycle 2.4.0)             -> <item type="id" name="x"/>
#  2. <attr format="dimension" name="android:translationX"/> inside a <declare-styleable> (constraintlayout 2.x):
#     "Attribute "android:translationX" has already been defined"    -> drop format= from android: attrs
#  4. androidx.core >= 1.7: <attr name="android:lStar"/> (API 31) in styleable ColorStateListItem:
#     "ERROR: In <declare-styleable> ColorStateListItem, unable to find attribute android:lStar"
#     -> a local <attr name="android_lStar" format="float"/>: the field R.styleable.ColorStateListItem_android_lStar
#     that ColorStateListInflaterCompat reads keeps its name (API-29 color lists never set android:lStar anyway)
find "$AARS" -path '*/res/values*' -name '*.xml' -print0 | xargs -0 -r sed -i -E \
  -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
  -e 's#<id name="([^"]*)"[[:space:]]*>[[:space:]]*</id>#<item type="id" name="\1"/>#g' \
  -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
  -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g' \
  -e 's#<attr name="android:lStar"[[:space:]]*/>#<attr name="android_lStar" format="float"/>#g'
#  3. layouts that use @id/x before any @+id/x declares it (material 1.4.0: "No resource found that matches
#     the given name (at 'checkedButton' with value '@id/material_clock_period_am_button')"): in library
#     XML files outside values*, write such references as @+id/x (declares the id if it is still missing).
find "$AARS" -path '*/res/*' -not -path '*/res/values*' -name '*.xml' -print0 | xargs -0 -r grep -lZ '"@id/' \
  | xargs -0 -r sed -i -e 's#"@id/#"@+id/#g' || true

# Every AAR that has resources: its res/ (lower priority than the app's); every AAR with an R.txt: a package
# for which an R class is written.
RES_ARGS=(); LIBS=()
while read -r m; do
  d=$(dirname "$m")
  [ -d "$d/res" ] && RES_ARGS+=(-S "$d/res")
  [ -s "$d/R.txt" ] && LIBS+=("$d")
done < <(find "$AARS" -name AndroidManifest.xml | sort)

ASSETS=(); [ -d "$APP/assets" ] && ASSETS=(-A "$APP/assets")

GEN=$OUT/generated-sources/r
rm -rf "$GEN"; mkdir -p "$GEN" "$OUT/android/symbols"
aapt package -f -m --auto-add-overlay --custom-package "$PKG" ${EXTRA_PACKAGES:+--extra-packages "$EXTRA_PACKAGES"} \
  -M "$MAN" -S "$APP/res" "${RES_ARGS[@]}" "${ASSETS[@]}" \
  -I "$FW" -J "$GEN" --output-text-symbols "$OUT/android/symbols" \
  -F "$OUT/android/resources.ap_"

# aapt's --extra-packages would copy the whole R (all libraries' symbols) into every library package
# (here ~70 files x 2.4 MB of Java: 168 MB); instead write each library's R with only its own symbols.
n=0
for d in "${LIBS[@]}"; do
  p=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  [ "$p" = "$PKG" ] && continue
  f=$GEN/$(echo "$p" | tr . /)/R.java
  [ -f "$f" ] && continue      # one package, two AARs: keep the first
  mkdir -p "$(dirname "$f")"
  awk -v pkg="$p" -f "$(dirname "$0")/lib-r.awk" "$OUT/android/symbols/R.txt" "$d/R.txt" > "$f"
  n=$((n+1))
done

cat > "$OUT/generated-test-resources/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$MAN
android_resource_apk=$OUT/android/resources.ap_
android_custom_package=$PKG
PROPS
echo "aapt.sh: R for $PKG + $n library packages, $(( ${#RES_ARGS[@]} / 2 )) library res dirs -> $OUT/android/resources.ap_"
