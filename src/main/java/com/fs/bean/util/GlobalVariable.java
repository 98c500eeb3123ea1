package com.fs.bean.util;

/**
 * 환경설정 값을 제공하는 클래스.
 * 설정은 JVM 시스템 프로퍼티(-DNAME=value)에서 읽는다.
 */
public class GlobalVariable
{
	/**
	 * 설정 값을 반환한다.
	 * @param name 설정 이름
	 * @return 설정 값, 없으면 null
	 */
	public static Object getVariable(String name) {
		return System.getProperty(name);
	}
}
