-- Schema and seed rows of the control centre: product and systems
CREATE TABLE cc_tbl_product (
  product_id INT NOT NULL PRIMARY KEY,
  curent_version VARCHAR(50),
  serial_no VARCHAR(50),
  setup_time DATETIME,
  update_time DATETIME
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE cc_tbl_system (
  system_id INT NOT NULL PRIMARY KEY,
  system_name VARCHAR(50),
  system_url VARCHAR(200),
  start_date DATETIME,
  use_status SMALLINT NOT NULL DEFAULT 0,
  security_status SMALLINT NOT NULL DEFAULT 0,
  authorize_type SMALLINT NOT NULL DEFAULT 0
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

INSERT INTO cc_tbl_product (product_id, curent_version) VALUES (1, '协同管理系统 V1.0');

INSERT INTO cc_tbl_system (system_id, system_name, system_url, use_status) VALUES
  (1, '协同办公系统', 'http://127.0.0.1:8080/oa/', 1),
  (2, '培训中心', 'http://127.0.0.1:8080/tc/', 1),
  (3, '项目管理系统', 'http://127.0.0.1:8080/cpm/', 1),
  (4, '人力资源管理系统', 'http://127.0.0.1:8080/hr/', 1),
  (7, '帮助系统', 'http://127.0.0.1:8080/help/', 1),
  (1000, '主控管理系统', 'http://127.0.0.1:8080/cc/', 1);

-- System settings; each area adds the rows it reads
CREATE TABLE cc_tbl_sysconf (
  conf_id INT NOT NULL PRIMARY KEY,
  conf_name VARCHAR(100),
  conf_value TEXT
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;
