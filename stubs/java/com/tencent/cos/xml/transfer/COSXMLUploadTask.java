/*
 * Stand-in for Tencent COS (com.tencent.cos / com.tencent.qcloud, cloud storage, not served): a
 * small working replacement. The file is PUT to the setting "mentor.cos" + bucket + path with the
 * session credentials; the result arrives on a worker thread, as the SDK's does.
 */
package com.tencent.cos.xml.transfer;

import com.tencent.cos.xml.CosXmlService;
import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.listener.CosXmlResultListener;
import com.tencent.cos.xml.model.CosXmlRequest;
import com.tencent.cos.xml.model.CosXmlResult;
import com.tencent.qcloud.core.auth.QCloudLifecycleCredentials;

import java.io.File;
import java.util.concurrent.CountDownLatch;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class COSXMLUploadTask {

    public static final String COS_PROPERTY = "mentor.cos";
    private static final OkHttpClient client = new OkHttpClient();

    private final CosXmlService service;
    private final CosXmlRequest request;
    private final String srcPath;
    private final CountDownLatch listenerSet = new CountDownLatch(1);
    private CosXmlResultListener listener;

    COSXMLUploadTask(CosXmlService service, String bucket, String cosPath, String srcPath) {
        this.service = service;
        this.request = new CosXmlRequest(bucket, cosPath);
        this.srcPath = srcPath;
    }

    public void setCosXmlResultListener(CosXmlResultListener listener) {
        this.listener = listener;
        listenerSet.countDown();
    }

    void start() {
        new Thread(() -> {
            CosXmlResult result = null;
            CosXmlClientException clientException = null;
            CosXmlServiceException serviceException = null;
            try {
                QCloudLifecycleCredentials credentials = service.getCredentialProvider().getCredentials();
                String url = System.getProperty(COS_PROPERTY) + request.getBucket() + request.getCosPath();
                // The secret id goes into the Authorization header as it is, whereas COS expects a
                // signature there, computed from the secret key and the request.
                Request put = new Request.Builder().url(url)
                        .header("Authorization", credentials.getSecretId())
                        .header("x-cos-security-token", credentials.getToken())
                        .put(RequestBody.create(MediaType.parse("application/octet-stream"), new File(srcPath)))
                        .build();
                try (Response response = client.newCall(put).execute()) {
                    if (response.isSuccessful()) {
                        result = new COSXMLUploadTaskResult(url, response.code());
                    } else {
                        serviceException = new CosXmlServiceException(response.code(), response.body().string());
                    }
                }
            } catch (Exception e) {
                clientException = new CosXmlClientException(e.getMessage(), e);
            }
            try {
                listenerSet.await();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
            if (result != null) {
                listener.onSuccess(request, result);
            } else {
                listener.onFail(request, clientException, serviceException);
            }
        }).start();
    }

    public static class COSXMLUploadTaskResult extends CosXmlResult {

        COSXMLUploadTaskResult(String accessUrl, int httpCode) {
            this.accessUrl = accessUrl;
            this.httpCode = httpCode;
        }

        public String printResult() {
            return httpCode + " " + accessUrl;
        }
    }
}
