/*
 * An unchecked view error; it extends Error, so callers need not declare or catch it.
 */
package com.galnovex.moli.ui.exception;

public class UIViewException extends Error {
	
	public UIViewException(String message){
		super(message);
	}
}
