/*
 * Holds a named link from a field of one view to a field of another, with its relation type; only
 * the constructor sets the values.
 */
package com.galnovex.moli.ui.model;

public class UIViewRelation {

	private String name;

	private String fromView ;
	
	private String toView ;
	
	private UIRelationType relationType;
	
	private String fromField;
	
	private String toField;

	/**
	 * The arguments run name, fromView, fromField, toView, toField, relationType, which is not the
	 * order the fields are declared in; fromView and relationType have no getter.
	 */
	public UIViewRelation(String name, String fromView, String fromField, String toView, String toField, UIRelationType relationType) {
		this.name = name;
		this.fromView = fromView;
		this.fromField = fromField;
		this.toView = toView;
		this.toField = toField;
		this.relationType = relationType;
	}

	public String getName() {
		return name;
	}

	public String getFromField() {
		return fromField;
	}

	public String getToView() {
		return toView;
	}

	public String getToField() {
		return toField;
	}
}
