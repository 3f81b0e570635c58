#!/bin/sh
# Builds the resource package (target/resources.ap_) and the library R classes (target/gen-r)
# with aapt 1 from src/main/res and the AARs' res/ that `mvn initialize` copied to target/aar.
set -e
cd "$(dirname "$0")"
[ -f src/main/AndroidManifest.xml ] || { echo "res.sh: no manifest yet, resources skipped"; exit 0; }

rm -rf target/aarres target/gen-r && mkdir -p target/aarres target/gen-r
for f in target/aar/*.aar; do
  n=$(basename "$f" .aar); mkdir -p target/aarres/$n
  unzip -qo "$f" 'res/*' AndroidManifest.xml -d target/aarres/$n 2>/dev/null || true
done
# aapt 1 reads aapt 2's values only after these two edits
find target/aarres -path '*/res/values*/*.xml' -exec sed -i -E 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g; s#<attr name="android:lStar"\s*/>##g' {} +
S=""; P=""
for d in target/aarres/*; do
  [ -d $d/res ] || continue
  S="$S -S $d/res"
  P="$P:$(grep -o 'package="[^"]*"' $d/AndroidManifest.xml | sed 's/package="//;s/"//')"
done
P=$(echo $P | tr ':' '\n' | sort -u | grep -v '^$' | grep -v '^androidx.recyclerview$' | paste -sd:)
aapt package -f -m --auto-add-overlay --non-constant-id -M src/main/AndroidManifest.xml -S src/main/res $S \
  -I /usr/share/android-framework-res/framework-res.apk -J target/gen-r -F target/resources.ap_ --extra-packages "$P"
# the app's own R.java is a source file of the project
rm -f target/gen-r/com/android/senses/R.java
