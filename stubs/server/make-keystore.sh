#!/bin/sh
# Stand-in for the outside https APIs: makes the self-signed key the stub server serves and a trust store holding its certificate.
# Usage: stubs/server/make-keystore.sh [output dir, default target]
set -e
out="${1:-target}"
pass=stubpass
mkdir -p "$out"
rm -f "$out/stub-keystore.p12" "$out/stub-truststore.p12" "$out/stub.cer"
keytool -genkeypair -noprompt -alias stub -keyalg RSA -keysize 2048 -validity 3650 \
  -dname "CN=stub-server" -ext "SAN=dns:maps.googleapis.com,dns:openapi.naver.com,dns:localhost,ip:127.0.0.1" \
  -storetype PKCS12 -keystore "$out/stub-keystore.p12" -storepass "$pass" -keypass "$pass"
keytool -exportcert -alias stub -keystore "$out/stub-keystore.p12" -storepass "$pass" -file "$out/stub.cer"
keytool -importcert -noprompt -alias stub -file "$out/stub.cer" \
  -storetype PKCS12 -keystore "$out/stub-truststore.p12" -storepass "$pass"
rm -f "$out/stub.cer"
