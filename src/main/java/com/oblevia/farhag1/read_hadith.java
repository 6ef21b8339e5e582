/*
 * Declares the public class read_hadith, whose body is empty and holds no members.
 */
package com.oblevia.farhag1;

public class read_hadith {
}
