#!/usr/bin/env bash
set -e
npm ci
b=build c=node_modules/@capacitor/android/capacitor/src/main
mkdir -p $b
java -jar /usr/share/java/ivy.jar -ivy ivy.xml -cachepath $b/cp
cp=$(cat $b/cp) r= p=
for a in $(tr : '\n' <$b/cp | grep aar$); do
  d=$b/${a##*/} && unzip -qo $a -d $d
  cp=$cp:$d/classes.jar p=$p:$(grep -Po 'package="\K[^"]*' $d/AndroidManifest.xml)
done
for d in $b/*.aar $c src/main; do
  [ ! -d $d/res ] || { aapt2 compile --dir $d/res -o $b/$((++n)).zip && r="$r -R $b/$n.zip"; }
done
aapt2 link -I $(grep -o '[^:]*android-all[^:]*' $b/cp) --manifest src/main/AndroidManifest.xml $r \
  --auto-add-overlay -A src/main/assets -A $c/assets --java $b --custom-package com.getcapacitor.android --extra-packages ${p:1} -o $b/app.apk
javac -d $b/classes -cp $cp $(find src $c/java $b -name '*.java')
java -cp $b/classes:src/test/resources:$cp org.junit.runner.JUnitCore br.gov.brilavex.sas.MainActivityTest
