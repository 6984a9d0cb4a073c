#!/usr/bin/env bash
# Does what the Android Gradle plugin would do for this Maven build:
#  1. target/src: src/main/java less the files that the pom's excluded.sources names (globs);
#  2. each AAR (copied to target/aar by the dependency plugin) unpacked, its classes into target/classes;
#  3. R.java for the app and each library that has resources, and the binary resource package
#     target/resources.ap_, with Debian's aapt against Debian's framework-res.apk;
#  4. com/android/tools/test_config.properties, which points Robolectric at that package.
set -euo pipefail
base="$(cd "$(dirname "$0")/.." && pwd)"
target="$base/target"
framework=/usr/share/android-framework-res/framework-res.apk

rm -rf "$target/src" && mkdir -p "$target/classes" "$target/generated-sources/r"
cp -as "$base/src/main/java" "$target/src"
shopt -s globstar nullglob
(cd "$target/src" && for pattern in ${1:-}; do rm -rf $pattern; done)

resources=() packages=()
for aar in "$target"/aar/*.aar; do
  dir="${aar%.aar}/"
  if [ ! -d "$dir" ] || [ "$aar" -nt "$dir" ]; then
    rm -rf "$dir" && unzip -qo "$aar" -d "$dir"
    # aapt v1 reads neither <id name=".."/>, nor a format on a platform attribute, nor an id used
    # in a layout before the line that declares it.
    [ -d "$dir/res" ] && find "$dir/res" -name '*.xml' -path '*/values*' -exec sed -i -E \
      -e 's/<id name="([^"]*)"[[:space:]]*\/>/<item type="id" name="\1"\/>/g' \
      -e 's/<attr format="[^"]*" name="android:/<attr name="android:/g' {} +
    [ -d "$dir/res" ] && find "$dir/res" -name '*.xml' -path '*/layout*' -exec sed -i 's/"@id\//"@+id\//g' {} +
    for jar in "$dir"classes.jar "$dir"libs/*.jar; do
      unzip -qo "$jar" -d "$target/classes"
    done
  fi
  if [ -s "$dir/R.txt" ]; then
    [ -d "$dir/res" ] && resources+=(-S "$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done

aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${resources[@]}" \
  -I "$framework" -J "$target/generated-sources/r" -F "$target/resources.ap_" \
  --extra-packages "$(IFS=:; echo "${packages[*]}")"

mkdir -p "$target/classes/com/android/tools"
cat > "$target/classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=com.draranor.image_compressor
PROPS
