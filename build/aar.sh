#!/bin/sh
# Run by Maven in generate-sources (pom.xml). Unpacks each AAR that the dependency plugin copied under target/aar,
# puts its classes on the main class path (the test AARs' on the test class path), and links the app's and the
# libraries' resources with Debian's aapt into the R classes and the resource APK that Robolectric reads.
set -e
cd target
mkdir -p classes test-classes/com/android/tools generated-sources/r
res=""
packages=""
for aar in aar/*/*/*.aar; do
    dir=${aar%.aar}
    unzip -qo "$aar" -d "$dir"
    case $aar in aar/test/*) out=test-classes ;; *) out=classes ;; esac
    if [ -f "$dir/classes.jar" ]; then unzip -qo "$dir/classes.jar" -d $out; fi
    if [ $out = classes ] && [ -d "$dir/res" ]; then
        res="$res -S $dir/res"
        packages="$packages:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml")"
    fi
done
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -S ../src/main/res $res \
    -I /usr/share/android-framework-res/framework-res.apk --extra-packages "${packages#:}" \
    -J generated-sources/r -F resources.apk
echo "android_resource_apk=$PWD/resources.apk" > test-classes/com/android/tools/test_config.properties
