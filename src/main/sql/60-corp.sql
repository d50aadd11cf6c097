-- Provider and seller corporations, their online-business and seller/buyer rows, and the own company
CREATE TABLE cc_tbl_provcorp (
  prov_corp_id INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  corp_code VARCHAR(50),
  corp_name VARCHAR(100),
  corp_gov_no VARCHAR(50),
  tax_no VARCHAR(50),
  account VARCHAR(50),
  contactor VARCHAR(50),
  corp_addr VARCHAR(200),
  corp_url VARCHAR(200),
  email VARCHAR(100),
  fax_code VARCHAR(50),
  phone_code VARCHAR(50),
  mphone_code VARCHAR(50),
  postcode VARCHAR(20),
  juri_person VARCHAR(50),
  open_bank VARCHAR(100),
  corp_reg_fund FLOAT,
  use_status SMALLINT
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE cc_tbl_sellcorp (
  sell_corp_id INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  corp_code VARCHAR(50),
  corp_name VARCHAR(100),
  corp_gov_no VARCHAR(50),
  tax_no VARCHAR(50),
  account VARCHAR(50),
  contactor VARCHAR(50),
  corp_addr VARCHAR(200),
  corp_url VARCHAR(200),
  email VARCHAR(100),
  fax_code VARCHAR(50),
  phone_code VARCHAR(50),
  mphone_code VARCHAR(50),
  postcode VARCHAR(20),
  juri_person VARCHAR(50),
  open_bank VARCHAR(100),
  corp_reg_fund FLOAT,
  use_status SMALLINT
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- Corps registered with the association: sybase_corp_id is the association's id of the corp
CREATE TABLE cc_tbl_sybaseprov (
  id INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  prov_corp_id INT,
  sybase_corp_id INT,
  sybase_use_status SMALLINT,
  FOREIGN KEY (prov_corp_id) REFERENCES cc_tbl_provcorp (prov_corp_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE cc_tbl_sybasesell (
  id INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  sell_corp_id INT,
  sybase_corp_id INT,
  sybase_use_status SMALLINT,
  FOREIGN KEY (sell_corp_id) REFERENCES cc_tbl_sellcorp (sell_corp_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE ct_tbl_seller (
  seller_id INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  prov_corp_id INT,
  seller_status SMALLINT,
  FOREIGN KEY (prov_corp_id) REFERENCES cc_tbl_provcorp (prov_corp_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE ct_tbl_buyer (
  buyer_id INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  sell_corp_id INT,
  buyer_status SMALLINT,
  FOREIGN KEY (sell_corp_id) REFERENCES cc_tbl_sellcorp (sell_corp_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE oa_tbl_company (
  company_id INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  company_name VARCHAR(100),
  company_code VARCHAR(50),
  email VARCHAR(100),
  fax VARCHAR(50),
  post_code VARCHAR(20),
  telephone VARCHAR(50),
  website VARCHAR(200),
  address VARCHAR(200),
  create_date DATE,
  logo VARCHAR(200)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- The own company (Constants.MYCORPORATIONID)
INSERT INTO oa_tbl_company (company_id, company_name, company_code) VALUES (9, '本单位', '');
