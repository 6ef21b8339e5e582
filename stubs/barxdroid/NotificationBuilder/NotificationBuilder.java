// Stand-in for a B4A notification builder library, which no registry serves: a notification with actions.
package barxdroid.NotificationBuilder;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import anywheresoftware.b4a.BA;

public class NotificationBuilder {
	private Notification.Builder builder;

	public void Initialize(BA ba) {
		Context c = BA.applicationContext;
		c.getSystemService(NotificationManager.class).createNotificationChannel(
				new NotificationChannel("b4a", "Notifications", NotificationManager.IMPORTANCE_DEFAULT));
		builder = new Notification.Builder(c, "b4a");
	}

	private static int drawable(String name) {
		Context c = BA.applicationContext;
		return c.getResources().getIdentifier(name, "drawable", c.getPackageName());
	}

	public void setSmallIcon(String icon) {
		builder.setSmallIcon(drawable(icon));
	}

	public void setTicker(String text) {
		builder.setTicker(text);
	}

	public void setContentTitle(String title) {
		builder.setContentTitle(title);
	}

	public void setAutoCancel(boolean value) {
		builder.setAutoCancel(value);
	}

	public void setOnGoingEvent(boolean value) {
		builder.setOngoing(value);
	}

	// an action that opens the activity, its intent carrying the tag
	public void AddAction(BA ba, String icon, String title, String tag, Object activity) {
		Context c = BA.applicationContext;
		Intent i = new Intent(c, (Class<?>) activity).putExtra("Notification_Action_Tag", tag);
		builder.addAction(drawable(icon), title, PendingIntent.getActivity(c, 0, i, PendingIntent.FLAG_IMMUTABLE));
	}

	public void Notify(BA ba, int id) {
		BA.applicationContext.getSystemService(NotificationManager.class).notify(id, builder.build());
	}
}
