package com.galnovex.moli.ui.md;

import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.galnovex.moli.ui.Base;
import com.galnovex.moli.ui.exception.UIViewException;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class UIViewMetaData implements Serializable {
	@Expose
	private Map<String, UIViewProperty> properties = new HashMap<String, UIViewProperty>();
	private String name;

	public UIViewMetaData(String name) {
		this.name = name;
	}

	public Map<String, UIViewProperty> getProperties() {
		return properties;
	}

	public void addProperty(UIViewProperty property) {
		if (Base.isEmpty(property.getName())) {
			throw new UIViewException("name is null");
		}

		properties.put(property.getName(), property);
	}

	public UIViewProperty getProperty(String name) {
		if (!properties.containsKey(name)) {
			throw new UIViewException("no found -" + name);
		}

		return properties.get(name);
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
	
	public String toJSON(){
		return new Gson().toJson(this);
	}
	
	public static UIViewMetaData fromJSON(String jsonString){
		return new Gson().fromJson(jsonString, UIViewMetaData.class);
	}

}
