// Stand-in for B4A's Reflection library, which no registry serves: Java reflection on Target.
package anywheresoftware.b4a.agraham.reflection;

import android.content.Context;
import anywheresoftware.b4a.BA;

public class Reflection {
	public Object Target;

	public Context GetContext(BA ba) {
		return BA.applicationContext;
	}

	public Object RunMethod(String method) throws Exception {
		return Target.getClass().getMethod(method).invoke(Target);
	}

	public Object RunMethod2(String method, String arg, String type) throws Exception {
		return Target.getClass().getMethod(method, Class.forName(type)).invoke(Target, arg);
	}
}
