#!/usr/bin/env bash
# Maven's generate-sources step for the Android parts that Maven itself cannot handle:
# unpacks the AARs that maven-dependency-plugin listed in target/aars.txt, puts their classes on
# the class path (target/classes; androidx.test's into target/test-classes), and compiles the
# resources with Debian's aapt into R classes and resources.ap_ (read by Robolectric).
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p $T/aars $T/classes $T/test-classes $T/generated-sources/r $T/res-out

res_dirs=() packages=()
IFS=: read -ra aars <<< "$(cat $T/aars.txt)"
for aar in "${aars[@]}"; do
  name=$(basename "$aar" .aar)
  dir=$T/aars/$name
  if [ ! -d "$dir" ]; then
    unzip -q -o "$aar" -d "$dir"
    # aapt 1 rejects <id name=".."/> and a format on an android: attr inside a declare-styleable.
    if [ -d "$dir/res" ]; then
      find "$dir/res" -path '*/values*' -name '*.xml' -print0 | xargs -0 -r sed -i -E \
        -e 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g' \
        -e 's#(<attr name="android:[^"]+") format="[^"]+"#\1#g' -e 's#<attr format="[^"]+" (name="android:)#<attr \1#g'
    fi
  fi
  out=$T/classes
  case "$aar" in */androidx/test/*) out=$T/test-classes ;; esac
  for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -q -o "$jar" -d "$out" -x 'META-INF/MANIFEST.MF' 'META-INF/*.SF' 'META-INF/*.RSA' 2>/dev/null || true
  done
  [ -d "$dir/res" ] && res_dirs+=(-S "$dir/res")
  case "$aar" in */androidx/test/*) ;; *)
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    [ -n "$pkg" ] && packages+=("$pkg") ;;
  esac
done

# The app's R (io.voodoo.smash) and the auth screens' R packages share the app's resources.
packages+=(app app.auth.ui app.auth.phone)
mkdir -p src/main/assets
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I $FRAMEWORK \
  -S src/main/res "${res_dirs[@]}" -A src/main/assets -J $T/generated-sources/r \
  --output-text-symbols $T/res-out -F $T/res-out/resources.ap_

python3 - "$T/res-out/R.txt" "$T/generated-sources/r" "${packages[@]}" <<'PY'
import collections, os, sys
rtxt, out, pkgs = sys.argv[1], sys.argv[2], sys.argv[3:]
types = collections.OrderedDict()
for line in open(rtxt):
    kind, typ, name, value = line.rstrip('\n').split(' ', 3)
    types.setdefault(typ, []).append((kind, name, value))
body = []
for typ, rows in types.items():
    body.append(f'  public static final class {typ} {{')
    for kind, name, value in rows:
        body.append(f'    public static {kind} {name} = {"new int[]" if kind == "int[]" else ""}{value};')
    body.append('  }')
for pkg in dict.fromkeys(pkgs):
    d = os.path.join(out, *pkg.split('.'))
    os.makedirs(d, exist_ok=True)
    if pkg == 'io.voodoo.smash':
        continue
    with open(os.path.join(d, 'R.java'), 'w') as f:
        f.write(f'package {pkg};\n\npublic final class R {{\n' + '\n'.join(body) + '\n}\n')
PY

mkdir -p $T/test-classes/com/android/tools
echo "android_resource_apk=$(pwd)/$T/res-out/resources.ap_" > $T/test-classes/com/android/tools/test_config.properties
