#!/bin/sh
# Called by exec-maven-plugin (generate-sources) from the project root, after
# maven-dependency-plugin copied the AARs to target/aar/<scope>/<groupId>.<artifactId>-<version>.aar
set -eu
B=$(pwd); T=$B/target; FW=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$T/classes" "$T/test-classes/com/android/tools" "$T/generated-sources/r"

# 0. the compiled sources: src/main/java less the first-commit files that don't compile yet
#    (named in build-excluded.txt, one path under src/main/java a line), plus the stand-ins in stubs/sdk
rm -rf "$T/app-src"; mkdir -p "$T/app-src"
cp -r src/main/java/. "$T/app-src"
if [ -d stubs/sdk ]; then cp -r stubs/sdk/. "$T/app-src"; fi
sed -e "s/#.*//" -e "/^[[:space:]]*$/d" "${BUILD_EXCLUDED:-build-excluded.txt}" | while read -r f; do rm -f "$T/app-src/$f"; done

# 1. explode each AAR; its classes.jar (+ libs/*.jar) is extracted into the class output folder
explode() { # $1 = folder of .aar files, $2 = class output folder
  for f in "$1"/*.aar; do
    [ -f "$f" ] || continue
    d=${f%.aar}
    if [ ! -d "$d" ]; then
      mkdir -p "$d"; (cd "$d" && jar xf "$f")
      for j in "$d/classes.jar" "$d"/libs/*.jar; do
        if [ -f "$j" ]; then (cd "$2" && jar xf "$j"); fi
      done
    fi
  done
}
explode "$T/aar/compile" "$T/classes"
explode "$T/aar/test" "$T/test-classes"

# 2. aapt: app res first (wins), then every AAR's res/ (--auto-add-overlay);
#    R.java for the app package and for each AAR package that has an R (non-empty R.txt)
S=""; P=""
for d in "$T"/aar/compile/*/; do
  if [ -d "${d}res" ]; then S="$S -S ${d}res"; fi
  if [ -s "${d}R.txt" ]; then
    P="$P $(sed -n 's/.*package="\([^"]*\)".*/\1/p' "${d}AndroidManifest.xml" | head -1)"
  fi
done
A=""; if [ -d src/main/assets ]; then A="-A src/main/assets"; fi
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I "$FW" \
  -S src/main/res $S $A --extra-packages "$(echo $P | tr ' ' '\n' | sort -u | paste -sd:)" \
  -J "$T/generated-sources/r" -F "$T/resources.ap_"

# 3. tell Robolectric where the manifest and the resources are
cat > "$T/test-classes/com/android/tools/test_config.properties" <<EOP
android_merged_manifest=$B/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
EOP
