// Stand-in for B4A's Common keywords, which no registry serves: logs, messages, lists and the service alarm.
package anywheresoftware.b4a.keywords;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.util.Log;
import android.widget.Toast;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;

public class Common {
	public static final boolean True = true, False = false;
	public static final float Density = Resources.getSystem().getDisplayMetrics().density;

	public static class Colors {
		public static final int White = 0xFFFFFFFF, Red = 0xFFFF0000, Blue = 0xFF0000FF;
	}

	public static class File {
		public static String getDirInternal() {
			return BA.applicationContext.getFilesDir().getPath();
		}
	}

	// Messages are handled by Android's own looper here; nothing waits for this call.
	public static void DoEvents() {
	}

	public static void LogImpl(String line, String text, int color) {
		Log.i("B4A", text);
	}

	public static List ArrayToList(Object[] items) {
		List list = new List();
		list.setObject(java.util.Arrays.asList(items));
		return list;
	}

	public static void ToastMessageShow(CharSequence text, boolean longDuration) {
		Toast.makeText(BA.applicationContext, text, longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
	}

	/**
	 * Returns as soon as the dialog is shown. B4A's Msgbox is modal and waits for the user.
	 */
	public static void Msgbox(CharSequence message, CharSequence title, BA ba) {
		new AlertDialog.Builder(BA.applicationContext).setMessage(message).setTitle(title).setPositiveButton("OK", null).show();
	}

	// An alarm at that time that broadcasts to the service's receiver, <Service>$<Service>_BR.
	public static void StartServiceAt(BA ba, Class<?> service, long time, boolean duringSleep) throws ClassNotFoundException {
		Context c = BA.applicationContext;
		Intent i = new Intent(c, Class.forName(service.getName() + "$" + service.getSimpleName() + "_BR"));
		PendingIntent pi = PendingIntent.getBroadcast(c, 1, i, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
		((AlarmManager) c.getSystemService(Context.ALARM_SERVICE)).set(duringSleep ? AlarmManager.RTC_WAKEUP : AlarmManager.RTC, time, pi);
	}
}
