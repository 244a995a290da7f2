/*
 * Checks the controller's JSON round trip and its collector for nested arrays, using Spring's
 * MockHttpServletRequest in place of a real request. The controller is an empty anonymous
 * subclass, so the tests need no container.
 */
package com.galnovex.moli.ui.controller;

import static org.junit.Assert.assertEquals;

import com.galnovex.moli.ui.model.UIModel;
import com.galnovex.moli.ui.model.UIRecord;
import com.galnovex.moli.ui.model.UIViewData;

import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;

public class UIControllerTest {

	private final UIController controller = new UIController() {};

	@Test
	public void dataBindThenCollect() {
		UIModel model = new UIModel();
		UIViewData view = new UIViewData("user");
		// Adds two records in order, so the order can be checked after the round trip.
		for (String name : new String[] { "zhangsan", "lisi" }) {
			UIRecord rec = view.createNewRecord();
			rec.put("name", name);
			view.add(rec);
		}
		model.addViewData(view);

		MockHttpServletRequest request = new MockHttpServletRequest();
		// dataBind turns the model into a string, and collect reads that string back from the data
		// parameter, so the two methods must agree on the format.
		request.setParameter("data", controller.dataBind(model));
		UIViewData back = controller.collect(request).getUIViewData("user");

		assertEquals(2, back.size());
		// Reading index 1 shows that record order survives the round trip.
		assertEquals("lisi", back.getRecord(1).getString("name"));
	}

	@Test
	public void dataCollect2MakesOneRecordACellOfEveryTable() {
		MockHttpServletRequest request = new MockHttpServletRequest();
		request.setParameter("viewName", "user");
		// The user viewData nests tables, then rows, then cells; every cell object becomes one
		// record in reading order: zhangsan, lisi, wangwu, zhaoliu, giving 2+1+1 = 4.
		request.setParameter("data", "["
				+ "{\"viewName\":\"user\",\"viewData\":[[[{\"name\":\"zhangsan\",\"age\":20},{\"name\":\"lisi\"}],[{\"name\":\"wangwu\"}]],[[{\"name\":\"zhaoliu\"}]]],\"metaData\":[]},"
				+ "{\"viewName\":\"dept\",\"viewData\":[[[{\"code\":\"d1\"}]]],\"metaData\":[]}]");

		UIModel model = controller.dataCollect2(request);

		// The request's viewName, user, is expected to become the main view.
		UIViewData user = model.getMainViewData();
		assertEquals("user", user.getName());
		assertEquals(4, user.size());
		assertEquals("zhangsan", user.getRecord(0).getString("name"));
		// The number 20 comes back through getString as the text 20.
		assertEquals("20", user.getRecord(0).getString("age"));
		assertEquals("wangwu", user.getRecord(2).getString("name"));
		assertEquals("zhaoliu", user.getRecord(3).getString("name"));
		assertEquals("d1", model.getUIViewData("dept").getRecord(0).getString("code"));
	}
}
