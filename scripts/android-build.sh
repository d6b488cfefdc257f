#!/usr/bin/env bash
# Called by exec-maven-plugin in generate-sources. Does what the Android Gradle plugin would:
#  1. unpacks every AAR that Maven resolved (list from dependency:build-classpath),
#     putting each AAR's classes.jar (+ libs/*.jar) contents into target/classes;
#  2. links app res + all AAR res with Debian's aapt against framework-res.apk (API 29),
#     generating R.java for the app and for every AAR package, and target/resources.ap_;
#  3. compiles src/main/cpp/*.c|*.cpp into target/native/lib<name>.so (JNI, host gcc);
#  4. writes com/android/tools/test_config.properties for Robolectric into target/test-classes.
# Usage: android-build.sh <basedir> <build-dir> <java.home> <aar-list-file> [native-lib-name]
set -euo pipefail

BASEDIR=$1
BUILD=$2
JDK=$3
AAR_LIST=$4
NATIVE_NAME=${5:-native-lib}

SRC="$BASEDIR/src/main"
AAPT=${AAPT:-aapt}
FRAMEWORK_RES=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}

die() { echo "android-build.sh: $*" >&2; exit 1; }
command -v "$AAPT" >/dev/null || die "'$AAPT' not found: run the setup script (apt-get install aapt android-framework-res)"
[ -f "$FRAMEWORK_RES" ] || die "$FRAMEWORK_RES missing: apt-get install android-framework-res"
[ -f "$AAR_LIST" ] || die "$AAR_LIST missing (dependency:build-classpath did not run?)"

# unzip if present, else the JDK's jar tool (slower, but always there)
extract() { # zip destdir
  mkdir -p "$2"
  if command -v unzip >/dev/null; then unzip -qo "$1" -d "$2"
  else (cd "$2" && "$JDK/bin/jar" xf "$1"); fi
}

WORK="$BUILD/aar"
RGEN="$BUILD/generated-sources/r"
rm -rf "$WORK" "$RGEN"
mkdir -p "$WORK" "$RGEN" "$BUILD/classes" "$BUILD/test-classes/com/android/tools" "$BUILD/native"

# aapt and Robolectric both read a patched copy of the manifest, target/AndroidManifest.xml:
# - AGP >= 7 projects keep package (namespace) and min/targetSdk in build.gradle: take them from
#   APP_PACKAGE / MIN_SDK / TARGET_SDK (set in the pom) when the manifest lacks them;
# - attributes newer than API 29 can't be linked against Debian's framework-res.apk: strip them.
cp "$SRC/AndroidManifest.xml" "$BUILD/AndroidManifest.xml"
MANIFEST="$BUILD/AndroidManifest.xml"
APP_PKG=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$MANIFEST" | head -1)
if [ -z "$APP_PKG" ]; then
  APP_PKG=${APP_PACKAGE:-}
  [ -n "$APP_PKG" ] || die "no package= in the manifest and APP_PACKAGE not set"
  sed -i '0,/<manifest/s//<manifest package="'"$APP_PKG"'"/' "$MANIFEST"
fi
if ! grep -q '<uses-sdk' "$MANIFEST"; then
  [ -n "${TARGET_SDK:-}" ] || die "no <uses-sdk> in the manifest and TARGET_SDK not set (Robolectric reads targetSdk from it)"
  sed -i '0,/<application/s//<uses-sdk android:minSdkVersion="'"${MIN_SDK:-21}"'" android:targetSdkVersion="'"$TARGET_SDK"'" \/>\n    <application/' "$MANIFEST"
fi
for a in ${STRIP_MANIFEST_ATTRS-dataExtractionRules enableOnBackInvokedCallback localeConfig}; do
  sed -E -i 's/[[:space:]]*android:'"$a"'="[^"]*"//g' "$MANIFEST"
done

# --- 1. AARs -------------------------------------------------------------------------
res_args=()
asset_args=()
pkgs=()
IFS=: read -r -a aars < "$AAR_LIST" || true
for aar in "${aars[@]}"; do
  [ -n "$aar" ] || continue
  d="$WORK/$(basename "$aar" .aar)"
  extract "$aar" "$d"
  [ -f "$d/classes.jar" ] && extract "$d/classes.jar" "$BUILD/classes"
  for j in "$d"/libs/*.jar; do [ -f "$j" ] && extract "$j" "$BUILD/classes"; done
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then res_args+=(-S "$d/res"); fi
  if [ -d "$d/assets" ] && [ -n "$(ls -A "$d/assets")" ]; then asset_args+=(-A "$d/assets"); fi
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && [ "$pkg" != "$APP_PKG" ] && pkgs+=("$pkg")
done
rm -f "$BUILD/classes/META-INF/MANIFEST.MF"
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)
# R of the app's own sources lives in another package than the manifest's (R_PACKAGE, from the pom)
R_PKG=${R_PACKAGE:-$APP_PKG}

# --- 2. aapt ---------------------------------------------------------------------------
app_res=()
[ -d "$SRC/res" ] && app_res=(-S "$SRC/res")
[ -d "$SRC/assets" ] && asset_args=(-A "$SRC/assets" "${asset_args[@]}")
"$AAPT" package -f -m --auto-add-overlay --custom-package "$R_PKG" \
  ${extra:+--extra-packages "$extra"} \
  -M "$MANIFEST" "${app_res[@]}" "${res_args[@]}" "${asset_args[@]}" \
  -I "$FRAMEWORK_RES" \
  -J "$RGEN" -F "$BUILD/resources.ap_"

# --- 3. JNI ----------------------------------------------------------------------------
shopt -s nullglob
csrc=("$SRC"/cpp/*.c)
cxxsrc=("$SRC"/cpp/*.cpp "$SRC"/cpp/*.cc)
if [ ${#csrc[@]} -gt 0 ] || [ ${#cxxsrc[@]} -gt 0 ]; then
  cc=${CC:-gcc}; [ ${#cxxsrc[@]} -gt 0 ] && cc=${CXX:-g++}
  "$cc" -shared -fPIC -O2 -I"$JDK/include" -I"$JDK/include/linux" -I"$SRC/cpp" \
    -o "$BUILD/native/lib$NATIVE_NAME.so" "${csrc[@]}" "${cxxsrc[@]}"
fi

# --- 4. Robolectric's build-system config (read by DefaultManifestFactory) -------------
cat > "$BUILD/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$MANIFEST
android_resource_apk=$BUILD/resources.ap_
android_custom_package=$R_PKG
PROPS
echo "android-build.sh: ${#aars[@]} AARs, R packages: $R_PKG:$extra"
