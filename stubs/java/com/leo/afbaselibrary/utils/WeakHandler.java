/*
 * Stand-in for com.leo.afbaselibrary (not served): a main-thread Handler that holds its receiver
 * weakly, so a pending message does not keep a closed screen alive.
 */
package com.leo.afbaselibrary.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.leo.afbaselibrary.listeners.IWeakHandler;

import java.lang.ref.WeakReference;

public class WeakHandler extends Handler {

    private final WeakReference<IWeakHandler> receiver;

    public WeakHandler(IWeakHandler receiver) {
        super(Looper.getMainLooper());
        this.receiver = new WeakReference<>(receiver);
    }

    @Override
    public void handleMessage(Message msg) {
        IWeakHandler r = receiver.get();
        if (r != null) {
            r.handleMessage(msg);
        }
    }
}
