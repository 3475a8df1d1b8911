#!/bin/bash
# Compiles the app's resources together with every AAR's resources using Debian's aapt (aapt1):
#   - R.java for the app package and for every library package (--extra-packages), same ids everywhere
#   - a resources apk (resources.ap_) that Robolectric loads (android_resource_apk)
# usage: aapt.sh <app main dir: AndroidManifest.xml, res/, assets/> <build dir with aar/main/*/>
set -euo pipefail
MAIN=$1; OUT=$2
FRAMEWORK=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
command -v aapt >/dev/null || { echo "aapt not found: apt-get install aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK" ] || { echo "$FRAMEWORK not found: apt-get install android-framework-res" >&2; exit 1; }

GEN=$OUT/generated-sources/aapt
rm -rf "$GEN" "$OUT/resources.ap_" "$OUT/aar-res" "$OUT/assets" "$OUT/fwext"; mkdir -p "$GEN" "$OUT/aar-res" "$OUT/assets" "$OUT/fwext/res/values"

# Framework attrs newer than API 29 that library resources name: declared with their real ids in a second include apk.
echo '<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>' > "$OUT/fwext/AndroidManifest.xml"
cat > "$OUT/fwext/res/values/attrs.xml" <<'XML'
<resources>
  <attr name="lStar" format="float" />
  <public type="attr" name="lStar" id="0x01010647" />
</resources>
XML
aapt package -f -x -M "$OUT/fwext/AndroidManifest.xml" -S "$OUT/fwext/res" -F "$OUT/fwext/fwext.apk" 2>/dev/null

# AAR directories in Maven's dependency order (a library before its dependencies), then any others.
ORDERED=()
if [ -s "$OUT/aar/main.order" ]; then
  IFS=: read -r -a jars < "$OUT/aar/main.order" || true
  for j in "${jars[@]}"; do b=$(basename "$j" .aar); [ -d "$OUT/aar/main/$b-aar" ] && ORDERED+=("$OUT/aar/main/$b-aar"); done
fi
for d in "$OUT"/aar/main/*/; do d=${d%/}; [[ " ${ORDERED[*]-} " == *" $d "* ]] || ORDERED+=("$d"); done

# -S order = precedence (first wins): app res first, then libraries.
RES_ARGS=(-S "$MAIN/res")
PKGS=()
for d in "${ORDERED[@]}"; do
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    # aapt1 can't read some AAPT2-era syntax found in library values files; normalise a copy:
    #   <id name="x"/>                   -> <item type="id" name="x"/>
    #   <attr format="f" name="android:x"/> -> <attr name="android:x"/> (redeclaring a framework attr's format)
    r=$OUT/aar-res/$(basename "$d"); mkdir -p "$r"; cp -r "$d/res/." "$r/"
    find "$r" -path '*/values*' -name '*.xml' -exec sed -i -E \
      -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
      -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
      -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g' {} +
    #   layouts naming an id that aapt2 declares later in the same file: "@id/x" -> "@+id/x"
    find "$r" -path '*/layout*' -name '*.xml' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
    RES_ARGS+=(-S "$r")
  fi
  # every library whose R.txt is not empty gets its own R class (library bytecode reads e.g. androidx.appcompat.R)
  if [ -s "$d/R.txt" ]; then
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    [ -n "$pkg" ] && PKGS+=("$pkg")
  fi
  if [ -d "$d/assets" ]; then cp -r "$d/assets/." "$OUT/assets/"; fi
done
if [ -d "$MAIN/assets" ]; then cp -r "$MAIN/assets/." "$OUT/assets/"; fi
EXTRA=$(printf '%s\n' "${PKGS[@]}" | sort -u | paste -sd: -)

aapt package -f -m --auto-add-overlay \
  -M "$MAIN/AndroidManifest.xml" \
  -I "$FRAMEWORK" -I "$OUT/fwext/fwext.apk" \
  "${RES_ARGS[@]}" \
  -A "$OUT/assets" \
  --extra-packages "$EXTRA" \
  -J "$GEN" \
  -F "$OUT/resources.ap_" > "$OUT/aapt.log" 2>&1 || { cat "$OUT/aapt.log" >&2; exit 1; }
grep -v 'ResTable_typeSpec entry count inconsistent' "$OUT/aapt.log" || true
echo "aapt: $(( ${#RES_ARGS[@]} / 2 )) res dirs, R classes for $(echo "$EXTRA" | tr ':' '\n' | wc -l) library packages + app"
