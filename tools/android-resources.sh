#!/usr/bin/env bash
# Does the Android build's part that Maven has no plugin for: unpacks the AARs that
# maven-dependency-plugin copied to target/aar, puts their classes on the class path, and runs
# Debian's aapt once over the app's and the AARs' resources. That gives the R classes
# (target/generated-sources/r) and the resource APK that Robolectric reads.
# Usage: tools/android-resources.sh <app package>   (run from the project's root)
set -euo pipefail
pkg=$1
t=target
mkdir -p $t/classes $t/test-classes/com/android/tools $t/generated-sources/r $t/aar/x

# Unpack each AAR once: its classes.jar (and libs/*.jar) into the class path of its scope.
for scope in main test; do
  dest=$t/classes; [ $scope = test ] && dest=$t/test-classes
  for aar in $t/aar/$scope/*.aar; do
    [ -e "$aar" ] || continue
    x=$t/aar/x/$(basename "$aar" .aar)
    if [ ! -d "$x" ]; then
      mkdir -p "$x"
      unzip -qo "$aar" -d "$x"
      # aapt 1 rejects <id name="x"/>; it takes the older form.
      if [ -d "$x/res" ]; then
        { grep -rl '<id name=' "$x/res" || true; } | xargs -r sed -i -E 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g'
      fi
    fi
    for jar in "$x"/classes.jar "$x"/libs/*.jar; do
      [ -e "$jar" ] && unzip -qo "$jar" -d $dest
    done
  done
done

# One aapt call: R for the app's package, for every AAR's package and for the other R classes
# the code imports; and the resource APK.
extra="app:h5.game:com.v1.ability:app.core.common:androidx.work"
resargs=(-S src/main/res)
for x in $t/aar/x/*/; do
  [ -d "$x/res" ] && resargs+=(-S "$x/res")
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$x/AndroidManifest.xml" | head -n 1)
  [ -n "$p" ] && extra="$extra:$p"
done
assets=(); [ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${resargs[@]}" "${assets[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J $t/generated-sources/r \
  -F $t/resources.ap_ --extra-packages "$extra"

root=$(pwd)
cat > $t/test-classes/com/android/tools/test_config.properties <<EOF
android_resource_apk=$root/$t/resources.ap_
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_custom_package=$pkg
EOF
