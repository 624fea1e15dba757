/*
 * Stand-in for com.leo.afbaselibrary (not served): the Observer every request is subscribed with.
 * Server errors (ResultException) go through resultError; any other failure (no connection,
 * unreadable reply) becomes an ApiException with a network message.
 */
package com.leo.afbaselibrary.nets.callbacks;

import com.leo.afbaselibrary.nets.exceptions.ApiException;
import com.leo.afbaselibrary.nets.exceptions.ResultException;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public abstract class AbsAPICallback<T> implements Observer<T> {

    public static final int NETWORK_ERROR = -1;

    protected abstract void onResultError(ApiException ex);

    protected void resultError(ResultException exception) {
        onResultError(new ApiException(exception, exception.getErrCode(), exception.getMessage()));
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onError(Throwable e) {
        if (e instanceof ResultException) {
            resultError((ResultException) e);
        } else {
            onResultError(new ApiException(e, NETWORK_ERROR, "网络连接失败，请稍后重试"));
        }
    }

    @Override
    public void onComplete() {
    }
}
