// Stand-in for B4A's JSON library, which no registry serves: org.json's values as B4A Lists and Maps.
package anywheresoftware.b4a.objects.collections;

import java.util.Iterator;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class JSONParser {
	private JSONTokener tokener;

	public void Initialize(String text) {
		tokener = new JSONTokener(text);
	}

	public List NextArray() throws JSONException {
		List list = new List();
		list.setObject((java.util.List<Object>) convert(tokener.nextValue()));
		return list;
	}

	private static Object convert(Object value) throws JSONException {
		if (value instanceof JSONArray) {
			JSONArray a = (JSONArray) value;
			java.util.List<Object> list = new java.util.ArrayList<>();
			for (int i = 0; i < a.length(); i++)
				list.add(convert(a.get(i)));
			return list;
		}
		if (value instanceof JSONObject) {
			JSONObject o = (JSONObject) value;
			Map.MyMap map = new Map.MyMap();
			for (Iterator<String> keys = o.keys(); keys.hasNext();) {
				String key = keys.next();
				map.put(key, convert(o.get(key)));
			}
			return map;
		}
		return value == JSONObject.NULL ? null : value;
	}
}
