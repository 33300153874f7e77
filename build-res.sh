#!/bin/bash
# Unpacks the AAR dependencies into target/classes, prepares their resources for aapt 1 and runs
# aapt: R classes for the app and the libraries, and the resource package Robolectric loads.
set -e
T=target; rm -rf $T/res-lib; mkdir -p $T/res-lib $T/classes $T/generated-sources/r $T/test-classes/com/android/tools
S=(); P=()
for f in $T/aar/*.aar; do d=$T/aar/$(basename $f .aar); [ -d $d ] || unzip -qo $f -d $d; done
for d in $T/aar/*/; do
  n=$(basename $d)
  [ -f $d/classes.jar ] && (cd $T/classes && unzip -qo ../../$d/classes.jar -x 'META-INF/*')
  for j in $d/libs/*.jar; do [ -f "$j" ] && (cd $T/classes && unzip -qo ../../$j -x 'META-INF/*'); done
  if [ -d $d/res ]; then
    mkdir -p $T/res-lib/$n
    for r in $d/res/*; do [ -e "$r" ] || continue; b=$(basename $r); v=$(echo $b | grep -oE -- '-v[0-9]+' | tr -dc 0-9); [ -n "$v" ] && [ "$v" -gt 29 ] && continue; cp -r $r $T/res-lib/$n/; done
    find $T/res-lib/$n -name '*.xml' -path '*values*' -exec sed -i -e 's#<attr name="android:lStar"/>#<attr name="android_lStar" format="float"/>#' \
      -e 's#<id name="\([^"]*\)"/>#<item type="id" name="\1"/>#g' -e 's#<attr format="[^"]*" name="android:\([^"]*\)"/>#<attr name="android:\1"/>#g' {} +
    find $T/res-lib/$n -name '*.xml' -path '*layout*' -exec sed -i 's#"@id/#"@+id/#g' {} +
    S+=(-S $T/res-lib/$n)
  fi
  pk=$(grep -o 'package="[^"]*"' $d/AndroidManifest.xml | cut -d'"' -f2); P+=($pk)
done
for f in $T/aar-test/*.aar; do [ -f $T/aar/$(basename $f) ] || (mkdir -p $T/test-classes && cd $T/test-classes && unzip -qo ../../$f classes.jar -d /tmp/tc$$ && unzip -qo /tmp/tc$$/classes.jar -x 'META-INF/*'; rm -rf /tmp/tc$$); done
# The project holds me.dm7.barcodescanner.zbar.R itself, so aapt writes no R for that package.
aapt package -f -m --auto-add-overlay --non-constant-id -J $T/generated-sources/r -M src/main/AndroidManifest.xml -S src/main/res "${S[@]}" \
  --extra-packages $(IFS=:; echo "${P[*]}" | sed "s/me.dm7.barcodescanner.zbar://; s/:me.dm7.barcodescanner.zbar//") -I /usr/share/android-framework-res/framework-res.apk -F $T/resources.ap_
cat > $T/test-classes/com/android/tools/test_config.properties <<P
android_resource_apk=$PWD/$T/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.lanmevex.lanmevex
P
