/*
 * A HashMap that can read any stored value back as text through String.valueOf.
 */
package com.galnovex.moli.ui.utils;

import java.util.HashMap;

@SuppressWarnings("serial")
public class XMap<K, V> extends HashMap<K, V> {

	/**
	 * 获取String值，没有值时返回null
	 * @param key
	 * @return
	 */
	public String getString(K key) {
		V value = get(key);
		return value == null ? null : String.valueOf(value);
	}
}
