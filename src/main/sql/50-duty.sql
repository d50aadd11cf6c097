-- Duties: change logs of duties and employees, the query templates of the duties' data authority
-- (duty levels and sequences are in 10-login.sql; SysConf 20, duties enabled, too)
CREATE TABLE hr_tbl_objchangelog (
  log_id INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  obj_name VARCHAR(50),
  attribute_name VARCHAR(50),
  attribute_type INT,
  change_emp_id INT,
  init_value TEXT,
  current_value TEXT,
  operator_id INT,
  operate_time DATETIME,
  change_date DATETIME
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE hr_tbl_querytemplate (
  template_id INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  template_code VARCHAR(50),
  template_name VARCHAR(255),
  template_desc VARCHAR(255),
  template_type SMALLINT,
  page_id INT,
  create_emp_id INT,
  create_time DATETIME,
  modify_time DATETIME,
  use_status SMALLINT
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE hr_tbl_querytemplateitem (
  item_id INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  template_id INT NOT NULL,
  relation VARCHAR(10),
  field_name VARCHAR(100),
  field_type SMALLINT,
  operator VARCHAR(20),
  field_value VARCHAR(255)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;
