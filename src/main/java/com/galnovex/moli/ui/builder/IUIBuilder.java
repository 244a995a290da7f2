/*
 * Declares one build step over a string map that may raise SQL, class-loading or I/O errors.
 */
package com.galnovex.moli.ui.builder;

import java.io.IOException;
import java.sql.SQLException;
import java.util.Map;

public interface IUIBuilder {

	void build(Map<String, String> store) throws SQLException, ClassNotFoundException, IOException;
}
