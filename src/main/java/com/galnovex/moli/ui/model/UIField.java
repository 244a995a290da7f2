/*
 * Holds one field name, set at construction and only read afterwards.
 */
package com.galnovex.moli.ui.model;

public class UIField {

	private String name;

	public UIField(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}
}
