package com.oblevia.farhag1;

// What this screen shows is not part of this commit.
public class list_answer extends android.app.Activity {
	public static Class<?> getObject() {
		return list_answer.class;
	}
}
