/*
 * Lists four record states: added, updated, deleted or unchanged.
 */
package com.galnovex.moli.ui.model;

public enum UIRecordStatus {

	ADD_NEW,UPDATE,DELETE,UNCHANGED;
}
