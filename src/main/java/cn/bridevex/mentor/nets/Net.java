/*
 * Configures the app's HTTP layer by subclassing BaseNet for NetApi. It supplies the hooks the
 * base class asks for: application context, HTTPS flag, certificate name, token, device id, and
 * base and custom URLs. getInstance lazily creates a single shared instance, and only on that
 * first creation initialises RSAEncrypt with three parameters obtained from JniProvider.
 */
package cn.bridevex.mentor.nets;

import android.content.Context;

import cn.bridevex.mentor.application.App;
import cn.bridevex.mentor.data.DataSharedPreferences;
import cn.bridevex.mentor.utils.DeviceIdCreate;

import com.leo.afbaselibrary.nets.BaseNet;
import com.leo.afbaselibrary.nets.crypt.RSAEncrypt;
import com.leo.afbaselibrary.utils.JniProvider;

import java.io.IOException;
import java.util.Set;

import okhttp3.HttpUrl;
import okhttp3.Request;

public class Net extends BaseNet<NetApi> {

    private static Net mNet;
    private Set<String> encryptExcept;

    @Override
    protected Context getContext() {
        return App.getInstance().getApplicationContext();
    }

    @Override
    protected Request dealRequest(Request request) throws IOException {
        // Returns the request unchanged, so this override adds no headers or parameters.
        return request;
    }

    private HttpUrl.Builder dealNewHttpUrlBuild(HttpUrl oldUrl) {
        // 复制地址，不含查询参数
        HttpUrl.Builder newBuilder = new HttpUrl.Builder()
                .scheme(oldUrl.scheme())
                .encodedUsername(oldUrl.encodedUsername())
                .encodedPassword(oldUrl.encodedPassword())
                .host(oldUrl.host())
                .port(oldUrl.port())
                .encodedFragment(oldUrl.encodedFragment());
        // Encoded segments are copied as they are, so existing percent-escapes are not encoded a
        // second time. The returned builder carries no query, so parameters must be added on it
        // before build().
        for (String encodedPathSegment : oldUrl.encodedPathSegments()) {
            newBuilder.addEncodedPathSegment(encodedPathSegment);
        }
        return newBuilder;
    }

    private Net() {
    }

    public static Net getInstance() {
        if (mNet == null){
            mNet = new Net();
            // Sits inside the null check, so RSA setup happens once, on the call that creates the
            // instance, and later calls reuse it.
            RSAEncrypt.init(JniProvider.getParam(App.getContext(),1),
                    JniProvider.getParam(App.getContext(),2),
                    JniProvider.getParam(App.getContext(),3));
        }
        return mNet;
    }

    @Override
    protected boolean isNeedHttps() {
        return true;
    }

    @Override
    protected String[] getCertificateNames() {
        return new String[]{"net.cer"};
    }

    @Override
    public String getToken() {
        // Read from DataSharedPreferences on every call rather than cached in this class, so a
        // token saved later is returned from then on.
        return DataSharedPreferences.getToken();
    }

    @Override
    public String getDeviceId() {
        // Delegates to DeviceIdCreate on each call; nothing is stored here.
        return DeviceIdCreate.getSoleID();
    }

    @Override
    protected String getBaseUrl() {
        return NetApi.baseUrl;
    }

    @Override
    protected String getCustomUrl() {
        // A fixed plain-http address, the same string as NetApi.rapUrl, and separate from the
        // address getBaseUrl returns.
        return "http://203.0.113.10:48080/app/mock/21/";
    }
}
