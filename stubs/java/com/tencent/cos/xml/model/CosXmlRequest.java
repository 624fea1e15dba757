/*
 * Stand-in for Tencent COS (com.tencent.cos / com.tencent.qcloud, cloud storage, not served): a
 * small working replacement; uploads go to the stand-in server (setting "mentor.cos").
 */
package com.tencent.cos.xml.model;

public class CosXmlRequest {

    private final String bucket;
    private final String cosPath;

    public CosXmlRequest(String bucket, String cosPath) {
        this.bucket = bucket;
        this.cosPath = cosPath;
    }

    public String getBucket() {
        return bucket;
    }

    public String getCosPath() {
        return cosPath;
    }
}
