#!/usr/bin/env bash
# Starts the stand-in host with the mod: ./start.sh [script]  (console lines from the script, else from standard input)
set -euo pipefail
cd "$(dirname "$0")"
mvn -q -B compile dependency:build-classpath -Dmdep.includeScope=runtime -Dmdep.outputFile=target/classpath.txt
exec java -Xshare:off -Djava.system.class.loader=standin.mixin.MixinClassLoader \
    -Dlog4j2.loggerContextFactory=org.apache.logging.log4j.simple.SimpleLoggerContextFactory \
    -cp "target/classes:$(cat target/classpath.txt)" standin.host.Console "$@"
