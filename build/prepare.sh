#!/bin/bash
# Puts each AAR's classes on the class path (target/classes) and makes the R classes and
# the resource apk (target/resources.ap_) with Debian's aapt from src/main/res and the AARs' res.
set -e
cd "$(dirname "$0")/.."
T=target
X=$T/aar-x
# javac's record of the classes it made goes too: with target/classes new, it would delete a library's class
# that replaced one the project once compiled (a stand-in dropped for the served library).
rm -rf $X $T/generated-sources/r $T/staged $T/classes $T/maven-status/maven-compiler-plugin/compile
mkdir -p $X $T/classes $T/generated-sources/r
pkgs=com.smartcross.app:com.norsalix.art:com.ironsource.sdk.mediation:com.applovin.sdk:com.inmobi.ads:com.pubmatic.sdk.omsdk:net.pubnative.lite.sdk
res=""
for f in $T/aars/*.aar; do
  d=$X/$(basename "$f" .aar)
  mkdir -p "$d"
  unzip -qo "$f" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$j" ] && unzip -qo "$j" -d $T/classes
  done
  # The old support library (28.0.0) is there for its classes only; androidx holds the same resources.
  case "$(basename "$f")" in *-28.0.0.aar) continue ;; esac
  if [ -d "$d/res" ] && [ -n "$(ls "$d/res")" ]; then
    res="$res -S $d/res"
    pkgs="$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)"
  fi
done
python3 build/fixres.py $X/*/res
mkdir -p src/main/res
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -S src/main/res $res -A src/main/assets \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J $T/generated-sources/r --extra-packages "$pkgs" -F $T/resources.ap_
