#!/bin/bash
# Makes R (for the app package, every AAR's package and the R packages the code imports) and the
# resource table Robolectric reads, with Debian's aapt against its Android 10 framework-res.apk.
# usage: aapt.sh <src/main> <unpacked AARs> <target dir> <extra R packages, colon separated>
set -e
main="$1"; aars="$2"; target="$3"; extra="$4"
res_args=(-S "$main/res")
for d in "$aars"/*/; do
  [ -d "$d/res" ] && res_args+=(-S "$d/res")
  if [ -f "$d/AndroidManifest.xml" ]; then
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    [ -n "$p" ] && extra="$extra:$p"
  fi
done
mkdir -p "$target/generated-sources/r" "$main/assets"
aapt package -f -m --auto-add-overlay \
  -M "$main/AndroidManifest.xml" "${res_args[@]}" -A "$main/assets" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J "$target/generated-sources/r" -F "$target/resources.ap_" \
  --extra-packages "$(echo "$extra" | tr -s : | sed "s/^://; s/:$//")"
