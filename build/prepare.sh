#!/usr/bin/env bash
# Unpacks the AARs that Maven copied into target/aar, makes R (final ids) and the resource
# apk with Debian's aapt, and puts each AAR's classes where javac and Robolectric find them.
# Usage: build/prepare.sh <main|test>
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk

unpack() { # $1 = folder of .aar files, $2 = unpack root, $3 = classes folder
  mkdir -p "$2" "$3"
  for aar in "$1"/*.aar; do
    [ -e "$aar" ] || continue
    name=$(basename "$aar" .aar)
    dir="$2/$name"
    if [ ! -d "$dir" ] || [ "$aar" -nt "$dir" ]; then
      rm -rf "$dir"; mkdir -p "$dir"
      (cd "$dir" && jar xf "$OLDPWD/$aar")
    fi
    for j in "$dir/classes.jar" "$dir"/libs/*.jar; do
      [ -f "$j" ] && (cd "$3" && jar xf "$OLDPWD/$j")
    done
    rm -rf "$3/META-INF"
  done
  return 0
}

if [ "${1:-main}" = test ]; then
  unpack $T/aar-test $T/aar-test-unpacked $T/test-classes
  mkdir -p $T/test-classes/com/android/tools
  cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_resource_apk=$PWD/$T/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=security.antivirus.power.boost.master.clean
PROPS
  exit 0
fi

unpack $T/aar $T/aar-unpacked $T/classes
resargs=(); pkgs=(); assets=()
for dir in $T/aar-unpacked/*/; do
  [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ] && resargs+=(-S "$dir/res")
  [ -d "$dir/assets" ] && assets+=(-A "$dir/assets")
  if [ -f "$dir/AndroidManifest.xml" ]; then
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    [ -n "$p" ] && pkgs+=("$p")
  fi
done
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)
[ -d src/main/assets ] && assets=(-A src/main/assets "${assets[@]}")
mkdir -p $T/generated-sources/r
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I "$FRAMEWORK" \
  -S src/main/res "${resargs[@]}" "${assets[@]}" -J $T/generated-sources/r \
  --extra-packages "$extra" -F $T/resources.ap_
