#!/usr/bin/env bash
# Android steps for a plain Maven build; exec-maven-plugin runs it in generate-sources.
# Input: the AAR files that maven-dependency-plugin (copy-dependencies) put in target/aars/.
#  1. unzips each AAR, and copies its classes.jar (and libs/*.jar) content into target/classes;
#  2. runs aapt (v1): R.java for the app package and for every AAR package that has an R
#     (non-empty R.txt), plus target/resources.ap_ (compiled resources + assets) for Robolectric;
#  3. writes com/android/tools/test_config.properties (read by Robolectric) into target/test-classes.
set -euo pipefail
base=$(cd "${1:-.}" && pwd)
pkg=${2:?app package}
t=$base/target
gen=$t/generated-sources/r
mkdir -p "$t/classes" "$t/test-classes/com/android/tools" "$gen"
res=(-S "$base/src/main/res")
extra=()
for aar in "$t"/aars/*.aar; do
  d=${aar%.aar}/
  rm -rf "$d" && mkdir -p "$d" && (cd "$d" && jar xf "$aar")
  for j in "$d"classes.jar "$d"libs/*.jar; do
    if [ -f "$j" ]; then (cd "$t/classes" && jar xf "$j"); fi
  done
  if [ -d "$d"res ] && [ -n "$(ls -A "$d"res)" ]; then res+=(-S "${d}res"); fi
  if [ -s "$d"R.txt ]; then
    extra+=("$(grep -o 'package="[^"]*"' "$d"AndroidManifest.xml | head -1 | cut -d'"' -f2)")
  fi
done
rm -rf "$t/classes/META-INF"
assets=()
if [ -d "$base/src/main/assets" ]; then assets=(-A "$base/src/main/assets"); fi
aapt package -f -m --auto-add-overlay \
  -M "$base/src/main/AndroidManifest.xml" "${res[@]}" "${assets[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J "$gen" --custom-package "$pkg" \
  --extra-packages "$(printf '%s\n' "${extra[@]}" | sort -u | paste -sd: -)" \
  -F "$t/resources.ap_"
cat > "$t/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_merged_assets=$base/src/main/assets
android_resource_apk=$t/resources.ap_
android_custom_package=$pkg
PROPS
