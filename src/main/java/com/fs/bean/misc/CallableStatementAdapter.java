/*
 * Wraps a JDBC CallableStatement so stored-procedure calls go through the same adapter chain as
 * prepared statements. The constructor hands the driver statement to PreparedStatementAdapter as
 * its PreparedStatement, so the inherited no-argument execute, executeQuery and executeUpdate
 * reach the driver and are logged there, while every method declared here forwards straight to the
 * driver without logging. The methods added here are the named-parameter setters, OUT-parameter
 * registration and the OUT-parameter getters. JDBC order applies: register OUT parameters and bind
 * inputs, execute through the inherited methods, then read values, calling wasNull right after the
 * getter it refers to.
 */
package com.fs.bean.misc;

import java.io.InputStream;
import java.io.Reader;
import java.math.BigDecimal;
import java.net.URL;
import java.sql.Array;
import java.sql.Blob;
import java.sql.CallableStatement;
import java.sql.Clob;
import java.sql.Date;
import java.sql.NClob;
import java.sql.Ref;
import java.sql.RowId;
import java.sql.SQLException;
import java.sql.SQLXML;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.Calendar;
import java.util.Map;
import java.util.Properties;

/**
 * JDBC CallableStatement 클래스를 Wrapping한 객체로 수행 로그는 PreparedStatementAdapter에서 남긴다.
 */
public class CallableStatementAdapter extends PreparedStatementAdapter implements CallableStatement
{
	/**
	 * Same driver object the parent holds as its PreparedStatement, kept with the
	 * CallableStatement type so the callable-only methods below reach it without a cast; it stays
	 * null until the constructor assigns it.
	 */
	private CallableStatement cstmt = null;
	
	/**
	 * 생성자
	 * @param connection CallableStatement를 생성한 ConnectionAdapter
	 * @param cstmt 접속에 사용될 JDBC CallableStatement
	 * @param sql SQL 쿼리문
	 * @param properties ConnectionAdapter의 설정값
	 * @param alterInterface 키 변환 인터페이스
	 */
	public CallableStatementAdapter(ConnectionAdapter connection, CallableStatement cstmt, String sql, Properties properties, AlterKeyInterface alterInterface) {
		// Java requires the super call first; passing cstmt as the prepared statement is what
		// makes the inherited execute methods run this call and log sql.
		super(connection, cstmt, sql, properties, alterInterface);
		// Assigned only after super returns, so nothing run by the parent constructor can rely on
		// this field.
		this.cstmt = cstmt;
	}
	
	/**
	 * Every getter below reads an OUT or INOUT value straight from the driver and logs nothing;
	 * under JDBC the value exists only after the statement has executed and the parameter was
	 * registered.
	 */
	public Array getArray(String parameterName) throws SQLException {
		return cstmt.getArray(parameterName);
	}
	
	/**
	 * Index form; parameter indexes start at 1, as in the inherited setters.
	 */
	public Array getArray(int parameterIndex) throws SQLException {
		return cstmt.getArray(parameterIndex);
	}
	
	public BigDecimal getBigDecimal(String parameterName) throws SQLException {
		return cstmt.getBigDecimal(parameterName);
	}
	
	public BigDecimal getBigDecimal(int parameterIndex) throws SQLException {
		return cstmt.getBigDecimal(parameterIndex);
	}
	
	/**
	 * The scale is passed through untouched, so any rounding to that many digits is done by the
	 * driver.
	 */
	public BigDecimal getBigDecimal(int parameterIndex, int scale) throws SQLException {
		return cstmt.getBigDecimal(parameterIndex, scale);
	}
	
	public Blob getBlob(String parameterName) throws SQLException {
		return cstmt.getBlob(parameterName);
	}
	
	public Blob getBlob(int parameterIndex) throws SQLException {
		return cstmt.getBlob(parameterIndex);
	}
	
	/**
	 * For an SQL NULL JDBC returns false here, so only wasNull afterwards tells a null from a real
	 * false.
	 */
	public boolean getBoolean(String parameterName) throws SQLException {
		return cstmt.getBoolean(parameterName);
	}
	
	public boolean getBoolean(int parameterIndex) throws SQLException {
		return cstmt.getBoolean(parameterIndex);
	}
	
	public byte getByte(String parameterName) throws SQLException {
		return cstmt.getByte(parameterName);
	}
	
	public byte getByte(int parameterIndex) throws SQLException {
		return cstmt.getByte(parameterIndex);
	}
	
	/**
	 * The adapter neither caches nor converts OUT values; each call goes back to the driver.
	 */
	public byte[] getBytes(String parameterName) throws SQLException {
		return cstmt.getBytes(parameterName);
	}
	
	public byte[] getBytes(int parameterIndex) throws SQLException {
		return cstmt.getBytes(parameterIndex);
	}
	
	/**
	 * Character and stream results come from the driver as they are; the adapter does not track or
	 * close them.
	 */
	public Reader getCharacterStream(String parameterName) throws SQLException {
		return cstmt.getCharacterStream(parameterName);
	}
	
	public Reader getCharacterStream(int parameterIndex) throws SQLException {
		return cstmt.getCharacterStream(parameterIndex);
	}
	
	public Clob getClob(String parameterName) throws SQLException {
		return cstmt.getClob(parameterName);
	}
	
	public Clob getClob(int parameterIndex) throws SQLException {
		return cstmt.getClob(parameterIndex);
	}
	
	public Date getDate(String parameterName) throws SQLException {
		return cstmt.getDate(parameterName);
	}
	
	public Date getDate(int parameterIndex) throws SQLException {
		return cstmt.getDate(parameterIndex);
	}
	
	/**
	 * The Calendar tells the driver which time zone to use when building the Date; the same holds
	 * for the Calendar forms of getTime and getTimestamp further down.
	 */
	public Date getDate(String parameterName, Calendar cal) throws SQLException {
		return cstmt.getDate(parameterName, cal);
	}
	
	public Date getDate(int parameterIndex, Calendar cal) throws SQLException {
		return cstmt.getDate(parameterIndex, cal);
	}
	
	public double getDouble(String parameterName) throws SQLException {
		return cstmt.getDouble(parameterName);
	}
	
	public double getDouble(int parameterIndex) throws SQLException {
		return cstmt.getDouble(parameterIndex);
	}
	
	public float getFloat(String parameterName) throws SQLException {
		return cstmt.getFloat(parameterName);
	}
	
	public float getFloat(int parameterIndex) throws SQLException {
		return cstmt.getFloat(parameterIndex);
	}
	
	/**
	 * Numeric getters return 0 for SQL NULL under JDBC, so a zero must be checked with wasNull
	 * before it is taken as a real value.
	 */
	public int getInt(String parameterName) throws SQLException {
		return cstmt.getInt(parameterName);
	}
	
	public int getInt(int parameterIndex) throws SQLException {
		return cstmt.getInt(parameterIndex);
	}
	
	public long getLong(String parameterName) throws SQLException {
		return cstmt.getLong(parameterName);
	}
	
	public long getLong(int parameterIndex) throws SQLException {
		return cstmt.getLong(parameterIndex);
	}
	
	public Reader getNCharacterStream(String parameterName) throws SQLException {
		return cstmt.getNCharacterStream(parameterName);
	}
	
	public Reader getNCharacterStream(int parameterIndex) throws SQLException {
		return cstmt.getNCharacterStream(parameterIndex);
	}
	
	public NClob getNClob(String parameterName) throws SQLException {
		return cstmt.getNClob(parameterName);
	}
	
	public NClob getNClob(int parameterIndex) throws SQLException {
		return cstmt.getNClob(parameterIndex);
	}
	
	public String getNString(String parameterName) throws SQLException {
		return cstmt.getNString(parameterName);
	}
	
	public String getNString(int parameterIndex) throws SQLException {
		return cstmt.getNString(parameterIndex);
	}
	
	/**
	 * Unlike the primitive getters, getObject returns null for SQL NULL, so no wasNull check is
	 * needed to spot it.
	 */
	public Object getObject(String parameterName) throws SQLException {
		return cstmt.getObject(parameterName);
	}
	
	public Object getObject(int parameterIndex) throws SQLException {
		return cstmt.getObject(parameterIndex);
	}
	
	/**
	 * The Class is raw in this signature and forwarded unchanged; the driver converts the value to
	 * the requested type or throws SQLException.
	 */
	public Object getObject(String parameterName, Class type) throws SQLException {
		return cstmt.getObject(parameterName, type);
	}
	
	/**
	 * The map gives the driver the Java classes to use for SQL user-defined types in this value.
	 */
	public Object getObject(String parameterName, Map map) throws SQLException {
		return cstmt.getObject(parameterName, map);
	}
	
	public Object getObject(int parameterIndex, Class type) throws SQLException {
		return cstmt.getObject(parameterIndex, type);
	}
	
	public Object getObject(int parameterIndex, Map map) throws SQLException {
		return cstmt.getObject(parameterIndex, map);
	}
	
	public Ref getRef(String parameterName) throws SQLException {
		return cstmt.getRef(parameterName);
	}
	
	public Ref getRef(int parameterIndex) throws SQLException {
		return cstmt.getRef(parameterIndex);
	}
	
	public RowId getRowId(String parameterName) throws SQLException {
		return cstmt.getRowId(parameterName);
	}
	
	public RowId getRowId(int parameterIndex) throws SQLException {
		return cstmt.getRowId(parameterIndex);
	}
	
	public SQLXML getSQLXML(String parameterName) throws SQLException {
		return cstmt.getSQLXML(parameterName);
	}
	
	public SQLXML getSQLXML(int parameterIndex) throws SQLException {
		return cstmt.getSQLXML(parameterIndex);
	}
	
	public short getShort(String parameterName) throws SQLException {
		return cstmt.getShort(parameterName);
	}
	
	public short getShort(int parameterIndex) throws SQLException {
		return cstmt.getShort(parameterIndex);
	}
	
	/**
	 * getString returns null for SQL NULL, so an empty string and NULL stay distinct.
	 */
	public String getString(String parameterName) throws SQLException {
		return cstmt.getString(parameterName);
	}
	
	public String getString(int parameterIndex) throws SQLException {
		return cstmt.getString(parameterIndex);
	}
	
	public Time getTime(String parameterName) throws SQLException {
		return cstmt.getTime(parameterName);
	}
	
	public Time getTime(int parameterIndex) throws SQLException {
		return cstmt.getTime(parameterIndex);
	}
	
	public Time getTime(String parameterName, Calendar cal) throws SQLException {
		return cstmt.getTime(parameterName, cal);
	}
	
	public Time getTime(int parameterIndex, Calendar cal) throws SQLException {
		return cstmt.getTime(parameterIndex, cal);
	}
	
	public Timestamp getTimestamp(String parameterName) throws SQLException {
		return cstmt.getTimestamp(parameterName);
	}
	
	public Timestamp getTimestamp(int parameterIndex) throws SQLException {
		return cstmt.getTimestamp(parameterIndex);
	}
	
	public Timestamp getTimestamp(String parameterName, Calendar cal) throws SQLException {
		return cstmt.getTimestamp(parameterName, cal);
	}
	
	public Timestamp getTimestamp(int parameterIndex, Calendar cal) throws SQLException {
		return cstmt.getTimestamp(parameterIndex, cal);
	}
	
	public URL getURL(String parameterName) throws SQLException {
		return cstmt.getURL(parameterName);
	}
	
	public URL getURL(int parameterIndex) throws SQLException {
		return cstmt.getURL(parameterIndex);
	}
	
	/**
	 * Each OUT parameter must be registered before the statement executes, or its getter has
	 * nothing to read; sqlType is a java.sql.Types code, and the call is forwarded without being
	 * logged.
	 */
	public void registerOutParameter(String parameterName, int sqlType) throws SQLException {
		cstmt.registerOutParameter(parameterName, sqlType);
	}
	
	public void registerOutParameter(int parameterIndex, int sqlType) throws SQLException {
		cstmt.registerOutParameter(parameterIndex, sqlType);
	}
	
	/**
	 * The typeName form is for user-defined and REF types, where the SQL type code alone does not
	 * name the type.
	 */
	public void registerOutParameter(String parameterName, int sqlType, String typeName) throws SQLException {
		cstmt.registerOutParameter(parameterName, sqlType, typeName);
	}
	
	/**
	 * The scale form fixes the digits after the decimal point for DECIMAL and NUMERIC OUT values.
	 */
	public void registerOutParameter(String parameterName, int sqlType, int scale) throws SQLException {
		cstmt.registerOutParameter(parameterName, sqlType, scale);
	}
	
	public void registerOutParameter(int parameterIndex, int sqlType, String typeName) throws SQLException {
		cstmt.registerOutParameter(parameterIndex, sqlType, typeName);
	}
	
	public void registerOutParameter(int parameterIndex, int sqlType, int scale) throws SQLException {
		cstmt.registerOutParameter(parameterIndex, sqlType, scale);
	}
	
	/**
	 * Named-parameter setters go straight to cstmt and, like the parent's index setters, record
	 * nothing, so the logged SQL never shows bound values.
	 */
	public void setAsciiStream(String parameterName, InputStream x) throws SQLException {
		cstmt.setAsciiStream(parameterName, x);
	}
	
	/**
	 * The int and long length overloads stay separate and forward the length as given; the driver
	 * decides how many bytes it reads.
	 */
	public void setAsciiStream(String parameterName, InputStream x, int length) throws SQLException {
		cstmt.setAsciiStream(parameterName, x, length);
	}
	
	public void setAsciiStream(String parameterName, InputStream x, long length) throws SQLException {
		cstmt.setAsciiStream(parameterName, x, length);
	}
	
	public void setBigDecimal(String parameterName, BigDecimal x) throws SQLException {
		cstmt.setBigDecimal(parameterName, x);
	}
	
	public void setBinaryStream(String parameterName, InputStream x) throws SQLException {
		cstmt.setBinaryStream(parameterName, x);
	}
	
	public void setBinaryStream(String parameterName, InputStream x, int length) throws SQLException {
		cstmt.setBinaryStream(parameterName, x, length);
	}
	
	public void setBinaryStream(String parameterName, InputStream x, long length) throws SQLException {
		cstmt.setBinaryStream(parameterName, x, length);
	}
	
	/**
	 * The InputStream forms of setBlob stream the data to the driver; the Blob form passes an
	 * existing Blob object.
	 */
	public void setBlob(String parameterName, InputStream x) throws SQLException {
		cstmt.setBlob(parameterName, x);
	}
	
	public void setBlob(String parameterName, Blob x) throws SQLException {
		cstmt.setBlob(parameterName, x);
	}
	
	public void setBlob(String parameterName, InputStream x, long length) throws SQLException {
		cstmt.setBlob(parameterName, x, length);
	}
	
	public void setBoolean(String parameterName, boolean x) throws SQLException {
		cstmt.setBoolean(parameterName, x);
	}
	
	public void setByte(String parameterName, byte x) throws SQLException {
		cstmt.setByte(parameterName, x);
	}
	
	public void setBytes(String parameterName, byte[] x) throws SQLException {
		cstmt.setBytes(parameterName, x);
	}
	
	public void setCharacterStream(String parameterName, Reader reader) throws SQLException {
		cstmt.setCharacterStream(parameterName, reader);
	}
	
	public void setCharacterStream(String parameterName, Reader reader, int length) throws SQLException {
		cstmt.setCharacterStream(parameterName, reader, length);
	}
	
	public void setCharacterStream(String parameterName, Reader reader, long length) throws SQLException {
		cstmt.setCharacterStream(parameterName, reader, length);
	}
	
	/**
	 * Reader forms of setClob stream characters; with a length the driver expects that many
	 * characters.
	 */
	public void setClob(String parameterName, Reader reader) throws SQLException {
		cstmt.setClob(parameterName, reader);
	}
	
	public void setClob(String parameterName, Clob x) throws SQLException {
		cstmt.setClob(parameterName, x);
	}
	
	public void setClob(String parameterName, Reader reader, long length) throws SQLException {
		cstmt.setClob(parameterName, reader, length);
	}
	
	public void setDate(String parameterName, Date x) throws SQLException {
		cstmt.setDate(parameterName, x);
	}
	
	/**
	 * As with the getters, the Calendar only sets the time zone the driver uses to store the
	 * value.
	 */
	public void setDate(String parameterName, Date x, Calendar cal) throws SQLException {
		cstmt.setDate(parameterName, x, cal);
	}
	
	public void setDouble(String parameterName, double x) throws SQLException {
		cstmt.setDouble(parameterName, x);
	}
	
	public void setFloat(String parameterName, float x) throws SQLException {
		cstmt.setFloat(parameterName, x);
	}
	
	public void setInt(String parameterName, int x) throws SQLException {
		cstmt.setInt(parameterName, x);
	}
	
	public void setLong(String parameterName, long x) throws SQLException {
		cstmt.setLong(parameterName, x);
	}
	
	public void setNCharacterStream(String parameterName, Reader reader) throws SQLException {
		cstmt.setNCharacterStream(parameterName, reader);
	}
	
	public void setNCharacterStream(String parameterName, Reader reader, long length) throws SQLException {
		cstmt.setNCharacterStream(parameterName, reader, length);
	}
	
	public void setNClob(String parameterName, Reader reader) throws SQLException {
		cstmt.setNClob(parameterName, reader);
	}
	
	public void setNClob(String parameterName, NClob x) throws SQLException {
		cstmt.setNClob(parameterName, x);
	}
	
	public void setNClob(String parameterName, Reader reader, long length) throws SQLException {
		cstmt.setNClob(parameterName, reader, length);
	}
	
	/**
	 * The N forms send national-character data, which the driver may bind differently from
	 * setString.
	 */
	public void setNString(String parameterName, String x) throws SQLException {
		cstmt.setNString(parameterName, x);
	}
	
	/**
	 * sqlType is a java.sql.Types code; the typeName overload below is the one for user-defined
	 * and REF types.
	 */
	public void setNull(String parameterName, int sqlType) throws SQLException {
		cstmt.setNull(parameterName, sqlType);
	}
	
	public void setNull(String parameterName, int sqlType, String typeName) throws SQLException {
		cstmt.setNull(parameterName, sqlType, typeName);
	}
	
	/**
	 * Without a target type the driver maps the Java class of x to an SQL type itself; the
	 * overloads below fix the type and, for numeric or stream values, the scale or length.
	 */
	public void setObject(String parameterName, Object x) throws SQLException {
		cstmt.setObject(parameterName, x);
	}
	
	public void setObject(String parameterName, Object x, int targetSqlType) throws SQLException {
		cstmt.setObject(parameterName, x, targetSqlType);
	}
	
	public void setObject(String parameterName, Object x, int targetSqlType, int scaleOrLength) throws SQLException {
		cstmt.setObject(parameterName, x, targetSqlType, scaleOrLength);
	}
	
	public void setRowId(String parameterName, RowId x) throws SQLException {
		cstmt.setRowId(parameterName, x);
	}
	
	public void setSQLXML(String parameterName, SQLXML x) throws SQLException {
		cstmt.setSQLXML(parameterName, x);
	}
	
	public void setShort(String parameterName, short x) throws SQLException {
		cstmt.setShort(parameterName, x);
	}
	
	public void setString(String parameterName, String x) throws SQLException {
		cstmt.setString(parameterName, x);
	}
	
	public void setTime(String parameterName, Time x) throws SQLException {
		cstmt.setTime(parameterName, x);
	}
	
	public void setTime(String parameterName, Time x, Calendar cal) throws SQLException {
		cstmt.setTime(parameterName, x, cal);
	}
	
	public void setTimestamp(String parameterName, Timestamp x) throws SQLException {
		cstmt.setTimestamp(parameterName, x);
	}
	
	public void setTimestamp(String parameterName, Timestamp x, Calendar cal) throws SQLException {
		cstmt.setTimestamp(parameterName, x, cal);
	}
	
	public void setURL(String parameterName, URL x) throws SQLException {
		cstmt.setURL(parameterName, x);
	}
	
	/**
	 * Reports on the getter called just before it; since every getter here reads from cstmt, the
	 * flag refers to the last value this adapter read.
	 */
	public boolean wasNull() throws SQLException {
		return cstmt.wasNull();
	}
}
