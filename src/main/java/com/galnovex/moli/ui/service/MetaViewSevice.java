/*
 * Declares lookup of view metadata by component code, view code and device type, plus an overload
 * taking one more string.
 */
package com.galnovex.moli.ui.service;

import com.galnovex.moli.ui.md.UIViewMetaData;

import javax.validation.constraints.NotNull;

public interface MetaViewSevice {
    UIViewMetaData getView(@NotNull(message = "组件code不能为空")String componentCode,
                           @NotNull(message = "视图code不能为空") String viewCode,
                           @NotNull(message = "设备类型  不能为空")String deviceType);
    UIViewMetaData getView(@NotNull(message = "组件code不能为空")String componentCode,
                           @NotNull(message = "视图code不能为空") String viewCode,
                           @NotNull(message = "设备类型  不能为空")String deviceType,String extra);
}
