// Stand-in for a B4A custom notification library, which no registry serves: a notification whose own layout
// (res/layout/notification.xml, TextViews "title" and "text") is filled through RemoteViews.
package barkernetdesign.customnotification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.util.TypedValue;
import android.widget.RemoteViews;
import anywheresoftware.b4a.BA;

public class CustomNotification {
	private Notification.Builder builder;
	private RemoteViews views;

	public boolean IsInitialized() {
		return builder != null;
	}

	// no caller shows what the int selects, so it selects nothing here
	public void Initialize(int value) {
		Context c = BA.applicationContext;
		NotificationManager nm = c.getSystemService(NotificationManager.class);
		nm.createNotificationChannel(new NotificationChannel("b4a", "Notifications", NotificationManager.IMPORTANCE_DEFAULT));
		builder = new Notification.Builder(c, "b4a");
		views = new RemoteViews(c.getPackageName(), id("notification", "layout"));
		builder.setCustomContentView(views);
	}

	private static int id(String name, String type) {
		Context c = BA.applicationContext;
		return c.getResources().getIdentifier(name, type, c.getPackageName());
	}

	public void setNumber(int number) {
		builder.setNumber(number);
	}

	public void setIcon(BA ba, String drawable) {
		builder.setSmallIcon(id(drawable, "drawable"));
	}

	public void setTickerText(String text) {
		builder.setTicker(text);
	}

	public void setAutoCancel(boolean value) {
		builder.setAutoCancel(value);
	}

	public void SetText(BA ba, String view, String text) {
		views.setTextViewText(id(view, "id"), text);
	}

	public void SetTextColor(BA ba, String view, int color) {
		views.setTextColor(id(view, "id"), color);
	}

	public void SetTextSize(BA ba, String view, int size) {
		views.setTextViewTextSize(id(view, "id"), TypedValue.COMPLEX_UNIT_SP, size);
	}

	// the activity that a tap on the notification opens
	public void SetIntent(Object activity) {
		Context c = BA.applicationContext;
		builder.setContentIntent(PendingIntent.getActivity(c, 0, new Intent(c, (Class<?>) activity), PendingIntent.FLAG_IMMUTABLE));
	}

	public void Notify(BA ba, int id) {
		BA.applicationContext.getSystemService(NotificationManager.class).notify(id, builder.build());
	}
}
