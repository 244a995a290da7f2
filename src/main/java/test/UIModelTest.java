/*
 * Builds a sample UIModel with one metadata view and two data views of two records each, then
 * prints its JSON. It then parses that JSON twice and prints each result, so the round trip can be
 * checked by eye.
 */
package test;

import com.galnovex.moli.ui.md.PropertyType;
import com.galnovex.moli.ui.md.UIViewMetaData;
import com.galnovex.moli.ui.md.UIViewProperty;
import com.galnovex.moli.ui.model.UIModel;
import com.galnovex.moli.ui.model.UIRecord;
import com.galnovex.moli.ui.model.UIViewData;

import java.util.Random;

public class UIModelTest {

	public static void main(String[] args) {
		UIModel data = getTestUIModel();
		String json = data.toJSON();
		
		System.out.println(json);
		
		// Both parses read the same original string, not a string that was serialized again.
		UIModel newdata = UIModel.fromJSON(json);
		
		System.out.println(newdata.toJSON());
		
		UIModel data3 = UIModel.fromJSON(json);
		
		System.out.println(data3.toJSON());
	}
	
	private static UIModel getTestUIModel(){
		UIModel rs = new UIModel();
		
		rs.addUIViewMetaData(getTestViewMetaData());
		rs.addViewData(getTestViewData("test"));
		rs.addViewData(getTestViewData("user"));
		return rs;
	}
	
	static Random rand = new Random();
	private static UIViewData getTestViewData(String name){
		UIViewData rs = new UIViewData(name);
		
		UIRecord rec =  rs.createNewRecord();
		rec.put("name", "zhangsan");
		// nextInt(10000) gives a phone value from 0 to 9999, so the output differs from run to
		// run.
		rec.put("phone", rand.nextInt(10000));
		rs.add(rec);
		
		rec = rs.createNewRecord();
		rec.put("name", "lisi");
		rec.put("phone", rand.nextInt(10000));
		rs.add(rec);
		
		return rs;
	}
	
	private static UIViewMetaData getTestViewMetaData(){
		// The metadata is named userView, while the data views are named test and user.
		UIViewMetaData rs = new UIViewMetaData("userView");
		
		UIViewProperty p =new UIViewProperty("name", "姓名");
		p.setP1("xx");
		p.setType(PropertyType.DATE_TIME);
		rs.addProperty(p);
		return rs;
	}
}
