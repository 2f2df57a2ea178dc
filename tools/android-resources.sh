#!/usr/bin/env bash
# Bound to Maven's generate-sources phase (exec-maven-plugin). Needs: bash, aapt and
# android-framework-res (Debian packages), unzip (or the JDK's jar as a slower fallback).
#
#  1. unpacks every AAR that Maven resolved (lists written by dependency:build-classpath, in Maven's
#     resolution order) into target/aars/NN-name/;
#  2. unzips each AAR's classes.jar and libs/*.jar into target/classes (main AARs) or
#     target/test-classes (AARs that only the tests use, e.g. androidx.test:monitor), which puts
#     them on the compile and test class paths: Maven puts no AAR on a class path by itself;
#  3. runs aapt (v1) once over the app's res + every AAR's res: R.java for the app's R package and
#     for every library package (--extra-packages, all with the same ids), and the binary
#     resources apk that Robolectric loads (android_resource_apk).
#
# Usage: android-resources.sh <project basedir> <build dir> <R package>
# Env overrides: AAPT (default: aapt), ANDROID_FRAMEWORK_RES (default: Debian's framework-res.apk)
set -euo pipefail

BASEDIR=$1
BUILD=$2
RPKG=$3
AAPT=${AAPT:-aapt}
FRAMEWORK=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}

MANIFEST=$BASEDIR/src/main/AndroidManifest.xml
RES=$BASEDIR/src/main/res
ASSETS=$BASEDIR/src/main/assets
GEN=$BUILD/generated-sources/aapt
APK=$BUILD/resources.apk

command -v "$AAPT" >/dev/null || { echo "aapt not found: apt-get install aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK" ] || { echo "$FRAMEWORK missing: apt-get install android-framework-res" >&2; exit 1; }

extract() { # <zip> <dest dir>
  mkdir -p "$2"
  if command -v unzip >/dev/null; then unzip -qo "$1" -d "$2"
  else (cd "$2" && jar xf "$1"); fi
}

# colon-separated lists of .aar paths (dependency:build-classpath), one per line
split() { { tr ':' '\n' < "$1"; echo; } | sed '/^$/d'; }   # the file has no final newline
split "$BUILD/aars-main.txt" > "$BUILD/aars-main.lst"
split "$BUILD/aars-test.txt" | grep -vxF -f "$BUILD/aars-main.lst" > "$BUILD/aars-testonly.lst" || true

unpack_all() { # <list> <aar dir> <classes dir>
  local list=$1 out=$2 classes=$3 stamp=$2/.unpacked i=0
  if [ -f "$stamp" ] && cmp -s "$stamp" "$list" && [ -d "$classes" ]; then return; fi
  rm -rf "$out"; mkdir -p "$out" "$classes"
  while read -r aar; do
    i=$((i+1))
    d=$out/$(printf '%03d' $i)-$(basename "$aar" .aar)
    extract "$aar" "$d"
    if [ -d "$d/res" ]; then
      # aapt v1 does not know the <id name="x"/> shorthand (aapt2 does; lifecycle-runtime 2.3.1 uses
      # it): rewrite it to the equivalent <item type="id" name="x"/>
      find "$d/res" -path '*/values*/*.xml' -exec \
        sed -i 's#<id name="\([^"]*\)"[[:space:]]*/>#<item type="id" name="\1"/>#g' {} +
    fi
    if [ -f "$d/classes.jar" ]; then extract "$d/classes.jar" "$classes"; fi
    for j in "$d"/libs/*.jar; do
      if [ -f "$j" ]; then extract "$j" "$classes"; fi
    done
  done < "$list"
  rm -rf "$classes/META-INF/MANIFEST.MF"
  cp "$list" "$stamp"
}
unpack_all "$BUILD/aars-main.lst" "$BUILD/aars" "$BUILD/classes"
unpack_all "$BUILD/aars-testonly.lst" "$BUILD/test-aars" "$BUILD/test-classes"

# aapt v1 with several -S: the FIRST definition of a resource wins (the others are overlays, hence
# --auto-add-overlay). So: the app's res first, then the AARs in Maven's order (list consumers before
# their dependencies in the POM). Only main AARs: test-only AARs' res are not compiled.
res_args=(-S "$RES")
pkgs=()
for d in "$BUILD"/aars/*/; do
  d=${d%/}; [ -d "$d" ] || continue
  pkg=$(grep -o '[[:space:]]package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | sed 's/.*package="\([^"]*\)"/\1/')
  has_res=no
  if [ -d "$d/res" ] && [ -n "$(find "$d/res" -type f | head -1)" ]; then
    res_args+=(-S "$d/res"); has_res=yes
  fi
  # a library gets an R class when it has resources or its R.txt lists symbols (its code may use them)
  if { [ $has_res = yes ] || [ -s "$d/R.txt" ]; } && [ "$pkg" != "$RPKG" ]; then pkgs+=("$pkg"); fi
done
extra_args=()
if [ ${#pkgs[@]} -gt 0 ]; then
  extra_args=(--extra-packages "$(printf '%s\n' "${pkgs[@]}" | awk '!seen[$0]++' | paste -sd: -)")
fi
asset_args=()
if [ -d "$ASSETS" ]; then asset_args=(-A "$ASSETS"); fi

rm -rf "$GEN"; mkdir -p "$GEN"
set -x
"$AAPT" package -f -m --auto-add-overlay \
  -M "$MANIFEST" \
  -I "$FRAMEWORK" \
  "${res_args[@]}" \
  "${asset_args[@]}" \
  -J "$GEN" \
  --custom-package "$RPKG" \
  "${extra_args[@]}" \
  -F "$APK"
