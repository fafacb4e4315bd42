#!/usr/bin/env bash
# Maven's generate-resources step: unpacks the AARs that maven-dependency-plugin listed (their
# classes into target/classes, Robolectric's own into target/test-classes), mends the few library
# resources that Debian's aapt (v1) rejects, packages the app's resources into target/app.ap_ for
# Robolectric and compiles the libraries' R classes. The app's own R is the committed R.java.
set -euo pipefail
cd "$(dirname "$0")/.."
t=target
rm -rf $t/aar $t/r
mkdir -p $t/classes $t/test-classes/com/android/tools $t/r
res=(-S src/main/res)
packages=()

# unpack AAR CLASSES_DIR: leaves the AAR in $dir and its classes (and libs) in CLASSES_DIR
unpack() {
  local jar
  dir=$t/aar/$(basename "$1" .aar)
  mkdir -p "$dir"
  unzip -qo "$1" -d "$dir"
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    if [ -f "$jar" ]; then unzip -qo "$jar" -d "$2"; fi
  done
}

# The app's libraries: their R packages and their resources, mended for aapt, go to aapt.
for aar in $(tr : ' ' < $t/main-aars.txt); do
  unpack "$aar" $t/classes
  packages+=("$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
  if [ -d "$dir/res" ]; then
    # aapt v1 knows API 29: folders for API 30 and up are left out.
    find "$dir/res" -maxdepth 1 -regextype posix-extended -regex '.*-v[3-9][0-9]' -exec rm -r {} +
    find "$dir/res" -path '*/values*/*.xml' -exec sed -i -E \
      -e 's/<id name=/<item type="id" name=/g' \
      -e 's/<attr format="[^"]*" (name="android:[^"]*")/<attr \1/g' \
      -e 's#<dimen name="([^"]*)">([^<]*%)</dimen>#<item type="dimen" format="fraction" name="\1">\2</item>#g' {} +
    find "$dir/res" -name '*.xml' ! -path '*/values*' -exec sed -i 's#"@id/#"@+id/#g' {} +
    res+=(-S "$dir/res")
  fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J $t/r -F $t/app.ap_ \
  --extra-packages "$(IFS=:; echo "${packages[*]}")"
find $t/r -name R.java ! -path '*/com/galrarix/android/*' > $t/r-sources.txt
javac -nowarn -d $t/classes @$t/r-sources.txt

for aar in $(tr : ' ' < $t/test-aars.txt); do unpack "$aar" $t/test-classes; done
cat > $t/test-classes/com/android/tools/test_config.properties <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$t/app.ap_
android_custom_package=com.galrarix.android
EOF
