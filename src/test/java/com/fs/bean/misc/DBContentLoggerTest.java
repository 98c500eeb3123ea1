/*
 * Tests DBContentLogger's command-line entry, connection setup and insert against H2 databases
 * built by ConnectionAdapterTest.open. Both main tests open their database first so the lms table
 * exists, then check that main wrote exactly one row.
 */
package com.fs.bean.misc;

import static org.junit.Assert.*;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import org.junit.Test;

public class DBContentLoggerTest
{
	private static void assertOneRow(Connection conn) throws Exception {
		ResultSet rs = conn.createStatement().executeQuery("select owner, process, contents from lms");
		assertTrue(rs.next());
		assertEquals("tso", rs.getString(1));
		assertEquals("tso001", rs.getString(2));
		assertEquals("select * from tuser", rs.getString(3));
		assertFalse(rs.next());
	}
	
	@Test
	public void mainWithFlagsWritesRow() throws Exception {
		Connection conn = ConnectionAdapterTest.open("flags");
		// Driver, user, password and url come from the -d, -u, -p and -url flags.
		DBContentLogger.main(new String[] {"-u", "sa", "-p", "", "-d", "org.h2.Driver", "-url", ConnectionAdapterTest.url("flags")});
		assertOneRow(conn);
	}
	
	@Test
	public void mainWithSectionWritesRow() throws Exception {
		Connection conn = ConnectionAdapterTest.open("section");
		// With -ms h2, main reads its settings from the h2_DRIVER, h2_USER, h2_PASSWORD and h2_URL
		// system properties; they are cleared afterwards so other tests see none.
		System.setProperty("h2_DRIVER", "org.h2.Driver");
		System.setProperty("h2_USER", "sa");
		System.setProperty("h2_PASSWORD", "");
		System.setProperty("h2_URL", ConnectionAdapterTest.url("section"));
		try {
			DBContentLogger.main(new String[] {"-ms", "h2"});
		} finally {
			System.clearProperty("h2_DRIVER");
			System.clearProperty("h2_USER");
			System.clearProperty("h2_PASSWORD");
			System.clearProperty("h2_URL");
		}
		assertOneRow(conn);
	}
	
	@Test
	public void getNewConnectionNamesFirstMissingSetting() throws Exception {
		try {
			// With no settings for the section, the driver is reported as the first missing one.
			DBContentLogger.getNewConnection("nosection");
			fail();
		} catch(SQLException ex) {
			assertEquals("Driver name is not specified (nosection)", ex.getMessage());
		}
	}
	
	@Test
	public void insertWithoutConnectionWritesNothing() throws Exception {
		assertEquals(0, new DBContentLogger().insert(null));
	}
	
	@Test
	public void insertClosesItsStatement() throws Exception {
		ConnectionAdapter adapter = new ConnectionAdapter(ConnectionAdapterTest.open("insert"));
		// The test expects insert to close this very statement, which relies on insert preparing
		// the same text through the adapter's statement cache.
		PreparedStatement pstmt = adapter.prepareStatement("insert into lms (keyid,curtime,trxtime,edittime,owner,process,contents) values(?,?,?,?,?,?,?)");
		assertEquals(1, new DBContentLogger().insert(adapter));
		assertTrue(pstmt.isClosed());
	}
}
