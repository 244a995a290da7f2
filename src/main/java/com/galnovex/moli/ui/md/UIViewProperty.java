/*
 * Holds all attributes of one view property (code, name, title, type and free keys) as string
 * pairs in a single map. Typed setters and getters are thin wrappers over fixed keys in that map,
 * and getValue/setValue reach any key directly. toJson writes the map as a flat JSON object and
 * fromJson rebuilds a property from such an object, which is how UIViewPropertyConverter stores
 * properties.
 */
package com.galnovex.moli.ui.md;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.annotations.Expose;
import com.galnovex.moli.ui.utils.XMap;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

@SuppressWarnings({"serial","unchecked"})
public class UIViewProperty implements Serializable{
	
	// These fixed keys are also the JSON member names that toJson writes, because the map keys are
	// copied out unchanged.
	private static final String KEY_CODE = "code";
	private static final String KEY_NAME = "name";
	private static final String KEY_TITLE = "title";
	private static final String KEY_ORDER_INDEX = "orderIndex";
	private static final String KEY_IS_EDITABLE = "isEditable";
	private static final String KEY_IS_DEFAULT = "isDefault";
	private static final String KEY_REQUIRED = "isRequired";
	private static final String KEY_EXTEND_PROPERTY = "extendProperty";
	private static final String KEY_STYLE = "style";
	private static final String KEY_TYPE = "type";
	private static final String KEY_P1 = "p1";
	private static final String KEY_P2 = "p2";
	private static final String KEY_P3 = "p3";
	private static final String KEY_P4 = "p4";
	private static final String KEY_P5 = "p5";
	
	// The only state of the object; every setter writes here and getProperties hands out this same
	// map, so changes made through it show up in the getters.
	@Expose
	private  XMap<String, String> properties=new XMap<String, String>();
	
	// The code is stored under the "code" key; no other key is set.
	public UIViewProperty(String code) {
		setCode(code);
	}
	
	public UIViewProperty(String code,String name) {
		setCode(code);
		setName(name);
	}


	/**
	 * 设置编码
	 * @param code
	 */
	public void setCode(String code) {
		properties.put(KEY_CODE, code);
	}
	
	/**
	 * 获取编码
	 * @return
	 */
	public String getCode() {
		return properties.getString(KEY_CODE);
	}
	
	/**
	 * 设置名称
	 * @param name
	 */
	public void setName(String name) {
		properties.put(KEY_NAME, name);
	}
	
	/**
	 * 获取名称
	 * @return
	 */
	public String getName() {
		return properties.getString(KEY_NAME);
	}
	/**
	 * 设置标题
	 * @param title
	 */
	public void setTitle(String title) {
		properties.put(KEY_TITLE, title);
	}		

	/**
	 * 获取标题
	 * @return
	 */
	public String getTitle() {
		return properties.getString(KEY_TITLE);
	}
	
	
	/**
	 * 设置类型
	 * @param type
	 */
	public void setType(PropertyType type) {
		// Stores the enum constant's name, so getValue("type") returns that text.
		properties.put(KEY_TYPE, type.name());
	}
	
	/**
	 * 设置扩展属性p1
	 * @param p1
	 */
	public void setP1(String p1) {
		properties.put(KEY_P1, p1);
	}
	
	/**
	 * 通过指定的key 获取值
	 * @param key
	 * @return
	 */
	public String getValue(String key) {
		return properties.getString(key);
	}
	
	/**
	 * 指定key 设置值
	 * @param key
	 * @param value
	 */
	public void setValue(String key, String value) {
		properties.put(key, value);
	}
	
	/**
	 * 获取属性全集
	 * @return
	 */
	public Map<String, String> getProperties() {
		return properties;
	}
	
	/**
	 * 转换成Json 对象
	 * @return
	 */
	public JsonObject toJson() {
		 // Each map entry becomes one JSON property with the same key; a null value is added as
		 // JSON null.
		 JsonObject rs=new JsonObject();
		 for(String key :properties.keySet()) {
			 rs.addProperty(key, properties.get(key));
		 }
		return rs;
	}
	
	/**
	 * 转换Json 为UIViewProperty
	 * @param value
	 * @return
	 */
	public static UIViewProperty fromJson(JsonObject value) {
		 // Parsing into a raw HashMap gives Gson's default object types, so a numeric JSON value
		 // such as 1 becomes a Double and is stored as "1.0" by the toString below.
		 HashMap rs  = new Gson().fromJson(value, HashMap.class);
		 // Starts with an empty code, which is overwritten when the JSON object carries a "code"
		 // member.
		 UIViewProperty p = new UIViewProperty("");
		 for(Object key:rs.keySet()) {
			 p.setValue(key.toString(), rs.get(key).toString());
		 }
		 return p;
	}
	
}
