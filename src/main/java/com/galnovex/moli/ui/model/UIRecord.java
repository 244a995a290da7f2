/*
 * A map-based record that belongs to a UIViewData through a weak reference. Through that parent it
 * reaches the UIModel and follows a named UIViewRelation to look up a matching record in another
 * view.
 */
package com.galnovex.moli.ui.model;

import com.galnovex.moli.ui.utils.XMap;

import java.lang.ref.WeakReference;

@SuppressWarnings("serial")
public  class UIRecord extends  XMap<String, Object> {
	
	/**
	 * Only set by the constructor taking a view, as createNewRecord uses; records made with the
	 * no-arg constructor cannot resolve relations.
	 */
	private WeakReference<UIViewData> parent = null;
	
	private UIRecordStatus status = null;
	
	public UIRecord() {
	}
	
	public UIRecord(UIViewData parent) {
		this.parent = new WeakReference<UIViewData>(parent);
	}
	
	
	/**
	 * 转型 DTO
	 * @param c
	 * @param dto
	 * @return
	 */
	public static <T extends UIRecord> T fromDTO(Class<T> c ,Object dto) {
		
		try {
			// Builds the instance through the class's accessible no-argument constructor;
			// reflective failures are rethrown wrapped in Error.
			return  c.newInstance();
		} catch (InstantiationException e) {
			throw new Error(e);
		} catch (IllegalAccessException e) {
			throw new Error(e);
		}
	}
	
	/**
	 * 获取视图关联值
	 * @param name
	 */
	public Object getRelationValue(String name) {
		// Goes from the parent view to its model, takes this record's value in the relation's
		// fromField, finds the first record in toView whose toField equals it, and returns that
		// record's toField, or "" when none matches.
		UIModel model = this.parent.get().getUIModel();
		UIViewRelation relation = model.getAllRelation().get(name);
		
		Object value = this.get(relation.getFromField());
		UIRecord rec = model.getUIViewData(relation.getToView()).find(relation.getToField(), value);
		if(rec == null) {
			return "";
		}
		return rec.get(relation.getToField());
	}
	/**
	 * 获取视图关联String值
	 * @param name
	 */
	public String getRelationValueString(String name) {
		// A null result is turned into the text "null" by String.valueOf.
		return String.valueOf(getRelationValue(name));
	}
	
}
