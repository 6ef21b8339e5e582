-- Seed data of the question-and-answer server's stand-in (qaservice.PersonalPhp).
CREATE TABLE estefta (id INTEGER PRIMARY KEY, code TEXT, marja TEXT, soal TEXT, mozoo TEXT, pasokh TEXT, tarikh TEXT, status TEXT, count TEXT, user TEXT, type TEXT, like TEXT, comment TEXT, key1 TEXT, key2 TEXT, key3 TEXT, parent TEXT);
INSERT INTO estefta VALUES (1, 'hamrah42', 'marja1', 'Is fasting required while traveling?', 'fasting', 'No, it''s not, unless you stay ten days.', '1405/09/01', '1', '3', 'ali', 'q', '0', '', '', '', '', '0');
INSERT INTO estefta VALUES (2, 'hamrah42', 'marja2', 'Is this prayer, said late, valid?', 'prayer', '0', '1405/09/05', '0', '0', 'ali', 'q', '0', '', '', '', '', '0');
INSERT INTO estefta VALUES (3, 'hamrah42', 'marja1', 'How is zakat counted?', 'zakat''s rules', 'By weight, after one year.', '1405/09/07', '1', '1', 'ali', 'q', '2', '', '', '', '', '0');
INSERT INTO estefta VALUES (4, 'hamrah7', 'marja1', 'Another user''s question', 'prayer', 'Yes.', '1405/09/08', '1', '0', 'reza', 'q', '0', '', '', '', '', '0');
INSERT INTO estefta VALUES (5, 'hamrah42', 'marja2', 'Is the prayer of the traveler shortened?', 'prayer', 'Yes, to two units.', '1405/09/10', '1', '0', 'ali', 'q', '1', '', '', '', '', '0');
CREATE TABLE hadith (id INTEGER PRIMARY KEY, user TEXT, title TEXT, comment TEXT, type TEXT, serial TEXT, like TEXT, audio_url TEXT, pic_url TEXT, time TEXT, price TEXT, package TEXT);
INSERT INTO hadith VALUES (1, 'admin', 'On knowledge', 'Seek knowledge from the cradle to the grave.', 'text', '1', '5', '', '', '1405/09/01', '0', 'free');
INSERT INTO hadith VALUES (2, 'admin', 'On patience', 'Patience is to faith as the head is to the body.', 'text', '2', '3', '', '', '1405/09/02', '0', 'free');
