/*
 * Maps a type name to a constant, ignoring case and falling back to String.
 */
package com.galnovex.moli.ui.model;

public enum UIFieldType {
	Association,String,Long,Integer;
	
	public static UIFieldType from(String value) {
		// A null argument fails here at toLowerCase.
		switch (value.toLowerCase()) {
		case "string":
			return String;
		case "association":
			return Association;
		case "integer":
			return Integer;
		case "long":
			return Long;
		default:
			return String;
		}
	}
}
