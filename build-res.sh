#!/bin/bash
# Unpacks the AARs, mends their res for aapt 10, generates R and target/res.ap_
set -e
cd "$(dirname "$0")"
T=target P=com.allebex.ekxxhoyn S=
rm -rf $T/aarx $T/aarc $T/gen && mkdir -p $T/aarc $T/aarx $T/gen
for a in $T/aar/*.aar; do
  d=$T/aarx/$(basename $a .aar)
  unzip -qo $a -d $d
  for j in $d/classes.jar $d/libs/*.jar; do [ ! -f $j ] || unzip -qo $j -d $T/aarc; done
  [ -d $d/res ] || continue
  S="$S -S $d/res"
  P=$P:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml)
done
find $T/aarx -path '*/res/*.xml' -exec perl -pi -e 's/<id (name="[^"]*")\s*\/>/<item type="id" $1\/>/g; s/"\@id\//"\@+id\//g; s/<attr format="[^"]*" name="android:/<attr name="android:/g' {} +
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk -J $T/gen -F $T/res.ap_ \
  --custom-package com.allebex.zhacb.ekxxhoyn --extra-packages $P -S src/main/res $S
