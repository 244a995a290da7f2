package com.galnovex.moli.ui.model;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.Expose;
import com.galnovex.moli.ui.IUIModel;
import com.galnovex.moli.ui.exception.UIViewException;
import com.galnovex.moli.ui.md.UIViewMetaData;

import java.util.HashMap;
import java.util.Map;

public class UIModel implements IUIModel {

	@Expose
	protected Map<String, UIViewData> views = new HashMap<String, UIViewData>();

	@Expose
	protected Map<String, UIViewMetaData> metas = new HashMap<String, UIViewMetaData>();

	protected Map<String, UIViewRelation> relations = new HashMap<String, UIViewRelation>();

	protected UIFilter filter;

	protected String mainView = "";

	public UIModel() {

	}

	public UIModel(UIModel moliUserData) {

		this.views = moliUserData.views;
		this.metas = moliUserData.metas;
		this.relations = moliUserData.relations;
		this.filter = moliUserData.filter;
	}

	public UIModel(String mainView) {
		this.setMainView(mainView);
	}

	public void loadView() {
	}

	public void loadView(String viewId) {

	}

	@SuppressWarnings("unchecked")
	public Object getValue(String key) {

		return this.getMainViewData().getCurrentRecord().get(key);
	}

	public UIViewData getMainViewData() {

		if (views.get(mainView) == null)
			views.put(mainView, new UIViewData(mainView));

		return views.get(mainView);
	}

	public void setMainView(String mainView) {

		this.mainView = mainView;
	}

	public void setValue(String key, String value) {
		this.getMainViewData().getCurrentRecord().put(key, value);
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
	 * 将数据转换成json字符串
	 */
	public String toJSON() {
		GsonBuilder gsonBuilder = new GsonBuilder();   
		gsonBuilder.excludeFieldsWithoutExposeAnnotation();   
		Gson gson = gsonBuilder.create();   
		return gson.toJson(this);
	}

	/**
	 * 将json字符串转换成UIModel
	 */
	public static UIModel fromJSON(String jsonString) {
		return new Gson().fromJson(jsonString, UIModel.class);
	}

	public void addViewData(UIViewData value) {
		if (value == null) {
			throw new UIViewException("value is null");
		}

		views.put(value.getName(), value);
	}

	public UIViewData getUIViewData(String name) {
		return views.get(name);
	}

	@Override
	public void addUIViewMetaData(UIViewMetaData uiViewMetaData) {
		this.metas.put(uiViewMetaData.getName(), uiViewMetaData);
	}

	@Override
	public UIViewMetaData getUIViewMetaData(String name) {
		return this.metas.get(name);
	}

	@Override
	public Object getData() {
		return this.views;
	}

	@Override
	public void setData(Object data) {
		if (data instanceof Map)
			this.views = (Map<String, UIViewData>) data;
	}
}
