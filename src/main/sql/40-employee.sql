-- Roles and help files of the subsystems: the roles of the OA, HR, contract and bssonline systems, the actions
-- of the OA, HR and contract systems (help files), and the preset empty role group

CREATE TABLE oa_tbl_role (
  role_id INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  role_code VARCHAR(255),
  role_name VARCHAR(255),
  role_desc VARCHAR(255),
  role_actions TEXT,
  role_links TEXT,
  use_status SMALLINT
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE hr_tbl_hrrole (
  role_id INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  role_code VARCHAR(255),
  role_name VARCHAR(255),
  role_desc VARCHAR(255),
  role_actions TEXT,
  role_links TEXT,
  focus_actions TEXT,
  use_status SMALLINT
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE ct_tbl_contractrole (
  role_id INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  role_code VARCHAR(255),
  role_name VARCHAR(255),
  role_desc VARCHAR(255),
  role_actions TEXT,
  use_status SMALLINT
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- The id is given by the caller (RoleBusiness.bssonlinesave)
CREATE TABLE tc_tbl_role (
  role_id INT NOT NULL PRIMARY KEY,
  role_actions TEXT
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE oa_tbl_action (
  action_id INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  help_text_file_name VARCHAR(255),
  help_course_file_name VARCHAR(255)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE hr_tbl_hraction (
  action_id INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  help_text_file_name VARCHAR(255),
  help_course_file_name VARCHAR(255)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE ct_tbl_action (
  action_id INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  help_text_file_name VARCHAR(255),
  help_course_file_name VARCHAR(255)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- One action of each system to hang help files on
INSERT INTO oa_tbl_action (action_id) VALUES (1);
INSERT INTO hr_tbl_hraction (action_id) VALUES (1);
INSERT INTO ct_tbl_action (action_id) VALUES (1);

-- Role group 39: the preset empty permission group, which RoleBusiness.rolegroupsave refuses to change
INSERT INTO cc_tbl_rolegroup (rolegroup_id, rolegroup_code, rolegroup_name, rolegroup_desc, rolegroup_type, use_status)
  VALUES (39, '39', '空权限组', '', 1, 0);
