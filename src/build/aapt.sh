#!/usr/bin/env bash
# Run by Maven (exec-maven-plugin, generate-sources) in the project's folder: `mvn test` runs it.
# In:  target/aars.txt  the AAR files Maven resolved, all scopes, ':'-separated
#                       (dependency:build-classpath with includeTypes=aar, phase initialize)
# Out: target/aar/<artifactId>-<version>/  each AAR unpacked, its res rewritten for aapt 1
#      target/classes/                     every AAR's classes.jar (and libs/*.jar) unpacked, so they are
#                                          on the compile and test class paths without naming each jar
#      target/generated-sources/r/         R.java for the app and for each library package that needs one
#      target/resources.ap_                compiled resources and binary manifest, read by Robolectric
set -euo pipefail

target=${1:-target}
framework=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
if ! command -v aapt >/dev/null || [ ! -f "$framework" ]; then
  echo "aapt.sh: needs Debian's aapt and $framework: apt-get install -y aapt android-framework-res unzip" >&2
  exit 1
fi
manifest_package() { sed -n 's/.*package="\([^"]*\)".*/\1/p' "$1" | head -n 1; }

mkdir -p "$target/aar" "$target/classes"
aars=()
IFS=: read -r -a aars < "$target/aars.txt" || true

declare -A seen=()
res_args=()
dirs=()
for aar in "${aars[@]}"; do
  name=$(basename "$aar" .aar)
  # a copy that src/build/Jetify.java rewrote (android.support -> androidx) takes the AAR's place
  if [ -f "$target/jetified/$name.aar" ]; then aar="$target/jetified/$name.aar"; fi
  while [ -n "${seen[$name]:-}" ]; do name="$name-2"; done   # two AARs with one file name
  seen[$name]=1
  dir="$target/aar/$name"
  if [ "$aar" -nt "$dir/.unpacked" ] || [ "$0" -nt "$dir/.unpacked" ]; then
    rm -rf "$dir"
    mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    if [ -d "$dir/res" ]; then
      # Debian's aapt is aapt 1; AARs are built with aapt2. Rewrite the few things only aapt2 takes:
      #   <id name="x"/>                        -> <item type="id" name="x"/>
      #   <attr format="f" name="android:x"/>   -> <attr name="android:x"/>  (a styleable may not
      #                                            redefine a framework attribute's format)
      #   "@id/x" above its "@+id/x"            -> "@+id/x"  (aapt 1 reads a layout top-down)
      find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -E -i \
        -e 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
        -e 's#<attr format="[^"]*" name="(android:[^"]+)"#<attr name="\1"#g' \
        -e 's#<attr name="(android:[^"]+)" format="[^"]*"#<attr name="\1"#g' {} +
      find "$dir/res" -name '*.xml' ! -path '*/values*' -exec sed -i 's#"@id/#"@+id/#g' {} +
      #   <dimen name="x">30%</dimen>           -> <item name="x" type="dimen" format="fraction">30%</item>
      find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -E -i \
        -e 's#<dimen name="([^"]+)">([^<]*%)</dimen>#<item name="\1" type="dimen" format="fraction">\2</item>#g' {} +
      #   <macro name="m">v</macro>, "@macro/m" -> v  (aapt2 expands macros when it compiles)
      if grep -rqs '<macro ' "$dir/res"; then
        find "$dir/res" -name '*.xml' -print0 | xargs -0 perl -0777 -i -e '
          my %m; my @f = @ARGV;
          for my $f (@f) { open my $h, "<", $f or die; local $/; my $t = <$h>;
            $m{$1} = $2 while $t =~ m{<macro name="([^"]+)">(.*?)</macro>}gs; }
          for my $f (@f) { open my $h, "<", $f or die; local $/; my $t = <$h>; close $h;
            $t =~ s{^[ \t]*<macro name="[^"]+">.*?</macro>[ \t]*\n}{}gms;
            1 while $t =~ s{\@macro/([A-Za-z0-9_.]+)}{$m{$1} // die "macro $1"}ge;
            open my $o, ">", $f or die; print $o $t; close $o; }
          @ARGV = ();'
      fi
    fi
    manifest_package "$dir/AndroidManifest.xml" > "$dir/.package"
    : > "$dir/.r-refs"
    for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
      if [ -f "$jar" ]; then
        unzip -q -o "$jar" -d "$target/classes"
        # the R classes its code uses, as in androidx/appcompat/R$styleable
        unzip -p "$jar" '*.class' | grep -aoE '[A-Za-z0-9_/]+/R\$' | sort -u >> "$dir/.r-refs" || true
      fi
    done
    touch "$dir/.unpacked"
  fi
  if [ -d "$dir/res" ]; then res_args+=(-S "$dir/res"); fi
  dirs+=("$dir")
done
# An R class for each library that has resources or whose R some library's code uses, and for the
# app's base library (com.renrevex.baselib), whose code reads the app's ids through its own R.
cat "${dirs[@]/%//.r-refs}" /dev/null > "$target/r-refs.txt"
extra=$( { echo com.renrevex.baselib; for dir in "${dirs[@]}"; do
  pkg=$(cat "$dir/.package")
  if [ -n "$(find "$dir/res" -type f -print -quit 2>/dev/null)" ] || grep -q "${pkg//.//}/R\\\$\$" "$target/r-refs.txt"; then
    echo "$pkg"
  fi
done; } | grep -vx -e "$(manifest_package src/main/AndroidManifest.xml)" -e '' | sort -u | paste -sd: - || true)

assets=()
if [ -d src/main/assets ]; then assets=(-A src/main/assets); fi

# Nothing changed since the last run: leave R.java alone, so javac has nothing new to compile.
if [ -f "$target/resources.ap_" ] && [ -z "$(find src/main/AndroidManifest.xml src/main/res "${assets[@]:1}" \
     "$target/aars.txt" "$target/aar" "$0" -newer "$target/resources.ap_" -print -quit)" ]; then
  exit 0
fi

# -S: the app's res first (it wins), then each library's; --auto-add-overlay takes the resources
# that only a library has.
rm -rf "$target/generated-sources/r"
mkdir -p "$target/generated-sources/r"
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml \
  -S src/main/res "${res_args[@]}" \
  "${assets[@]}" \
  -I "$framework" \
  -J "$target/generated-sources/r" \
  -F "$target/resources.ap_"

# Each library's R holds the app's ids, as aapt's --extra-packages would write them; as a subclass of
# the app's R (class R.attr extends com.example.proto.R.attr, ...) rather than a copy of it: the JVM
# finds a static field in a superclass, and javac compiles one big R instead of one per library.
app_package=$(manifest_package src/main/AndroidManifest.xml)
app_r="$target/generated-sources/r/${app_package//.//}/R.java"
sed -i 's/public static final class \([a-z_]*\) {/public static class \1 {/' "$app_r"
types=$(sed -n 's/^ *public static class \([a-z_]*\) {.*/\1/p' "$app_r")
for pkg in ${extra//:/ }; do
  r="$target/generated-sources/r/${pkg//.//}/R.java"
  mkdir -p "$(dirname "$r")"
  {
    echo "package $pkg;"
    echo "public final class R {"
    for t in $types; do echo "    public static final class $t extends $app_package.R.$t { }"; done
    echo "}"
  } > "$r"
done
