/*
 * Provides a static check that treats null and the empty string as empty.
 */
package com.galnovex.moli.ui;

public class Base {

	public static boolean isEmpty(String value){
		return value==null || "".equals(value);
	}
	
}
