#!/usr/bin/env bash
# Starts the chat's XMPP server for tests and runs: Debian's prosody on 127.0.0.1, virtual host
# xmpp.service.example, stream management on, config, data and log under target/prosody. The port
# is picked from the checkout's path (5300-5899, not the default one), so checkouts and a system
# prosody on one machine stay apart; target/prosody/port tells it. The replacement API server's
# chat part makes the users' accounts in it (prosodyctl with the same config). A server this
# checkout started that still runs is left as it is.
set -euo pipefail
base="$(cd "$(dirname "$0")/../../.." && pwd)"
dir="$base/target/prosody"
port=$((5300 + $(echo -n "$base" | cksum | cut -d' ' -f1) % 600))
mkdir -p "$dir/data"
echo "$port" > "$dir/port"
cat > "$dir/prosody.cfg.lua" <<CFG
pidfile = "$dir/prosody.pid"
data_path = "$dir/data"
run_as_root = true
interfaces = { "127.0.0.1" }
c2s_ports = { $port }
s2s_ports = { }
modules_enabled = { "roster"; "saslauth"; "disco"; "ping"; "smacks"; "posix" }
modules_disabled = { "s2s" }
c2s_require_encryption = false
allow_unencrypted_plain_auth = true
log = { info = "$dir/prosody.log"; error = "$dir/prosody.err" }
VirtualHost "xmpp.service.example"
CFG
[ -f "$dir/prosody.pid" ] && kill -0 "$(cat "$dir/prosody.pid")" 2>/dev/null && exit 0
prosody --config "$dir/prosody.cfg.lua" -D
for i in $(seq 1 50); do
    (exec 3<>"/dev/tcp/127.0.0.1/$port") 2>/dev/null && exit 0
    sleep 0.2
done
echo "prosody did not start; see $dir/prosody.err" >&2
exit 1
