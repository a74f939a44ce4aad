#!/usr/bin/env bash
# generate-sources step of the Maven build: unpacks the AARs that copy-dependencies put in target/aars into
# target/classes, makes their res readable by Debian's aapt, and runs aapt once for R.java and target/app-res.apk.
set -euo pipefail
base=$1; target=$2
fw=/usr/share/android-framework-res/framework-res.apk
rm -rf "$target/aar-unpacked" "$target/aar-compat-res" "$target/generated-sources/r"
mkdir -p "$target/aar-unpacked" "$target/classes" "$target/generated-sources/r"
res_args=(); packages=()
for aar in "$target"/aars/*.aar; do
  name=$(basename "$aar" .aar); dir="$target/aar-unpacked/$name"
  unzip -qo "$aar" -d "$dir"
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -d "$target/classes"
  done
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then res_args+=(-S "$dir/res"); fi
  if [ -s "$dir/R.txt" ]; then
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done
python3 "$base/tools/fix-aar-res.py" "$fw" "$target/aar-compat-res" $(printf '%s\n' "${res_args[@]}" | grep -v '^-S$')
assets=(); [ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
extra=$(printf '%s\n' "${packages[@]}" | sort -u | grep -vx 'com.torrevo.driver' | paste -sd: -)
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$base/src/main/AndroidManifest.xml" -S "${APP_RES:-$base/src/main/res}" "${res_args[@]}" -S "$target/aar-compat-res" \
  "${assets[@]}" -I "$fw" --extra-packages "$extra" \
  -J "$target/generated-sources/r" -F "$target/app-res.apk"
find "$target/generated-sources/r" -name R.java -print0 | xargs -0 perl -0pi -e 's!/\*\*.*?\*/!!gs'
mkdir -p "$target/test-classes/com/android/tools"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/app-res.apk
android_custom_package=com.torrevo.driver
PROPS
