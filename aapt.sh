#!/bin/bash
# Build step (run by Maven): unpacks the AARs, puts their classes in target/classes, and runs
# Debian's aapt over the app's res and assets and the AARs' res to make the R classes and
# target/app.ap_, the resource package that Robolectric loads.
set -e
cd "$(dirname "$0")/target"
rm -rf aar gen && mkdir -p aar gen classes
res=() pkgs=()
for a in aars/*.aar; do
    d=aar/$(basename "$a" .aar)
    unzip -qo "$a" -d "$d"
    [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d classes -x 'META-INF/*'
    if [ -d "$d/res" ]; then
        res+=(-S "$d/res")
        p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml")
        # androidx.cardview.R is kept in src/main/java.
        [ "$p" = androidx.cardview ] || pkgs+=("$p")
    fi
done
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -S ../src/main/res "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk -A ../src/main/assets -J gen -F app.ap_ \
    --extra-packages "$(IFS=:; echo "${pkgs[*]}")"
