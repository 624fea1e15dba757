/*
 * Stand-in for Tencent COS (com.tencent.cos / com.tencent.qcloud, cloud storage, not served): a
 * small working replacement; uploads go to the stand-in server (setting "mentor.cos").
 */
package com.tencent.cos.xml.exception;

public class CosXmlClientException extends Exception {

    public CosXmlClientException(String message, Throwable cause) {
        super(message, cause);
    }
}
