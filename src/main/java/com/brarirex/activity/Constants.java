/*
 * Holds one shared constant: the boxed Integer 11, typed as Object.
 */
package com.brarirex.activity;

public class Constants {
    public static final Object VALUE = 11;

}
