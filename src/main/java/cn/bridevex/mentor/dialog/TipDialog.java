/*
 * Shows a fixed-width prompt with a message and up to two buttons. It carries a value of type T,
 * which is handed back to an OnOperatClickListener when a button is pressed. Views are bound in
 * onCreate, which the platform runs on the first show, so every show variant calls show(content,
 * t) before it touches the text views. Subclasses can swap the layout through getLayoutRes.
 */
package cn.bridevex.mentor.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.bridevex.mentor.R;

/**
 * 弹出提示窗
 */
public class TipDialog<T> extends Dialog {

    /**
     * 内容
     */
    TextView tvContent;
    /**
     * 取消
     */
    TextView tvCancel;
    /**
     * 确认
     */
    TextView tvEnsure;

    /**
     * Optional; when null, button taps only dismiss.
     */
    protected OnOperatClickListener<T> onOperatClickListener;
    /**
     * Set on every show and passed back unchanged; show(content) and showEnsure(content) set it to
     * null.
     */
    protected T entity;

    public interface OnOperatClickListener<K> {
        void onCancelClick(K customFile);

        void onEnsureClick(K customFile);
    }


    public TipDialog(Context context) {
        super(context, R.style.normal_dialog_small);

        // A layout returned by an override must still contain every id the binding looks up.
        setContentView(getLayoutRes());

        // Width is 72% of the screen width, truncated; on a 1080-pixel screen that gives 777.
        int width = (int) (getContext().getResources().getDisplayMetrics().widthPixels * 0.72f);

        Window dialogWindow = getWindow();
        if (dialogWindow != null) {
            // 设置宽度
            dialogWindow.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    public TipDialog(Context context, OnOperatClickListener<T> onOperatClickListener) {
        this(context);
        this.onOperatClickListener = onOperatClickListener;
    }

    public void setOnOperatClickListener(OnOperatClickListener<T> onOperatClickListener) {
        this.onOperatClickListener = onOperatClickListener;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ButterKnife.bind(this);
    }

    /**
     * Cancel and ensure report the entity to the listener, while any other clicked view, such as
     * the close image, gets no callback. Every click dismisses.
     */
    public void onViewClicked(View view) {
        if (null != onOperatClickListener) {
            switch (view.getId()) {
                case R.id.tv_cancel:
                    onOperatClickListener.onCancelClick(entity);
                    break;
                case R.id.tv_ensure:
                    onOperatClickListener.onEnsureClick(entity);
            }
        }

        dismiss();
    }

    public void show(CharSequence content) {
        show(content, null);
    }

    /**
     * 切换提示语
     */
    public void show(CharSequence content, String ensureStr, String cancelStr, T t) {
        show(content, t);

        // Set after show because the text views are bound only once onCreate has run.
        tvEnsure.setText(ensureStr);
        tvCancel.setText(cancelStr);
    }

    /**
     * 仅提示
     */
    public void showEnsure(CharSequence content) {
        show(content, null);

        // Visibility persists between shows, so the button stays hidden on later show calls until
        // showWechat makes it visible again.
        tvCancel.setVisibility(View.GONE);
        tvEnsure.setText("确定");
    }

    public void showEnsure(CharSequence content, String ensureStr, T t) {
        show(content, t);

        tvCancel.setVisibility(View.GONE);
        tvEnsure.setText(ensureStr);
    }

    /**
     * 微信提醒
     */
    public void showWechat(CharSequence content, T t) {
        show(content, t);

        // Made visible again here in case an earlier showEnsure hid it.
        tvCancel.setText("确定");
        tvCancel.setVisibility(View.VISIBLE);
        tvEnsure.setText("微信提醒");
    }


    public void show(CharSequence content, T t) {
        entity = t;

        super.show();

        this.tvContent.setText(content);
    }

    protected int getLayoutRes() {
        return R.layout.dialog_tip;
    }
}
