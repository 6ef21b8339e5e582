/*
 * Checks the zolalcheck service end to end under Robolectric. The cases are user id creation, the
 * 20-minute alarm and its receiver, the next-time calculation, storing answers from the server,
 * offline and failed requests, and the handling of replies by job name. Each test gets a fresh
 * loopback server from Start.server, which is stopped afterwards. Each drives the service through
 * Start's launch, reply and rows helpers, then checks the database, notifications, alarms or
 * toasts.
 */
package com.oblevia.farhag1;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.net.ConnectivityManager;
import com.sun.net.httpserver.HttpServer;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ZolalcheckTest {
	private final Application app = RuntimeEnvironment.getApplication();
	/**
	 * Shadow of the app's notification manager. The tests read the notifications posted under
	 * given ids through it.
	 */
	private final ShadowNotificationManager notifications = shadowOf(app.getSystemService(NotificationManager.class));
	private HttpServer server;

	@Before
	public void startServer() throws Exception {
		server = Start.server();
	}

	@After
	public void stopServer() {
		server.stop(0);
	}

	/**
	 * Gives the class name of the component that a PendingIntent would start, such as the activity
	 * a notification or its action opens.
	 */
	private String opens(android.app.PendingIntent tap) {
		return shadowOf(tap).getSavedIntent().getComponent().getClassName();
	}

	@Test
	public void freshInstallGetsAUserIdThatStays() throws Exception {
		ServiceController<zolalcheck> service = Start.launch("");
		Start.reply();
		List<String> id = Start.rows("SELECT t1 FROM settings");
		assertTrue(id.get(0).matches("hamrah\\d+"));
		// Destroy and relaunch. main finds the database file present and keeps it, so the stored
		// id has to survive the restart.
		service.destroy();
		service = Start.launch("");
		Start.reply();
		assertEquals(id, Start.rows("SELECT t1 FROM settings"));
		// a new id goes to the phoneid row alone
		zolalcheck._sql1.ExecNonQuery("UPDATE settings SET t1 = '0'");
		zolalcheck._sql1.ExecNonQuery("INSERT INTO settings VALUES ('font', '14')");
		// Restarts with t1 at '0' in every row and an extra font row. That row's 14 must come
		// through unchanged.
		service.startCommand(0, 0);
		Start.reply();
		assertEquals(List.of("14"), Start.rows("SELECT t1 FROM settings WHERE type = 'font'"));
	}

	@Test
	public void startSetsTheAlarmThatBroadcastsToTheReceiver() throws Exception {
		long before = System.currentTimeMillis();
		Start.launch("");
		ScheduledAlarm alarm = shadowOf(app.getSystemService(AlarmManager.class)).getNextScheduledAlarm();
		// Bounds the trigger to 20 minutes (1,200,000 ms) after some moment between the test start
		// and now. For example, a start at 1,000 ms puts the trigger at 1,201,000 or later.
		assertTrue(alarm.triggerAtTime >= before + 20 * 60000 && alarm.triggerAtTime <= System.currentTimeMillis() + 20 * 60000);
		// Common.StartServiceAt names the receiver <Service>$<Service>_BR, which here is
		// zolalcheck$zolalcheck_BR.
		assertEquals(zolalcheck.zolalcheck_BR.class.getName(), opens(alarm.operation));
		// Waits out the start's request, so that it finishes while this test's server is still up.
		Start.reply();
	}

	@Test
	public void receiverStartsTheServiceWithTheBroadcast() {
		new zolalcheck.zolalcheck_BR().onReceive(app, new Intent("alarm"));
		Intent started = shadowOf(app).getNextStartedService();
		assertEquals(zolalcheck.class.getName(), started.getComponent().getClassName());
		// The receiver wraps the broadcast as the b4a_internal_intent extra.
		// ServiceHelper.handleStartIntent unwraps it for the service.
		assertEquals("alarm", started.<Intent>getParcelableExtra("b4a_internal_intent").getAction());
	}

	@Test
	public void nextTimeInstanceIsTodayOrTomorrow() throws Exception {
		Start.launch("");
		Start.reply();
		// local noon: 23:59 is still ahead today, 0:00 already passed
		TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+d", 12 - Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY))));
		Calendar c = Calendar.getInstance();
		// Today at 23:59:00 local time, with milliseconds cleared below. This is what
		// _nexttimeinstance(23, 59) must return.
		c.set(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH), 23, 59, 0);
		c.set(Calendar.MILLISECOND, 0);
		assertEquals(c.getTimeInMillis(), zolalcheck._nexttimeinstance(23, 59));
		c.set(Calendar.HOUR_OF_DAY, 0);
		c.set(Calendar.MINUTE, 0);
		// 0:00 today has already passed, so the expected instance moves to 0:00 tomorrow.
		c.add(Calendar.DAY_OF_MONTH, 1);
		assertEquals(c.getTimeInMillis(), zolalcheck._nexttimeinstance(0, 0));
	}

	@Test
	public void firstStartStoresAllTheUsersRowsAndLaterOnlyNewerAnswers() throws Exception {
		ServiceController<zolalcheck> service = Start.launch("hamrah42");
		Start.reply();
		// Expects four answers in id order. Id 4 is absent, and answer 2 has the string 0 as its
		// pasokh.
		assertEquals(List.of("1 | fasting | No its not unless you stay ten days.", "2 | prayer | 0",
				"3 | zakats rules | By weight after one year.", "5 | prayer | Yes to two units."),
				Start.rows("SELECT id, mozoo, pasokh FROM answers ORDER BY id"));
		assertEquals("Is this prayer said late valid?", Start.rows("SELECT soal FROM answers WHERE id = 2").get(0));
		// The first start posts notification id 1, whose first action opens main.
		Notification n = notifications.getNotification(1);
		assertEquals("پاسخ جدید", n.extras.getString(Notification.EXTRA_TITLE));
		assertEquals(main.class.getName(), opens(n.actions[0].actionIntent));

		// Leaves only id 1. The second start brings back 3 and 5 but not 2, the row whose pasokh
		// is 0.
		zolalcheck._sql1.ExecNonQuery("DELETE FROM answers WHERE id > 1");
		service.startCommand(0, 0);
		Start.reply();
		assertEquals(List.of("1", "3", "5"), Start.rows("SELECT id FROM answers ORDER BY id"));
	}

	@Test
	public void offlineNothingIsPosted() {
		// Robolectric reports no connection when the active network info is null.
		shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
		Start.launch("hamrah42");
		// No log line under the B4A tag may start with SELECT.
		assertFalse(ShadowLog.getLogsForTag("B4A").stream().anyMatch(log -> log.msg.startsWith("SELECT")));
	}

	@Test
	public void failedRequestStoresNothing() throws Exception {
		// The server stops before launch, so the post fails. httpjob still raises jobdone, with
		// _success false.
		server.stop(0);
		Start.launch("hamrah42");
		Start.reply();
		assertEquals(List.of(), Start.rows("SELECT id FROM answers"));
		assertEquals(0, notifications.size());
	}

	@Test
	public void repliesAreHandledByJobName() throws Exception {
		Start.launch("");
		Start.reply();
		// Messages_LIST replies fill estefta and post notification 2, which opens javab2.
		zolalcheck._executeremotequery2("SELECT * FROM estefta WHERE code = 'hamrah42'", "Messages_LIST");
		Start.reply();
		assertEquals(List.of("1", "2", "3", "5"), Start.rows("SELECT id FROM estefta"));
		assertEquals(javab2.class.getName(), opens(notifications.getNotification(2).contentIntent));

		// hadith replies fill t1 with buy and downloaded at 0, and post notification 3, which
		// opens list2.
		zolalcheck._executeremotequery2("SELECT * FROM hadith", "hadith");
		Start.reply();
		assertEquals(List.of("1 | On knowledge | 0 | 0", "2 | On patience | 0 | 0"), Start.rows("SELECT server_id, title, buy, downloaded FROM t1"));
		assertEquals(list2.class.getName(), opens(notifications.getNotification(3).contentIntent));

		// With Job4 as the job name, the same query's reply shows the toast checked below.
		zolalcheck._executeremotequery2("SELECT * FROM hadith", "Job4");
		Start.reply();
		assertEquals("به لیست علاقه مندی ها اضافه شد", ShadowToast.getTextOfLatestToast());
	}
}
