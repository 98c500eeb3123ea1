/*
 * Checks that DBLocale.setDefaultLocale sets the JVM default locale from the "<section>_LOCALE"
 * system property, or from DB_LOCALE when the section is null.
 */
package com.fs.bean.misc;

import static org.junit.Assert.*;

import java.util.Locale;

import org.junit.Test;

public class DBLocaleTest
{
	@Test
	public void setDefaultLocaleReadsSectionOrDbLocale() {
		// The default locale and properties are JVM-wide, so the finally block restores them for
		// other tests.
		Locale saved = Locale.getDefault();
		try {
			Locale.setDefault(Locale.US);
			System.setProperty("kr_LOCALE", "ko_KR");
			DBLocale.setDefaultLocale("kr");
			assertEquals("ko", Locale.getDefault().getLanguage());
			assertEquals("KR", Locale.getDefault().getCountry());
			
			// kr_LOCALE is still set here, so the null call must ignore it and use DB_LOCALE.
			System.setProperty("DB_LOCALE", "en_US");
			DBLocale.setDefaultLocale(null);
			assertEquals("en", Locale.getDefault().getLanguage());
			assertEquals("US", Locale.getDefault().getCountry());
		} finally {
			System.clearProperty("kr_LOCALE");
			System.clearProperty("DB_LOCALE");
			Locale.setDefault(saved);
		}
	}
}
