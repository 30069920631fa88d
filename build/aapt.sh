#!/bin/sh
# Unpacks the AARs, puts their classes on the output folder and makes R with Debian's aapt.
# Run from target/ by the pom at generate-sources; $1 is framework-res.apk.
set -e
rm -rf aar generated-sources/r && mkdir -p aar classes test-classes generated-sources/r
res=""
for f in aars/*.aar; do
  n=$(basename "$f" .aar)
  unzip -qo "$f" -d "aar/$n"
  [ -f "aar/$n/classes.jar" ] && unzip -qo "aar/$n/classes.jar" -d classes
  v="aar/$n/res/values/values.xml"
  [ -f "$v" ] && sed -i 's|<id name="\([^"]*\)"/>|<item type="id" name="\1"/>|g' "$v"
  [ -d "aar/$n/res" ] && res="$res -S aar/$n/res"
done
for f in test-aars/*.aar; do unzip -qo "$f" classes.jar -d test-aar && unzip -qo test-aar/classes.jar -d test-classes; done
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -S ../src/main/res $res \
  --extra-packages androidx.appcompat:androidx.appcompat.resources:androidx.core:androidx.fragment:androidx.activity:androidx.lifecycle.runtime:androidx.lifecycle.viewmodel:androidx.savedstate:androidx.customview:androidx.drawerlayout:androidx.vectordrawable:androidx.vectordrawable.animated:androidx.cursoradapter:androidx.loader:androidx.viewpager:androidx.constraintlayout.widget:com.bumptech.glide \
  -I "$1" -J generated-sources/r -F resources.ap_
