-- Salary items, salary levels and the items of each level
CREATE TABLE hr_tbl_salaryitem (
  item_id INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  item_code VARCHAR(50),
  item_name VARCHAR(100),
  item_desc VARCHAR(500),
  use_status SMALLINT,
  except_flag SMALLINT NOT NULL DEFAULT 0
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE hr_tbl_salarylevel (
  level_id INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  level_code VARCHAR(50),
  level_name VARCHAR(100),
  level_desc VARCHAR(500),
  use_status SMALLINT
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE hr_tbl_salarylevelitem (
  level_item_id INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  level_id INT NOT NULL,
  item_id INT NOT NULL
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- Salary level 1: a new system user gets it (EmployeeBusiness sets salaryLevelId 1)
INSERT INTO hr_tbl_salarylevel (level_id, level_code, level_name, level_desc, use_status) VALUES
  (1, '1', '默认级别', '新建系统用户的薪资级别', 0);
