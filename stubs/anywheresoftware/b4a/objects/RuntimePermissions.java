// Stand-in for B4A's runtime permissions library, which no registry serves; the program only creates it.
package anywheresoftware.b4a.objects;

public class RuntimePermissions {
}
