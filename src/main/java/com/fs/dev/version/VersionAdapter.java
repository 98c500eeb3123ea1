package com.fs.dev.version;

/**
 * 버전 정보를 제공하는 기반 클래스.
 */
public class VersionAdapter
{
	/**
	 * 패키지 버전 반환
	 * @return 패키지 버전 문자열
	 */
	public String fetchVersion() {
		StringBuffer sb = new StringBuffer();
		sb.append(VersionAdapter.class);
		sb.append("=$Revision: 1.0 $\n");
		return sb.toString();
	}
}
