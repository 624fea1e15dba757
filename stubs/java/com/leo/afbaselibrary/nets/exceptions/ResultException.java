/*
 * Stand-in for com.leo.afbaselibrary (not served): an error the server answered with (its code and
 * message), or one the app raises itself.
 */
package com.leo.afbaselibrary.nets.exceptions;

public class ResultException extends RuntimeException {

    private final int errCode;

    public ResultException(int errCode, String msg) {
        super(msg);
        this.errCode = errCode;
    }

    public int getErrCode() {
        return errCode;
    }
}
