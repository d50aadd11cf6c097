-- 合同信息设定（/contractconf.do）：合同类别、发票类型、付款类型、报销类别；0 在用，1 停用，parent_id 0 为顶级
CREATE TABLE ct_tbl_contractcategory (
  category_id INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  category_code VARCHAR(50),
  category_name VARCHAR(100),
  category_desc VARCHAR(500),
  parent_id INT NOT NULL DEFAULT 0,
  use_status SMALLINT NOT NULL DEFAULT 0
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE ct_tbl_invoicetype (
  type_id INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  type_code VARCHAR(50),
  type_name VARCHAR(100),
  type_desc VARCHAR(500),
  use_status SMALLINT NOT NULL DEFAULT 0
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE ct_tbl_paytype (
  pay_type_id INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  pay_type_code VARCHAR(50),
  pay_type_name VARCHAR(100),
  pay_type_desc VARCHAR(500),
  parent_id INT NOT NULL DEFAULT 0,
  use_status SMALLINT NOT NULL DEFAULT 0
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE ct_tbl_reimbursementcategory (
  category_id INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  category_code VARCHAR(50),
  category_name VARCHAR(100),
  category_desc VARCHAR(500),
  parent_id INT NOT NULL DEFAULT 0,
  use_status SMALLINT NOT NULL DEFAULT 0
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- 人力资源设定（/hrconf.do）：试用期类别、银行、考核年度与期间
CREATE TABLE hr_tbl_probationcategory (
  category_id INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  category_code VARCHAR(50),
  category_name VARCHAR(100),
  category_desc VARCHAR(500),
  caculate_unit SMALLINT,
  number INT,
  use_status SMALLINT NOT NULL DEFAULT 0
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE hr_tbl_bankinfo (
  bank_id INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  bank_code VARCHAR(50),
  bank_name VARCHAR(100),
  bank_desc VARCHAR(500),
  use_status SMALLINT NOT NULL DEFAULT 0,
  creat_time DATETIME,
  modify_time DATETIME,
  min_length INT,
  max_length INT
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE hr_tbl_evalueyear (
  id INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  year INT,
  begin_date DATE,
  end_date DATE
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- Id、yearId、AttendanceStatus 为 HRConfBusiness.evalueperioddelete 的 SQL 所用列名
CREATE TABLE hr_tbl_evalueperiod (
  Id INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  yearId INT NOT NULL,
  begin_date DATE,
  end_date DATE,
  period_no INT,
  AttendanceStatus SMALLINT NOT NULL DEFAULT 0,
  salary_status SMALLINT NOT NULL DEFAULT 0,
  welfare_status SMALLINT NOT NULL DEFAULT 0
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- 考勤、请假、出差、带薪假记录：删除年度前按 EvaluePeriodId 检查期间是否已被使用
CREATE TABLE hr_tbl_attendance (EvaluePeriodId INT) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;
CREATE TABLE hr_tbl_leave (EvaluePeriodId INT) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;
CREATE TABLE hr_tbl_travel (EvaluePeriodId INT) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;
CREATE TABLE hr_tbl_paidleavedel (EvaluePeriodId INT) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;
