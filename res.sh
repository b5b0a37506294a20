#!/usr/bin/env bash
# Resource step, run by Maven before compiling: unpacks the AARs that Maven copied
# to target/aar, puts their classes in target/classes, and compiles the app's and
# the libraries' resources with Debian's aapt into target/resources.ap_, with the
# libraries' R classes in target/generated-sources/r (the app's R is in src/main/java).
set -euo pipefail
cd "$(dirname "$0")"
res=(-S src/main/res)
pkgs=()
for aar in target/aar/*.aar; do
  dir=target/aar/$(basename "$aar" .aar)
  rm -rf "$dir" && unzip -qo "$aar" -d "$dir"
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -d target/classes
  done
  [ -d "$dir/res" ] && res+=(-S "$dir/res")
  pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
done
extra=$(IFS=:; echo "${pkgs[*]:1}")
mkdir -p target/generated-sources/r
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" -A src/main/assets \
  -I /usr/share/android-framework-res/framework-res.apk -J target/generated-sources/r \
  --custom-package "${pkgs[0]}" --extra-packages "$extra" -F target/resources.ap_ 2> >(grep -v "libpng warning" >&2)
