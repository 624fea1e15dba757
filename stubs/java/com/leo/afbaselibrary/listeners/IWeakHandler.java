/*
 * Stand-in for com.leo.afbaselibrary (not served): receiver of WeakHandler's messages.
 */
package com.leo.afbaselibrary.listeners;

import android.os.Message;

public interface IWeakHandler {
    void handleMessage(Message msg);
}
