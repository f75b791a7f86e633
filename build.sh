#!/usr/bin/env bash
# One command from a clean checkout: builds the app and runs the tests (extra args go to both mvn calls, e.g. -o).
set -euo pipefail
cd "$(dirname "$0")"
# Debian packages for the resource step (R.java, resources.ap_).
if ! command -v aapt >/dev/null || [ ! -f /usr/share/android-framework-res/framework-res.apk ]; then
  apt-get update -qq && DEBIAN_FRONTEND=noninteractive apt-get install -y -qq aapt android-framework-res
fi
# The Maven core extension named in .mvn/extensions.xml must be in the local repository first.
mvn -B -q -f tools/aar-maven-extension/pom.xml install "$@"
mvn -B verify "$@"
