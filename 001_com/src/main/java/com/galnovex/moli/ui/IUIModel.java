package com.galnovex.moli.ui;

import com.galnovex.moli.ui.md.UIViewMetaData;

public interface IUIModel {

	public void addUIViewMetaData(UIViewMetaData uiViewMetaData);
	
	public UIViewMetaData getUIViewMetaData(String name);

	public Object getData();

	public void setData(Object moliUserData);
}
