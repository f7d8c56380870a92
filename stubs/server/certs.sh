#!/usr/bin/env bash
# Build step: makes the replacement API server's key pair (target/server/keystore.p12) and a trust
# store holding its certificate (target/server/truststore.p12) that the test JVM trusts. Done once;
# nothing binary is kept in the repository.
set -euo pipefail
out="$(cd "$(dirname "$0")/../.." && pwd)/target/server"
[ -f "$out/truststore.p12" ] && exit 0
mkdir -p "$out"
rm -f "$out/keystore.p12" "$out/server.crt"
san="dns:localhost,dns:*.service.example,dns:*.vendor.example,dns:*.company.example,dns:*.faq-host.example,ip:127.0.0.1"
keytool -genkeypair -keystore "$out/keystore.p12" -storetype PKCS12 -storepass changeit -alias server \
    -keyalg RSA -keysize 2048 -validity 3650 -dname "CN=api server stand-in" -ext "SAN=$san" >/dev/null 2>&1
keytool -exportcert -keystore "$out/keystore.p12" -storepass changeit -alias server -file "$out/server.crt" >/dev/null 2>&1
keytool -importcert -noprompt -keystore "$out/truststore.p12.tmp" -storetype PKCS12 -storepass changeit \
    -alias server -file "$out/server.crt" >/dev/null 2>&1
mv "$out/truststore.p12.tmp" "$out/truststore.p12"
