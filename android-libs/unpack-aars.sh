#!/bin/bash
# Unpacks each AAR copied to $1/aar-files: its classes.jar (and libs/*.jar) into $1/classes, the rest
# (res, AndroidManifest.xml) into $1/aar/<file name>. Rewrites what Debian's aapt (Android 10) can't read:
# <id name=".."/> in values files, and the API 31 attribute android:lStar.
set -e
target="$1"
mkdir -p "$target/classes" "$target/aar"
for f in "$target"/aar-files/*.aar; do
  name=$(basename "$f" .aar)
  out="$target/aar/$name"
  [ -f "$out/.done" ] && continue
  rm -rf "$out"; mkdir -p "$out"
  unzip -q -o "$f" -d "$out"
  [ -f "$out/classes.jar" ] && unzip -q -o "$out/classes.jar" -d "$target/classes" -x 'META-INF/*'
  # Kotlin needs the libraries' module files to see their top-level (extension) functions
  [ -f "$out/classes.jar" ] && { unzip -q -o "$out/classes.jar" 'META-INF/*.kotlin_module' -d "$out/kotlin" 2>/dev/null || true; }
  # ... but only those of Kotlin 1.x metadata: Kotlin 1.7 can't read Kotlin 2's (the second int is the major version)
  for m in "$out"/kotlin/META-INF/*.kotlin_module; do
    [ -f "$m" ] || continue
    major=$(od -An -tu1 -j4 -N4 "$m" | awk '{print $4}')
    [ "$major" = "1" ] && mkdir -p "$target/classes/META-INF" && cp "$m" "$target/classes/META-INF/"
  done
  for j in "$out"/libs/*.jar; do [ -f "$j" ] && unzip -q -o "$j" -d "$target/classes" -x 'META-INF/*'; done
  if [ -d "$out/res" ]; then
    find "$out/res" -name '*.xml' -path '*values*' -exec sed -i -E 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g; /android:lStar/d' {} +
    find "$out/res" -name '*.xml' -exec sed -i -E 's# android:lStar="[^"]*"##g' {} +
  fi
  touch "$out/.done"
done
