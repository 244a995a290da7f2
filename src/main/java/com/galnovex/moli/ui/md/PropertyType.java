/*
 * Lists the value kinds that a view property can be set to.
 */
package com.galnovex.moli.ui.md;

public enum PropertyType {
	STRING,NUMBER,FLOAT,DATE,DATE_TIME;
}
