/*
 * Declares a class with no fields or methods of its own.
 */
package com.torletro.beautycircle.utility;

public class EmptyHolder {
}
