package com.galnovex.moli.ui.model;

import java.lang.ref.WeakReference;
import java.util.HashMap;

public  class UIRecord extends HashMap<String,Object>{

	private WeakReference<UIViewData> parent = null;
	
	private UIRecordStatus status = null;
	
	public UIRecord(UIViewData parent){
		this.parent = new WeakReference<UIViewData>(parent);
	}
	
	public String getString(String key){
		return String.valueOf(this.get(key));
	}
	
	/**
	 * 创建指定类型的记录实例（dto 未被使用）
	 */
	public static<T extends UIRecord> T fromDTO(Class<T> c,Object user){
		try {
			return c.newInstance();
		} catch (InstantiationException e) {
			throw new Error(e);
		} catch (IllegalAccessException e) {
			throw new Error(e);
		}
	}
}
