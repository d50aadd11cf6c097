-- OA configuration and the front-site management (/oaconf.do, /fws.do): custom teams, custom forms (templates),
-- suggestions, articles, FAQs, online demo categories and courses

CREATE TABLE oa_tbl_sugguest (
  sugguest_id INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  sugguest_status SMALLINT,
  modify_time DATETIME
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE oa_tbl_article (
  id VARCHAR(32) NOT NULL PRIMARY KEY,
  title VARCHAR(255),
  abstract_title VARCHAR(255),
  content TEXT,
  abstract_content TEXT,
  source VARCHAR(255),
  author VARCHAR(255),
  status SMALLINT,
  click_count INT,
  category_id INT,
  is_new SMALLINT,
  is_focus SMALLINT,
  create_time DATETIME,
  modify_time DATETIME
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE oa_tbl_faq (
  id VARCHAR(32) NOT NULL PRIMARY KEY,
  code VARCHAR(255),
  title VARCHAR(255),
  content TEXT,
  status SMALLINT,
  click_count INT,
  category_id INT,
  create_time DATETIME,
  modify_time DATETIME
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE oa_tbl_democategory (
  category_id INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  parent_id INT,
  category_code VARCHAR(255),
  category_name VARCHAR(255),
  category_desc VARCHAR(255),
  use_status SMALLINT,
  create_time DATETIME,
  modify_time DATETIME,
  operator_id INT
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE oa_tbl_democourse (
  course_id VARCHAR(32) NOT NULL PRIMARY KEY,
  course_code VARCHAR(255),
  course_name VARCHAR(255),
  course_url VARCHAR(255),
  course_size DOUBLE,
  course_desc VARCHAR(255),
  use_status SMALLINT,
  time_length DOUBLE,
  course_make_date DATE,
  category_id INT,
  create_time DATETIME,
  modify_time DATETIME,
  operator_id INT
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE oa_tbl_team (
  team_id INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  team_code VARCHAR(255),
  team_name VARCHAR(255),
  team_list TEXT,
  team_type SMALLINT,
  use_status SMALLINT,
  emp_id INT
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE oa_tbl_template (
  template_id INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  template_name VARCHAR(255),
  template_type SMALLINT,
  doc_title VARCHAR(255),
  doc_content TEXT,
  doc_track TEXT,
  doc_track_type SMALLINT,
  doc_urgent_level SMALLINT,
  doc_secret_level SMALLINT,
  use_status SMALLINT,
  rela_emps TEXT,
  doc_creat_time DATETIME,
  doc_last_modify_time DATETIME,
  emp_id INT
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- 28 公文管理员 (docadminsave); 22 (outaccesssave) is in 10-login.sql
INSERT INTO cc_tbl_sysconf (conf_id, conf_name, conf_value) VALUES (28, '公文管理员', '');
