package com.fs.bean.misc;

import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * 사용중인 ConnectionAdapter 목록을 관리하는 클래스.
 * close 없이 버려진 adapter도 finalize 될 수 있도록 약한 참조로 보관한다.
 */
public class ConnectionSilo
{
	private static Map silo = Collections.synchronizedMap(new WeakHashMap());
	
	public static void add(ConnectionAdapter adapter) {
		silo.put(adapter, Boolean.TRUE);
	}
	
	public static void remove(ConnectionAdapter adapter) {
		silo.remove(adapter);
	}
}
