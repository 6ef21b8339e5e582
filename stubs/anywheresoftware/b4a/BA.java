// Stand-in for B4A's runtime core, which no registry serves: a module's subs found by name and raised by events.
package anywheresoftware.b4a;

import android.content.Context;
import android.util.Log;
import java.lang.reflect.Method;
import java.util.HashMap;

public class BA {
	public static Context applicationContext;
	public final HashMap<String, Method> htSubs = new HashMap<>();
	public Object service;
	private boolean paused;

	public BA(Context context, Object viewGroup, BA sharedProcessBA, String packageName, String className) {
		applicationContext = context.getApplicationContext();
	}

	public static boolean isShellModeRuntimeCheck(BA ba) {
		return false;
	}

	public void loadHtSubs(Class<?> module) {
		for (Method m : module.getDeclaredMethods())
			if (m.getName().startsWith("_"))
				htSubs.put(m.getName().substring(1), m);
	}

	public Object raiseEvent2(Object sender, boolean allowDuringPause, String event, boolean throwErrorIfMissingSub, Object... params) {
		Method sub = htSubs.get(event);
		if (sub == null && throwErrorIfMissingSub)
			throw new RuntimeException("Sub " + event + " was not found.");
		if (sub == null || paused && !allowDuringPause)
			return null;
		try {
			return sub.invoke(null, params);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	public Object raiseEvent(Object sender, String event, Object... params) {
		return raiseEvent2(sender, false, event, false, params);
	}

	public boolean runHook(String hook, Object target, Object[] args) {
		return raiseEvent2(target, true, hook, false, args) != null;
	}

	public void setActivityPaused(boolean value) {
		paused = value;
	}

	/**
	 * Logs the exception at error level under the B4A tag. B4A's own BA instead stores it for
	 * LastException.
	 */
	public void setLastException(Exception e) {
		Log.e("B4A", "", e);
	}

	public static void LogInfo(String text) {
		Log.i("B4A", text);
	}

	public static String NumberToString(long value) {
		return String.valueOf(value);
	}

	public static String ObjectToString(Object o) {
		return String.valueOf(o);
	}

	public static boolean ObjectToBoolean(Object o) {
		return (Boolean) o;
	}

	public static CharSequence ObjectToCharSequence(Object o) {
		return (CharSequence) o;
	}

	public static int switchObjectToInt(Object test, Object... values) {
		return java.util.Arrays.asList(values).indexOf(test);
	}
}
