/*
 * Holds the data of a UI: named views of records, view metadata, relations between views and a
 * filter, with one view marked as the main view. getValue and setValue work on the current record
 * of the main view, creating that view and a first record on demand. Views added through
 * addViewData get a weak back-link to this model, which UIRecord.getRelationValue follows to reach
 * other views. toJSON writes only the exposed fields and fromJSON reads a model back with
 * UIViewPropertyConverter registered.
 */
package com.galnovex.moli.ui.model;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.Expose;
import com.galnovex.moli.ui.IUIModel;
import com.galnovex.moli.ui.exception.UIViewException;
import com.galnovex.moli.ui.md.UIViewMetaData;
import com.galnovex.moli.ui.md.UIViewProperty;
import com.galnovex.moli.ui.md.UIViewPropertyConverter;

import java.util.HashMap;
import java.util.Map;

@SuppressWarnings("serial")
public  class UIModel implements IUIModel{
	
	@Expose
	protected Map<String, UIViewData> views=new HashMap<String, UIViewData>();
	
	@Expose
	protected Map<String, UIViewMetaData> metas=new HashMap<String, UIViewMetaData>();
	
	protected Map<String, UIViewRelation> relations = new HashMap<String, UIViewRelation>();
	
	protected UIFilter  filter ;
	
	@Expose
	protected String mainView="";
	
	public UIModel (){}
	
	/**
	 * Takes over the same map instances rather than copies, so changes through either model are
	 * seen by both; mainView is not copied and stays empty.
	 */
	public UIModel(UIModel model) {
		this.views = model.views;
		this.metas = model.metas;
		this.relations = model.relations;
		this.filter = model.filter;
	}
	
	public UIModel (String mainViewName) {
		setMainView(mainViewName);
	}
	
	public void loadView() {
	}
	public void loadView(String viewId) {
	}
	
	/**
	 * 获取当前View 记录值
	 * @param key
	 * @return
	 */
	public Object getValue(String key) {
		// An empty main view gives null; otherwise the key is read from the record at the view's
		// current index.
		if(getMainViewData().size()==0){
			return null;
		}
		return getMainViewData().getCurrentRecord().get(key);
	}
	
	/**
	 * 获取当前主视图数据
	 * @return
	 */
	public UIViewData getMainViewData() {
		// The main view is created on first use and registered through addViewData, so it also
		// gets this model as parent.
		if(views.get(mainView)==null){
			addViewData(new UIViewData(mainView));
		}
		return views.get(mainView);
	}

	public void setMainView(String name) {
		this.mainView = name;
	}

	/**
	 * 设置属性值
	 * @param key
	 * @param value
	 */
	public void setValue(String key,String value) {
		// With no records, a new record bound to the main view is added first, so the put below
		// has a current record to write to.
		if(getMainViewData().size()==0){
			getMainViewData().add(getMainViewData().createNewRecord());
		}
		getMainViewData().getCurrentRecord().put(key, value);
	}
	

	public UIFilter getFilter() {
		return filter;
	}



	public Map<String, UIViewData> getViews() {
		return views;
	}



	public void setViews(Map<String, UIViewData> views) {
		this.views = views;
	}



	public Map<String, UIViewMetaData> getMetas() {
		return metas;
	}



	public void setMetas(Map<String, UIViewMetaData> metas) {
		this.metas = metas;
	}



	public Map<String, UIViewRelation> getRelations() {
		return relations;
	}



	public void setRelations(Map<String, UIViewRelation> relations) {
		this.relations = relations;
	}



	public String getMainView() {
		return mainView;
	}


	public void setFilter(UIFilter filter) {
		this.filter = filter;
	}


	/**
	 * Json 化
	 * @return
	 */
	public String toJSON() {
		GsonBuilder builder = new GsonBuilder();
		builder.registerTypeAdapter(UIViewProperty.class, new UIViewPropertyConverter());
		// Only views, metas and mainView carry @Expose and are written.
		Gson gson = builder.excludeFieldsWithoutExposeAnnotation().create();
		return gson.toJson(this);
		
	}
	
	/**
	 * UIModel
	 * @param jsonString
	 * @return
	 */
	public static UIModel fromJSON(String jsonString) {
		GsonBuilder builder = new GsonBuilder();
		builder.registerTypeAdapter(UIViewProperty.class, new UIViewPropertyConverter());
		Gson gson = builder.create();
		// Views built by Gson here do not pass through addViewData, so this method does not set
		// their parent link.
		return gson.fromJson(jsonString, UIModel.class);
	}

	/**
	 * 新增ViewData
	 * @param value
	 */
	public void addViewData(UIViewData value) {
		if(value == null) {
			throw new UIViewException("value is null");
		}
		// Sets the weak back-link before storing; a view with the same name replaces the earlier
		// one.
		value.setParent(this);
		views.put(value.getName(), value);
	}

	
	/**
	 * 获取ViewData
	 * @param name
	 * @return
	 */
	public UIViewData getUIViewData(String name) {
		return views.get(name);
	}

	@Override
	public void addUIViewMetaData(UIViewMetaData uiViewMetaData) {
		// Keyed by name, whereas setUIViewMetaData below keys by code; getUIViewMetaData looks up
		// whichever key was used.
		this.metas.put(uiViewMetaData.getName(), uiViewMetaData);
	}

	@Override
	public void setUIViewMetaData(UIViewMetaData data) {
		metas.put(data.getCode(), data);
	}

	@Override
	public UIViewMetaData getUIViewMetaData(String name) {
		return metas.get(name);
	}

	@Override
	public Object getData() {
		return views;
	}
	@Override
	public void setData(Object value) {
		// Any value that is not a Map is ignored and leaves the views unchanged.
		if(value instanceof Map) {
			this.views = (Map)value;
		}
	}
	
	/**
	 * 添加视图关系
	 * @param relation
	 */
	public void addRelation(UIViewRelation relation) {
		// Keyed by relation name, the same name getRelationValue looks up; a repeat name replaces
		// the earlier relation.
		relations.put(relation.getName(), relation);
	}
	
	/**
	 * 获取所有视图关系
	 * @return
	 */
	public  Map<String, UIViewRelation> getAllRelation(){
		return relations;
	}
}
