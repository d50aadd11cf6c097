/*
 * Runs the association-side procedure Spi_ET10CorpReg_Chk over a new Sybase JDBC connection and
 * returns its two output values as strings in a map. SybaseSellDAO.status decides whether to
 * commit or roll back from the map's "Error" value.
 */
package com.zalrovia.dao.sybase;

import com.welvitor.common.util.EncodingUtil;
import com.welvitor.common.util.JDBCUtil;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

/**
 * 协会端企业信息：校验企业并设置其状态
 */
public class CorpInfoDAO {

	/**
	 * 调用协会端 Spi_ET10CorpReg_Chk 校验企业 corpId 并将其状态置为 status，
	 * 返回 Error（"0" 为成功）与 ExecNote（执行说明）
	 */
	public Map CorpReg_Chk(int corpId, int status, int operator) {
		Map map = new HashMap();
		Connection conn = JDBCUtil.getSybaseConnection();
		String sql = "{call Spi_ET10CorpReg_Chk(?,?,?,?,?)}";
		try {
			CallableStatement cstmt = conn.prepareCall(sql);
			cstmt.setInt(1, corpId); // @CorpId
			cstmt.setInt(2, status); // @UseStatus
			cstmt.setInt(3, operator); // @Operator
			// Parameters 4 and 5 are in/out: they are preset to 0 and an empty string, then
			// registered so their returned values can be read after execute.
			cstmt.setInt(4, 0); // @Error
			cstmt.setString(5, ""); // @ExecNote
			cstmt.registerOutParameter(4, java.sql.Types.INTEGER);
			cstmt.registerOutParameter(5, java.sql.Types.VARCHAR);
			cstmt.execute();

			// Error is kept as a string so callers compare it with "0"; for example, a returned 0
			// becomes "0".
			map.put("Error", String.valueOf(cstmt.getInt(4)));
			map.put("ExecNote", EncodingUtil.convertGBKToISO(cstmt.getString(5)));

			cstmt.close();
			conn.close();
		} catch (SQLException e) {
			// Callers never see the SQLException: they get Error "-1" and the driver's message as
			// ExecNote.
			map.put("Error", String.valueOf(-1));
			map.put("ExecNote", EncodingUtil.convertGBKToISO(e.getMessage()));
		} finally {
			try {
				if (conn != null && !conn.isClosed()) {
					conn.close();
				}
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
		return map;
	}
}
