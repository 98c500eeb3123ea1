package com.fs.bean.misc;

import com.fs.bean.util.GlobalVariable;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Random;

/**
 * 쿼리에 대한 로그 테이블을 관리하는 클래스를 정의한다.
 * 테이블정보는 다음과 같다. 
 * 
	create table lms 
	(	keyid		varchar(50),
		curtime		bigint,
		trxtime		bigint,
		edittime	datetime,
		owner		varchar(30),
		process		varchar(30),
		contents	varchar(1024)
	); 
 */
public class DBContentLogger extends DBContent {
	
	/**
	 * Shared by all instances and seeded with the load time. It supplies the random half of
	 * createKey.
	 */
	public static Random random = new Random(System.currentTimeMillis());
	private String owner = null;
    private String process = null;
    private String content = null;
    private long trxtime = 0;
	private String keyid = null;
	/**
	 * Column names are fixed by insert; only the table name varies.
	 */
	private String tablename = "lms";
	private boolean logging = true;
    private int seqno = 0;
	
	public DBContentLogger() {
		this("lms");	// Default Table Name : lms
	}
	
	public DBContentLogger(String table) {
		setTableName(table);
	}
	
	/**
	 * 실질적으로 JDBC Connection을 하나더 만들어서 접속을 시도해본다
	 * 동일한 DB접속에 대해서 다른 Connection을 여러개 생성한다.
	 * 
	 * @param section 환경설정 값의 구분자
	 * @return JDBC Connection
	 * @throws Exception
	 */
	public static Connection getNewConnection(String section) throws Exception {
		// Each key is prefixed by the section and "_". Section "mysql" reads mysql_USER,
		// mysql_PASSWORD, mysql_URL and mysql_DRIVER, while a null or empty section reads plain
		// USER, PASSWORD, URL and DRIVER.
		String userStr = (String)GlobalVariable.getVariable((section != null && section.length() > 0 ? section.concat("_"):"").concat("USER"));
		String passwordStr = (String)GlobalVariable.getVariable((section != null && section.length() > 0 ? section.concat("_"):"").concat("PASSWORD"));
		String urlStr = (String)GlobalVariable.getVariable((section != null && section.length() > 0 ? section.concat("_"):"").concat("URL"));
		String driverStr = (String)GlobalVariable.getVariable((section != null && section.length() > 0 ? section.concat("_"):"").concat("DRIVER"));
		// Checked in the order driver, user, password, URL. The message names the section, or
		// "null" when none was given.
		if(driverStr == null) throw new SQLException("Driver name is not specified (".concat(String.valueOf(section)).concat(")"));
		if(userStr == null) throw new SQLException("User is not specified (".concat(String.valueOf(section)).concat(")"));
		if(passwordStr == null) throw new SQLException("Password is not defined (".concat(String.valueOf(section)).concat(")"));
		if(urlStr == null) throw new SQLException("URL is not specified (".concat(String.valueOf(section)).concat(")"));
		// Loading the driver class lets DriverManager find it. The returned connection is new on
		// each call and belongs to the caller.
		Class.forName(driverStr);
		return DriverManager.getConnection(urlStr, userStr, passwordStr);
	}
	
	/**
	 * 테스트를 위한 main method
	 * 명령행 인자로는 -u(user) -p(password) -d(Driver) -url(Connetion string) -ms(Section)이 사용될 수 있으며
	 * 사용이 예는 다음과 같다.
	 * java DBContentLogger -u user -p password -d com.mysql.jdbc.Driver -url jdbc:mysql://db.example:3306/testdb -ms mysql
	 * 
	 * @param args
	 */
	public static void main(String args[]) {
		try {
			String driverStr = "com.mysql.jdbc.Driver";
			String userStr = "root";
			String passwordStr = "root";
			String urlStr = "jdbc:mysql://127.0.0.1:3306/refdb";	// Default mysql connection
			
			String section = null;
			String para = null;
			// Flags match in any case, and a flag in last position has no value and is ignored.
			// When -ms is given, the section's settings are used and -u, -p, -d and -url are not.
			for(int i = 0, isz = args.length;i < isz;i++) {
				para = args[i];
				if(para.equalsIgnoreCase("-u")) {
					if(args.length > i + 1) userStr = args[i+1];
				} else if(para.equalsIgnoreCase("-p")) {
					if(args.length > i + 1) passwordStr = args[i+1];
				} else if(para.equalsIgnoreCase("-d")) {
					if(args.length > i + 1) driverStr = args[i+1];
				} else if(para.equalsIgnoreCase("-url")) {
					if(args.length > i + 1) urlStr = args[i+1];
				} else if(para.equalsIgnoreCase("-ms")) {
					if(args.length > i + 1) section = args[i+1]; 
				}
			}

			Connection _conn = null;
			if(section != null) {
				long lastCheckTime = System.currentTimeMillis();
				_conn = getNewConnection(section);
				long curCheckTime = System.currentTimeMillis();
				System.out.println("create connection respose time : " + (curCheckTime - lastCheckTime) + " msecs.");
			} else {
				Class.forName(driverStr);

				long lastCheckTime = System.currentTimeMillis();
				_conn = DriverManager.getConnection(urlStr, userStr, passwordStr);
				long curCheckTime = System.currentTimeMillis();
				System.out.println("create connection respose time : " + (curCheckTime - lastCheckTime) + " msecs.");
			}

            DBContentLogger dbex = new DBContentLogger();
            dbex.setOwner("tso");
            dbex.setProcess("tso001");
            dbex.setContent("select * from tuser");
            // Writes one row into the default lms table through the test connection.
            dbex.execute(_conn);
		} catch(Exception ex) {
            ex.printStackTrace();
            if(ex instanceof SQLException) {
                System.out.println("ERROR CODE : " + ((SQLException)ex).getErrorCode());
            }
		} 
	}
	
	/**
	 * 클래스 Finalize 메소드
	 * 
	 * @exception Throwable dispose 메소드에서 Throw
	 */
	protected void finalize() throws Throwable {
		dispose();
		super.finalize();
	}
	
	/**
	 * 트렌젝션 키값을 생성하는 메소드
	 * 
	 * @return 현재시간과 임의의 long 형 임의정수값을 결합하여 반환
	 */
	public String createKey() {
		// The key is epoch milliseconds, a hyphen, then a random number from the shared generator.
		StringBuffer sb = new StringBuffer();
		sb.append(String.valueOf(System.currentTimeMillis()));
		sb.append("-");
		sb.append(String.valueOf(Math.abs(random.nextLong())));
		return sb.toString();
	}
	
	/**
	 * 내부 인자 null처리
	 */
	public void dispose() {
		// Also run from finalize. The table name is cleared along with the other fields.
		this.owner = null;
		this.process = null;
		this.keyid = null;
		this.tablename = null;
		super.dispose();
	}
	
	/**
	 * Interface 구현 메소드
	 * DB에 트렌젝션 로그 처리 테이블에 insert처리
	 */
	public int execute(Connection connection) throws SQLException {
        return insert(connection);
    }
	
	/**
	 * DB에 저장될 쿼리문을 반환해주는 메소드
	 * @return getContent Query
	 */
	public String getContent() {
        return this.content;
    }
	
	/**
	 * 트렌젝션 키값을 반환하는 메소드
	 * 
	 * @return 트렌젝션 키값
	 */
	public String getKey() {
		// With no key set, each call makes a fresh key, so two calls return different values.
		// insert calls it once per row.
		if(this.keyid == null) {
			return createKey();
		} else {
			return this.keyid;
		}
	}
	
	/**
	 * 트렌젝션 내용을 초래하는 쿼리문의 오너(사용자)를 반환하는 메소드
	 * 
	 * @return 쿼리문의 실행한 사용자 명
	 */
	public String getOwner() {
		return this.owner;
	}
	
	/**
	 * 쿼리문을 실행하는 루틴에서 지정한  프로세스 명을 반환하는 메소드
	 * 
	 * @return 쿼리문 실행유래 루틴명
	 */
	public String getProcess() {
		return this.process;
	}
	
	public int getSeqno() {
		return this.seqno;
	}
	
	/**
	 * 트렌젝션 로그를 별도 관리하는 테이블 명을 반환해준다.
	 * 
	 * @return 테이블 명
	 */
	public String getTableName() {
		return this.tablename;
	}
	
	public long getTime() {
		return this.trxtime;
	}
	
	/**
	 * 트렌젝션 로그를 별도 테이블에 insert하는 메소드
	 * 
	 * @param connection 별도로 접속한 JDBC Connection
	 * @return	수행한 쿼리문의 결과 코드값
	 * @throws SQLException
	 */
	public int insert(Connection connection) throws SQLException {
		return insert(connection, System.currentTimeMillis());
	}
	
	public int insert(Connection connection, long curtime) throws SQLException {
		// A null connection writes nothing and reports 0 rows.
		if(connection == null) return 0;
		PreparedStatement pstmt = null;
		int result = 0;
		// The table name is concatenated into the SQL text; every value is bound as a parameter.
		StringBuffer _query = new StringBuffer("insert into " + getTableName() + " ");
		_query.append("(keyid,curtime,trxtime,edittime,owner,process,contents) values(?,?,?,?,?,?,?)");
		pstmt = connection.prepareStatement(_query.toString());
		try {
			pstmt.setString(1, getKey());
			// curtime and edittime hold the same instant, as milliseconds and as a Timestamp. trxtime
			// is whatever setTime stored, or 0 if never set. Through ConnectionAdapter.commit, trxtime
			// is shared by the batch while curtime is taken per row.
			pstmt.setLong(2, curtime);
			pstmt.setLong(3, getTime());
			pstmt.setTimestamp(4, new Timestamp(curtime));
			pstmt.setString(5, getOwner());
			pstmt.setString(6, getProcess());
			pstmt.setString(7, getContent());
			result = pstmt.executeUpdate();
		} finally {
			// Closed whether the insert succeeds or throws, so repeated logging on one connection
			// leaves no open statements.
			pstmt.close();
		}
		return result;
	}
	
	public boolean isLogging() {
		return this.logging;
	}
	
	
	/**
	 * DB에 저장될 쿼리문자열을 설정하는 메소드
	 * 
	 * @param content 쿼리문자열
	 */
	public void setContent(String content) {
        this.content = content;
    }
	
	/**
	 * 트렌젝션 키값을 변롯 설정하는 메소드
	 * 
	 * @param key 트렌젝션 키값
	 */
	public void setKey(String key) {
		this.keyid = key;
	}
	
	public void setLogging(boolean logging) {
		this.logging = logging;
	}
	
	/**
	 * 트렌젝션을 발생시키는 베이터 소유자를 설정
	 * 
	 * @param owner 사용자 명
	 */
	public void setOwner(String owner) {
		this.owner = owner;
	}
	
	/**
	 * 쿼리문을 실행하는 루틴명 설정
	 * 
	 * @param process 루틴명
	 */
	public void setProcess(String process) {
		this.process = process;
	}
	
	/**
	 * 로그 순서번호 지정
	 * 
	 * @param seqno	순서번호(숫자)
	 */
	public void setSeqno(int seqno) {
		this.seqno  = seqno;
	}
	
	/**
	 * 로그 관리 테아블 명 설정 설정하지 않으면 lms 테이블로 설정
	 * 
	 * @param tablename 로그관리 테이블명
	 */
	public void setTableName(String tablename) {
		this.tablename = tablename;
	}
	
	public void setTime(long time) {
		this.trxtime = time;
	}
}
