/*
 * Declares the public class list_all, whose body is empty and holds no members.
 */
package com.oblevia.farhag1;

public class list_all {
}
