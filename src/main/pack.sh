#!/bin/sh
# Packs the app's resources with aapt into target/thuvientanvo.ap_, each with the id that R.java gives it.
# $1: the framework jar (android-all); $2: androidx.test:monitor's AAR, whose classes.jar the tests need.
set -e
mkdir -p target/ids/values
awk '/static final class/ { type = $5 }
  /static int/ { name = $4; if (type == "style") gsub("_", ".", name); sub(";", "", $6)
    print "<public type=\"" type "\" name=\"" name "\" id=\"" $6 "\"/>" }
  BEGIN { print "<resources>" } END { print "</resources>" }' \
  src/main/java/com/miderel/thuvientanvo/R.java > target/ids/values/public.xml
aapt package -f -M src/main/AndroidManifest.xml -S target/ids -S src/main/res -I "$1" -F target/thuvientanvo.ap_
cd target && jar xf "$2" classes.jar
