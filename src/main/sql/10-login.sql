-- Schema and seed rows of the people and rights the login reads: employees, departments, titles, duties,
-- employee categories, role groups, roles, actions, system logs

CREATE TABLE oa_tbl_employee (
  emp_id INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  emp_code VARCHAR(255),
  emp_name VARCHAR(255),
  login_id VARCHAR(255),
  password VARCHAR(255),
  authorize_key VARCHAR(255),
  sex SMALLINT,
  birthday DATE,
  induction_date DATE,
  id_no VARCHAR(255),
  home_address VARCHAR(255),
  home_phone VARCHAR(255),
  telephone VARCHAR(255),
  mobilephone VARCHAR(255),
  email VARCHAR(255),
  remarks VARCHAR(255),
  rela_emps TEXT,
  use_status SMALLINT,
  emp_status SMALLINT,
  user_type SMALLINT,
  salary_level_id INT,
  salary_flag SMALLINT,
  rolegroup_id INT,
  emp_category_id INT,
  dept_id INT,
  title_id INT,
  duty_id INT
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE oa_tbl_department (
  dept_id INT NOT NULL AUTO_INCREMENT PRIMARY KEY
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE oa_tbl_title (
  title_id INT NOT NULL AUTO_INCREMENT PRIMARY KEY
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE oa_tbl_duty (
  duty_id INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  duty_code VARCHAR(255),
  duty_name VARCHAR(255),
  duty_desc VARCHAR(255),
  duty_content TEXT,
  duty_depts TEXT,
  tree_depts TEXT,
  duty_level_id INT,
  duty_sequence_id INT,
  dept_id INT,
  title_id INT,
  parent_id INT,
  hr_leader_id INT,
  salary_leader_id INT,
  welfare_leader_id INT,
  hr_approver_id INT,
  salary_approver_id INT,
  welfare_approver_id INT,
  employee_approver_id INT,
  is_dept_leader SMALLINT,
  is_employee_approver SMALLINT,
  is_hrleader SMALLINT,
  is_salary_leader SMALLINT,
  is_welfare_leader SMALLINT,
  is_hrapprover SMALLINT,
  is_salary_approver SMALLINT,
  is_welfare_approver SMALLINT,
  is_random SMALLINT,
  use_status SMALLINT,
  emp_num INT,
  data_authority_flag SMALLINT,
  query_template_id INT,
  create_date DATE
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE oa_tbl_syslog (
  log_id INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  log_rela_id VARCHAR(255),
  log_time DATETIME,
  log_type SMALLINT,
  emp_id INT,
  log_ip VARCHAR(255),
  log_content VARCHAR(255),
  log_sys_code VARCHAR(255)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE hr_tbl_dutylevel (
  level_id INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  level_code VARCHAR(255),
  level_name VARCHAR(255),
  level_desc VARCHAR(255),
  use_status SMALLINT
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE hr_tbl_dutysequence (
  sequence_id INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  sequence_code VARCHAR(255),
  sequence_name VARCHAR(255),
  sequence_desc VARCHAR(255),
  use_status SMALLINT
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE cc_tbl_empcategory (
  emp_category_id INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  emp_category_code VARCHAR(255),
  emp_category_name VARCHAR(255),
  emp_category_desc VARCHAR(255),
  parent_id INT,
  use_status SMALLINT
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE cc_tbl_role (
  role_id INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  role_code VARCHAR(255),
  role_name VARCHAR(255),
  role_desc VARCHAR(255),
  role_actions TEXT,
  role_links TEXT,
  use_status SMALLINT
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE cc_tbl_action (
  action_id INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  action_desc VARCHAR(255),
  help_text_file_name VARCHAR(255),
  help_course_file_name VARCHAR(255)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE cc_tbl_rolegroupaction (
  rolegroup_action_id INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  rolegroup_id INT,
  system_id INT,
  role_id INT
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE cc_tbl_rolegroup (
  rolegroup_id INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  rolegroup_code VARCHAR(255),
  rolegroup_desc VARCHAR(255),
  rolegroup_name VARCHAR(255),
  rolegroup_type SMALLINT,
  use_status SMALLINT
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

INSERT INTO oa_tbl_department (dept_id) VALUES (1);
INSERT INTO oa_tbl_title (title_id) VALUES (1);
-- Duty 1: the duty of an employee who has no duty yet
INSERT INTO oa_tbl_duty (duty_id, duty_code, duty_name, dept_id, title_id, parent_id, use_status, emp_num,
  data_authority_flag, query_template_id) VALUES (1, '0', '无岗位', 1, 1, 0, 0, 0, 0, 0);
INSERT INTO cc_tbl_empcategory (emp_category_id, emp_category_code, emp_category_name, parent_id, use_status)
  VALUES (1, '1', '正式员工', 0, 0);
INSERT INTO cc_tbl_rolegroup (rolegroup_id, rolegroup_code, rolegroup_name, rolegroup_desc, rolegroup_type, use_status)
  VALUES (1, '1', '系统管理员', '1000', 0, 0);
INSERT INTO cc_tbl_action (action_id, action_desc) VALUES
  (1, 'jsp/admin/'),
  (2, 'upload.do');
INSERT INTO cc_tbl_role (role_id, role_code, role_name, role_actions, use_status) VALUES (1, '1', '系统管理员', '1,2', 0);
INSERT INTO cc_tbl_rolegroupaction (rolegroup_id, system_id, role_id) VALUES (1, 1000, 1);
-- The first administrator: login admin, password admin
INSERT INTO oa_tbl_employee (emp_id, emp_code, emp_name, login_id, password, use_status, emp_status, user_type,
  salary_level_id, salary_flag, rolegroup_id, emp_category_id, dept_id, title_id, duty_id)
  VALUES (1, '0001', '系统管理员', 'admin', 'MD521232F297A57A5A743894A0E4A801FC3', 0, 0, 0, 1, 0, 1, 1, 1, 1, 1);

-- Settings the login and the duties read: 20 duties enabled, 21 allowed terminal IPs (empty: all),
-- 22 employees allowed outside those IPs
INSERT INTO cc_tbl_sysconf (conf_id, conf_name, conf_value) VALUES
  (20, '岗位是否启用', 'false'),
  (21, '允许访问的终端IP', ''),
  (22, '允许外网访问的员工', '');
