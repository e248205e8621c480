#!/bin/sh
# Unpacks the AAR dependencies (classes into target/classes, res kept apart) and runs aapt:
# R classes into target/generated-sources/r, compiled resources into target/resources.ap_.
set -e
t=${1:-target}; s=""; pk=""
mkdir -p $t/classes $t/generated-sources/r
for a in $t/aars/*.aar; do
  n=$(basename "$a" .aar); d=$t/aar/$n
  rm -rf "$d"; mkdir -p "$d"; (cd "$d" && unzip -q -o "$a")
  [ -f "$d/classes.jar" ] && (cd $t/classes && unzip -q -o "$t/aar/$n/classes.jar" -x 'META-INF/*' || [ $? = 11 ])
  if [ -d "$d/res" ]; then s="$s -S $d/res"; fi
  if [ -s "$d/R.txt" ]; then pk="$pk:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml")"; fi
done
# AARs that only the tests use (Robolectric's androidx.test): their classes go to test-classes
mkdir -p $t/test-classes
for a in $t/test-aars/*.aar; do
  [ -f "$t/aars/$(basename "$a")" ] && continue
  unzip -q -o -d $t/test-aar "$a" classes.jar && (cd $t/test-classes && unzip -q -o $t/test-aar/classes.jar -x 'META-INF/*' || [ $? = 11 ])
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res -A src/main/assets $s \
  --extra-packages com.lanrerio.data$pk -I /usr/share/android-framework-res/framework-res.apk \
  -J $t/generated-sources/r -F $t/resources.ap_
