// Stand-in for the question-and-answer server's personal.php, which can't be had here: an HTTP server on loopback that
// runs the posted SQL on its own SQLite database, seeded from stubs/personal.sql, and answers with the rows as a JSON
// array of objects keyed by column name.
package qaservice;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import com.sun.net.httpserver.HttpServer;
import java.io.File;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import org.json.JSONArray;
import org.json.JSONObject;

public class PersonalPhp {
	public static HttpServer start(int port) throws Exception {
		File file = File.createTempFile("personal", ".db");
		file.deleteOnExit();
		try (SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(file, null)) {
			for (String statement : Files.readString(Paths.get("stubs/personal.sql")).split(";\n"))
				if (!statement.isBlank())
					db.execSQL(statement);
		}
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/ahkam/hadith/personal.php", exchange -> {
			int status = 200;
			String reply;
			try (SQLiteDatabase db = SQLiteDatabase.openDatabase(file.getPath(), null, 0);
					Cursor c = db.rawQuery(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), null)) {
				JSONArray rows = new JSONArray();
				while (c.moveToNext()) {
					JSONObject row = new JSONObject();
					for (int i = 0; i < c.getColumnCount(); i++)
						row.put(c.getColumnName(i), c.getType(i) == Cursor.FIELD_TYPE_INTEGER ? c.getLong(i)
								: c.getType(i) == Cursor.FIELD_TYPE_FLOAT ? c.getDouble(i) : c.getString(i));
					rows.put(row);
				}
				reply = rows.toString();
			} catch (Exception e) {
				status = 500;
				reply = e.toString();
			}
			byte[] body = reply.getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(status, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		server.start();
		return server;
	}
}
