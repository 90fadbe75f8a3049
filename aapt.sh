#!/bin/bash
# Unpacks the AARs, makes R and r.apk.
set -e
cd target
mkdir -p aar
cp -r ../stubs/. gen
res=
for aar in dependency/*.aar; do
    dir=aar/$(basename "$aar" .aar)
    unzip -qo "$aar" -d "$dir"
    unzip -qo "$dir/classes.jar" -d classes
    if [ -d "$dir/res/values" ]; then res="$res -S $dir/res"; fi
done
aapt p -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml \
    -I /usr/share/android-framework-res/framework-res.apk -S ../src/main/res $res -J gen -F r.apk \
    --extra-packages android.support.v7.appcompat:android.support.v7.recyclerview:android.support.compat:android.support.coordinatorlayout
