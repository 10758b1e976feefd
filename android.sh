#!/usr/bin/env bash
# The Android build steps that Maven lacks, run by pom.xml before compiling: puts each AAR's
# classes on the class path (test-only AARs on the test class path) and makes R and the resource
# package with aapt, then tells Robolectric where the manifest and resources are.
set -e
cd "$(dirname "$0")/target"
res=(-S ../src/main/res) pkgs=com.yz.upgrade
for aar in aar/test/*.aar; do
  name=$(basename "$aar" .aar) dest=test-classes
  rm -rf "aar/x/$name" && mkdir -p "aar/x/$name" && unzip -q "$aar" -d "aar/x/$name"
  if [ -f "aar/main/$name.aar" ]; then
    dest=classes
    [ -d "aar/x/$name/res" ] && res+=(-S "aar/x/$name/res")
    pkgs+=:$(grep -o 'package="[^"]*"' "aar/x/$name/AndroidManifest.xml" | cut -d'"' -f2)
  fi
  for jar in "aar/x/$name"/classes.jar "aar/x/$name"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -d "$dest"
  done
done
mkdir -p generated-sources/r test-classes/com/android/tools
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J generated-sources/r -F resources.ap_ \
  --extra-packages "$pkgs"
cat > test-classes/com/android/tools/test_config.properties <<END
android_merged_manifest=$PWD/../src/main/AndroidManifest.xml
android_resource_apk=$PWD/resources.ap_
android_custom_package=com.lantetia.hybrid.fruit
END
