/*
 * Stand-in for com.leo.afbaselibrary (not served): the error handed to a callback, with the
 * message to show.
 */
package com.leo.afbaselibrary.nets.exceptions;

public class ApiException extends Exception {

    private final int code;
    private final String displayMessage;

    public ApiException(Throwable cause, int code, String displayMessage) {
        super(displayMessage, cause);
        this.code = code;
        this.displayMessage = displayMessage;
    }

    public int getCode() {
        return code;
    }

    public String getDisplayMessage() {
        return displayMessage;
    }
}
