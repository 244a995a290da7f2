/*
 * Contract for a UI model holding view metadata looked up by name plus an arbitrary data payload.
 */
package com.galnovex.moli.ui;

import com.galnovex.moli.ui.md.UIViewMetaData;

public interface IUIModel {

    void addUIViewMetaData(UIViewMetaData uiViewMetaData);

    void setUIViewMetaData(UIViewMetaData metaData);

    UIViewMetaData getUIViewMetaData(String name);

    Object getData();

    void setData(Object data);
}
