// Stand-in for B4A's Regex keyword, which no registry serves; the program names it only as a type.
package anywheresoftware.b4a.keywords;

public class Regex {
}
