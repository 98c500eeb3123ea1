package com.fs.bean.misc;

import java.sql.Connection;
import java.sql.SQLException;

/**
 * ConnectionAdapter.commit 시점에 트렌젝션 로그로 저장되는 내용의 기반 클래스.
 */
public abstract class DBContent
{
	/**
	 * 전달된 JDBC Connection으로 로그를 저장한다.
	 * @param connection JDBC Connection
	 * @return 수행한 쿼리문의 결과 코드값
	 * @throws SQLException
	 */
	public abstract int execute(Connection connection) throws SQLException;
	
	public abstract String getOwner();
	
	public abstract void setTime(long time);
	
	public abstract void setSeqno(int seqno);
	
	public abstract void setLogging(boolean logging);
	
	/**
	 * 내부 인자 null처리
	 */
	public void dispose() {
	}
}
