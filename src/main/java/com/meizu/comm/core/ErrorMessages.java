/*
 * Builds the text for a bad argument, for example "The param appKey is invalid."
 */
package com.meizu.comm.core;

public class ErrorMessages {

    public static String invalidParam(String name) {
        return "The param " + name + " is invalid.";
    }
}
