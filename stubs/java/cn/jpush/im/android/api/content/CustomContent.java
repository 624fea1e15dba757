/*
 * Stand-in for JMessage IM (cn.jpush.im, not served): a message of the app's own string values.
 */
package cn.jpush.im.android.api.content;

import com.google.gson.Gson;

import cn.jpush.im.android.api.enums.ContentType;

import java.util.Map;

public class CustomContent extends MessageContent {

    private final Map<String, String> values;

    public CustomContent(Map<String, String> values) {
        this.values = values;
    }

    public String toJson() {
        return new Gson().toJson(values);
    }

    @Override
    public ContentType getContentType() {
        return ContentType.custom;
    }
}
