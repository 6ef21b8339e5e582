package com.oblevia.farhag1;

// What this screen shows is not part of this commit.
public class list2 extends android.app.Activity {
	public static Class<?> getObject() {
		return list2.class;
	}
}
