package cn.bridevex.mentor.entitys;

public class TenXunUploadParams {

    private String bucketName;
    private String regional;
    private String secretId;
    private String secretKey;
    private String token;

    public String getBucketName() {
        return bucketName;
    }

    public String getRegional() {
        return regional;
    }

    public String getSecretId() {
        return secretId;
    }

    public String getSecretKey() {
        return secretKey;
    }

    public String getToken() {
        return token;
    }
}
