/*
 * Gson adapter for UIViewProperty: writing delegates to the property's toJson and reading to
 * UIViewProperty.fromJson. Both UIViewMetaData and UIModel register it before converting.
 */
package com.galnovex.moli.ui.md;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

public class UIViewPropertyConverter implements JsonSerializer<UIViewProperty>,JsonDeserializer<UIViewProperty>{

	@Override
	public JsonElement serialize(UIViewProperty src, Type typeOfSrc,JsonSerializationContext context) {
		 // A null property is written as an empty JSON string, not as JSON null.
		 if(src == null) {
			 return new JsonPrimitive("");
		 }else {
			 return src.toJson();
		 }
	}

	@Override
	public UIViewProperty deserialize(JsonElement json, Type typeOfT,
			JsonDeserializationContext context) throws JsonParseException {
		// Any failure while reading, for example an element that is not a JSON object, yields null
		// instead of an exception.
		try {
			return UIViewProperty.fromJson(json.getAsJsonObject());
		}catch(Exception e) {
			return null;
		}
	}



}
