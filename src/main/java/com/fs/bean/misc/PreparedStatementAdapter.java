/*
 * Wraps a JDBC PreparedStatement so that each run of its prepared SQL is written out by the
 * inherited log method. The constructor passes the driver statement up to StatementAdapter and
 * keeps it here, storing the SQL text in the inherited sql field because the no-argument execute
 * methods have nothing else to report. The three execute methods call the driver first and log
 * only after it returns, while binding, batching and metadata calls are forwarded without logging.
 * CallableStatementAdapter builds on this class, so its executions are logged here too.
 */
package com.fs.bean.misc;

import java.io.InputStream;
import java.io.Reader;
import java.math.BigDecimal;
import java.net.URL;
import java.sql.Array;
import java.sql.Blob;
import java.sql.Clob;
import java.sql.Date;
import java.sql.NClob;
import java.sql.ParameterMetaData;
import java.sql.PreparedStatement;
import java.sql.Ref;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.RowId;
import java.sql.SQLException;
import java.sql.SQLXML;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.Calendar;
import java.util.Properties;

/**
 * JDBC PreparedStatement 클래스를 Wrapping한 객체로 생성시 전달된 SQL 구문을 수행시 로그로 남긴다.
 */
public class PreparedStatementAdapter extends StatementAdapter implements PreparedStatement
{
	/**
	 * Same object the parent receives; kept as PreparedStatement to reach the parameter setters
	 * without a cast.
	 */
	private PreparedStatement pstmt = null;
	
	/**
	 * 생성자
	 * @param connection PreparedStatement를 생성한 ConnectionAdapter
	 * @param pstmt 접속에 사용될 JDBC PreparedStatement
	 * @param sql SQL 쿼리문
	 * @param properties ConnectionAdapter의 설정값
	 * @param alterInterface 키 변환 인터페이스
	 */
	public PreparedStatementAdapter(ConnectionAdapter connection, PreparedStatement pstmt, String sql, Properties properties, AlterKeyInterface alterInterface) {
		// Must come first under Java rules; afterwards the parent and this class hold the same
		// driver statement.
		super(connection, pstmt, properties, alterInterface);
		this.pstmt = pstmt;
		// sql is inherited, not declared here; setting it is what lets the no-argument execute
		// methods log the text, placeholders and all.
		this.sql = sql;
	}
	
	/**
	 * The driver runs first, so when it throws SQLException the log call is skipped and only
	 * statements that completed are logged; result is true when the first result is a ResultSet
	 * and goes to log as that flag.
	 */
	public boolean execute() throws SQLException {
		boolean result = pstmt.execute();
		log(sql, result);
		return result;
	}
	
	public ResultSet executeQuery() throws SQLException {
		ResultSet result = pstmt.executeQuery();
		// Always reports true to log, the same flag execute gives for a ResultSet, since a query
		// always returns one.
		log(sql, true);
		return result;
	}
	
	public int executeUpdate() throws SQLException {
		int result = pstmt.executeUpdate();
		// Reports false to log, the flag execute gives when the first result is a count; the row
		// count is returned unchanged.
		log(sql, false);
		return result;
	}
	
	/**
	 * Only queues the current bound values on the driver; nothing is logged here.
	 */
	public void addBatch() throws SQLException {
		pstmt.addBatch();
	}
	
	/**
	 * Clears driver-side bindings only; sql is untouched, so the statement can be rebound and
	 * rerun.
	 */
	public void clearParameters() throws SQLException {
		pstmt.clearParameters();
	}
	
	/**
	 * May be null when the driver cannot describe the result before execution, as JDBC allows.
	 */
	public ResultSetMetaData getMetaData() throws SQLException {
		return pstmt.getMetaData();
	}
	
	public ParameterMetaData getParameterMetaData() throws SQLException {
		return pstmt.getParameterMetaData();
	}
	
	/**
	 * Index setters forward the value and store nothing, so the log shows the SQL with ?
	 * placeholders, as the adapter test expects for insert into t values(?); indexes start at 1.
	 */
	public void setArray(int parameterIndex, Array x) throws SQLException {
		pstmt.setArray(parameterIndex, x);
	}
	
	public void setAsciiStream(int parameterIndex, InputStream x) throws SQLException {
		pstmt.setAsciiStream(parameterIndex, x);
	}
	
	/**
	 * The int and long length overloads are kept separate and forward the length as given.
	 */
	public void setAsciiStream(int parameterIndex, InputStream x, int length) throws SQLException {
		pstmt.setAsciiStream(parameterIndex, x, length);
	}
	
	public void setAsciiStream(int parameterIndex, InputStream x, long length) throws SQLException {
		pstmt.setAsciiStream(parameterIndex, x, length);
	}
	
	public void setBigDecimal(int parameterIndex, BigDecimal x) throws SQLException {
		pstmt.setBigDecimal(parameterIndex, x);
	}
	
	public void setBinaryStream(int parameterIndex, InputStream x) throws SQLException {
		pstmt.setBinaryStream(parameterIndex, x);
	}
	
	public void setBinaryStream(int parameterIndex, InputStream x, int length) throws SQLException {
		pstmt.setBinaryStream(parameterIndex, x, length);
	}
	
	public void setBinaryStream(int parameterIndex, InputStream x, long length) throws SQLException {
		pstmt.setBinaryStream(parameterIndex, x, length);
	}
	
	public void setBlob(int parameterIndex, InputStream x) throws SQLException {
		pstmt.setBlob(parameterIndex, x);
	}
	
	public void setBlob(int parameterIndex, Blob x) throws SQLException {
		pstmt.setBlob(parameterIndex, x);
	}
	
	public void setBlob(int parameterIndex, InputStream x, long length) throws SQLException {
		pstmt.setBlob(parameterIndex, x, length);
	}
	
	public void setBoolean(int parameterIndex, boolean x) throws SQLException {
		pstmt.setBoolean(parameterIndex, x);
	}
	
	public void setByte(int parameterIndex, byte x) throws SQLException {
		pstmt.setByte(parameterIndex, x);
	}
	
	public void setBytes(int parameterIndex, byte[] x) throws SQLException {
		pstmt.setBytes(parameterIndex, x);
	}
	
	public void setCharacterStream(int parameterIndex, Reader reader) throws SQLException {
		pstmt.setCharacterStream(parameterIndex, reader);
	}
	
	public void setCharacterStream(int parameterIndex, Reader reader, int length) throws SQLException {
		pstmt.setCharacterStream(parameterIndex, reader, length);
	}
	
	public void setCharacterStream(int parameterIndex, Reader reader, long length) throws SQLException {
		pstmt.setCharacterStream(parameterIndex, reader, length);
	}
	
	public void setClob(int parameterIndex, Reader reader) throws SQLException {
		pstmt.setClob(parameterIndex, reader);
	}
	
	public void setClob(int parameterIndex, Clob x) throws SQLException {
		pstmt.setClob(parameterIndex, x);
	}
	
	public void setClob(int parameterIndex, Reader reader, long length) throws SQLException {
		pstmt.setClob(parameterIndex, reader, length);
	}
	
	public void setDate(int parameterIndex, Date x) throws SQLException {
		pstmt.setDate(parameterIndex, x);
	}
	
	public void setDate(int parameterIndex, Date x, Calendar cal) throws SQLException {
		pstmt.setDate(parameterIndex, x, cal);
	}
	
	public void setDouble(int parameterIndex, double x) throws SQLException {
		pstmt.setDouble(parameterIndex, x);
	}
	
	public void setFloat(int parameterIndex, float x) throws SQLException {
		pstmt.setFloat(parameterIndex, x);
	}
	
	public void setInt(int parameterIndex, int x) throws SQLException {
		pstmt.setInt(parameterIndex, x);
	}
	
	public void setLong(int parameterIndex, long x) throws SQLException {
		pstmt.setLong(parameterIndex, x);
	}
	
	public void setNCharacterStream(int parameterIndex, Reader reader) throws SQLException {
		pstmt.setNCharacterStream(parameterIndex, reader);
	}
	
	public void setNCharacterStream(int parameterIndex, Reader reader, long length) throws SQLException {
		pstmt.setNCharacterStream(parameterIndex, reader, length);
	}
	
	public void setNClob(int parameterIndex, Reader reader) throws SQLException {
		pstmt.setNClob(parameterIndex, reader);
	}
	
	public void setNClob(int parameterIndex, NClob x) throws SQLException {
		pstmt.setNClob(parameterIndex, x);
	}
	
	public void setNClob(int parameterIndex, Reader reader, long length) throws SQLException {
		pstmt.setNClob(parameterIndex, reader, length);
	}
	
	public void setNString(int parameterIndex, String x) throws SQLException {
		pstmt.setNString(parameterIndex, x);
	}
	
	/**
	 * setNull takes a java.sql.Types code; the typeName form below is for user-defined and REF
	 * types.
	 */
	public void setNull(int parameterIndex, int sqlType) throws SQLException {
		pstmt.setNull(parameterIndex, sqlType);
	}
	
	public void setNull(int parameterIndex, int sqlType, String typeName) throws SQLException {
		pstmt.setNull(parameterIndex, sqlType, typeName);
	}
	
	/**
	 * Without a target type the driver chooses the SQL type from the Java class of x.
	 */
	public void setObject(int parameterIndex, Object x) throws SQLException {
		pstmt.setObject(parameterIndex, x);
	}
	
	public void setObject(int parameterIndex, Object x, int targetSqlType) throws SQLException {
		pstmt.setObject(parameterIndex, x, targetSqlType);
	}
	
	/**
	 * scaleOrLength is the digits after the point for numeric types and the length for stream or
	 * reader values.
	 */
	public void setObject(int parameterIndex, Object x, int targetSqlType, int scaleOrLength) throws SQLException {
		pstmt.setObject(parameterIndex, x, targetSqlType, scaleOrLength);
	}
	
	public void setRef(int parameterIndex, Ref x) throws SQLException {
		pstmt.setRef(parameterIndex, x);
	}
	
	public void setRowId(int parameterIndex, RowId x) throws SQLException {
		pstmt.setRowId(parameterIndex, x);
	}
	
	public void setSQLXML(int parameterIndex, SQLXML x) throws SQLException {
		pstmt.setSQLXML(parameterIndex, x);
	}
	
	public void setShort(int parameterIndex, short x) throws SQLException {
		pstmt.setShort(parameterIndex, x);
	}
	
	public void setString(int parameterIndex, String x) throws SQLException {
		pstmt.setString(parameterIndex, x);
	}
	
	public void setTime(int parameterIndex, Time x) throws SQLException {
		pstmt.setTime(parameterIndex, x);
	}
	
	/**
	 * The Calendar only gives the driver the time zone to use when storing the value.
	 */
	public void setTime(int parameterIndex, Time x, Calendar cal) throws SQLException {
		pstmt.setTime(parameterIndex, x, cal);
	}
	
	public void setTimestamp(int parameterIndex, Timestamp x) throws SQLException {
		pstmt.setTimestamp(parameterIndex, x);
	}
	
	public void setTimestamp(int parameterIndex, Timestamp x, Calendar cal) throws SQLException {
		pstmt.setTimestamp(parameterIndex, x, cal);
	}
	
	public void setURL(int parameterIndex, URL x) throws SQLException {
		pstmt.setURL(parameterIndex, x);
	}
	
	public void setUnicodeStream(int parameterIndex, InputStream x, int length) throws SQLException {
		pstmt.setUnicodeStream(parameterIndex, x, length);
	}
}
