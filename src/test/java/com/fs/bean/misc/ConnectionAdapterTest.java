/*
 * Tests ConnectionAdapter against H2 in-memory databases, each test using its own database name so
 * tests do not share tables or rows. open builds the lms log table from lms.sql, url gives a name
 * a second connection can reuse, and logger builds DBContentLogger entries for the commit test.
 * The tests cover statement wrapping, caching, counting and trace output, the commit-time log,
 * close behaviour, failure messages and the version string.
 */
package com.fs.bean.misc;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import org.junit.Test;

public class ConnectionAdapterTest
{
	/**
	 * 이름별 H2 메모리 DB에 접속하고 lms.sql로 로그 테이블을 만든다.
	 */
	static Connection open(String name) throws Exception {
		// DB_CLOSE_DELAY=-1 keeps each in-memory database alive after its connections close, so
		// later connections opened through url see the same tables and rows.
		Connection conn = DriverManager.getConnection(url(name), "sa", "");
		// The whole script runs as one execute call.
		String ddl = new String(ConnectionAdapterTest.class.getResourceAsStream("/lms.sql").readAllBytes(), "UTF-8");
		conn.createStatement().execute(ddl);
		return conn;
	}
	
	static String url(String name) {
		return "jdbc:h2:mem:" + name + ";DB_CLOSE_DELAY=-1";
	}
	
	private static DBContentLogger logger(String owner) {
		DBContentLogger logger = new DBContentLogger();
		logger.setOwner(owner);
		logger.setProcess("p");
		logger.setContent("update " + owner);
		return logger;
	}
	
	@Test
	public void statementsAreWrappedCachedCountedAndLogged() throws Exception {
		ConnectionAdapter adapter = new ConnectionAdapter(open("stmt"));
		PrintStream out = System.out;
		ByteArrayOutputStream trace = new ByteArrayOutputStream();
		// The log is captured by swapping System.out, where Trace prints, and the original is
		// restored in finally even if an assertion fails.
		System.setOut(new PrintStream(trace, true));
		try {
			Statement stmt = adapter.createStatement();
			assertTrue(stmt instanceof StatementAdapter);
			assertSame(adapter, stmt.getConnection());
			assertFalse(stmt.execute("create table t (id int)"));
			stmt.addBatch("insert into t values(1)");
			stmt.executeBatch();
			
			PreparedStatement pstmt = adapter.prepareStatement("insert into t values(?)");
			assertTrue(pstmt instanceof PreparedStatementAdapter);
			// Same SQL text returns the cached adapter; after close a new one is made, and a
			// different flag or text gives a distinct statement.
			assertSame(pstmt, adapter.prepareStatement("insert into t values(?)"));
			pstmt.setInt(1, 2);
			assertEquals(1, pstmt.executeUpdate());
			pstmt.close();
			assertNotSame(pstmt, adapter.prepareStatement("insert into t values(?)"));
			assertNotSame(adapter.prepareStatement("insert into t values(?)"), adapter.prepareStatement("insert into t values(?)", Statement.RETURN_GENERATED_KEYS));
			assertNotSame(adapter.prepareStatement("select 'Aa' from t"), adapter.prepareStatement("select 'BB' from t"));
			
			CallableStatement call = adapter.prepareCall("select id from t");
			assertTrue(call instanceof CallableStatementAdapter);
			assertTrue(call.execute());
			ResultSet rs = stmt.executeQuery("select sum(id) from t");
			assertTrue(rs.next());
			assertEquals(3, rs.getInt(1));
		} finally {
			System.setOut(out);
		}
		// The two queries match the callable execute that returned a ResultSet and executeQuery;
		// the three updates match create table, executeBatch and executeUpdate.
		assertEquals(2, adapter.getQueryCounter());
		assertEquals(3, adapter.getUpdateCounter());
		assertTrue(trace.toString().contains("insert into t values(1)"));
		assertTrue(trace.toString().contains("insert into t values(?)"));
		assertTrue(trace.toString().contains("select sum(id) from t"));
	}
	
	@Test
	public void commitLogsAllowedContentsBeforeCommit() throws Exception {
		// Only owners listed here are written: xyz is refused and keeps seqno 0, while tso and abc
		// get 1 and 2 in add order and share one transaction time.
		System.setProperty("ADMINISTRATORS", "tso,abc");
		try {
			Connection conn = open("commit");
			conn.setAutoCommit(false);
			ConnectionAdapter adapter = new ConnectionAdapter(conn);
			DBContentLogger first = logger("tso");
			DBContentLogger refused = logger("xyz");
			DBContentLogger last = logger("abc");
			adapter.addContent(first);
			adapter.addContent(refused);
			adapter.addContent(last);
			adapter.commit();
			assertEquals(1, first.getSeqno());
			assertEquals(0, refused.getSeqno());
			assertEquals(2, last.getSeqno());
			assertTrue(first.getTime() > 0);
			assertEquals(first.getTime(), last.getTime());
			
			// A second connection reads the rows, showing they were committed and not just written
			// inside the open transaction.
			ResultSet rs = DriverManager.getConnection(url("commit"), "sa", "").createStatement().executeQuery("select owner, trxtime from lms order by owner");
			assertTrue(rs.next());
			assertEquals("abc", rs.getString(1));
			assertEquals(first.getTime(), rs.getLong(2));
			assertTrue(rs.next());
			assertEquals("tso", rs.getString(1));
			assertFalse(rs.next());
		} finally {
			System.clearProperty("ADMINISTRATORS");
		}
	}
	
	@Test
	public void closeReleasesDriverConnectionUnlessKept() throws Exception {
		Connection conn = open("close");
		ConnectionAdapter adapter = new ConnectionAdapter(conn);
		adapter.close();
		assertTrue(conn.isClosed());
		assertTrue(adapter.isClosed());
		
		Connection kept = open("kept");
		ConnectionAdapter keeper = new ConnectionAdapter(kept);
		// With both flags off, close leaves the driver connection open and the adapter reports
		// itself still open, so the test closes kept itself.
		keeper.setRelease(false);
		keeper.setReturning(false);
		keeper.close();
		assertFalse(kept.isClosed());
		assertFalse(keeper.isClosed());
		kept.close();
	}
	
	@Test
	public void statementsFailWithoutConnectionOrSql() throws Exception {
		ConnectionAdapter adapter = new ConnectionAdapter(open("fail"));
		try {
			adapter.prepareStatement(null);
			fail();
		} catch(SQLException ex) {
			assertEquals("Query statement is undefined", ex.getMessage());
		}
		// After close the adapter has no connection, so a new statement fails with its own
		// message.
		adapter.close();
		try {
			adapter.createStatement();
			fail();
		} catch(SQLException ex) {
			assertEquals("Connection is null", ex.getMessage());
		}
	}
	
	@Test
	public void fetchVersionListsBaseThenAdapter() {
		assertEquals("class com.fs.dev.version.VersionAdapter=$Revision: 1.0 $\n"
				+ "class com.fs.bean.misc.ConnectionAdapter=$Revision: 1.6 $\n", new ConnectionAdapter(null).fetchVersion());
	}
}
