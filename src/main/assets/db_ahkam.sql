CREATE TABLE settings (type TEXT, t1 TEXT);
INSERT INTO settings VALUES ('phoneid', '0');
CREATE TABLE answers (id INTEGER, code TEXT, marja TEXT, soal TEXT, mozoo TEXT, pasokh TEXT, tarikh TEXT, status TEXT, count TEXT, user TEXT, type TEXT, like TEXT, comment TEXT, key1 TEXT, key2 TEXT, key3 TEXT, parent TEXT);
CREATE TABLE estefta (id INTEGER, code TEXT, marja TEXT, soal TEXT, mozoo TEXT, pasokh TEXT, tarikh TEXT, status TEXT, count TEXT, user TEXT, type TEXT, like TEXT, comment TEXT, key1 TEXT, key2 TEXT, key3 TEXT, parent TEXT);
CREATE TABLE t1 (user TEXT, title TEXT, memo TEXT, server_id INTEGER, type TEXT, serial TEXT, favorite TEXT, audio_url TEXT, pic_url TEXT, timex TEXT, price TEXT, buy TEXT, downloaded TEXT, package TEXT);
