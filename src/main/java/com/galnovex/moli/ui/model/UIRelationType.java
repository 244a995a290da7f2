/*
 * Lists the two relation kinds, ONE_TO_ONE and ONE_TO_MORE.
 */
package com.galnovex.moli.ui.model;

public enum UIRelationType {
	
	ONE_TO_ONE,ONE_TO_MORE;
}
