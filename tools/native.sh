#!/usr/bin/env bash
# Build step (generate-resources): compiles the native nail engine stand-in (stubs/native) with gcc
# into target/classes/native/, where com.pf.common.NativeLibraryLoader finds it on the class path.
# Argument: the JDK's home (for jni.h).
set -euo pipefail
base=$(cd "$(dirname "$0")/.." && pwd)
jdk=${1:-${JAVA_HOME:-}}
out="$base/target/classes/native"
mkdir -p "$out"
gcc -shared -fPIC -O2 -std=c99 -Wall -Wno-unused-parameter \
    -I"$jdk/include" -I"$jdk/include/linux" \
    -o "$out/libnailengine.so" "$base"/stubs/native/*.c
