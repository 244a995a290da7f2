package com.galnovex.moli.ui.model;

public class UIViewRelation {

	private String fromView ;
	
	private String toView ;
	
	private UIRelationType relationType;
	
	private String fromField;
	
	private String toField;
}
