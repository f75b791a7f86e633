#!/usr/bin/env bash
# Compiles src/main/res (+ the res/ of every AAR on the class path) with Debian's aapt into
# target/aapt/resources.ap_ (read by Robolectric) and generates R.java for the app package and
# for every AAR package (their classes.jar reference <pkg>.R at run time).
# usage: aapt.sh <basedir> <builddir> <classpath>   (called by exec-maven-plugin)
set -euo pipefail
base=$1; out=$2/aapt; cp=$3
framework=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
command -v aapt >/dev/null || { echo "aapt not found: apt-get install aapt android-framework-res" >&2; exit 1; }
[ -f "$framework" ] || { echo "$framework not found: apt-get install android-framework-res" >&2; exit 1; }
rm -rf "$out"; mkdir -p "$out/gen" "$out/aar-res"
app_pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$base/src/main/AndroidManifest.xml" | head -1)
res=(-S "$base/src/main/res"); pkgs=(); n=0
IFS=: read -ra entries <<< "$cp"
for e in "${entries[@]}"; do
  d=$(dirname "$e")
  [[ $e == */classes*.jar && -f $d/.unpacked ]] || continue     # an AAR unpacked by the extension
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    # copy, then rewrite what Debian's aapt (v1, API 29 framework) can't take: aapt2's <id/> tag;
    # android:lStar (API 31) in androidx.core's ColorStateListItem styleable is dropped
    n=$((n + 1)); r="$out/aar-res/$n-$(basename "$d")"; cp -r "$d/res" "$r"
    find "$r" -name '*.xml' -print0 | xargs -0 sed -i -E \
      -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
      -e '/<attr name="android:lStar"[[:space:]]*\/>/d'
    res+=(-S "$r")
  fi
  # an R class is needed only for AARs that have resources (non-empty R.txt)
  if [ -s "$d/R.txt" ] || { [ ! -f "$d/R.txt" ] && [ -d "$d/res" ]; }; then
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    [ -n "$pkg" ] && pkgs+=("$pkg")
  fi
done
# built files also read the release build's R (com.srsconglomerate.cyrelix, the application id)
pkgs+=(com.srsconglomerate.cyrelix)
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | grep -vxF "$app_pkg" | paste -sd: -)
# Manifest for aapt and Robolectric: ours plus the <activity> elements that AARs declare (e.g.
# ui-test-manifest's ComponentActivity, which createComposeRule() needs). Providers, receivers and
# services are not merged (androidx.startup initializers stay off under Robolectric).
acts="$out/aar-activities.xml"; seen="$out/activity-names.txt"; : > "$acts"
grep -o 'android:name="[^"]*"' "$base/src/main/AndroidManifest.xml" | cut -d'"' -f2 > "$seen"
for e in "${entries[@]}"; do
  d=$(dirname "$e"); m="$d/AndroidManifest.xml"
  [[ $e == */classes*.jar && -f $d/.unpacked && -f $m ]] || continue
  awk -v seenfile="$seen" '
    BEGIN { while ((getline l < seenfile) > 0) seen[l] = 1; close(seenfile) }
    /<activity([[:space:]]|$)/ { inact = 1; intag = 1; buf = "" }
    inact { buf = buf $0 "\n"; done = 0
            if (intag && index($0, ">")) { intag = 0; if ($0 ~ /\/>[[:space:]]*$/) done = 1 }
            if (!intag && $0 ~ /<\/activity>/) done = 1
            if (done) { inact = 0; n = ""
                        if (match(buf, /android:name="[^"]*"/)) n = substr(buf, RSTART + 14, RLENGTH - 15)
                        if (!(n in seen)) { printf "%s", buf; seen[n] = 1; print n >> seenfile; close(seenfile) } } }
  ' "$m" | sed "s/\\\${applicationId}/$app_pkg/g" >> "$acts"
done
awk -v f="$acts" '/<\/application>/ { while ((getline l < f) > 0) print l } { print }' \
  "$base/src/main/AndroidManifest.xml" > "$out/AndroidManifest.xml"
assets=; [ -d "$base/src/main/assets" ] && assets="$base/src/main/assets"
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$out/AndroidManifest.xml" "${res[@]}" -I "$framework" \
  -J "$out/gen" ${extra:+--extra-packages "$extra"} ${assets:+-A "$assets"} -F "$out/resources.ap_"
echo "[aapt] $(( ${#res[@]} / 2 )) res dirs, $(echo "$extra" | tr ':' '\n' | grep -c .) extra R packages -> $out/resources.ap_"
