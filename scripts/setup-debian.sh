#!/usr/bin/env bash
# Installs the Debian packages that the Maven build and the runs call: aapt and framework-res.apk
# (resources and R), gcc (native-lib), ffmpeg (the render step), unzip (AARs). Idempotent and
# quiet; run as root or with sudo.
set -euo pipefail
need=()
command -v aapt >/dev/null || need+=(aapt)
[ -f /usr/share/android-framework-res/framework-res.apk ] || need+=(android-framework-res)
command -v ffmpeg >/dev/null || need+=(ffmpeg)
command -v unzip >/dev/null || need+=(unzip)
command -v gcc >/dev/null || need+=(gcc libc6-dev)
if [ ${#need[@]} -gt 0 ]; then
  SUDO=; [ "$(id -u)" -eq 0 ] || SUDO=sudo
  $SUDO apt-get update -qq
  DEBIAN_FRONTEND=noninteractive $SUDO apt-get install -y -qq --no-install-recommends "${need[@]}" >/dev/null
fi
