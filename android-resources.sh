#!/bin/sh
# Build step (run by Maven in generate-sources): unpacks each AAR's classes onto the class path,
# makes R and the resource package with Debian's aapt from src/main/res and the AARs' resources,
# and writes the config that tells Robolectric where the manifest and resources are.
set -e
T=target
rm -rf $T/aar-res
mkdir -p $T/classes $T/aar-res $T/generated-sources/r $T/test-classes/com/android/tools
RES=""
PACKAGES=""
for aar in $T/aar/*.aar; do
  dir=$T/aar-res/$(basename "$aar" .aar)
  unzip -qo "$aar" -d "$dir"
  if [ -f "$dir/classes.jar" ]; then unzip -qo "$dir/classes.jar" -d $T/classes; fi
  if [ -n "$(ls -A "$dir/res" 2>/dev/null)" ]; then
    RES="$RES -S $dir/res"
    PACKAGES="$PACKAGES:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml")"
  fi
done
# aapt v1 rejects <id name=".."/>, a format re-stated for an android: attribute, and a forward @id.
find $T/aar-res -path '*/res/values*' -name '*.xml' -exec sed -i \
  -e 's/<id name="\([^"]*\)"[[:space:]]*\/>/<item type="id" name="\1"\/>/g' \
  -e 's/\(<attr name="android:[^"]*"\) format="[^"]*"/\1/g' \
  -e 's/<attr format="[^"]*" \(name="android:[^"]*"\)/<attr \1/g' {} +
find $T/aar-res -path '*/res/layout*' -name '*.xml' -exec sed -i 's/"@id\//"@+id\//g' {} +
aapt package -f -m --auto-add-overlay --extra-packages "${PACKAGES#:}" \
  -M src/main/AndroidManifest.xml -S src/main/res $RES -A src/main/assets \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J $T/generated-sources/r -F $T/resources.ap_
cat > $T/test-classes/com/android/tools/test_config.properties <<END
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=com.videodownloader.zfacedownloader
END
