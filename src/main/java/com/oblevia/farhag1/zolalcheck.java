/*
 * Runs an Android background service that restarts itself on a schedule, pulls records from a
 * remote server into a local SQLite database and posts notifications about them. Each start opens
 * the database, loads or creates a stored user id, schedules the next start and, when a network is
 * active, posts a query through an httpjob. The reply arrives in _jobdone, which parses a JSON
 * array into the shared _rows list and picks an insert routine by job name. Each routine copies
 * every row into a table and then shows a notification whose tap opens another screen. Static
 * fields hold the shared runtime context, database handles, cursor, parser and row list, so the
 * download routines depend on _jobdone having filled _rows first.
 */
package com.oblevia.farhag1;

import android.app.Service;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.objects.ServiceHelper;

import barkernetdesign.customnotification.CustomNotification;

import barxdroid.NotificationBuilder.NotificationBuilder;

/**
 * Service whose lifecycle callbacks forward to the B4A runtime held in processBA, which raises
 * events that reach the static underscore methods below by name.
 */
public class zolalcheck extends Service{
    /**
     * Receiver that turns any broadcast it gets into a start of this service.
     */
    public static class zolalcheck_BR extends android.content.BroadcastReceiver {

        @Override
        public void onReceive(android.content.Context context, android.content.Intent intent) {
            BA.LogInfo("** Receiver (zolalcheck) OnReceive **");
            android.content.Intent in = new android.content.Intent(context, zolalcheck.class);
            // The original broadcast travels inside the new intent under the b4a_internal_intent
            // extra; a null broadcast starts the service with no extra.
            if (intent != null)
                in.putExtra("b4a_internal_intent", intent);
            ServiceHelper.StarterHelper.startServiceFromReceiver(context, in, false, BA.class);
        }

    }
    /**
     * Live instance, set in onCreate and cleared in onDestroy; the notification routines read
     * screen classes through it, so they need the service to be alive.
     */
    static zolalcheck mostCurrent;
	/**
	 * Runtime context shared by the instance and every static method; it is created once per
	 * process and kept across later service recreations.
	 */
	public static BA processBA;
    private ServiceHelper _service;
    public static Class<?> getObject() {
		return zolalcheck.class;
	}
    @Override
	public void onCreate() {
        super.onCreate();
        mostCurrent = this;
        // Process-level setup runs only on the first creation in a process, because onDestroy
        // leaves processBA set.
        if (processBA == null) {
		    processBA = new BA(this, null, null, "com.oblevia.farhag1", "com.oblevia.farhag1.zolalcheck");
            if (BA.isShellModeRuntimeCheck(processBA)) {
                processBA.raiseEvent2(null, true, "SHELL", false);
		    }
            try {
                // Calls main.initializeProcessGlobals by reflection; any failure is rethrown
                // unchecked, so creation fails instead of running with unset globals.
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
			// Registers this class's methods so that raiseEvent and htSubs can find handlers such
			// as service_start by name.
			processBA.loadHtSubs(this.getClass());
	        ServiceHelper.init();
        }
        // A new helper is made on every creation, and processBA.service is pointed at this
        // instance so the runtime works with the live service.
        _service = new ServiceHelper(this);
        processBA.service = this;
        
        if (BA.isShellModeRuntimeCheck(processBA)) {
			processBA.raiseEvent2(null, true, "CREATE", true, "com.oblevia.farhag1.zolalcheck", processBA, _service, anywheresoftware.b4a.keywords.Common.Density);
		}
        // When the starter helper allows it, service_create is raised right away; otherwise
        // onStartCommand raises it later inside its queued runnable.
        if (ServiceHelper.StarterHelper.startFromServiceCreate(processBA, false)) {
            processBA.setActivityPaused(false);
            BA.LogInfo("*** Service (zolalcheck) Create ***");
            processBA.raiseEvent(null, "service_create");
        }
        processBA.runHook("oncreate", this, null);
    }
		/**
		 * Legacy start entry; it passes zero flags and a zero start id to onStartCommand.
		 */
		@Override
	public void onStart(android.content.Intent intent, int startId) {
		onStartCommand(intent, 0, 0);
    }
    @Override
    public int onStartCommand(final android.content.Intent intent, int flags, int startId) {
    	// If the starter helper accepts the runnable, handleStart runs through it. Otherwise a
    	// runnable is queued that first raises service_create, then handles the start, then
    	// removes itself from the wait queue, so create always comes before start.
    	if (ServiceHelper.StarterHelper.onStartCommand(processBA, new Runnable() {
            public void run() {
                handleStart(intent);
            }}))
			;
		else {
			ServiceHelper.StarterHelper.addWaitForLayout (new Runnable() {
				public void run() {
                    processBA.setActivityPaused(false);
                    BA.LogInfo("** Service (zolalcheck) Create **");
                    processBA.raiseEvent(null, "service_create");
					handleStart(intent);
                    ServiceHelper.StarterHelper.removeWaitForLayout();
				}
			});
		}
        processBA.runHook("onstartcommand", this, new Object[] {intent, flags, startId});
		// START_STICKY asks the system to recreate the service after it is killed.
		return Service.START_STICKY;
    }
    @Override
    public void onTaskRemoved(android.content.Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
    }
    /**
     * Raises service_start only when a handler is registered; a handler with parameters receives
     * the start intent wrapped by the starter helper, and one without parameters gets nothing.
     */
    private void handleStart(android.content.Intent intent) {
    	BA.LogInfo("** Service (zolalcheck) Start **");
    	java.lang.reflect.Method startEvent = processBA.htSubs.get("service_start");
    	if (startEvent != null) {
    		if (startEvent.getParameterTypes().length > 0) {
    			anywheresoftware.b4a.objects.IntentWrapper iw = ServiceHelper.StarterHelper.handleStartIntent(intent, _service, processBA);
    			processBA.raiseEvent(null, "service_start", iw);
    		}
    		else {
    			processBA.raiseEvent(null, "service_start");
    		}
    	}
    }
	
	/**
	 * Raises service_destroy before clearing the service link and mostCurrent and marking the
	 * context paused; processBA itself is kept for the next creation.
	 */
	@Override
	public void onDestroy() {
        super.onDestroy();
        BA.LogInfo("** Service (zolalcheck) Destroy **");
        processBA.raiseEvent(null, "service_destroy");
        processBA.service = null;
        mostCurrent = null;
        processBA.setActivityPaused(true);
        processBA.runHook("ondestroy", this, null);
	}



	@Override
	public android.os.IBinder onBind(android.content.Intent intent) {
		return null;
	}

public anywheresoftware.b4a.keywords.Common __c = null;
public static String _st = "";
/**
 * Local database, opened in _service_start and used by every query and insert here.
 */
public static anywheresoftware.b4a.sql.SQL _sql1 = null;
public static anywheresoftware.b4a.sql.SQL _sql2 = null;
/**
 * Cursor reused by _check_server_data2; it is closed after each use and reassigned on the next.
 */
public static anywheresoftware.b4a.sql.SQL.CursorWrapper _cursor1 = null;
/**
 * Job name that _jobdone routes to _download_list_all; _process_globals sets it to Messages_LIST.
 */
public static String _messages_list = "";
public static String _country_population = "";
/**
 * Parser reused for every reply; _jobdone reinitializes it with each new response text.
 */
public static anywheresoftware.b4a.objects.collections.JSONParser _parser = null;
/**
 * Rows of the latest server reply; _jobdone replaces it before calling a download routine, which
 * reads it from index 0 to size - 1.
 */
public static anywheresoftware.b4a.objects.collections.List _rows = null;
/**
 * Id sent with every server query to select this device's records; set in _service_start.
 */
public static String _active_user = "";
public static anywheresoftware.b4a.objects.RuntimePermissions _rp = null;
public com.oblevia.farhag1.main _main = null;
public com.oblevia.farhag1.starter _starter = null;
public com.oblevia.farhag1.aboutus _aboutus = null;
public com.oblevia.farhag1.question _question = null;
public com.oblevia.farhag1.dateutils _dateutils = null;
public com.oblevia.farhag1.hadis _hadis = null;
public com.oblevia.farhag1.javab _javab = null;
public com.oblevia.farhag1.javab2 _javab2 = null;
public com.oblevia.farhag1.list_answer _list_answer = null;
public com.oblevia.farhag1.list_all _list_all = null;
public com.oblevia.farhag1.read_hadith2 _read_hadith2 = null;
public com.oblevia.farhag1.read_pasokh _read_pasokh = null;
public com.oblevia.farhag1.first _first = null;
public com.oblevia.farhag1.list2 _list2 = null;
public com.oblevia.farhag1.question2 _question2 = null;
public com.oblevia.farhag1.rahnama _rahnama = null;
public com.oblevia.farhag1.read_hadith _read_hadith = null;
public com.oblevia.farhag1.scale _scale = null;
public com.oblevia.farhag1.sms _sms = null;
public com.oblevia.farhag1.store _store = null;
public com.oblevia.farhag1.tabligh _tabligh = null;
public com.oblevia.farhag1.web _web = null;
public com.oblevia.farhag1.webpage _webpage = null;
public com.oblevia.farhag1.httputils2service _httputils2service = null;

public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
/**
 * Does nothing when offline. Otherwise it finds the highest local answers id and asks the server
 * for this user's estefta rows past it under the shakhsi job name, whose reply _jobdone hands to
 * _download_answers.
 */
public static String  _check_server_data2() throws Exception{
if (_isconnectedtointernet()==anywheresoftware.b4a.keywords.Common.True) { 
anywheresoftware.b4a.keywords.Common.DoEvents();
anywheresoftware.b4a.keywords.Common.DoEvents();
// Ordering by id descending puts the newest local id at position 0.
_cursor1.setObject(_sql1.ExecQuery("SELECT  id FROM answers order by id DESC"));
_cursor1.setPosition((int) (0));
anywheresoftware.b4a.keywords.Common.LogImpl("130212113","personal:"+BA.NumberToString(_cursor1.getRowCount()),0);
// with no local answers fetch everything, otherwise only answered rows newer than the latest local id
if (_cursor1.getRowCount()==0) { 
// With an empty cursor, position 0 holds no row, so GetString is read only in the other branch.
_executeremotequery2(("SELECT * FROM estefta where code ='"+_active_user+"'  order by id   limit 1000"),"shakhsi");
 }else {
// Example: with a newest local id of 57, the query asks for id > 57, drops rows whose pasokh is
// '0' and returns at most 100 rows.
_executeremotequery2(("SELECT * FROM estefta where id > "+_cursor1.GetString("id")+" and code ='"+_active_user+"' and pasokh <> '0'  order by id  limit 100"),"shakhsi");
 };
_cursor1.Close();
anywheresoftware.b4a.keywords.Common.DoEvents();
anywheresoftware.b4a.keywords.Common.DoEvents();
 };
return "";
}
/**
 * Inserts every row of _rows into the answers table, then posts a notification; _jobdone returns
 * before calling it when the reply array is empty.
 */
public static String  _download_answers() throws Exception{
anywheresoftware.b4a.objects.collections.Map _map = null;
NotificationBuilder _notificationbuilder = null;
int _index = 0;
String _almari = "";
String _pas = "";
String _mshel = "";
_map = new anywheresoftware.b4a.objects.collections.Map();
// each row is inserted with its values passed as statement arguments
{
final int step = 1;
// limit is size - 1, so with 3 rows the index runs 0, 1, 2, and with no rows the loop body never
// runs.
final int limit = (int) (_rows.getSize()-1);
_index = (int) (0) ;
for (;_index <= limit ;_index = _index + step ) {
// Each element is taken as a parsed JSON object; the single Map wrapper is re-pointed at it on
// each pass.
_map.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_rows.Get(_index)));
_almari = BA.ObjectToString(_map.Get((Object)("mozoo")));
// Apostrophes and commas are removed from mozoo, soal and pasokh before storing; for example, a
// soal of a,b'c is stored as abc.
_almari = _almari.replace("'","");
_almari = _almari.replace(",","");
_mshel = BA.ObjectToString(_map.Get((Object)("soal")));
_mshel = _mshel.replace("'","");
_mshel = _mshel.replace(",","");
_pas = BA.ObjectToString(_map.Get((Object)("pasokh")));
_pas = _pas.replace("'","");
_pas = _pas.replace(",","");
// id is passed as it came from the JSON, while every other column is converted to a string.
_sql1.ExecNonQuery2("INSERT INTO answers (id,code,marja,soal,mozoo,pasokh,tarikh,status,count,user,type,like,comment,key1,key2,key3,parent) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{_map.Get((Object)("id")),BA.ObjectToString(_map.Get((Object)("code"))),BA.ObjectToString(_map.Get((Object)("marja"))),_mshel,_almari,_pas,BA.ObjectToString(_map.Get((Object)("tarikh"))),BA.ObjectToString(_map.Get((Object)("status"))),BA.ObjectToString(_map.Get((Object)("count"))),BA.ObjectToString(_map.Get((Object)("user"))),BA.ObjectToString(_map.Get((Object)("type"))),BA.ObjectToString(_map.Get((Object)("like"))),BA.ObjectToString(_map.Get((Object)("comment"))),BA.ObjectToString(_map.Get((Object)("key1"))),BA.ObjectToString(_map.Get((Object)("key2"))),BA.ObjectToString(_map.Get((Object)("key3"))),BA.ObjectToString(_map.Get((Object)("parent")))}));
anywheresoftware.b4a.keywords.Common.LogImpl("130736435",BA.NumberToString(_index)+" از "+BA.NumberToString(_rows.getSize()),0);
// Two DoEvents calls per row let pending messages run during a long batch of inserts.
anywheresoftware.b4a.keywords.Common.DoEvents();
anywheresoftware.b4a.keywords.Common.DoEvents();
 }
};
// Notification failures are caught and saved with setLastException, so the inserts above stay in
// place and the method still returns normally.
try { 
_notificationbuilder = new NotificationBuilder();
_notificationbuilder.Initialize(processBA);
_notificationbuilder.setSmallIcon("icon");
_notificationbuilder.setTicker("Ticker");
_notificationbuilder.setContentTitle("پاسخ جدید");
_notificationbuilder.setAutoCancel(anywheresoftware.b4a.keywords.Common.True);
_notificationbuilder.setOnGoingEvent(anywheresoftware.b4a.keywords.Common.True);
// The action targets the main screen's class through mostCurrent, so this step relies on the
// service instance still being set.
_notificationbuilder.AddAction(processBA,"icon","Wait","Tag",mostCurrent._main.getObject());
_notificationbuilder.Notify(processBA,(int) (1));
 } 
       catch (Exception e) {
			processBA.setLastException(e);	};
return "";
}
/**
 * Copies every row of _rows into table t1, then posts a notification that opens the list2 screen
 * when tapped.
 */
public static String  _download_hadith() throws Exception{
anywheresoftware.b4a.objects.collections.Map _map = null;
CustomNotification _cn = null;
int _index = 0;
_map = new anywheresoftware.b4a.objects.collections.Map();
// each row is inserted with its values passed as statement arguments
{
final int step = 1;
final int limit = (int) (_rows.getSize()-1);
_index = (int) (0) ;
for (;_index <= limit ;_index = _index + step ) {
_map.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_rows.Get(_index)));
// Server keys are renamed on the way in: comment goes to memo, id to server_id, like to favorite
// and time to timex, while buy and downloaded start as "0".
_sql1.ExecNonQuery2("INSERT INTO t1 (user,title,memo,server_id,type,serial,favorite,audio_url,pic_url,timex,price,buy,downloaded,package) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{BA.ObjectToString(_map.Get((Object)("user"))),BA.ObjectToString(_map.Get((Object)("title"))),BA.ObjectToString(_map.Get((Object)("comment"))),_map.Get((Object)("id")),BA.ObjectToString(_map.Get((Object)("type"))),BA.ObjectToString(_map.Get((Object)("serial"))),BA.ObjectToString(_map.Get((Object)("like"))),BA.ObjectToString(_map.Get((Object)("audio_url"))),BA.ObjectToString(_map.Get((Object)("pic_url"))),BA.ObjectToString(_map.Get((Object)("time"))),BA.ObjectToString(_map.Get((Object)("price"))),"0","0",BA.ObjectToString(_map.Get((Object)("package")))}));
anywheresoftware.b4a.keywords.Common.LogImpl("130867491",BA.NumberToString(_index)+" از "+BA.NumberToString(_rows.getSize()),0);
anywheresoftware.b4a.keywords.Common.DoEvents();
anywheresoftware.b4a.keywords.Common.DoEvents();
 }
};
// Notify below uses id 3, which differs from the ids 1 and 2 used by the other notification
// routines here.
_cn = new CustomNotification();
if (_cn.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
_cn.Initialize((int) (3));
 };
_cn.setNumber((int) (3));
_cn.setIcon(processBA,"icon");
_cn.setTickerText("حدیث جدید در برنامه زلال معرفت");
_cn.setAutoCancel(anywheresoftware.b4a.keywords.Common.True);
_cn.SetTextColor(processBA,"title",anywheresoftware.b4a.keywords.Common.Colors.White);
_cn.SetTextColor(processBA,"text",anywheresoftware.b4a.keywords.Common.Colors.White);
_cn.SetText(processBA,"title","حدیث جدید در برنامه زلال معرفت");
_cn.SetText(processBA,"text"," حدیث جدید در برنامه ");
_cn.SetTextSize(processBA,"title",(int) (16));
_cn.SetTextSize(processBA,"text",(int) (16));
_cn.SetIntent((Object)(mostCurrent._list2.getObject()));
_cn.Notify(processBA,(int) (3));
return "";
}
/**
 * Follows the same steps as _download_answers, but writes into estefta and notifies with id 2,
 * opening the javab2 screen when tapped.
 */
public static String  _download_list_all() throws Exception{
anywheresoftware.b4a.objects.collections.Map _map = null;
CustomNotification _cn = null;
int _index = 0;
String _almari = "";
String _pas = "";
String _mshel = "";
_map = new anywheresoftware.b4a.objects.collections.Map();
// each row is inserted with its values passed as statement arguments
{
final int step = 1;
final int limit = (int) (_rows.getSize()-1);
_index = (int) (0) ;
for (;_index <= limit ;_index = _index + step ) {
_map.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_rows.Get(_index)));
_almari = BA.ObjectToString(_map.Get((Object)("mozoo")));
_almari = _almari.replace("'","");
_almari = _almari.replace(",","");
_mshel = BA.ObjectToString(_map.Get((Object)("soal")));
_mshel = _mshel.replace("'","");
_mshel = _mshel.replace(",","");
_pas = BA.ObjectToString(_map.Get((Object)("pasokh")));
_pas = _pas.replace("'","");
_pas = _pas.replace(",","");
// Uses the same column list and stripping as _download_answers, so both tables receive rows in the
// same shape.
_sql1.ExecNonQuery2("INSERT INTO estefta (id,code,marja,soal,mozoo,pasokh,tarikh,status,count,user,type,like,comment,key1,key2,key3,parent) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{_map.Get((Object)("id")),BA.ObjectToString(_map.Get((Object)("code"))),BA.ObjectToString(_map.Get((Object)("marja"))),_mshel,_almari,_pas,BA.ObjectToString(_map.Get((Object)("tarikh"))),BA.ObjectToString(_map.Get((Object)("status"))),BA.ObjectToString(_map.Get((Object)("count"))),BA.ObjectToString(_map.Get((Object)("user"))),BA.ObjectToString(_map.Get((Object)("type"))),BA.ObjectToString(_map.Get((Object)("like"))),BA.ObjectToString(_map.Get((Object)("comment"))),BA.ObjectToString(_map.Get((Object)("key1"))),BA.ObjectToString(_map.Get((Object)("key2"))),BA.ObjectToString(_map.Get((Object)("key3"))),BA.ObjectToString(_map.Get((Object)("parent")))}));
anywheresoftware.b4a.keywords.Common.LogImpl("130801970",BA.NumberToString(_index)+" از "+BA.NumberToString(_rows.getSize()),0);
anywheresoftware.b4a.keywords.Common.DoEvents();
anywheresoftware.b4a.keywords.Common.DoEvents();
 }
};
_cn = new CustomNotification();
if (_cn.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
_cn.Initialize((int) (1));
 };
_cn.setNumber((int) (2));
_cn.setIcon(processBA,"icon");
_cn.setTickerText("مشاوره زلال معرفت");
_cn.setAutoCancel(anywheresoftware.b4a.keywords.Common.True);
_cn.SetTextColor(processBA,"title",anywheresoftware.b4a.keywords.Common.Colors.Red);
_cn.SetTextColor(processBA,"text",anywheresoftware.b4a.keywords.Common.Colors.Blue);
_cn.SetText(processBA,"title","پرسش و پاسخ جدید");
_cn.SetText(processBA,"text","گفتگوی جدید");
_cn.SetTextSize(processBA,"title",(int) (16));
_cn.SetIntent((Object)(mostCurrent._javab2.getObject()));
_cn.Notify(processBA,(int) (2));
return "";
}
public static String  _executeremotequery(String _query,String _jobname) throws Exception{
com.oblevia.farhag1.httpjob _j = null;
_j = new com.oblevia.farhag1.httpjob();
_j._initialize(processBA,_jobname,zolalcheck.getObject());
anywheresoftware.b4a.keywords.Common.LogImpl("130408707",_query,0);
return "";
}
/**
 * Creates an httpjob whose completion comes back to this service's _jobdone under the given job
 * name, logs the query, then posts the query text as the request body to the server script.
 */
public static String  _executeremotequery2(String _query,String _jobname) throws Exception{
com.oblevia.farhag1.httpjob _j = null;
_j = new com.oblevia.farhag1.httpjob();
_j._initialize(processBA,_jobname,zolalcheck.getObject());
anywheresoftware.b4a.keywords.Common.LogImpl("130474243",_query,0);
_j._poststring("http://www.qa-service.example/ahkam/hadith/personal.php",_query);
return "";
}
public static String  _executeremotequery3(String _query,String _jobname) throws Exception{
com.oblevia.farhag1.httpjob _j = null;
_j = new com.oblevia.farhag1.httpjob();
_j._initialize(processBA,_jobname,zolalcheck.getObject());
anywheresoftware.b4a.keywords.Common.LogImpl("130539779",_query,0);
return "";
}
/**
 * Uses reflection to go from the context to the connectivity system service and then to its active
 * network info.
 */
public static boolean  _isconnectedtointernet() throws Exception{
anywheresoftware.b4a.agraham.reflection.Reflection _r = null;
_r = new anywheresoftware.b4a.agraham.reflection.Reflection();
_r.Target = (Object)(_r.GetContext(processBA));
_r.Target = _r.RunMethod2("getSystemService","connectivity","java.lang.String");
_r.Target = _r.RunMethod("getActiveNetworkInfo");
// no active network info means offline
if ((_r.Target== null)) { 
return anywheresoftware.b4a.keywords.Common.False;
 }
// Returns isConnectedOrConnecting, so a link that is still coming up counts as connected.
return BA.ObjectToBoolean(_r.RunMethod("isConnectedOrConnecting"));
}
/**
 * Handles every finished httpjob for this service; the job is released on each path, including
 * failed and empty replies.
 */
public static String  _jobdone(com.oblevia.farhag1.httpjob _job) throws Exception{
String _temp = "";
if (_job._success) { 
_temp = _job._getstring();
anywheresoftware.b4a.keywords.Common.LogImpl("130605320","Response from server: "+_job._jobname+_temp,0);
if (_temp.length()==0) { 
_job._release();
return "";};
// The reply must be a JSON array; NextArray replaces _rows with the parsed list that the download
// routines read.
_parser.Initialize(_temp);
_rows.Initialize();
_rows = _parser.NextArray();
// An empty array ends here, so no routine runs and no notification is posted.
if (_rows.getSize()==0) { 
_job._release();
return "";};
// Job names map to cases by position: personal 0, the value of _messages_list 1, shakhsi 2, hadith
// 3, Job4 4, job3 5; any other name matches no case, and the job is only released.
switch (BA.switchObjectToInt(_job._jobname,"personal",_messages_list,"shakhsi","hadith","Job4","job3")) {
case 0: {
if ((_job._getstring()).equals("OK")) { 
_newpasokh();
 };
 break; }
case 1: {
_download_list_all();
 break; }
case 2: {
_download_answers();
 break; }
case 3: {
_download_hadith();
 break; }
case 4: {
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("به لیست علاقه مندی ها اضافه شد"),anywheresoftware.b4a.keywords.Common.False);
 break; }
case 5: {
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence(""),BA.ObjectToCharSequence(""),processBA);
 break; }
}
;
 };
_job._release();
return "";
}
/**
 * Posts notification 1 with its title and text styled; tapping it opens the list_answer screen.
 */
public static String  _newpasokh() throws Exception{
CustomNotification _cn = null;
_cn = new CustomNotification();
if (_cn.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
_cn.Initialize((int) (1));
 };
_cn.setNumber((int) (1));
_cn.setIcon(processBA,"icon");
_cn.setTickerText("مشاوره زلال معرفت");
_cn.setAutoCancel(anywheresoftware.b4a.keywords.Common.True);
_cn.SetTextColor(processBA,"title",anywheresoftware.b4a.keywords.Common.Colors.White);
_cn.SetTextColor(processBA,"text",anywheresoftware.b4a.keywords.Common.Colors.White);
_cn.SetText(processBA,"title","زلال معرفت");
_cn.SetTextSize(processBA,"title",(int) (16));
_cn.SetText(processBA,"text","شما یک پیام جدید در زلال دارید");
_cn.SetTextSize(processBA,"text",(int) (14));
_cn.SetIntent((Object)(mostCurrent._list_answer.getObject()));
_cn.Notify(processBA,(int) (1));
return "";
}
/**
 * Returns the next occurrence of the given hour and minute, in ticks. Example: called at 22:10
 * with 21 and 0, today's 21:00 has already passed, so one day is added and tomorrow's 21:00 is
 * returned; at 20:00 the same call returns today's 21:00.
 */
public static long  _nexttimeinstance(int _hour,int _minute) throws Exception{
long _nexttime = 0L;
com.oblevia.farhag1.dateutils._period _diff = null;
_nexttime = DateTime.getNow();
// Seconds are fixed at 0, so a target in the current minute falls before now and rolls to
// tomorrow.
_nexttime = mostCurrent._dateutils._setdateandtime(processBA,DateTime.GetYear(_nexttime),DateTime.GetMonth(_nexttime),DateTime.GetDayOfMonth(_nexttime),_hour,_minute,(int) (0));
// time already passed today: move to tomorrow
if (_nexttime<DateTime.getNow()) { 
_diff = new com.oblevia.farhag1.dateutils._period();
_diff.Days = (int) (1);
_nexttime = mostCurrent._dateutils._addperiod(processBA,_nexttime,_diff);
 };
return _nexttime;
}
/**
 * Gives every static field its starting value; _jobdone and the download routines expect these
 * objects to exist before a reply arrives.
 */
public static String  _process_globals() throws Exception{
_st = "";
_sql1 = new anywheresoftware.b4a.sql.SQL();
_sql2 = new anywheresoftware.b4a.sql.SQL();
_cursor1 = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_messages_list = "Messages_LIST";
_country_population = "country_population";
_parser = new anywheresoftware.b4a.objects.collections.JSONParser();
_rows = new anywheresoftware.b4a.objects.collections.List();
_active_user = "";
_rp = new anywheresoftware.b4a.objects.RuntimePermissions();
return "";
}
public static String  _service_create() throws Exception{
return "";
}
public static String  _service_destroy() throws Exception{
return "";
}
/**
 * Runs on each start. It opens the database if needed, loads or creates the user id, schedules the
 * next start and then checks the server; the id must be set first because every query filters by
 * it.
 */
public static String  _service_start(anywheresoftware.b4a.objects.IntentWrapper _startingintent) throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _settingscursor = null;
if (_sql1.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
// The True argument creates db_ahkam.db3 in internal storage if it does not exist yet.
_sql1.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"db_ahkam.db3",anywheresoftware.b4a.keywords.Common.True);};
_settingscursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// Expects a settings row of type phoneid whose t1 column holds the stored user id.
_settingscursor.setObject(_sql1.ExecQuery("select * from settings where type='phoneid'"));
_settingscursor.setPosition((int) (0));
// "0" means no user id yet: create one and store it
if ((_settingscursor.GetString("t1")).equals("0")) { 
// The new id is hamrah followed by a non-negative random number below the given bound; it is
// written back so that later starts reuse it.
_active_user = "hamrah"+BA.NumberToString(new java.security.SecureRandom().nextInt(1874919423));
_sql1.ExecNonQuery2("UPDATE settings SET t1=? where type='phoneid'",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(_active_user)}));
 }else {
_active_user = _settingscursor.GetString("t1");
 };
_settingscursor.Close();
// run again in 20 minutes
anywheresoftware.b4a.keywords.Common.StartServiceAt(processBA,zolalcheck.getObject(),DateTime.getNow()+20*60000,anywheresoftware.b4a.keywords.Common.False);
// The next start, 20 × 60000 = 1,200,000 ms ahead, is already scheduled before this call, so an
// exception in the check does not stop the cycle.
_check_server_data2();
return "";
}
}
