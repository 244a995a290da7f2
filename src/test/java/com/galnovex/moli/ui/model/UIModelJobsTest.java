/*
 * Covers the UI data model: the JSON round trip of views and metadata, editing the records of the
 * main view, and resolving a value through a relation between views. The view helper builds a
 * named view with one record per given value, each stored under one key.
 */
package com.galnovex.moli.ui.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.galnovex.moli.ui.md.PropertyType;
import com.galnovex.moli.ui.md.UIViewMetaData;
import com.galnovex.moli.ui.md.UIViewProperty;

import org.junit.Test;

public class UIModelJobsTest {

	private static UIViewData view(String name, String key, Object... values) {
		UIViewData rs = new UIViewData(name);
		for (Object value : values) {
			// createNewRecord alone does not put the record into the view; add does.
			UIRecord rec = rs.createNewRecord();
			rec.put(key, value);
			rs.add(rec);
		}
		return rs;
	}

	@Test
	public void jsonRoundTripKeepsRecordsAndMeta() {
		UIModel model = new UIModel("user");
		UIViewMetaData meta = new UIViewMetaData("userView");
		UIViewProperty p = new UIViewProperty("name", "姓名");
		p.setP1("xx");
		p.setType(PropertyType.DATE_TIME);
		meta.addProperty(p);
		model.addUIViewMetaData(meta);
		model.addViewData(view("test", "name", "zhangsan", "lisi"));
		model.addViewData(view("user", "name", "wangwu", "zhaoliu"));

		UIModel back = UIModel.fromJSON(model.toJSON());

		assertEquals("lisi", back.getUIViewData("test").getRecord(1).getString("name"));
		// getValue reads from the main view, user, and gives wangwu from its first record, not a
		// value from the test view.
		assertEquals("wangwu", back.getValue("name"));
		UIViewProperty prop = back.getUIViewMetaData("userView").getProperty("name");
		assertEquals("姓名", prop.getName());
		// The enum type is stored by its name, so it reads back as the text DATE_TIME.
		assertEquals("xx", prop.getValue("p1"));
		assertEquals("DATE_TIME", prop.getValue("type"));
	}

	@Test
	public void mainViewRecords() {
		UIModel model = new UIModel("main");
		// A new model's main view already holds one blank record, so getValue is null here and
		// setValue fills that record.
		assertNull(model.getValue("name"));
		model.setValue("name", "zhangsan");
		assertEquals("zhangsan", model.getValue("name"));
		UIViewData data = model.getMainViewData();
		// first is the record that setValue filled; it is kept to check identity after the inserts
		// and deletes below.
		UIRecord first = data.getCurrentRecord();

		UIRecord second = data.createNewRecord();
		second.put("name", "lisi");
		data.add(0, second);
		assertEquals(2, data.size());
		assertSame(second, data.getRecord(0));
		// A second blank record at index 0 pushes first to index 2; find still returns it by value
		// and returns null when nothing matches.
		data.add(0, data.createNewRecord());
		assertSame(first, data.find("name", "zhangsan"));
		assertNull(data.find("name", "nobody"));
		// Deleting the blank record and second leaves only first, which is still the current
		// record.
		data.delete(data.getRecord(0));
		data.delete(second);
		assertEquals(1, data.size());
		assertSame(first, data.getCurrentRecord());
	}

	@Test
	public void relationValueOfRelatedRecord() {
		UIModel model = new UIModel("order");
		UIViewData orders = model.getMainViewData();
		for (String userId : new String[] { "u1", "u9" }) {
			UIRecord rec = orders.createNewRecord();
			rec.put("userId", userId);
			orders.add(rec);
		}
		model.addViewData(view("user", "id", "u1", "u2"));
		// Joins order.userId to user.id one to one.
		model.addRelation(new UIViewRelation("orderUser", "order", "userId", "user", "id", UIRelationType.ONE_TO_ONE));

		// u1 has a matching user record and yields u1; u9 matches none, so the string form is
		// expected to be empty.
		assertEquals("u1", orders.getRecord(0).getRelationValue("orderUser"));
		assertEquals("", orders.getRecord(1).getRelationValueString("orderUser"));
	}
}
