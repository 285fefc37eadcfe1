#!/usr/bin/env bash
# Run by Maven before compiling (pom.xml). Maven puts no AAR on a class path, so this unpacks the
# AARs that maven-dependency-plugin copied to target/aar/{main,test}, puts their classes with the
# main or test classes, and compiles the app's resources with the libraries' through Debian's aapt
# into the R classes and the resource package that Robolectric loads (test_config.properties).
set -euo pipefail
t=target
res=()
packages=()
mkdir -p $t/classes $t/test-classes/com/android/tools $t/generated-sources/aapt
for scope in main test; do
  classes=$t/classes
  [ $scope = test ] && classes=$t/test-classes
  for aar in $t/aar/$scope/*.aar; do
    dir=${aar%.aar}
    rm -rf "$dir"
    unzip -qo "$aar" -d "$dir"
    [ ! -f "$dir/classes.jar" ] || unzip -qo "$dir/classes.jar" -d $classes
    if [ $scope = main ] && [ -d "$dir/res" ]; then
      # Debian's aapt rejects the short form <id name="x"/>.
      find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i 's/<id name=/<item type="id" name=/g; s#</id>#</item>#g' {} +
      res+=(-S "$dir/res")
      packages+=("$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
    fi
  done
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk --extra-packages "$(IFS=:; echo "${packages[*]}")" \
  -J $t/generated-sources/aapt -F $t/resources.ap_
printf 'android_resource_apk=%s\nandroid_merged_manifest=%s\n' "$PWD/$t/resources.ap_" \
  "$PWD/src/main/AndroidManifest.xml" > $t/test-classes/com/android/tools/test_config.properties
