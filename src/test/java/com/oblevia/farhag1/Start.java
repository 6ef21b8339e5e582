/*
 * Drives a whole app start under Robolectric against the loopback HTTP server from PersonalPhp,
 * then prints what the start left behind. launch runs main and the service that main starts. reply
 * lets the background request's result reach the main looper. rows and print read the service's
 * database, the logs and the notifications. run then fires the alarm that the start scheduled and
 * prints again. ZolalcheckTest reuses server, launch, reply and rows.
 */
package com.oblevia.farhag1;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import com.sun.net.httpserver.HttpServer;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import qaservice.PersonalPhp;

// The host's part of a start, as Android would do it: `mvn test -Dtest=Start -Duser=<id>` (README).
@RunWith(RobolectricTestRunner.class)
public class Start {
	/**
	 * The port comes from the http.proxyPort system property. If that property is unset, the null
	 * Integer fails to unbox and this throws.
	 */
	static HttpServer server() throws Exception {
		return PersonalPhp.start(Integer.getInteger("http.proxyPort"));
	}

	// A new process: launches main, then creates and starts the service that main started.
	// A user id, when given, stands for one that the phone was given earlier.
	static ServiceController<zolalcheck> launch(String user) {
		// Clears the static left by an earlier launch in this JVM, so the service finds no
		// processBA, as in a new process.
		zolalcheck.processBA = null;
		// setup runs main.onCreate, which builds the database when the file is absent and calls
		// startService.
		Robolectric.buildActivity(main.class).setup();
		// Writes the id into t1 of every settings row before the service is created, so the
		// service reads it on start.
		if (!user.isEmpty())
			try (SQLiteDatabase db = SQLiteDatabase.openDatabase(new File(RuntimeEnvironment.getApplication().getFilesDir(), "db_ahkam.db3").getPath(), null, 0)) {
				db.execSQL("UPDATE settings SET t1 = ?", new Object[] {user});
			}
		// Robolectric records startService calls instead of running them. The intent recorded from
		// main is replayed into a real service instance here.
		Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		// create followed by one startCommand, the order in which Android delivers a first start.
		return Robolectric.buildService(zolalcheck.class, started).create().startCommand(0, 0);
	}

	// Waits, bounded, for a request's reply to reach the main looper, then handles it.
	static void reply() throws InterruptedException {
		ShadowLooper looper = shadowOf(Looper.getMainLooper());
		// Polls up to 500 times at 10 ms each, about 5 s, until httpjob's Handler post is queued.
		// If no reply comes, the wait ends and idle below runs nothing new.
		for (int i = 0; i < 500 && looper.isIdle(); i++)
			Thread.sleep(10);
		// Runs every queued task, including the jobdone raise.
		looper.idle();
	}

	static List<String> rows(String query) {
		List<String> rows = new ArrayList<>();
		try (Cursor c = zolalcheck._sql1.ExecQuery(query)) {
			while (c.moveToNext()) {
				// Joins the columns with " | ". For example, id 1 and mozoo fasting give "1 |
				// fasting".
				StringBuilder row = new StringBuilder(c.getString(0));
				for (int i = 1; i < c.getColumnCount(); i++)
					row.append(" | ").append(c.getString(i));
				rows.add(row.toString());
			}
		}
		return rows;
	}

	private static void print() {
		// Logs are cleared after printing, so the next print shows only lines written later.
		ShadowLog.getLogsForTag("B4A").forEach(log -> System.out.println(log.msg));
		ShadowLog.clear();
		System.out.println("answers:");
		rows("SELECT id, mozoo, soal, pasokh FROM answers").forEach(System.out::println);
		System.out.println("notifications:");
		// Prints each posted notification as its ticker text, then its title.
		for (Notification n : shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class)).getAllNotifications())
			System.out.println(n.tickerText + " | " + n.extras.getString(Notification.EXTRA_TITLE));
	}

	@Test
	public void run() throws Exception {
		HttpServer server = server();
		try {
			// Without -Duser the id is empty, which takes the fresh-install path.
			ServiceController<zolalcheck> service = launch(System.getProperty("user", ""));
			reply();
			print();
			System.out.println("-- the alarm's broadcast --");
			AlarmManager alarms = RuntimeEnvironment.getApplication().getSystemService(AlarmManager.class);
			// Fires the scheduled alarm by hand: the saved intent of its PendingIntent goes
			// straight to the receiver.
			new zolalcheck.zolalcheck_BR().onReceive(RuntimeEnvironment.getApplication(),
					shadowOf(shadowOf(alarms).getNextScheduledAlarm().operation).getSavedIntent());
			// The receiver's startService call is only recorded, so its intent is fed to the same
			// service controller as a second start.
			service.withIntent(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()).startCommand(0, 0);
			reply();
			print();
		} finally {
			// Stops at once, with no delay, so that a later run can bind the same port.
			server.stop(0);
		}
	}
}
