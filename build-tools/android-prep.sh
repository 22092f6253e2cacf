#!/usr/bin/env bash
# Puts the AARs' classes on the class path and links the app's resources with theirs (aapt2),
# generating R for the app and for each AAR package that has resources.
# Reads target/aar-main.txt and target/aar-test.txt, which maven-dependency-plugin writes.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
AAPT2=/usr/lib/android-sdk/build-tools/debian/aapt2
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
GEN=$T/generated-sources/aapt
rm -rf "$T/aar" "$GEN"
mkdir -p "$T/aar" "$T/classes" "$T/test-classes" "$GEN"

n=0
main_aars=$(tr ':' '\n' < "$T/aar-main.txt")
test_aars=$(tr ':' '\n' < "$T/aar-test.txt")
res_zips=()
packages=()

# unpack AAR $1 into its own folder, its jars into class folder $2
unpack() {
  n=$((n + 1))
  local d="$T/aar/$n"
  mkdir -p "$d"
  unzip -qo "$1" -d "$d"
  for jar in "$d/classes.jar" "$d"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -d "$2" -x 'META-INF/MANIFEST.MF'
  done
  if [ "$2" = "$T/classes" ] && [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    "$AAPT2" compile --dir "$d/res" -o "$d/res.zip"
    res_zips=("$d/res.zip" "${res_zips[@]}")
  fi
  if [ "$2" = "$T/classes" ] && [ -s "$d/R.txt" ]; then
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
}

for aar in $main_aars; do unpack "$aar" "$T/classes"; done
for aar in $test_aars; do
  grep -qxF "$aar" <<< "$main_aars" || unpack "$aar" "$T/test-classes"
done

"$AAPT2" compile --dir src/main/res -o "$T/aar/app-res.zip"
link=(link -o "$T/resources.ap_" --manifest src/main/AndroidManifest.xml -I "$FRAMEWORK"
      --auto-add-overlay --no-version-vectors --java "$GEN"
      --extra-packages "$(IFS=:; echo "${packages[*]}")")
[ -d src/main/assets ] && link+=(-A src/main/assets)
for z in "${res_zips[@]}"; do link+=(-R "$z"); done
link+=(-R "$T/aar/app-res.zip")
"$AAPT2" "${link[@]}"
