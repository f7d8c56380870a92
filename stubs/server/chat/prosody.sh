#!/usr/bin/env bash
# Starts the chat's XMPP server for tests and runs: Debian's prosody on 127.0.0.1:5322 (not the
# default port, so a system prosody stays apart), virtual host xmpp.service.example, stream
# management on, data and log under target/prosody. The replacement API server's chat part makes
# the users' accounts in it (prosodyctl with the same config). A prosody that already listens on
# the port is left as it is.
set -euo pipefail
dir="$(cd "$(dirname "$0")/../../.." && pwd)/target/prosody"
mkdir -p "$dir/data"
cat > "$dir/prosody.cfg.lua" <<CFG
pidfile = "$dir/prosody.pid"
data_path = "$dir/data"
run_as_root = true
interfaces = { "127.0.0.1" }
c2s_ports = { 5322 }
s2s_ports = { }
modules_enabled = { "roster"; "saslauth"; "disco"; "ping"; "smacks"; "posix" }
modules_disabled = { "s2s" }
c2s_require_encryption = false
allow_unencrypted_plain_auth = true
log = { info = "$dir/prosody.log"; error = "$dir/prosody.err" }
VirtualHost "xmpp.service.example"
CFG
listening() { (exec 3<>/dev/tcp/127.0.0.1/5322) 2>/dev/null; }
listening && exit 0
prosody --config "$dir/prosody.cfg.lua" -D
for i in $(seq 1 50); do
    listening && exit 0
    sleep 0.2
done
echo "prosody did not start; see $dir/prosody.err" >&2
exit 1
