#!/bin/sh
# Unpacks the AARs that maven-dependency-plugin copied to target/aar (their classes.jar into
# target/classes, the test ones into target/test-classes) and runs aapt once: R for the app and
# for every library package, and the packaged resources that Robolectric loads.
set -e
t=target
mkdir -p $t/classes $t/test-classes $t/generated-sources/r
res="" pkgs=""
for kind in main test; do
  for aar in $t/aar/$kind/*.aar; do
    [ -f "$aar" ] || continue
    d=${aar%.aar}
    rm -rf "$d" && unzip -qo "$aar" -d "$d"
    out=$t/classes; [ $kind = test ] && out=$t/test-classes
    [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d $out
    if [ $kind = main ]; then
      [ -d "$d/res" ] && res="$res -S $d/res"
      p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)
      pkgs="$pkgs${pkgs:+:}$p"
    fi
  done
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $res \
  -I /usr/share/android-framework-res/framework-res.apk --extra-packages "$pkgs" \
  -J $t/generated-sources/r -F $t/app.ap_
