#!/usr/bin/env bash
# Called by Maven (exec-maven-plugin, phase generate-sources) after
# maven-dependency-plugin:copy-dependencies has copied every AAR to
#   $AAR_DIR/<scope>/<groupId>.<artifactId>-<version>.aar
# It
#   0. unzips each AAR (classes.jar, libs/, res/, assets/, AndroidManifest.xml, R.txt)
#      into $AAR_DIR/<scope>/<groupId>.<artifactId>-<version>/;
#   1. puts the classes of every AAR on Maven's class path: classes.jar + libs/*.jar of
#      compile/runtime-scope AARs are unzipped into target/classes, of test-scope AARs
#      into target/test-classes;
#   2. copies each library's res/ and edits what aapt1 (API 29 framework-res) cannot
#      link (tools/res-compat.pl);
#   3. links app res + all library res with aapt into one resources apk, writes the
#      app's R.java, and for every library with an R.txt a slim R.java (tools/lib-r.pl);
#   4. writes the manifest and merged assets that test_config.properties points at.
# Needs: bash, unzip, perl, aapt + framework-res.apk (apt-get install aapt android-framework-res).
# Usage: android-build.sh (all settings come from environment variables, see below)
set -euo pipefail

: "${BASEDIR:=$(pwd)}"
: "${AAR_DIR:=$BASEDIR/target/aar}"                 # copy-dependencies output
: "${OUT:=$BASEDIR/target/android}"                 # resources.ap_, AndroidManifest.xml, assets/
: "${GEN:=$BASEDIR/target/generated-sources/r}"     # R.java files
: "${CLASSES:=$BASEDIR/target/classes}"
: "${TEST_CLASSES:=$BASEDIR/target/test-classes}"
: "${MANIFEST:=$BASEDIR/src/main/AndroidManifest.xml}"
: "${RES:=$BASEDIR/src/main/res}"
: "${ASSETS:=$BASEDIR/src/main/assets}"
: "${AAPT:=aapt}"
: "${FRAMEWORK_RES:=/usr/share/android-framework-res/framework-res.apk}"
: "${MIN_SDK:=26}"
: "${TARGET_SDK:=34}"

command -v "$AAPT" >/dev/null || { echo "aapt not found: apt-get install aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK_RES" ] || { echo "missing $FRAMEWORK_RES: apt-get install android-framework-res" >&2; exit 1; }

rm -rf "$OUT" "$GEN"
mkdir -p "$OUT/res" "$OUT/assets" "$GEN" "$CLASSES" "$TEST_CLASSES"

# ---------------------------------------------------------------- 0. unzip AARs
n=0
for f in "$AAR_DIR"/*/*.aar; do
  [ -f "$f" ] || continue
  d=${f%.aar}; rm -rf "$d"; mkdir -p "$d"
  unzip -qo "$f" 'classes.jar' 'libs/*' 'res/*' 'assets/*' 'AndroidManifest.xml' 'R.txt' -d "$d" 2>/dev/null || true
  n=$((n+1))
done
echo "unzipped $n AARs"

# ---------------------------------------------------------------- 1. classes
# unzip -n: never overwrite, so a class present twice keeps its first copy.
# Kotlin reads every META-INF/*.kotlin_module of a class path root, whatever its
# name, so a clashing module file is kept under another name instead of lost;
# clashing META-INF/services files are concatenated.
extract_jar() { # jar destdir tag
  local jar=$1 dest=$2 tag=$3 e
  for e in $(unzip -Z1 "$jar" 'META-INF/*.kotlin_module' 'META-INF/services/*' 2>/dev/null); do
    [ -f "$dest/$e" ] || continue
    unzip -p "$jar" "$e" | cmp -s - "$dest/$e" && continue
    case $e in
      *.kotlin_module) echo "note: $e of $tag clashes; kept as META-INF/$tag.${e#META-INF/}"
                       unzip -p "$jar" "$e" > "$dest/META-INF/$tag.${e#META-INF/}" ;;
      *)               echo "note: $e of $tag clashes; appended"
                       { echo; unzip -p "$jar" "$e"; } >> "$dest/$e" ;;
    esac
  done
  unzip -qn "$jar" -d "$dest"
}
n_main=0; n_test=0
for scope_dir in "$AAR_DIR"/*/; do
  scope=$(basename "$scope_dir")
  case $scope in test) dest=$TEST_CLASSES ;; *) dest=$CLASSES ;; esac
  for aar in "$scope_dir"*/; do
    tag=$(basename "$aar")
    for jar in "$aar"classes.jar "$aar"libs/*.jar; do
      [ -f "$jar" ] || continue
      extract_jar "$jar" "$dest" "$tag"
      if [ "$scope" = test ]; then n_test=$((n_test+1)); else n_main=$((n_main+1)); fi
    done
  done
done
rm -f "$CLASSES/META-INF/MANIFEST.MF" "$TEST_CLASSES/META-INF/MANIFEST.MF"
echo "AAR classes: $n_main jars -> $CLASSES, $n_test jars -> $TEST_CLASSES"

# ---------------------------------------------------------------- 2. library res
# aapt1 links against framework-res.apk of API 29; library res written for newer
# platforms is made linkable by tools/res-compat.pl (edits are logged, see there).
res_args=()
lib_r=()
for aar in "$AAR_DIR"/*/*/; do
  aar=${aar%/}; tag=$(basename "$aar")
  if [ -d "$aar/assets" ]; then cp -r "$aar/assets/." "$OUT/assets/"; fi
  # a library's code reads <its package>.R, whose symbols its R.txt lists
  if [ -s "$aar/R.txt" ]; then
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -1)
    lib_r+=("$pkg=$aar/R.txt")
  fi
  if [ -d "$aar/res" ] && [ -n "$(ls -A "$aar/res")" ]; then
    cp -r "$aar/res" "$OUT/res/$tag"
    res_args+=(-S "$OUT/res/$tag")
  fi
done
[ -d "$ASSETS" ] && cp -r "$ASSETS/." "$OUT/assets/"
"$AAPT" dump resources "$FRAMEWORK_RES" \
  | sed -n 's#.*spec resource 0x0101[0-9a-f]* android:attr/\([A-Za-z0-9_]*\):.*#\1#p' > "$OUT/framework-attrs.txt"
mkdir -p "$OUT/res/_compat/values"
echo "library res dirs: $(( ${#res_args[@]} / 2 )); libraries with an R class: ${#lib_r[@]}"
perl "$(dirname "$0")/res-compat.pl" "$OUT/framework-attrs.txt" "$OUT/res/_compat/values/res-compat.xml" "$OUT"/res/*/
res_args+=(-S "$OUT/res/_compat")

# ---------------------------------------------------------------- 3. aapt
# The manifest Robolectric reads: the app's own, plus the <activity> entries of
# test-scope AARs (ui-test-manifest registers androidx.activity.ComponentActivity,
# which createComposeRule() launches). Library providers (androidx.startup) and
# receivers are deliberately not merged: their initializers then do not run in tests.
acts=$(for m in "$AAR_DIR"/test/*/AndroidManifest.xml; do
         [ -f "$m" ] && perl -0ne 'print "$1\n" while /(<activity\b(?:[^>]*?\/>|.*?<\/activity>))/gs' "$m"
       done)
ACTS="$acts" perl -0pe 's{</application>}{$ENV{ACTS}\n    </application>}' "$MANIFEST" > "$OUT/AndroidManifest.xml"
echo "manifest: merged $(grep -c '<activity' <<<"$acts" || true) test activities into $OUT/AndroidManifest.xml"
aapt_cmd=("$AAPT" package -f --auto-add-overlay
  --min-sdk-version "$MIN_SDK" --target-sdk-version "$TARGET_SDK"
  -0 ttf -0 otf
  -M "$OUT/AndroidManifest.xml"
  -I "$FRAMEWORK_RES"
  -S "$RES" "${res_args[@]}"
  -A "$OUT/assets"
  -F "$OUT/resources.ap_"
  -m -J "$GEN"
  --output-text-symbols "$OUT")
printf '%q ' "${aapt_cmd[@]}" > "$OUT/aapt-command.txt"
echo "aapt: app res + $(( ${#res_args[@]} / 2 - 1 )) library res dirs + _compat (full command line: $OUT/aapt-command.txt)"
"${aapt_cmd[@]}"
# app R.java comes from aapt (-J); library R classes from their R.txt + the final ids
perl "$(dirname "$0")/lib-r.pl" "$OUT/R.txt" "$GEN" "${lib_r[@]}"
# the app's own R.java is checked in (its ids pinned by res/values/public.xml): keep one copy
rm -f "$GEN/com/tortelio/app/R.java"
echo "wrote $OUT/resources.ap_ and $(find "$GEN" -name R.java | wc -l) R.java files"
