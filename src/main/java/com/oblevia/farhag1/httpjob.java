/*
 * Runs one HTTP POST off the main thread and reports back through the target module's jobdone sub.
 * _initialize stores the job name and the target class. _poststring sends the text, keeps the
 * reply bytes and sets _success, then hands this job to jobdone on the main looper. That sub reads
 * the reply with _getstring and drops it with _release.
 */
package com.oblevia.farhag1;

import android.os.Handler;
import android.os.Looper;
import anywheresoftware.b4a.BA;
import java.net.HttpURLConnection;
import java.net.URL;

public class httpjob {
public String _jobname = "";
public boolean _success = false;
public Class<?> _target = null;
private byte[] _reply = null;
public String  _initialize(BA _ba,String _name,Class<?> _target) throws Exception{
_jobname = _name;
this._target = _target;
return "";
}
// posts the text on a background thread, then raises the target's jobdone sub on the main thread
public String  _poststring(final String _link,final String _text) throws Exception{
new Thread(new Runnable() {
public void run() {
try {
HttpURLConnection _connection = (HttpURLConnection) new URL(_link).openConnection();
_connection.setDoOutput(true);
_connection.getOutputStream().write(_text.getBytes("UTF-8"));
_reply = _connection.getInputStream().readAllBytes();
// Reached only after the whole reply was read. On any exception the failure is logged and _success
// keeps its earlier value.
_success = true;
} catch (Exception e) {
BA.LogInfo("Job " + _jobname + " failed: " + e);
}
// Posted on both the success and the failure path, so jobdone runs either way and has to check
// _success.
new Handler(Looper.getMainLooper()).post(new Runnable() {
public void run() {
// The target's static processBA field supplies the BA that raises jobdone. A target without that
// field throws here, on the main thread.
try {
((BA) _target.getField("processBA").get(null)).raiseEvent(null, "jobdone", httpjob.this);
} catch (ReflectiveOperationException e) {
throw new RuntimeException(e);
}
}});
}}).start();
return "";
}
public String  _getstring() throws Exception{
// Needs a stored reply. After a failed request or _release, _reply is null and this constructor
// throws.
return new String(_reply, "UTF-8");
}
public String  _release() throws Exception{
_reply = null;
return "";
}
}
