#!/usr/bin/env bash
# Builds the mod and the stand-ins, then starts the typed-command host (commands on standard input).
set -e
cd "$(dirname "$0")"
mvn -B -q -DskipTests package </dev/null >&2
exec java -javaagent:target/renronex-1.0.0-agent.jar -cp "target/classes:$(cat target/classpath.txt)" net.minecraft.client.main.Main
