#!/bin/bash
# Unpacks the AARs, mends their res for aapt 10, generates R and target/res.ap_
set -e
cd "$(dirname "$0")"
out=target packages=com.allebex.ekxxhoyn res_dirs=
rm -rf $out/aarx $out/aarc $out/gen && mkdir -p $out/aarc $out/aarx $out/gen
for aar in $out/aar/*.aar; do
  d=$out/aarx/$(basename $aar .aar)
  unzip -qo $aar -d $d
  for j in $d/classes.jar $d/libs/*.jar; do [ ! -f $j ] || unzip -qo $j -d $out/aarc; done
  [ -d $d/res ] || continue
  res_dirs="$res_dirs -S $d/res"
  packages=$packages:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml)
done
find $out/aarx -path '*/res/*.xml' -exec perl -pi -e 's/<id (name="[^"]*")\s*\/>/<item type="id" $1\/>/g; s/"\@id\//"\@+id\//g; s/<attr format="[^"]*" name="android:/<attr name="android:/g' {} +
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk -J $out/gen -F $out/res.ap_ \
  --custom-package com.allebex.zhacb.ekxxhoyn --extra-packages $packages -S src/main/res $res_dirs
