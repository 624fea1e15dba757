/*
 * Stand-in for the app's base library com.leo.afbaselibrary (not served): a small working
 * replacement written from its callers. Base activity: sets the layout, binds ButterKnife,
 * ties Rx streams to the activity's life and offers the small helpers the screens call.
 */
package com.leo.afbaselibrary.uis.activities;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.IBinder;
import android.os.SystemClock;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import com.leo.afbaselibrary.uis.dialogs.LoadingDialog;
import com.leo.afbaselibrary.utils.ActivityUtil;
import com.leo.afbaselibrary.utils.ToastUtils;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import io.reactivex.ObservableTransformer;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.List;

/**
 * On create, the activity is registered with ActivityUtil and statusbarLightMode runs before the
 * layout is set. ButterKnife is then bound, and init runs last. onDestroy first emits on the
 * subject that bindLifeCycle's streams stop on, then unbinds. beFastClick measures each click from
 * the previous one, fast or not, and the first click is never fast: clicks at 1000, 1300 and 1700
 * ms give false, true, true. checkPermission calls agreeAllPermission at once when nothing is
 * missing. Otherwise it keeps the listener until the result for request 9000 arrives, then calls
 * it once, with passAllPermission if any permission was refused.
 */
public abstract class BaseActivity extends AppCompatActivity {

    private static final long FAST_CLICK_MS = 500;
    private static final int PERMISSION_REQUEST = 9000;

    private final PublishSubject<Object> destroyed = PublishSubject.create();
    private Unbinder unbinder;
    private LoadingDialog progressDialog;
    private long lastClickTime;
    private CheckPermListener permListener;

    /** What a permission check ends in: all granted, or not. */
    public interface CheckPermListener {
        void agreeAllPermission();

        void passAllPermission();
    }

    public abstract int getContentViewId();

    public abstract void init(Bundle savedInstanceState);

    /** Runs before the content is set; screens override it to style the status bar. */
    protected void statusbarLightMode() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityUtil.add(this);
        statusbarLightMode();
        setContentView(getContentViewId());
        unbinder = ButterKnife.bind(this);
        init(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        ActivityUtil.setCurrent(this);
    }

    @Override
    protected void onDestroy() {
        destroyed.onNext(this);
        hideProgress();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        ActivityUtil.remove(this);
        super.onDestroy();
    }

    /** Ends the stream when this activity is destroyed. */
    public <T> ObservableTransformer<T, T> bindLifeCycle() {
        return upstream -> upstream.takeUntil(destroyed);
    }

    public void showToast(String msg) {
        ToastUtils.showToast(this, msg, Toast.LENGTH_SHORT);
    }

    public void showProgressDialog(String msg) {
        if (isFinishing()) {
            return;
        }
        if (progressDialog == null) {
            progressDialog = new LoadingDialog(this);
        }
        progressDialog.setMessage(msg);
        progressDialog.show();
    }

    public void hideProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /** True when this click comes too soon after the last one. */
    public boolean beFastClick() {
        long now = SystemClock.uptimeMillis();
        boolean fast = lastClickTime != 0 && now - lastClickTime < FAST_CLICK_MS;
        lastClickTime = now;
        return fast;
    }

    public void startActivity(Class<?> cls) {
        startActivity(cls, null);
    }

    public void startActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(this, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    public void startActivityForResult(Class<?> cls, int requestCode) {
        startActivityForResult(cls, requestCode, null);
    }

    public void startActivityForResult(Class<?> cls, int requestCode, Bundle bundle) {
        Intent intent = new Intent(this, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivityForResult(intent, requestCode);
    }

    /** Asks for the permissions not yet granted; the listener hears whether all were. */
    public void checkPermission(CheckPermListener listener, String rationale, String... perms) {
        List<String> missing = new ArrayList<>();
        for (String perm : perms) {
            if (ContextCompat.checkSelfPermission(this, perm) != PackageManager.PERMISSION_GRANTED) {
                missing.add(perm);
            }
        }
        if (missing.isEmpty()) {
            listener.agreeAllPermission();
            return;
        }
        permListener = listener;
        ActivityCompat.requestPermissions(this, missing.toArray(new String[0]), PERMISSION_REQUEST);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != PERMISSION_REQUEST || permListener == null) {
            return;
        }
        CheckPermListener listener = permListener;
        permListener = null;
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                listener.passAllPermission();
                return;
            }
        }
        listener.agreeAllPermission();
    }

    /** True when the touch falls outside the focused EditText. */
    public boolean isShouldHideKeyboard(View v, MotionEvent event) {
        if (v instanceof EditText) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0], top = l[1], right = left + v.getWidth(), bottom = top + v.getHeight();
            return !(event.getX() > left && event.getX() < right && event.getY() > top && event.getY() < bottom);
        }
        return false;
    }

    public void hideKeyboard(Context context, IBinder token) {
        if (token != null) {
            InputMethodManager im = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}
