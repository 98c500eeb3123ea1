package com.fs.bean.misc;

/**
 * 디버그 메시지를 표준출력으로 남기는 클래스.
 */
public class Trace
{
	public static void debug(String message) {
		System.out.println(message);
	}
}
