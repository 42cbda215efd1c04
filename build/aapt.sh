#!/usr/bin/env bash
# Unpacks the AARs that Maven copied to target/aars: their classes go to target/classes (javac's and
# surefire's class path), their res/ and manifests feed Debian's aapt, which writes R.java for the app
# and for every library package, and the resource package that Robolectric reads (target/nett.ap_).
set -euo pipefail
t=target
mkdir -p $t/classes $t/aar $t/generated-sources/r
res=(-S src/main/res)
pkgs=()
for aar in $(find $t/aars -name '*.aar' | sort); do
    d=$t/aar/$(echo "${aar#$t/aars/}" | tr / _)
    if [ ! -f "$d/.unpacked" ]; then
        unzip -qo "$aar" -d "$d"
        for jar in "$d"/classes.jar "$d"/libs/*.jar; do
            if [ -f "$jar" ]; then unzip -qqo "$jar" -d $t/classes -x 'META-INF/*' || [ $? -eq 11 ]; fi
        done
        touch "$d/.unpacked"
    fi
    [ -d "$d/res" ] && res+=(-S "$d/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)")
done
# aapt again only when the app's resources or manifest changed, so that javac sees no new R.java
if [ -f $t/nett.ap_ ] && [ -z "$(find src/main/res src/main/AndroidManifest.xml -newer $t/nett.ap_)" ]; then
    exit 0
fi
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
    -I /usr/share/android-framework-res/framework-res.apk "${res[@]}" \
    --extra-packages "$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd:)" -J $t/generated-sources/r -F $t/nett.ap_
