package com.fs.bean.misc;

import com.fs.bean.util.GlobalVariable;
import com.fs.dev.version.VersionAdapter;

import java.sql.Array;
import java.sql.Blob;
import java.sql.CallableStatement;
import java.sql.Clob;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.NClob;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.SQLWarning;
import java.sql.SQLXML;
import java.sql.Savepoint;
import java.sql.Statement;
import java.sql.Struct;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.Vector;
import java.util.concurrent.Executor;

import javax.sql.DataSource;

/**
 * JDBC Connection 클래스재정의를 위해 Wrapping한 객체로 Connection 클래스 struct변수 형태로 보관되며,
 * Statement에서 조회된 쿼리를 Log로 남기는 기능을 담당한다.
 */
public class ConnectionAdapter extends VersionAdapter implements Connection
{
	/**
	 * Every Connection call is forwarded to this wrapped driver connection. Once release closes it
	 * directly, the field is null. After that, setters return silently, getters return fixed
	 * defaults, and the statement factories throw SQLException.
	 */
	private Connection connection = null;
	private boolean logging = true;
	private long createtime = System.currentTimeMillis();
	/**
	 * With the default true, release hands this adapter to DBConnection.release. Only when false
	 * does release close the driver connection itself, and then only if returning is also true.
	 */
	private boolean release = true;
	private String section = null;
	private Properties properties = null;
	
	private int queryCounter = 0;
    private int updateCounter = 0;
    /**
     * Pending DBContent entries that commit writes to the log table, in insertion order. The list
     * is created on the first addContent.
     */
    private Vector conlist = null;
    /**
     * Prepared statement cache keyed by the SQL text, or by a list of the text and the other
     * prepareStatement arguments. It is cleared by release.
     */
    private Map premap = null;
    private AlterKeyInterface alterInterface = null;
    private boolean returning = true;
    /**
     * Held only for getNetworkTimeout. setNetworkTimeout stores it here, and it is not passed to
     * the driver.
     */
    private int timeout = 9999;
	
	private DataSource datasource = null;
	
	
	/**
	 * 생성자
	 * @param connection 접속에 사용될 JDBC Connection클래스가 전달
	 */
	public ConnectionAdapter(Connection connection) {
		this(connection, null);
	}
	
	/**
	 * 생성자
	 * @param connection	접속에 사용될 JDBC Connection 클래스가 전달
	 * @param alterInterface 
	 */
	public ConnectionAdapter(Connection connection, AlterKeyInterface alterInterface) {
		this.connection = connection;
		this.alterInterface = alterInterface;
		
		// Registration with ConnectionSilo is skipped only when CONNECTION_SILO reads "false" in
		// any case. An absent or any other value registers, and release removes the entry again.
		Object obj = GlobalVariable.getVariable("CONNECTION_SILO");
		if(obj != null && "false".equalsIgnoreCase(obj.toString())) {
			return;
		}
		ConnectionSilo.add(this);
	}
	
	/**
	 * The section and properties set here feed release and every statement adapter. The two
	 * shorter constructors leave them null.
	 */
	public ConnectionAdapter(Connection connection, String section, Properties properties) {
		this.connection = connection;
		this.section = section;
		this.properties = properties;
		Object obj = GlobalVariable.getVariable("CONNECTION_SILO");
		if(obj != null && "false".equalsIgnoreCase(obj.toString())) {
			return;
		}
		ConnectionSilo.add(this);
	}
	
	public ConnectionAdapter(Connection connection, String section, Properties properties, DataSource datasource) {
		this.connection = connection;
		this.section = section;
		this.properties = properties;
		this.datasource = datasource;
		Object obj = GlobalVariable.getVariable("CONNECTION_SILO");
		if(obj != null && "false".equalsIgnoreCase(obj.toString())) {
			return;
		}
		ConnectionSilo.add(this);
	}
		
	/**
	 * Decides whether commit logs an entry. A null owner, or an unset or blank ADMINISTRATORS
	 * value, lets every entry through.
	 */
	protected boolean allowContent(String owner) {
    	if(owner == null) return true;
    	String admins = (String)GlobalVariable.getVariable("ADMINISTRATORS");
    	if(admins == null || admins.trim().equals("")) return true;
    	// This is a substring test, not a list lookup. With ADMINISTRATORS "tso,abc", owner "ts"
    	// or an empty owner also passes.
    	if(admins.indexOf(owner) >= 0) return true;
    	return false;
    }
	
	/**
	 * eliminate function
	 * @exception Throwable
	 */
	protected void finalize() throws Throwable {
		// Finalization goes through release, so an adapter collected without close still leaves
		// ConnectionSilo and is handed off or closed.
		release();
		super.finalize();
	}
	
	public void abort(Executor executor) throws SQLException {
	}
	
	/**
	 * null is ignored. Entries are kept until removed explicitly; commit does not empty the list.
	 */
	public void addContent(DBContent dbcon) {
		if(dbcon == null) return;
		
		if(conlist == null) {
			conlist = new Vector();
		}
		conlist.addElement(dbcon);
	}
	
	/**
	 * 쿼리내용시 발생한 SQLWarnings 를 삭제한다.
	 * 
	 * @throws SQLException
	 */
	public void clearWarnings() throws SQLException {
		if(connection == null) return;
		
		connection.clearWarnings();
	}
	
	/**
	 * JDBC Connection 을 close 시킨다.
	 * 
	 * @throws SQLException
	 */
	public void close() throws SQLException {
		release();
	}
	
	/**
	 * 내부 커밋을 위한 임시 트랜젝션 리스트에 보관하고 있는 SQL구문을 트랜젝션 로그테이블에 저장하고
	 * JDBC Connection에 커밋 호출을 한다. 
	 * 
	 * @throws SQLException
	 */
	public void commit() throws SQLException {		
		// Log rows are inserted through the wrapped connection before its commit, so they commit
		// together with the work. If an insert throws, connection.commit is not reached.
		if(conlist != null) {			
			long curtime = 0L;
			int seq = 0;
			
			for(int i = 0, isz = conlist.size();i < isz;i++) {
				Object obj = conlist.elementAt(i);
				if(!(obj instanceof DBContent)) continue;
				
				DBContent dbcon = (DBContent)obj;
				if(dbcon != null && isLogging() && allowContent(dbcon.getOwner())) {
					// All rows logged by one commit share one timestamp, taken at the first row
					// that passes, and seqno counts only rows that pass. Example: with three
					// entries and the second refused by allowContent, the others get seqno 1 and 2
					// and the same time.
					if(curtime == 0) curtime = System.currentTimeMillis();
					dbcon.setTime(curtime);
					seq++;
					dbcon.setSeqno(seq);
					dbcon.setLogging(false);
					// With no wrapped connection the loop still runs and passes null to each
					// entry; DBContentLogger.insert returns 0 for that.
					dbcon.execute(connection);
				}
			}
		}	
		
		if(connection != null) {
			connection.commit();
		}
	}
	public Array createArrayOf(String arg0, Object[] arg1) throws SQLException {
		return null;
	}
	
	public Blob createBlob() throws SQLException {
		return null;
	}
	
	public Clob createClob() throws SQLException {
		return null;
	}
	
	public NClob createNClob() throws SQLException {
		return null;
	}
	
	public SQLXML createSQLXML() throws SQLException {
		return null;
	}
	
	/**
	 * Statement 클래스를 생성하는 메소드 Wrapping된 StatementAdapter 클래스를 생성하여 반환한다.
	 * @return StatementAdpater 객체 생성된 객체의 경우 Statement 클래스를 상속받음
	 * @throws SQLException 클래스
	 */
	public Statement createStatement() throws SQLException {		
		if(connection == null) {
			throw new SQLException("Connection is null");
		}
		// Not cached, unlike prepareStatement. Each call wraps a fresh driver Statement that
		// shares this adapter's properties and key interface.
		return new StatementAdapter(this, connection.createStatement(), getProperties(), getAlterKeyInterface());
	}
	
	/**
	 * Statement 클래스를 생성하는 메소드 Wrapping된 StatementAdapter 클래스를 생성하여 반환한다.
	 * 
	 * @param resultSetType Scroll 유형
	 * @param resultSetConcurrency 병행성
	 * @return StatementAdpater 객체 생성된 객체의 경우 Statement 클래스를 상속받음
	 * @throws SQLException 클래스
	 */	
	public Statement createStatement(int resultSetType, int resultSetConcurrency) throws SQLException {		
		if(connection == null) {
			throw new SQLException("Connection is null");
		}
		return new StatementAdapter(this, connection.createStatement(resultSetType, resultSetConcurrency), getProperties(), getAlterKeyInterface());
	}
	
	/**
	 * Statement 클래스를 생성하는 메소드 Wrapping된 StatementAdapter 클래스를 생성하여 반환한다.
	 * 
	 * @param resultSetType Scroll 유형
	 * @param resultSetConcurrency 병행성
	 * @param resultSetHoldability 유지성
	 * @return StatementAdpater 객체 생성된 객체의 경우 Statement 클래스를 상속받음
	 * @throws SQLException 클래스
	 */
	public Statement createStatement(int resultSetType, int resultSetConcurrency, int resultSetHoldability) throws SQLException {
		if(connection == null) {
			throw new SQLException("Connection is null");
		}
		return new StatementAdapter(this, connection.createStatement(resultSetType, resultSetConcurrency, resultSetHoldability), getProperties(), getAlterKeyInterface());
	}
	
	public Struct createStruct(String arg0, Object[] arg1) throws SQLException {
		return null;
	}
	
	public DataSource getDataSource()
	{
		return this.datasource;
	}
	

	/**
	 * 패키지 버전 반환
	 * @return 패키지 버전 문자열
	 */
	public String fetchVersion() {
		StringBuffer sb = new StringBuffer();
		sb.append(super.fetchVersion());
		sb.append(ConnectionAdapter.class);
		// Class.toString adds a "class " prefix, so the appended line reads "class
		// com.fs.bean.misc.ConnectionAdapter=$Revision: 1.6 $".
		sb.append("=$Revision: 1.6 $\n");
		return sb.toString();
	}
	
	public AlterKeyInterface getAlterKeyInterface() {
		return this.alterInterface;
	}
	
	/**
	 * 트랜젝션 AutoCommit 설정값을 반환하는 메소드 Connection 클래스의 getAutoCommit Method 실행 결과 반환
	 * @return 성공시 true, 그렇지 않은 경우 false
	 */
	public boolean getAutoCommit() throws SQLException {
		// Defaults with no wrapped connection, across the getters: autocommit false, holdability
		// and isolation 0, closed and read-only true, the rest null.
		return connection == null ? false:connection.getAutoCommit();
	}
	
	/**
	 * 사용되는 Catalog 명을 반환하는 메소드 Connection 클래스의 getCatalog Method 실행 결과 반환
	 * @return Catalog 명
	 */
	public String getCatalog() throws SQLException {
		return connection == null ? null:connection.getCatalog();
	}
	
	public Properties getClientInfo() throws SQLException {
		// Returns the Properties object given at construction, the same reference getProperties
		// returns, not anything the driver holds. It is null for the two shorter constructors.
		return this.properties;
	}
	
	public String getClientInfo(String key) throws SQLException {
		return properties != null ? properties.getProperty(key):null;
	}
		
	public long getCreateTime() {
		return this.createtime;
	}
	
	public int getExecuteCounter() {
        // Sum of the two counters bumped through increaseQueryCounter and increaseUpdateCounter.
        // For example, 3 queries and 2 updates give 5.
        return this.queryCounter + this.updateCounter;
    }
	
	/**
	 * 유지 설정값을 반환하는 메소드 Connection 클래스의 getHoldability Method 실행 결과 반환
	 * @return 결과값
	 * @exception SQLException Connection 클래스
	 */
	public int getHoldability() throws SQLException {
		return connection == null ? 0:connection.getHoldability();
	}
	
	/**
	 * 클래스의 DatabaseMetaData를 반환하는 메소드 Connection 클래스의 getMetaData Method 실행 결과
	 * 반환
	 * @return DatbaseMetaData 클래스
	 * @exception SQLException Connection 클래스
	 */
	public DatabaseMetaData getMetaData() throws SQLException {
		return connection == null ? null:connection.getMetaData();
	}
	
	
	public int getNetworkTimeout() throws SQLException {
		return this.timeout;
	}
	
	public Properties getProperties() {
		return properties;
	}
	
	public int getQueryCounter() {
        return this.queryCounter;
    }
	
	public String getSchema() throws SQLException {
		return null;
	}
	
	
	public String getSection() {
		return this.section;
	}
	
	/**
	 * 트랜젝션 격리레벨을 반환하는 메소드 Connection 클래스의 getTransactionIsolation Method 실행 결과
	 * 반환
	 * @return 격리레벨
	 * @exception SQLException Connection 클래스
	 */
	public int getTransactionIsolation() throws SQLException {
		return connection == null ? TRANSACTION_NONE:connection.getTransactionIsolation();
	}
	
	/**
	 * 타입매핑 클래스를 반환하는 메소드 Connection 클래스의 getTypeMap Method 실행 결과
	 * 반환
	 * @return 타입매핑클래스
	 * @exception SQLException Connection 클래스
	 */
	public Map getTypeMap() throws SQLException {
		return connection == null ? null:connection.getTypeMap();
	}
	
	public int getUpdateCounter() {
        return this.updateCounter;
    }
	
	/**
	 * 최근 쿼리수행시 발생된 SQL Warning 클래스를 반환하는 메소드 Connection 클래스의 getWarnings
	 * Method 실행 결과 반환
	 * @return SQLWarning
	 * @exception SQLException Connection 클래스
	 */
	public SQLWarning getWarnings() throws SQLException {
		return connection == null ? null:connection.getWarnings();
	}

	public void increaseQueryCounter() {
        this.queryCounter++;
    }
	
	public void increaseUpdateCounter() {
        this.updateCounter++;
    }
	
	/**
	 * JDBC Connection 이 close 상태인지 조사하는 메소드 Connection 클래스의 isClosed Method 실행 결과
	 * 반환
	 * @return close 상태시 true, 그렇지 않을시 false
	 * @exception SQLException Connection 클래스
	 */
	public boolean isClosed() throws SQLException {
		return connection == null ? true:connection.isClosed();
	}
	
	public boolean isLogging() {
		return this.logging;
	}
	
	/**
	 * ReadOnly 여부
	 * @return ReadOnly 설정 값
	 * @exception SQLException Connection 클래스
	 */
	public boolean isReadOnly() throws SQLException {
		return connection == null ? true:connection.isReadOnly();
	}
	
	public boolean isRelease() {
		return this.release;
	}
	
	public boolean isReturning() {
		return this.returning;
	}
	
	public boolean isValid(int arg0) throws SQLException {
		return true;
	}
	
	public boolean isWrapperFor(Class arg0) throws SQLException {
		return false;
	}
	
	/**
	 * SQL구문을 JDBC 드라이버 함수 허용 형태로 변환시주는 메소드 Connection 클래스의 nativeSQL Method 실행
	 * 결과 반환
	 * @param sql SQL 쿼리문
	 * @return 변환된 JDBC 드라이버 함수형태
	 * @exception SQLException Connection 클래스
	 */
	public String nativeSQL(String sql) throws SQLException {
		return connection == null ? null:connection.nativeSQL(sql);
	}
	
	/**
	 * JDBC CallableStatement 클래스를 구하는 메소드 Wrapping된 CallableStatementAdapter 클래스를 생성하여
	 * 반환한다.
	 * 
	 * @param sql SQL 쿼리문
	 * @return CallableStatementAdapter
	 * @throws SQLException Connection 클래스
	 */
	public CallableStatement prepareCall(String sql) throws SQLException {
		// prepareCall is not cached; each call makes a new CallableStatementAdapter carrying the
		// SQL text.
		if(connection == null) {
			throw new SQLException("Connection is null");
		}
		return new CallableStatementAdapter(this, connection.prepareCall(sql), sql, getProperties(), getAlterKeyInterface());
	}
	
	/**
	 * JDBC CallableStatement 클래스를 구하는 메소드 Wrapping된 CallableStatementAdapter 클래스를 생성하여
	 * 반환한다.
	 * 
	 * @param sql SQL 쿼리문
	 * @param resultSetType Scroll 유형
	 * @param resultSetConcurrency 병행성
	 * @return CallableStatementAdapter
	 * @throws SQLException Connection 클래스
	 */
	public CallableStatement prepareCall(String sql, int resultSetType, int resultSetConcurrency) throws SQLException {
		if(connection == null) {
			throw new SQLException("Connection is null");
		}
		return new CallableStatementAdapter(this, connection.prepareCall(sql, resultSetType, resultSetConcurrency), sql, getProperties(), getAlterKeyInterface());
	}
	
	/**
	 * JDBC CallableStatement 클래스를 구하는 메소드 Wrapping된 CallableStatementAdapter 클래스를 생성하여
	 * 반환한다.
	 * 
	 * @param sql
	 * @param resultSetType
	 * @param resultSetConcurrency
	 * @param resultSetHoldability
	 * @return
	 * @throws SQLException
	 */
	public CallableStatement prepareCall(String sql, int resultSetType, int resultSetConcurrency, int resultSetHoldability) throws SQLException {
		if(connection == null) {
			throw new SQLException("Connection is null");
		}
		return new CallableStatementAdapter(this, connection.prepareCall(sql, resultSetType, resultSetConcurrency, resultSetHoldability), sql, getProperties(), getAlterKeyInterface());
	}
	
	/**
	 * JDBC PreparedStatement 클래스를 구하는 메소드 Wrapping된 PreparedStatementAdapter 클래스를 생성하여
	 * 반환한다.
	 * 
	 * @param sql SQL 쿼리문
	 * @return PreparedStatementAdapter
	 * @throws SQLException Connection 클래스
	 */
	public PreparedStatement prepareStatement(String sql) throws SQLException {
		if(connection == null) throw new SQLException("Connection is null");
        if(sql == null) throw new SQLException("Query statement is undefined");
        if(this.premap == null) {
            this.premap = new HashMap();
        }
        // Reuses a cached adapter while it is still open, so repeated calls with the same SQL text
        // return the same object. The other overloads key by the text and their arguments, so
        // they never return this plain statement.
        PreparedStatementAdapter adapter = (PreparedStatementAdapter)this.premap.get(sql);
        if(adapter != null && !adapter.isClosed()) {
            return adapter;
        }
        // A closed adapter under this key is dropped and replaced by one newly prepared on the
        // driver connection.
        this.premap.remove(sql);
        adapter = new PreparedStatementAdapter(this, this.connection.prepareStatement(sql), sql, this.getProperties(), this.getAlterKeyInterface());
        this.premap.put(sql, adapter);
		return adapter;
	}
	
	/**
	 * 
	 * JDBC PreparedStatement 클래스를 구하는 메소드 Wrapping된 PreparedStatementAdapter 클래스를 생성하여
	 * 반환한다.
	 *  
	 * @param sql SQL 쿼리문
	 * @param autoGeneratedKeys 자동 생성 열 사용
	 * @return PreparedStatementAdapter
	 * @throws SQLException Connection 클래스
	 */
	public PreparedStatement prepareStatement(String sql, int autoGeneratedKeys) throws SQLException {
		if(connection == null) throw new SQLException("Connection is null");
        if (sql == null) throw new SQLException("Query statement is undefined");
        if(this.premap == null) {
            this.premap = new HashMap();
        }
        // Shares one cache with every other prepareStatement overload; see the single-argument
        // form.
        Object key = Arrays.asList(new Object[] {sql, Integer.valueOf(autoGeneratedKeys)});
        PreparedStatementAdapter adapter = (PreparedStatementAdapter)this.premap.get(key);
        if(adapter != null && !adapter.isClosed()) {
            return adapter;
        }
        this.premap.remove(key);
        adapter = new PreparedStatementAdapter(this, this.connection.prepareStatement(sql, autoGeneratedKeys), sql, this.getProperties(), this.getAlterKeyInterface());
        this.premap.put(key, adapter);
		return adapter;
	}
	
	/**
	 * 
	 * 
	 * JDBC PreparedStatement 클래스를 구하는 메소드 Wrapping된 PreparedStatementAdapter 클래스를 생성하여
	 * 반환한다.
	 * 
	 * @param sql SQL 쿼리문
	 * @param resultSetType Scroll 유형
	 * @param resultSetConcurrency 병행성
	 * @return PreparedStatementAdapter
	 * @throws SQLException Connection 클래스
	 */
	public PreparedStatement prepareStatement(String sql, int resultSetType, int resultSetConcurrency) throws SQLException {
		if(connection == null) throw new SQLException("Connection is null");
        if(sql == null) throw new SQLException("Query statement is undefined");
        if(this.premap == null) {
            this.premap = new HashMap();
        }
        Object key = Arrays.asList(new Object[] {sql, Integer.valueOf(resultSetType), Integer.valueOf(resultSetConcurrency)});
        PreparedStatementAdapter adapter = (PreparedStatementAdapter)this.premap.get(key);
        if(adapter != null && !adapter.isClosed()) {
            return adapter;
        }
        this.premap.remove(key);
        adapter = new PreparedStatementAdapter(this, this.connection.prepareStatement(sql, resultSetType, resultSetConcurrency), sql, this.getProperties(), this.getAlterKeyInterface());
        this.premap.put(key, adapter);
		return adapter;
	}
	
	/**
	 * JDBC PreparedStatement 클래스를 구하는 메소드 Wrapping된 PreparedStatementAdapter 클래스를 생성하여
	 * 반환한다.
	 * 
	 * @param sql SQL 쿼리문
	 * @param resultSetType	Scroll 유형
	 * @param resultSetConcurrency 병행성
	 * @param resultSetHoldability 유지성
	 * @return PreparedStatementAdapter
	 * @throws SQLException Connection 클래스
	 */
	public PreparedStatement prepareStatement(String sql, int resultSetType, int resultSetConcurrency, int resultSetHoldability) throws SQLException {
		if(connection == null) throw new SQLException("Connection is null");
        if(sql == null) throw new SQLException("Query statement is undefined");
        if(this.premap == null) {
            this.premap = new HashMap();
        }
        Object key = Arrays.asList(new Object[] {sql, Integer.valueOf(resultSetType), Integer.valueOf(resultSetConcurrency), Integer.valueOf(resultSetHoldability)});
        PreparedStatementAdapter adapter = (PreparedStatementAdapter)this.premap.get(key);
        if(adapter != null && !adapter.isClosed()) {
            return adapter;
        }
        this.premap.remove(key);
        adapter = new PreparedStatementAdapter(this, this.connection.prepareStatement(sql, resultSetType, resultSetConcurrency, resultSetHoldability), sql, this.getProperties(), this.getAlterKeyInterface());
        this.premap.put(key, adapter);
		return adapter;
	}
	
	/**
	 * 
	 * 
	 * JDBC PreparedStatement 클래스를 구하는 메소드 Wrapping된 PreparedStatementAdapter 클래스를 생성하여
	 * 반환한다.
	 * 
	 * @param sql SQL 쿼리문
	 * @param columnIndexes 자동 생성 컬럼 색인 배열
	 * @return PreparedStatementAdapter
	 * @throws SQLException Connection 클래스
	 */
	public PreparedStatement prepareStatement(String sql, int[] columnIndexes) throws SQLException {
		if(connection == null) throw new SQLException("Connection is null");
        if(sql == null) throw new SQLException("Query statement is undefined");
        if(this.premap == null) {
            this.premap = new HashMap();
        }
        Object key = Arrays.asList(new Object[] {sql, Arrays.toString(columnIndexes)});
        PreparedStatementAdapter adapter = (PreparedStatementAdapter)this.premap.get(key);
        if(adapter != null && !adapter.isClosed()) {
            return adapter;
        }
        this.premap.remove(key);
        adapter = new PreparedStatementAdapter(this, this.connection.prepareStatement(sql, columnIndexes), sql, this.getProperties(), this.getAlterKeyInterface());
        this.premap.put(key, adapter);
		return adapter;
	}
	
	/**
	 * 
	 * JDBC PreparedStatement 클래스를 구하는 메소드 Wrapping된 PreparedStatementAdapter 클래스를 생성하여
	 * 반환한다.
	 *  
	 * @param sql SQL 쿼리문
	 * @param columnNames 자동 생성 컬럼명 배열
	 * @return PreparedStatementAdapter
	 * @throws SQLException Connection 클래스
	 */
	public PreparedStatement prepareStatement(String sql, String[] columnNames) throws SQLException {
		if(connection == null) throw new SQLException("Connection is null");
        if(sql == null) throw new SQLException("Query statement is undefined");
        if(this.premap == null) {
            this.premap = new HashMap();
        }
        Object key = Arrays.asList(new Object[] {sql, columnNames == null ? null : Arrays.asList(columnNames)});
        PreparedStatementAdapter adapter = (PreparedStatementAdapter)this.premap.get(key);
        if(adapter != null && !adapter.isClosed()) {
            return adapter;
        }
        this.premap.remove(key);
        adapter = new PreparedStatementAdapter(this, this.connection.prepareStatement(sql, columnNames), sql, this.getProperties(), this.getAlterKeyInterface());
        this.premap.put(key, adapter);
		return adapter;
	}
	
	/**
	 * 실제 JDBC 접속 해제를 시켜주는 메소드
	 * @exception SQLException Connection 클래스
	 */
	public void release() throws SQLException {
		// Cached statements are forgotten first, whichever path follows, so the next
		// prepareStatement builds new adapters.
		if(this.premap != null) {
			this.premap.clear();
		}
		// Leaves ConnectionSilo before either path. Calling close again repeats the removal and
		// the hand-off.
		ConnectionSilo.remove(this);
		if(!isRelease()) {
			// With release and returning both false, nothing is closed and the connection stays
			// usable, though the cache is empty and the silo entry is gone.
			if(!isReturning()) return;
			try {
				// Errors from the driver close are swallowed so the fields below are always
				// cleared. Afterwards this adapter behaves as closed.
				if(connection != null) connection.close();
			} catch(Exception ex) {
			}
			this.connection = null;
			this.premap = null;
			this.alterInterface = null;
			this.datasource = null;
			
			return;
		}
		// Default path: DBConnection.release decides what happens to the wrapped connection, keyed
		// by the section, which may be null.
		DBConnection.release(this, getSection());
	}
	
	public void releaseSavepoint(Savepoint savepoint) throws SQLException {
		if(connection == null) return;
		connection.releaseSavepoint(savepoint);
	}
	
	public void removeAllContents() {
		if(conlist == null) return;
		conlist.removeAllElements();
	}
	
	public void removeContent(DBContent dbcon) {
		if(dbcon == null) return;
		if(conlist == null) return;
		// Removes the first element equal to dbcon.
		conlist.remove(dbcon);
	}
	
	public void removeContentAt(int idx) {
		if(conlist == null) return;
		// Out-of-range indexes are ignored instead of throwing.
		if(idx < 0) return;
		if(idx >= conlist.size()) return;
		conlist.removeElementAt(idx);
	}
	
	public void rollback() throws SQLException {
		if(connection == null) return;
		connection.rollback();
	}
	
	public void rollback(Savepoint savepoint) throws SQLException {
		if(connection == null) return;
		connection.rollback(savepoint);
	}
	
	/**
	 * 키 변환 인터페이스를 설정하는 메소드
	 * @param alterInterface 키 변환 인터페이스
	 */
	public void setAlterKeyInterface(AlterKeyInterface alterInterface) {
		this.alterInterface = alterInterface;
	}
	
	/**
	 * 트랜젝션 AutoCommit설정을 변경하는 메소드
	 * Connection 클래스의 setAutoCommit Method 실행
	 * @param autoCommit AutoCommit 설정 여부
	 */
	public void setAutoCommit(boolean autoCommit) throws SQLException {
		if(connection == null) return;
		connection.setAutoCommit(autoCommit);
	}
	
	/**
	 * 사용할 Catalog 명을 설정하는 메소드
	 * Connection 클래스의 setCatalog Method 실행
	 * @param catalog Catalog 명
	 */
	public void setCatalog(String catalog) throws SQLException {
		if(connection == null) return;
		connection.setCatalog(catalog); 
	}
	
	public void setClientInfo(String name, String value) {
		
	}
	
	public void setClientInfo(Properties properties) {
		
	}
	
	/**
	 * Overrides the construction time, which otherwise is the moment this object was created.
	 */
	public void setCreateTime(long time) {
		this.createtime = time;
	}
	
	/**
	 * 커서 유지값을 변경시켜주는 메소드
	 * Connection 클래스의 setHoldability Method 실행
	 * @param holdability 유지값
	 * @exception SQLException Connection 클래스
	 */
	public void setHoldability(int holdability)  throws SQLException {
		if(connection == null) return;
		connection.setHoldability(holdability);
	}
	

	public void setLogging(boolean logging) {
		this.logging = logging;
	}
	
	public void setNetworkTimeout(int timeout) throws SQLException {
		this.timeout = timeout;
	}
	
	/**
	 * NetWorkTimeOut 변경
	 * @param timeout  타임아웃
	 * @exception SQLException Connection 클래스
	 */
	public void setNetworkTimeout(Executor executor,int timeout) throws SQLException {
		// The executor is ignored.
		this.timeout = timeout;
	}
	
	/** 
	 * ReadOnly 설정 변경
	 * @param readOnly 설정값
	 * @exception SQLException Connection 클래스
	 */
	public void setReadOnly(boolean readOnly) throws SQLException {
		if(connection == null) return;
		connection.setReadOnly(readOnly);
	}
	
	/**
	 * Chooses the release path; see release.
	 */
	public void setRelease(boolean release) {
		this.release = release;
	}
	
	public void setReturning(boolean returning) {
		this.returning = returning;
	}
	
	/**
	 * 현재 JDBC Connection 의 Savepoint 정보를 저장한다
	 * 
	 * @return Savepoint 클래스
	 * @exception SQLException Connection 클래스
	 */
	public Savepoint setSavepoint() throws SQLException {
		return connection == null ? null:connection.setSavepoint();
	}
	
	/**
	 * 현재 JDBC Connection 의 Savepoint 명을 설정하여 Savepoint 정보를 저장한 
	 * 
	 * @param savepointName Savepoint 명
	 * @return Savepoint
	 * @exception SQLException Connection 클래스
	 */
	public Savepoint setSavepoint(String savepointName) throws SQLException {
		return connection == null ? null:connection.setSavepoint(savepointName);
	}
	
	public void setSchema(String arg0) throws SQLException {
		
	}
	
	public void setSection(String section) {
		this.section = section;
	}
	
	/**
	 * 트랜젝션 격리레벨을 변경하는 메소드 Connection 클래스의 setTransactionIsolation Method 실행
	 * @param level 격리레벨
	 * @exception SQLException Connection 클래스
	 */
	public void setTransactionIsolation(int level) throws SQLException {
		if(connection == null) return;
		connection.setTransactionIsolation(level);
	}
	
	/**
	 * 타입매핑 클래스를 변경하는 메소드 Connection 클래스의 	setTypeMap Method 실행
	 * @param map 교체할 타입매핑 클래스
	 * @exception SQLException Connection 클래스
	 */
	public void setTypeMap(Map map) throws SQLException {
		if(connection == null) return;
		connection.setTypeMap(map);
	}
	
	/**
	 * String 형태로 클래스 정보를 반환해주는 메소드
	 */
	public String toString() {
		return new StringBuffer().append(super.toString()).append("[connection=").append(connection).append(",section=").append(section).append(",").append(properties).append("]").toString();
	}
	
	public Object unwrap(Class arg0) throws SQLException {
		return null;
	}
}
