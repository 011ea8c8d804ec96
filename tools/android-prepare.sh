#!/usr/bin/env bash
# Android "pre-compile" step for a plain Maven build (run by exec-maven-plugin in generate-sources).
#  1. unpack every AAR Maven resolved (lists written by dependency:build-classpath in initialize)
#     - compile/runtime-scope AARs: classes.jar (+ libs/*.jar) -> target/classes
#     - test-only AARs (androidx.test:monitor, androidx.test:core...) -> target/test-classes
#  2. aapt (v1) package: app res first, then every AAR res dir (first -S wins), --auto-add-overlay,
#     ids pinned by a public.xml that gen_public.py writes from the id holders (attr type fixed up by restype_swap.py)
#  0. (first) the sources to compile: src/main/java less sources-not-built.txt, as links in target/java-src
#     -> target/resources.ap_, target/R.txt, app R.java; gen_lib_r.py writes one R.java per library
#  3. javac the R.java files straight into target/classes (kotlinc and javac then see R as classes)
#  4. write com/android/tools/test_config.properties for Robolectric (as the Android Gradle plugin does)
# Needs: bash, unzip, perl, python3, javac, aapt (Debian: apt-get install aapt android-framework-res)
set -euo pipefail
: "${BASEDIR:?}" "${TARGET:?}" "${APP_PACKAGE:?}" "${FRAMEWORK_RES:?}"
AAPT=${AAPT:-aapt}
TOOLS=$(cd "$(dirname "$0")" && pwd)
JAVAC=${JAVAC:-${JAVA_HOME:+$JAVA_HOME/bin/}javac}
JAVA_RELEASE=${JAVA_RELEASE:-17}
MANIFEST=${MANIFEST:-$BASEDIR/src/main/AndroidManifest.xml}
RES_DIR=${RES_DIR:-$BASEDIR/src/main/res}
ASSETS_DIR=${ASSETS_DIR:-$BASEDIR/src/main/assets}

AAR=$TARGET/aar
CLASSES=$TARGET/classes
TEST_CLASSES=$TARGET/test-classes
GEN=$TARGET/generated-sources/r
mkdir -p "$AAR/unpacked" "$CLASSES" "$TEST_CLASSES"

# dependency:build-classpath writes one line, entries separated by ':', with no newline at its end
split() { { tr ':' '\n' <"$1"; echo; } | sed '/^[[:space:]]*$/d'; }
split "$AAR/main-aars.txt" >"$AAR/main.lst"
split "$AAR/all-aars.txt" >"$AAR/all.lst"
grep -vxF -f "$AAR/main.lst" "$AAR/all.lst" >"$AAR/test.lst" || true

# AARs are built for aapt2; rewrite the few aapt2-only constructs aapt v1 rejects:
#  - <id name="x"/>                       -> <item type="id" name="x"/>   ("Found tag id where item is expected")
#  - <attr name="android:x" format="..."/> -> <attr name="android:x"/>    ("Attribute "android:x" has already been defined")
#  - <dimen name="x">30%</dimen>          -> <item type="dimen" name="x" format="fraction">  ("Fraction types not allowed")
sanitize_res() {
  local res=$1
  [ -d "$res" ] || return 0
  find "$res" -path '*/values*/*.xml' -type f -print0 | xargs -0 -r perl -0pi -e '
    s{<id(\s+name="[^"]*")\s*/>}{<item type="id"$1/>}g;
    s{<id(\s+name="[^"]*")\s*>\s*</id>}{<item type="id"$1/>}g;
    s{<attr\b([^>]*?)\s+format="[^"]*"([^>]*?\bname="android:[^"]*")}{<attr$1$2}g;
    s{<attr\b([^>]*?\bname="android:[^"]*"[^>]*?)\s+format="[^"]*"}{<attr$1}g;
    s{<dimen(\s+name="[^"]*")\s*>\s*(-?[0-9.]+%p?)\s*</dimen>}{<item type="dimen"$1 format="fraction">$2</item>}g;
  '
}

# unpack AAR $1, copy its classes into dir $2, print the unpacked dir
unpack() {
  local aar=$1 dest=$2 dir j
  dir=$AAR/unpacked/$(basename "$aar" .aar)
  if [ ! -f "$dir/.stamp" ] || [ "$aar" -nt "$dir/.stamp" ] || [ -n "$(find "$TOOLS" -newer "$dir/.stamp" -type f)" ]; then
    rm -rf "$dir" && mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir" >&2
    sanitize_res "$dir/res"
    touch "$dir/.stamp"
  fi
  # keep META-INF/*.kotlin_module (kotlinc needs them for top-level functions); drop jar manifests/signatures
  for j in "$dir/classes.jar" "$dir"/libs/*.jar; do
    [ -f "$j" ] || continue
    out=$(unzip -q -o "$j" -d "$dest" -x 'META-INF/MANIFEST.MF' 'META-INF/*.SF' 'META-INF/*.RSA' 'META-INF/*.DSA' 2>&1) \
      || { printf '%s\n' "$out" >&2; exit 1; }
  done
  printf '%s\n' "$dir"
}

# ---- sources: src/main/java less the first-commit files not in the build yet ----
# (sources-not-built.txt: one path under src/main/java a line, # starts a comment)
SRC_OUT=$TARGET/java-src
rm -rf "$SRC_OUT" && cp -as "$BASEDIR/src/main/java" "$SRC_OUT"
sed -e 's/#.*//' -e 's/[[:space:]]*$//' -e '/^$/d' "$BASEDIR/sources-not-built.txt" | while read -r f; do
  [ -e "$SRC_OUT/$f" ] || { echo "android-prepare: sources-not-built.txt names $f, which is not in src/main/java" >&2; exit 1; }
  rm "$SRC_OUT/$f"
done

lib_dirs=()
while read -r aar; do d=$(unpack "$aar" "$CLASSES"); lib_dirs+=("$d"); done <"$AAR/main.lst"
while read -r aar; do d=$(unpack "$aar" "$TEST_CLASSES"); done <"$AAR/test.lst"

# ---- resources ----
args=(package -f -m --auto-add-overlay --no-crunch
      -M "$MANIFEST" -I "$FRAMEWORK_RES"
      -J "$GEN" -F "$TARGET/resources.ap_" --output-text-symbols "$TARGET")
pkgs=()
lib_res=()
for d in "${lib_dirs[@]}"; do
  pkg=$(tr '\n' ' ' <"$d/AndroidManifest.xml" | sed -n 's/.*<manifest[^>]*[[:space:]]package="\([^"]*\)".*/\1/p')
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    lib_res+=("$d/res")
  fi
  # an R class for every library with a non-empty R.txt (its code may use its R, incl. transitive ids)
  if [ -n "$pkg" ] && [ "$pkg" != "$APP_PACKAGE" ] && [ -s "$d/R.txt" ]; then pkgs+=("$pkg=$d/R.txt"); fi
done
# aapt gets a copy of the app's res/ with values/public.xml (every existing resource that the code's
# id holders name, at their number) and values/holder_ids.xml, both generated by gen_public.py.
# aapt v1 insists on attr = type 0x01 ("First type is not attr!"), so when the pinned attr type is
# K != 1, public.xml gets types 1 and K swapped, and restype_swap.py swaps them back in the outputs below.
APP_RES=$AAR/app-res
rm -rf "$APP_RES" && mkdir -p "$APP_RES"
[ -d "$RES_DIR" ] && cp -a "$RES_DIR/." "$APP_RES/"
mkdir -p "$APP_RES/values"
python3 "$TOOLS/gen_public.py" "$BASEDIR/src/main/java" "$APP_RES/values" "$RES_DIR" "${lib_res[@]}"
ATTR_TYPE=$(python3 "$TOOLS/restype_swap.py" public "$APP_RES/values/public.xml" "$AAR/public-aapt-space.xml")
cp "$AAR/public-aapt-space.xml" "$APP_RES/values/public.xml"
args+=(-S "$APP_RES")
[ -d "$ASSETS_DIR" ] && args+=(-A "$ASSETS_DIR")
for d in "${lib_res[@]}"; do args+=(-S "$d"); done
# aapt v1 cannot resolve a forward @id/x whose @+id/x comes later (aapt2 can): declare every @+id up front
# in a generated values file, added as the last overlay
IDS_RES=$AAR/generated-ids/res
mkdir -p "$IDS_RES/values"
{
  echo '<?xml version="1.0" encoding="utf-8"?>'
  echo '<resources>'
  for ((i = 0; i < ${#args[@]}; i++)); do
    if [ "${args[i]}" = -S ]; then printf '%s\0' "${args[i + 1]}"; fi
  done | xargs -0 -r grep -rhoE '@\+id/[A-Za-z0-9_.]+' -- | sort -u | sed 's#@+id/\(.*\)#    <item type="id" name="\1"/>#'
  echo '</resources>'
} >"$IDS_RES/values/aapt1_ids.xml"
args+=(-S "$IDS_RES")

rm -rf "$GEN" && mkdir -p "$GEN"
printf '%q ' "$AAPT" "${args[@]}" >"$AAR/aapt-command.txt"; echo >>"$AAR/aapt-command.txt"
"$AAPT" "${args[@]}"
if [ "$ATTR_TYPE" != 1 ]; then
  python3 "$TOOLS/restype_swap.py" apk "$TARGET/resources.ap_" "$ATTR_TYPE"
  find "$GEN" -name R.java -print0 | xargs -0 python3 "$TOOLS/restype_swap.py" text "$ATTR_TYPE" "$TARGET/R.txt"
fi

# ---- R classes: the app's from aapt, one per library from its R.txt + the final values ----
# the app's R under further package names too (EXTRA_R_PACKAGES), from the final R.txt
for pkg in ${EXTRA_R_PACKAGES:-}; do pkgs+=("$pkg=$TARGET/R.txt"); done
if [ ${#pkgs[@]} -gt 0 ]; then
  python3 "$TOOLS/gen_lib_r.py" "$TARGET/R.txt" "$GEN" "${pkgs[@]}"
fi
find "$GEN" -name R.java >"$AAR/r-sources.txt"
"$JAVAC" -nowarn -encoding UTF-8 --release "$JAVA_RELEASE" -d "$CLASSES" @"$AAR/r-sources.txt"

# ---- Robolectric wiring (what AGP writes for unitTests.includeAndroidResources) ----
mkdir -p "$TEST_CLASSES/com/android/tools" "$AAR/assets"
assets=$ASSETS_DIR; [ -d "$assets" ] || assets=$AAR/assets
cat >"$TEST_CLASSES/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$MANIFEST
android_merged_assets=$assets
android_resource_apk=$TARGET/resources.ap_
android_custom_package=$APP_PACKAGE
EOF
echo "android-prepare: $(wc -l <"$AAR/main.lst") main AARs, $(wc -l <"$AAR/test.lst") test AARs, ${#pkgs[@]} library R packages" >&2
