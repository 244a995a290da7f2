/*
 * Declares an empty type with no fields or methods of its own.
 */
package com.galnovex.moli.ui.model;

public class UIFilter {

}
