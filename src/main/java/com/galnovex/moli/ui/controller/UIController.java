/*
 * Converts between request parameters and a UIModel for controllers that extend this class.
 * dataBind and collect hand off to UIModel's own JSON methods, and collect reads the "data"
 * parameter. dataCollect2 instead walks nested JSON by hand and groups the records under each view
 * name. loadByCondition returns the model it is given, and getErrorMessage, save and delete return
 * fixed values unless a subclass overrides them.
 */
package com.galnovex.moli.ui.controller;

import com.galnovex.moli.ui.model.UIFilter;
import com.galnovex.moli.ui.model.UIModel;
import com.galnovex.moli.ui.model.UIRecord;
import com.galnovex.moli.ui.model.UIViewData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

public abstract class UIController {

	/**
	 * data serialization
	 */
	public String dataBind(UIModel model) {
		return model.toJSON();
	}

	/**
	 * data deSerialization
	 */
	@SuppressWarnings("unchecked")
	public UIModel collect(HttpServletRequest request) {
		String data = request.getParameter("data");
		return UIModel.fromJSON(data);
	}

	public UIModel dataCollect2(HttpServletRequest request) {

		// "data" must be a JSON array of objects, each with viewName, viewData and metaData;
		// viewData nests tables, then rows, then cell objects.
		JSONArray data = JSONArray.fromObject(request.getParameter("data"));

		String mainView = request.getParameter("viewName");

		UIModel result = new UIModel(mainView);

		Map<String, UIViewData> viewCollections = new HashMap<String, UIViewData>();

		for (Object object : data) {

			JSONObject json = JSONObject.fromObject(object);

			String viewName = json.getString("viewName");

			JSONArray viewData = JSONArray.fromObject(json.getString("viewData"));

			JSONArray metaData = JSONArray.fromObject(json.getString("metaData"));

			UIViewData moliViewData = new UIViewData(viewName);

			// One list per view, so the records from all of a view's tables end up together.
			List<UIRecord> moliRecords = new ArrayList<UIRecord>();

			for (Object tb : viewData) {
				JSONArray view = JSONArray.fromObject(tb);

				for (Object tr : view) {
					JSONArray viewRecord = JSONArray.fromObject(tr);

					for (Object td : viewRecord) {
						// Each cell object becomes one record holding every key and value of that
						// cell.
						UIRecord moliRecord = moliViewData.createNewRecord();

						JSONObject viewTd = JSONObject.fromObject(td);

						for (Object key : viewTd.keySet()) {
							moliRecord.put((String) key, viewTd.get(key));
						}

						moliRecords.add(moliRecord);
					}

				}

				// This runs inside the table loop, so a view whose viewData array is empty never
				// reaches the map, and a repeated viewName replaces the earlier entry.
				moliViewData.setMoliViewData(moliRecords);
				viewCollections.put(viewName, moliViewData);
			}
		}

		result.setViews(viewCollections);
		return result;
	}

	public UIModel loadByCondition(UIModel model,UIFilter filter) {
		return model;
	}
	
	public String getErrorMessage(){
		return "This is a demo";
	}
	
	public int save(UIRecord record){
		return 0;
	}
	
	public int delete(UIRecord record){
		return 0;
	}
	
	
	public static void main(String[] args) {

		UIModel t = new UIModel("test");
	}
}
