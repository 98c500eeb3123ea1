package com.fs.bean.misc;

import java.sql.SQLException;

/**
 * ConnectionAdapter의 기본 해제 경로를 담당하는 클래스.
 */
public class DBConnection
{
	/**
	 * 별도의 Pool이 없으므로 adapter를 직접 해제 경로로 바꾸어 JDBC Connection을 close 한다.
	 * DataSource에서 얻은 Connection은 close를 통해 해당 Pool로 반환된다.
	 * 
	 * @param adapter 해제할 ConnectionAdapter
	 * @param section 환경설정 값의 구분자
	 * @throws SQLException
	 */
	public static void release(ConnectionAdapter adapter, String section) throws SQLException {
		adapter.setRelease(false);
		adapter.release();
	}
}
