/*
 * Describes one view as a name, a code and a map of UIViewProperty entries, and turns that
 * description into JSON and back with Gson. Both directions register UIViewPropertyConverter, so
 * each property is written as a flat JSON object of its own key/value pairs rather than through
 * its fields.
 */
package com.galnovex.moli.ui.md;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.Expose;
import com.galnovex.moli.ui.Base;
import com.galnovex.moli.ui.exception.UIViewException;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class UIViewMetaData implements Serializable {

	
	/**
	 * Keyed by each property's code, not its name.
	 */
	@Expose
	private Map<String, UIViewProperty> properties=new HashMap<String, UIViewProperty>();
	
	@Expose
	private String code;
	
	@Expose
	private String name;
	
	public UIViewMetaData(String name) {
		this.name=name;
	}
	
	public Map<String, UIViewProperty> getProperties() {
		return properties;
	}
	
	
	/**
	 * Rejects a property only when Base.isEmpty says its name is empty; a second property with the
	 * same code replaces the first.
	 */
	public void addProperty(UIViewProperty property) {
		if(Base.isEmpty(property.getName())) {
			throw new UIViewException("name is null");
		}
		properties.put(property.getCode(), property);
	}
	
	/**
	 * The argument is matched against the codes used as keys by addProperty; an unknown key throws
	 * instead of returning null.
	 */
	public UIViewProperty getProperty(String name) {
		if(!properties.containsKey(name)) {
			throw new UIViewException("no found -"+name);
		}
		return properties.get(name);
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
	
	/**
	 * Json 化
	 * @return
	 */
	public String toJSON() {
		GsonBuilder builder = new GsonBuilder();
		builder.registerTypeAdapter(UIViewProperty.class, new UIViewPropertyConverter());
		// Only @Expose fields are written; here that is properties, code and name.
		Gson gson = builder.excludeFieldsWithoutExposeAnnotation().create();
		return gson.toJson(this);
		
	}
	
	/**
	 * 生成 UIViewMetaData
	 * @param jsonString
	 * @return
	 */
	public static UIViewMetaData fromJSON(String jsonString) {
		GsonBuilder builder = new GsonBuilder();
		builder.registerTypeAdapter(UIViewProperty.class, new UIViewPropertyConverter());
		// No Expose filter is set when reading, so every non-transient field found in the JSON is
		// filled.
		Gson gson = builder.create();
		return gson.fromJson(jsonString, UIViewMetaData.class);
	}
	
	
}
