/*
 * Stand-in for com.leo.afbaselibrary (not served): the progress dialog with a message.
 */
package com.leo.afbaselibrary.uis.dialogs;

import android.app.ProgressDialog;
import android.content.Context;

public class LoadingDialog extends ProgressDialog {

    public LoadingDialog(Context context) {
        super(context);
        setCancelable(false);
    }

    public void showLoading(String msg) {
        setMessage(msg);
        show();
    }
}
