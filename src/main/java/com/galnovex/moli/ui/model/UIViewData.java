package com.galnovex.moli.ui.model;

import com.google.gson.annotations.Expose;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * View 数据层，主要是指每页内容
 *
 */
@SuppressWarnings("serial")
public class UIViewData {
	private String name="";
	
	@Expose
	private List<UIRecord> records=new ArrayList<UIRecord>();
	
	private HashMap<String, UIField> fields=new HashMap<String, UIField>();
	
	private int  currentIndex=0;
	
	/**
	 * Transient, so this is not serialized; a view rebuilt from JSON needs setParent before
	 * getUIModel can work.
	 */
	private transient WeakReference<UIModel> parent = null;
	
	public UIViewData(String name) {
		this.name=name;
	}
	
	/**
	 * The list is kept as given, so add and delete also change the caller's list.
	 */
	public UIViewData(String name,List<UIRecord> records) {
		this.name = name;
		this.records = records;
	}
	
	
	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	
	/**
	 * 设置父节点
	 * @param parent
	 */
	public void setParent(UIModel parent) {
		this.parent = new WeakReference<UIModel>(parent);
	}
	
	/**
	 * 获取指定行明细
	 * @param index
	 * @return
	 */
	public UIRecord getRecord(int index) {
		return records.get(index);
	}
	
	/**
	 * 获取总行数
	 * @return
	 */
	public int size() {
		return records.size();
	}
	
	/**
	 * 获取当前记录
	 * @return
	 */
	public UIRecord getCurrentRecord() {
		// currentIndex is only ever 0 here, so this is the first record; an empty list throws
		// IndexOutOfBoundsException.
		return records.get(currentIndex);
	}
	
	/**
	 * 设置该ViewData的值
	 * @param records
	 */
	public void setMoliViewData(List<UIRecord> records){
		this.records = records;
	}

	/**
	 * 设置当前记录（空实现）
	 * @param record
	 */
	public void setCurrentRecord(UIRecord record) {
 	}
	
	/**
	 * 删除一条数据
	 * @param rec
	 */
	public boolean delete( UIRecord rec) {
		// Removes the first record equal to rec; records compare as maps, so a different record
		// with the same entries can be removed instead.
		return records.remove(rec);
	}
	
	/**
	 * 添加一条数据
	 * @param rec
	 */
	public boolean add(UIRecord rec){
		return records.add(rec);
	}
	
	/**
	 * 添加一条数据
	 * @param index
	 * @param rec
	 */
	public void add(int index,UIRecord rec){
		 records.add(index,rec);
	}
	
	/**
	 * 添加新行
	 * @return
	 */
	public UIRecord createNewRecord() {
		// The record points back to this view but is not added; call add to put it in the list.
		return new UIRecord(this);
	}
	
	/**
	 * 新增 UIField 
	 * @param field
	 */
	public UIField addField(UIField field) {
		// Replaces any field of the same name and returns the replaced one, or null.
		return fields.put(field.getName(), field);
	}
	
	/**
	 * 获取所有 UIField
	 * @return
	 */
	public Map<String, UIField> getAllField(){
		return fields;
	}
	
	
	/**
	 * 获取指定 UIField
	 * @param name
	 * @return
	 */
	public UIField getField(String name) {
		return fields.get(name);
	}
	
	/**
	 * 获取父节点 UIModel
	 * @return
	 */
	public UIModel getUIModel() {
		return parent.get();
	}
	
	/**
	 * 查找第一个返回记录
	 * @param fieldName
	 * @param value
	 * @return 如果没有，返回null
	 */
	public UIRecord find(String fieldName,Object value) {
		for(UIRecord item:records) {
			// A record with no value for fieldName never matches, even when value is null; equals
			// means Integer 1 does not match "1".
			if(item.get(fieldName) != null && item.get(fieldName).equals(value)) {
				return item;
			}
		}
		
		return null;
	}
	

	
}
