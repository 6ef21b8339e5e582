// Stand-in for B4A's runtime (see anywheresoftware.b4a.BA): a service's start intent.
package anywheresoftware.b4a.objects;

public class IntentWrapper extends anywheresoftware.b4a.AbsObjectWrapper<android.content.Intent> {
}
