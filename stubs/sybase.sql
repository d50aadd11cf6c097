-- Stand-in for the association's "Sybase" server, which cannot be had: its corp registry as a second
-- MariaDB database (`sybase`; `sybase_test` for the tests), reached through JDBCUtil.getSybaseConnection().
-- Its stored procedures do the real work for the procedures the code calls:
--   Spi_ET10CorpReg_Save (ProvCorpDAO, SybaseProvDAO, SybaseSellDAO) registers a corp (@CorpId 0) or
--     updates it, and gives back its id, a status (0 = success) and a message;
--   Spi_ET10CorpReg_Chk (CorpInfoDAO) checks a registered corp and sets its status.
-- They return no result set, only their OUT parameters.

CREATE TABLE et10_corp (
  corp_id INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  corp_gov_no VARCHAR(50),
  corp_code VARCHAR(50),
  corp_name VARCHAR(100),
  corp_addr VARCHAR(200),
  corp_reg_fund FLOAT,
  juri_person VARCHAR(50),
  tax_no VARCHAR(50),
  open_bank VARCHAR(100),
  account VARCHAR(50),
  contactor VARCHAR(50),
  phone_code VARCHAR(50),
  fax_code VARCHAR(50),
  email VARCHAR(100),
  corp_url VARCHAR(200),
  mphone_code VARCHAR(50),
  corp_role_id INT,          -- 1 provider, 2 seller
  postcode VARCHAR(20),
  use_status SMALLINT NOT NULL DEFAULT 200,  -- 200 registered, not checked; 0 enabled; other: as set
  operator_id INT            -- operator of the last change
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

DELIMITER //

-- A corp code is registered once; @CorpId 0 registers a new corp, any other id updates that corp.
CREATE PROCEDURE Spi_ET10CorpReg_Save(
  IN p_Operator INT, IN p_CorpGovNo VARCHAR(50), IN p_CorpCode VARCHAR(50), IN p_CorpName VARCHAR(100),
  IN p_CorpAddr VARCHAR(200), IN p_CorpRegFund FLOAT, IN p_JuriPerson VARCHAR(50), IN p_TaxNo VARCHAR(50),
  IN p_OpenBank VARCHAR(100), IN p_Account VARCHAR(50), IN p_Contactor VARCHAR(50), IN p_PhoneCode VARCHAR(50),
  IN p_FaxCode VARCHAR(50), IN p_Email VARCHAR(100), IN p_CorpUrl VARCHAR(200), IN p_MphoneCode VARCHAR(50),
  IN p_CorpRoleId INT, INOUT p_CorpId INT, INOUT p_Status SMALLINT, INOUT p_SpiName VARCHAR(200),
  IN p_Postcode VARCHAR(20))
BEGIN
  IF EXISTS (SELECT 1 FROM et10_corp WHERE corp_code = p_CorpCode AND corp_id <> p_CorpId) THEN
    SET p_Status = 1, p_SpiName = CONCAT('企业编号', p_CorpCode, '已在协会注册！');
  ELSEIF p_CorpId = 0 THEN
    INSERT INTO et10_corp (corp_gov_no, corp_code, corp_name, corp_addr, corp_reg_fund, juri_person, tax_no,
        open_bank, account, contactor, phone_code, fax_code, email, corp_url, mphone_code, corp_role_id,
        postcode, operator_id)
      VALUES (p_CorpGovNo, p_CorpCode, p_CorpName, p_CorpAddr, p_CorpRegFund, p_JuriPerson, p_TaxNo,
        p_OpenBank, p_Account, p_Contactor, p_PhoneCode, p_FaxCode, p_Email, p_CorpUrl, p_MphoneCode,
        p_CorpRoleId, p_Postcode, p_Operator);
    SET p_CorpId = LAST_INSERT_ID(), p_Status = 0, p_SpiName = '企业注册成功！';
  ELSEIF NOT EXISTS (SELECT 1 FROM et10_corp WHERE corp_id = p_CorpId) THEN
    SET p_Status = 2, p_SpiName = '协会中不存在此企业！';
  ELSE
    UPDATE et10_corp SET corp_gov_no = p_CorpGovNo, corp_code = p_CorpCode, corp_name = p_CorpName,
        corp_addr = p_CorpAddr, corp_reg_fund = p_CorpRegFund, juri_person = p_JuriPerson, tax_no = p_TaxNo,
        open_bank = p_OpenBank, account = p_Account, contactor = p_Contactor, phone_code = p_PhoneCode,
        fax_code = p_FaxCode, email = p_Email, corp_url = p_CorpUrl, mphone_code = p_MphoneCode,
        corp_role_id = p_CorpRoleId, postcode = p_Postcode, operator_id = p_Operator
      WHERE corp_id = p_CorpId;
    SET p_Status = 0, p_SpiName = '企业信息修改成功！';
  END IF;
END//

-- Enabling a corp (status 0) needs its business registration and tax numbers; any other status is set as sent.
CREATE PROCEDURE Spi_ET10CorpReg_Chk(
  IN p_CorpId INT, IN p_UseStatus SMALLINT, IN p_Operator INT, INOUT p_Error INT, INOUT p_ExecNote VARCHAR(200))
BEGIN
  DECLARE v_found INT;
  DECLARE v_gov_no, v_tax_no VARCHAR(50);
  SELECT COUNT(*), MAX(corp_gov_no), MAX(tax_no) INTO v_found, v_gov_no, v_tax_no
    FROM et10_corp WHERE corp_id = p_CorpId;
  IF v_found = 0 THEN
    SET p_Error = 2, p_ExecNote = '协会中不存在此企业！';
  ELSEIF p_UseStatus = 0 AND (IFNULL(v_gov_no, '') = '' OR IFNULL(v_tax_no, '') = '') THEN
    SET p_Error = 1, p_ExecNote = '企业缺少工商注册号或税务登记号，校验未通过！';
  ELSE
    UPDATE et10_corp SET use_status = p_UseStatus, operator_id = p_Operator WHERE corp_id = p_CorpId;
    SET p_Error = 0, p_ExecNote = '操作成功！';
  END IF;
END//

DELIMITER ;
