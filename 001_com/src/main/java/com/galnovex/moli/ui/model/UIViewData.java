package com.galnovex.moli.ui.model;

import com.google.gson.annotations.Expose;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("rawtypes")
public class UIViewData {
	private String name = "";

	@Expose
	private List<UIRecord> records = new ArrayList<UIRecord>();

	private int currentIndex = 0;

	private WeakReference<UIModel> parent = null;

	public UIViewData(String name) {
		this.name = name;
	}

	public UIViewData(String name, List<UIRecord> records) {
		this.name = name;
		this.records = records;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setParent(UIModel parent) {
		this.parent = new WeakReference<UIModel>(parent);
	}

	public UIRecord getRecord(int index) {
		return (UIRecord) records.get(index);
	}

	public int size() {
		return records.size();
	}

	public UIRecord getCurrentRecord() {

		return (UIRecord) records.get(currentIndex);
	}

	public void setMoliViewData(List<UIRecord> records) {
		this.records = records;
	}

	public void setCurrentRecord(UIRecord user) {

	}

	public boolean delete(UIRecord rec) {
		return this.records.remove(rec);
	}

	public boolean add(UIRecord rec) {
		return this.records.add(rec);
	}

	public void add(int index, UIRecord rec) {
		this.records.add(index, rec);
	}
	
	public UIRecord createNewRecord(){
		return new UIRecord(this);
	}
}
