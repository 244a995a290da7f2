/*
 * Checks that view metadata keeps its code, its name and every property attribute through toJSON
 * and fromJSON. It also checks that bad input raises UIViewException with exact messages.
 */
package com.galnovex.moli.ui.md;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.galnovex.moli.ui.exception.UIViewException;

import org.junit.Test;

public class UIViewMetaDataTest {

	@Test
	public void propertiesSurviveJson() {
		UIViewMetaData meta = new UIViewMetaData("userView");
		meta.setCode("user");
		// The first argument is the key that getProperty looks up; the second becomes the
		// property's name, which addProperty requires.
		UIViewProperty p = new UIViewProperty("phone", "电话");
		p.setTitle("Phone");
		meta.addProperty(p);
		assertEquals("Phone", meta.getProperty("phone").getTitle());

		UIViewMetaData back = UIViewMetaData.fromJSON(meta.toJSON());
		assertEquals("user", back.getCode());
		assertEquals("userView", back.getName());
		// Comparing the whole properties map checks every attribute, title included.
		assertEquals(p.getProperties(), back.getProperty("phone").getProperties());
	}

	@Test
	public void errors() {
		UIViewMetaData meta = new UIViewMetaData("userView");
		try {
			// Built from a key alone, the property has no name, so addProperty rejects it.
			meta.addProperty(new UIViewProperty("phone"));
			fail();
		} catch (UIViewException e) {
			assertEquals("name is null", e.getMessage());
		}
		try {
			// Looking up an unknown key throws instead of returning null.
			meta.getProperty("x");
			fail();
		} catch (UIViewException e) {
			assertEquals("no found -x", e.getMessage());
		}
	}
}
