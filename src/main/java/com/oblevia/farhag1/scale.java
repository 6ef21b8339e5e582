/*
 * Declares the public class scale, whose body is empty and holds no members.
 */
package com.oblevia.farhag1;

public class scale {
}
