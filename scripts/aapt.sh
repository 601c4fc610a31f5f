#!/usr/bin/env bash
# Unpacks each AAR that Maven copied (classes.jar, libs/*.jar, res/, AndroidManifest.xml), then runs
# Debian's aapt over the program's manifest and res/ with the AARs' res/ as overlays: it writes R for
# the program's package, for every other R package that the code imports and for every AAR package,
# and the resource apk that Robolectric loads.
# usage: scripts/aapt.sh <basedir> <aar dir> <R output dir> <apk>
set -euo pipefail
base=$1 aars=$2 rdir=$3 apk=$4
framework=/usr/share/android-framework-res/framework-res.apk
packages="com.amazon.tv.uilibrary com.amazon.tv.settingslib com.amazon.bueller.launcher com.amazon.gallery.framework.kindle com.amazon.gallery.framework.gallery com.amazon.gallery.framework.whisperplay amazon.fluid com.amazon.photos butterknife"
overlays=()
for aar in "$aars"/*.aar; do
  dir=${aar%.aar}
  if [ ! -d "$dir" ] || [ "$aar" -nt "$dir" ]; then
    rm -rf "$dir"; mkdir -p "$dir"
    unzip -q -o "$aar" 'classes.jar' 'libs/*' 'res/*' 'AndroidManifest.xml' -d "$dir" 2>/dev/null || true
  fi
  case $(basename "$dir") in com.android.support_*) continue ;; esac   # their classes only: androidx holds the same resources
  if [ -f "$dir/AndroidManifest.xml" ]; then
    packages="$packages $(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)"
  fi
  if [ -d "$dir/res" ]; then overlays+=(-S "$dir/res"); fi
done
mkdir -p "$rdir"
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${overlays[@]}" \
  -I "$framework" -J "$rdir" -F "$apk" \
  --extra-packages "$(echo $packages | tr ' ' '\n' | sort -u | grep -vx com.amazon.bueller.photos | paste -sd: -)"
