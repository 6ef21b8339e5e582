/*
 * Declares the public class httputils2service, whose body is empty and holds no members.
 */
package com.oblevia.farhag1;

public class httputils2service {
}
