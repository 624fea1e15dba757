/*
 * Stand-in for Tencent COS (com.tencent.cos / com.tencent.qcloud, cloud storage, not served): a
 * small working replacement; uploads go to the stand-in server (setting "mentor.cos").
 */
package com.tencent.cos.xml.exception;

public class CosXmlServiceException extends Exception {

    private final int statusCode;

    public CosXmlServiceException(int statusCode, String message) {
        super(message);
        this.statusCode = statusCode;
    }

    public int getStatusCode() {
        return statusCode;
    }
}
