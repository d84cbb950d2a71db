#!/bin/sh
# Run by Maven (generate-sources) after the aars are copied; $1 is the build directory.
# 1. unzips each aar; its classes.jar (and libs/*.jar) go into classes (the app's) or test-classes (the tests')
# 2. builds resources.ap_ from src/main/res, src/main/assets and every app aar's res/ with Debian's aapt (v1),
#    keeping aapt's R classes for the library packages only (the app's R.java is committed; public.xml pins its ids)
# 3. fails when aapt gives a resource of the committed R.java another id
# 4. writes Robolectric's com/android/tools/test_config.properties
set -eu
export LC_ALL=C
T=$1
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
for scope in main test; do
  out=$T/classes; [ $scope = test ] && out=$T/test-classes
  mkdir -p $out
  for aar in $T/aars/$scope/*.aar; do
    [ -e "$aar" ] || continue
    d=${aar%.aar}
    rm -rf "$d" && mkdir -p "$d" && unzip -q -o "$aar" -d "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      [ -f "$j" ] && unzip -q -o "$j" -d $out
    done
  done
done
rm -rf $T/generated-sources/aapt && mkdir -p $T/generated-sources/aapt $T/test-classes/com/android/tools
res_args="" pkgs=""
for d in $T/aars/main/*/; do
  [ -d "$d/res" ] || continue
  # aapt v1 fixes on this copy: framework-res.apk predates android:lStar (API 31),
  # and aapt v1 has no <id name=".."/> tag, so it becomes <item type="id" name=".."/>
  grep -rlE 'android:lStar|<id name=' "$d/res" | xargs -r sed -i -E \
    -e 's/ *android:lStar="[^"]*"//g' -e '/<attr name="android:lStar" *\/>/d' -e 's#<id name="([^"]*)" */>#<item type="id" name="\1"/>#g'
  res_args="$res_args -S ${d}res"
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  pkgs="$pkgs${pkgs:+:}$p"
done
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml -I $FRAMEWORK \
  -S src/main/res $res_args -A src/main/assets \
  --extra-packages "$pkgs" -J $T/generated-sources/aapt \
  -F $T/resources.ap_
# type/name=decimal id, from an R.java that writes ids in hex (aapt's) or in decimal (the committed one)
ids() { awk 'function num(s,  i, n) { if (s !~ /^0[xX]/) return s + 0; n = 0
    for (i = 3; i <= length(s); i++) n = n * 16 + index("0123456789abcdef", tolower(substr(s, i, 1))) - 1; return n }
  /class [A-Za-z_]+ *\{/ { match($0, /class [A-Za-z_]+/); t = substr($0, RSTART + 6, RLENGTH - 6) }
  match($0, /int [A-Za-z0-9_]+ *= *(0[xX][0-9a-fA-F]+|[0-9]+)/) { v = substr($0, RSTART + 4, RLENGTH - 4); gsub(/ /, "", v)
    split(v, kv, "="); printf "%s/%s=%d\n", t, kv[1], num(kv[2]) }' "$1" | sort; }
gen=$T/generated-sources/aapt/com/zenmeren/vpn/R.java
ids src/main/java/com/zenmeren/vpn/R.java > $T/r-committed.txt
ids $gen > $T/r-aapt.txt
# a name both hold must have one id (names the code never uses may have no resource)
bad=$(join -t= $T/r-committed.txt $T/r-aapt.txt | awk -F= '$2 != $3')
if [ -n "$bad" ]; then
  echo "committed R.java id = aapt's id, disagreeing (pin them in res/values/public.xml):"; echo "$bad"; exit 1
fi
rm -f $gen
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_resource_apk=$T/resources.ap_
android_merged_manifest=$(pwd)/src/main/AndroidManifest.xml
android_custom_package=com.zenmeren.vpn
PROPS
