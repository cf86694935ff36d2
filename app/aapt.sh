#!/bin/bash
# Makes R (for the app package, every AAR's package and the R packages the code imports) and the
# resource table Robolectric reads, with Debian's aapt against its Android 10 framework-res.apk.
# Merges the AARs' assets and the app's (the app's win) into <target dir>/merged-assets, as Android's build does.
# usage: aapt.sh <src/main> <unpacked AARs> <target dir> <extra R packages, colon separated>
set -e
main="$1"; aars="$2"; target="$3"; extra="$4"
res_args=(-S "$main/res")
assets="$target/merged-assets"
rm -rf "$assets"; mkdir -p "$assets"
for d in "$aars"/*/; do
  [ -d "$d/res" ] && res_args+=(-S "$d/res")
  [ -d "$d/assets" ] && cp -r "$d/assets/." "$assets/"
  if [ -f "$d/AndroidManifest.xml" ]; then
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    [ -n "$p" ] && extra="$extra:$p"
  fi
done
mkdir -p "$target/generated-sources/r" "$main/assets"
cp -r "$main/assets/." "$assets/"
aapt package -f -m --auto-add-overlay \
  -M "$main/AndroidManifest.xml" "${res_args[@]}" -A "$assets" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J "$target/generated-sources/r" -F "$target/resources.ap_" \
  --extra-packages "$(echo "$extra" | tr -s : | sed "s/^://; s/:$//")"
