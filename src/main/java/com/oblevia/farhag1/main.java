/*
 * Entry activity that readies the local SQLite database and then starts the zolalcheck service.
 * initializeProcessGlobals runs that service's process-global setup. onCreate builds db_ahkam.db3
 * from a bundled SQL script, but only when the file is absent.
 */
package com.oblevia.farhag1;

import android.app.Activity;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import java.io.File;

public class main extends Activity {
	public static Class<?> getObject() {
		return main.class;
	}

	public static void initializeProcessGlobals() {
		try {
			zolalcheck._process_globals();
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	@Override
	protected void onCreate(android.os.Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		File db = new File(getFilesDir(), "db_ahkam.db3");
		// a fresh install gets its database from the schema in assets
		if (!db.exists()) {
			SQLiteDatabase sql = SQLiteDatabase.openOrCreateDatabase(db, null);
			try {
				// The script is cut at every semicolon. Blank pieces, such as the one after the
				// final semicolon, are skipped.
				for (String statement : new String(getAssets().open("db_ahkam.sql").readAllBytes(), "UTF-8").split(";"))
					if (!statement.isBlank())
						sql.execSQL(statement);
			} catch (java.io.IOException e) {
				throw new RuntimeException(e);
			} finally {
				sql.close();
			}
		}
		// Called on every create, after the database file has been made, so the service starts
		// with the file in place.
		startService(new Intent(this, zolalcheck.class));
	}
}
