#!/usr/bin/env bash
# ./run.sh test   builds the war and runs the tests (on the databases cc_test and sybase_test)
# ./run.sh start  starts the program: http://localhost:8080/cc/ (databases cc and sybase)
set -euo pipefail
cd "$(dirname "$0")"
BASE="${CC_BASE:-$PWD/base}"
TOMCAT_VERSION=9.0.98

# MariaDB from Debian's packages, installed where missing and started on localhost
db_up() {
  if ! command -v mariadbd >/dev/null; then
    apt-get update
    DEBIAN_FRONTEND=noninteractive apt-get install -y mariadb-server
  fi
  if ! mariadb-admin ping --silent 2>/dev/null; then
    service mariadb start || { mkdir -p /run/mysqld; chown mysql:mysql /run/mysqld; (mysqld_safe >/dev/null 2>&1 &); }
    for i in $(seq 60); do mariadb-admin ping --silent 2>/dev/null && break; sleep 1; done
  fi
  mariadb -e "CREATE USER IF NOT EXISTS 'cc'@'localhost' IDENTIFIED BY 'cc'; GRANT ALL ON *.* TO 'cc'@'localhost';"
}

# db_load DB SYBASE_DB: (re)creates both databases with the schema and seed rows
db_load() {
  mariadb -e "DROP DATABASE IF EXISTS $1; CREATE DATABASE $1 CHARACTER SET utf8mb4;
              DROP DATABASE IF EXISTS $2; CREATE DATABASE $2 CHARACTER SET utf8mb4;"
  cat src/main/sql/*.sql | mariadb --default-character-set=utf8mb4 "$1"
  if ls stubs/*.sql >/dev/null 2>&1; then cat stubs/*.sql | mariadb --default-character-set=utf8mb4 "$2"; fi
}

case "${1:-}" in
  test)
    db_up
    db_load "${CC_TEST_DB:-cc_test}" "${SYBASE_TEST_DB:-sybase_test}"
    mvn -B test -Dtest.db.url="jdbc:mariadb://localhost:3306/${CC_TEST_DB:-cc_test}?useUnicode=true&characterEncoding=UTF-8" \
      -Dsybase.test.db.url="jdbc:mariadb://localhost:3306/${SYBASE_TEST_DB:-sybase_test}?useUnicode=true&characterEncoding=UTF-8"
    ;;
  start)
    db_up
    mariadb -e "USE cc" 2>/dev/null || db_load cc sybase
    mvn -B -q package -DskipTests
    if [ ! -d "$BASE/tomcat" ]; then
      mvn -B -q dependency:copy -Dartifact=org.apache.tomcat:tomcat:$TOMCAT_VERSION:zip -DoutputDirectory=target
      mkdir -p "$BASE" && (cd "$BASE" && jar xf "$OLDPWD/target/tomcat-$TOMCAT_VERSION.zip" && mv apache-tomcat-$TOMCAT_VERSION tomcat)
      rm -rf "$BASE/tomcat/webapps/"*
      for app in oa tc hr; do
        mkdir -p "$BASE/tomcat/webapps/$app/WEB-INF/classes/conf"
        cp stubs/$app/*.properties "$BASE/tomcat/webapps/$app/WEB-INF/classes/conf/"
      done
      mkdir -p "$BASE/upload"
    fi
    # Deploys the war as context cc; the property file that the first start rewrote is kept
    CC="$BASE/tomcat/webapps/cc"; CONF="$CC/WEB-INF/classes/conf/drasario.properties"
    [ -f "$CONF" ] && cp "$CONF" target/drasario.properties.kept
    rm -rf "$CC" && mkdir -p "$CC" && (cd "$CC" && jar xf "$OLDPWD/target/cc.war")
    [ -f target/drasario.properties.kept ] && mv target/drasario.properties.kept "$CONF"
    export JAVA_OPTS="--add-opens java.base/java.lang=ALL-UNNAMED ${JAVA_OPTS:-}"
    exec bash "$BASE/tomcat/bin/catalina.sh" run
    ;;
  *)
    echo "usage: $0 test|start" >&2; exit 2
    ;;
esac
