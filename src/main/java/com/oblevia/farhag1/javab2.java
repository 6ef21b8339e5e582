package com.oblevia.farhag1;

// What this screen shows is not part of this commit.
public class javab2 extends android.app.Activity {
	public static Class<?> getObject() {
		return javab2.class;
	}
}
