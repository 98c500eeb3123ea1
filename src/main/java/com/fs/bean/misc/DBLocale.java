package com.fs.bean.misc;

import com.fs.bean.util.GlobalVariable;

import java.util.Locale;

/**
 * DB 로케일 관련 설정은 DB_LOCALE (구분자가 있으면 구분자_LOCALE) 값을 통해 결정한다.
 */
public class DBLocale
{
	public static void setDefaultLocale(String section) {
		// With a section the key is "<section>_LOCALE", without a DB_ prefix.
		String db_locale = (String)GlobalVariable.getVariable(section != null && section.length() > 0 ? section.concat("_LOCALE") : "DB_LOCALE");
		
		// DB_LOCALE 값이 정의되어 있는 경우
		if(db_locale != null && db_locale.trim().length() > 0) {
			// locale 구분자가 존재하는 경우 locale를 구분해서 설정해야 함.
			// langauge_country_... 형태임
			String db_lang = null;
			int index = db_locale.indexOf("_");
			// "ko_KR" splits into language "ko" and country "KR", both matched case-sensitively. A
			// value with no underscore after the first character, or with extra parts, matches
			// nothing and leaves the JVM-wide default unchanged.
			if(index > 0) {
				db_lang = db_locale.substring(0, index);
				db_locale = db_locale.substring(index + 1);
			}
			Locale[] localeInfo = Locale.getAvailableLocales();
			if(db_lang != null && db_lang.trim().length() > 0) {
				for(int i = 0;i < localeInfo.length;i++) {
					if(db_locale.equals(localeInfo[i].getCountry()) && db_lang.equals(localeInfo[i].getLanguage())) {
						// The plain language_country locale, not a listed variant such as ja_JP_JP.
						Locale.setDefault(new Locale(db_lang, db_locale));
						break;
					}
				}
			}
		}
		Trace.debug("db locale = " + Locale.getDefault());
	}
}
