#!/usr/bin/env bash
# Until every file of the first commit compiles, the build compiles a copy of src/main/java less
# the files listed in build/excluded.txt (one path a line, relative to src/main/java). That list
# only shrinks; when it is empty the copy is the whole tree.
set -euo pipefail
cd "$(dirname "$0")/.."
rm -rf target/src-main
mkdir -p target/src-main
cp -r src/main/java/. target/src-main/
{ grep -v '^\s*\(#\|$\)' build/excluded.txt || true; } | while IFS= read -r f; do rm -f "target/src-main/$f"; done
