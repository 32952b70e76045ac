#!/usr/bin/env bash
# Android part of the Maven build (generate-sources phase), run as: bash build/android.sh JAVA_HOME
#  1. unpacks the AARs that maven-dependency-plugin copied to target/aars: their classes go into
#     target/classes (Maven puts no AAR on a class path), androidx.test:monitor's into target/test-classes;
#  2. links src/main/res with every AAR's res/ through Debian's aapt2 against framework-res.apk,
#     keeping the ids of ResourceIds.java, and writes R.java for the app and each library package;
#  3. writes Robolectric's test_config.properties;
#  4. compiles native-lib (src/main/cpp) with gcc against the running JDK's headers.
set -euo pipefail
JAVA_HOME_DIR=${1:-${JAVA_HOME:-}}
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p $T/aar $T/classes $T/test-classes $T/flat $T/generated-sources/r $T/native $T/tmp

# 1. AARs
libs=()
for aar in $T/aars/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$T/aar/$name
  if [ ! -f "$dir/.done" ] || [ "$aar" -nt "$dir/.done" ]; then
    rm -rf "$dir" && mkdir -p "$dir" && unzip -qo "$aar" -d "$dir"
    out=$T/classes; [ "$name" = monitor ] && out=$T/test-classes
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -f "$jar" ] && unzip -qo "$jar" -x 'META-INF/*' -d "$out"
    done
    touch "$dir/.done"
  fi
  [ -d "$dir/res" ] && libs+=("$name")
done

# Material's res, made readable by this aapt2: macros inlined, -v30..-v39 folders dropped.
if [ -d $T/aar/material/res ] && [ ! -f $T/aar/material/.fixed ]; then
  rm -rf $T/aar/material/res-v3x && mkdir $T/aar/material/res-v3x
  mv $T/aar/material/res/*-v3[0-9] $T/aar/material/res-v3x/ 2>/dev/null || true
  python3 - $T/aar/material/res <<'EOF'
import os, re, sys
root = sys.argv[1]
macro = re.compile(r'\s*<macro name="([^"]+)">([^<]*)</macro>\n?')
values = {}
for d, _, files in os.walk(root):
    for f in files:
        for name, value in macro.findall(open(os.path.join(d, f), encoding="utf-8").read()):
            values[name] = value
def inline(text):
    while "@macro/" in text:
        text = re.sub(r'@macro/([A-Za-z0-9_.]+)', lambda m: values[m.group(1)], text)
    return text
for d, _, files in os.walk(root):
    for f in files:
        path = os.path.join(d, f)
        text = open(path, encoding="utf-8").read()
        fixed = inline(macro.sub("\n", text))
        if fixed != text:
            open(path, "w", encoding="utf-8").write(fixed)
EOF
  touch $T/aar/material/.fixed
fi

# A second -I package "android" that declares only the public attr android:lStar (API 31), which
# the libraries' res use and Debian's framework-res.apk (API 29) lacks.
if [ ! -f $T/lstar.apk ]; then
  mkdir -p $T/lstar/res/values
  cat > $T/lstar/AndroidManifest.xml <<'EOF'
<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>
EOF
  cat > $T/lstar/res/values/public.xml <<'EOF'
<resources>
  <attr name="lStar" format="float"/>
  <public type="attr" name="lStar" id="0x01010647"/>
</resources>
EOF
  aapt package -f -x -M $T/lstar/AndroidManifest.xml -S $T/lstar/res -I $FRAMEWORK -F $T/lstar.apk
fi

# 2. Resources
overlays=()
for name in "${libs[@]}"; do
  if [ ! -f $T/flat/$name.zip ] || [ $T/aar/$name/.done -nt $T/flat/$name.zip ]; then
    aapt2 compile --dir $T/aar/$name/res -o $T/flat/$name.zip
  fi
  overlays+=(-R $T/flat/$name.zip)
done
rm -f $T/flat/app.zip
aapt2 compile --dir src/main/res -o $T/flat/app.zip

# Stable ids: every id of ResourceIds.java that the app's res defines keeps its number.
python3 - src/main/java/com/ixlemex/scrabblesolver/ResourceIds.java src/main/res > $T/stable-ids.txt <<'EOF'
import os, re, sys
source, res = sys.argv[1], sys.argv[2]
styles = {}
for d, _, files in os.walk(res):
    for f in (f for f in files if f.endswith(".xml")):
        for name in re.findall(r'<style\s+name="([^"]+)"', open(os.path.join(d, f), encoding="utf-8").read()):
            styles[name.replace(".", "_")] = name
kind = None
for line in open(source, encoding="utf-8"):
    m = re.match(r'\s*public static final class (\w+)', line)
    if m:
        kind = m.group(1)
        continue
    m = re.match(r'\s*public static int (\w+) = (\d+);', line)
    if m and kind not in (None, "styleable"):
        name = styles.get(m.group(1), m.group(1)) if kind == "style" else m.group(1)
        print("com.ixlemex.scrabblesolver:%s/%s = 0x%08x" % (kind, name, int(m.group(2))))
EOF

packages=$(for name in "${libs[@]}"; do
  sed -n 's/.*package="\([^"]*\)".*/\1/p' $T/aar/$name/AndroidManifest.xml | head -1
done | sort -u | tr '\n' ':')
aapt2 link -o $T/resources.ap_ -I $FRAMEWORK -I $T/lstar.apk \
  --manifest src/main/AndroidManifest.xml -A src/main/assets \
  --auto-add-overlay "${overlays[@]}" -R $T/flat/app.zip \
  --stable-ids $T/stable-ids.txt --java $T/generated-sources/r \
  --extra-packages "${packages%:}" --no-version-vectors

# 3. Robolectric reads these three keys.
mkdir -p $T/test-classes/com/android/tools
cat > $T/test-classes/com/android/tools/test_config.properties <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=com.ixlemex.scrabblesolver
EOF

# 4. native-lib
if [ -d src/main/cpp ]; then
  gcc -shared -fPIC -O2 -Wall -I"$JAVA_HOME_DIR/include" -I"$JAVA_HOME_DIR/include/linux" \
    -o $T/native/libnative-lib.so src/main/cpp/*.c
fi
