-- E-learning configuration (/elearnconf.do): course roles, course categories, courseware
CREATE TABLE tc_tbl_courserole (
  course_role_id INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  course_role_code VARCHAR(50),
  course_role_name VARCHAR(100),
  course_role_desc VARCHAR(500),
  role_status SMALLINT
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE tc_tbl_coursecategory (
  course_category_id INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  course_category_code VARCHAR(50),
  course_category_name VARCHAR(100),
  course_category_desc VARCHAR(500),
  parent_id INT,
  use_status SMALLINT,
  course_role_id INT,
  ask_teacher_id INT,
  FOREIGN KEY (course_role_id) REFERENCES tc_tbl_courserole (course_role_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- The double/short fields of CourseWare are primitives, so their columns hold no NULL
CREATE TABLE oa_tbl_courseware (
  courseware_id INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  courseware_name VARCHAR(100),
  courseware_code VARCHAR(50),
  courseware_url VARCHAR(500),
  create_time DATETIME,
  courseware_size DOUBLE NOT NULL DEFAULT 0,
  courseware_desc VARCHAR(500),
  courseware_make_emp_id INT,
  courseware_ask_emp_id INT,
  use_status SMALLINT NOT NULL DEFAULT 0,
  courseware_time_length DOUBLE NOT NULL DEFAULT 0,
  course_make_date DATE,
  course_init_category_id INT,
  type SMALLINT NOT NULL DEFAULT 0
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- 答疑管理员 (askadminsave)
INSERT INTO cc_tbl_sysconf (conf_id, conf_name, conf_value) VALUES (31, '答疑管理员', '');
