/*
 * Reads the partner's account from the intent once, and every action below sends it to the server.
 * Pin and do-not-disturb both go through toggle, which changes the switch only after the server
 * call succeeds. A complaint takes two requests: one fetches the complaint types, shown as a list,
 * and the other sends the chosen type. Removal goes through a confirmation dialog before any
 * request is made.
 */
package cn.bridevex.mentor.uis.activitys.chat;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import cn.bridevex.mentor.R;
import cn.bridevex.mentor.dialog.TipDialog;
import cn.bridevex.mentor.entitys.ComplaintsTypeEntity;
import cn.bridevex.mentor.nets.CustomApiCallback;
import cn.bridevex.mentor.nets.NetService;

import com.leo.afbaselibrary.nets.exceptions.ApiException;
import com.leo.afbaselibrary.uis.activities.BaseHeaderActivity;

import io.reactivex.Observable;

import java.util.List;

/**
 * The settings of a chat with a student (value_2 account, value_3 pinned): pin it to the top, do
 * not disturb, complain about the student, remove the student. A pin change returns 4002 with the
 * new flag in value_1; a removal returns 4001, which closes the chat.
 */
public class ApplyForSetActivity extends BaseHeaderActivity {

    /**
     * Used by every request on this screen.
     */
    private String account;
    private TextView tvTop;
    private TextView tvDisturb;

    @Override
    public int getContentViewId() {
        return R.layout.activity_apply_for_set;
    }

    @Override
    protected String getTitleText() {
        return "聊天设置";
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        account = getIntent().getStringExtra("value_2");
        tvTop = findViewById(R.id.tv_top);
        tvDisturb = findViewById(R.id.tv_disturb);
        // The pin switch starts from the caller's flag, with false as the default. The disturb
        // switch has no starting extra, so it starts unselected.
        tvTop.setSelected(getIntent().getBooleanExtra("value_3", false));
        tvTop.setOnClickListener(v -> {
            if (!beFastClick()) {
                // Each accepted tap sends its own request; the switch waits for that reply.
                toggle(NetService.getInstance().mentorstudenttop(account), tvTop);
            }
        });
        tvDisturb.setOnClickListener(v -> {
            if (!beFastClick()) {
                toggle(NetService.getInstance().mentorstudentdisturb(account), tvDisturb);
            }
        });
        findViewById(R.id.tv_complaint).setOnClickListener(v -> {
            if (!beFastClick()) {
                complain();
            }
        });
        findViewById(R.id.tv_remove).setOnClickListener(v -> {
            if (!beFastClick()) {
                remove();
            }
        });
    }

    /** The server flips the setting; the switch follows once it has. */
    private void toggle(Observable<String> call, TextView view) {
        // The progress dialog is hidden in both callbacks, so it does not stay up after either
        // success or error.
        showProgressDialog(getString(R.string.wait));
        call.compose(bindLifeCycle()).subscribe(new CustomApiCallback<String>() {
            @Override
            protected void onResultError(ApiException ex) {
                hideProgress();
                showToast(ex.getDisplayMessage());
            }

            @Override
            public void onNext(String result) {
                hideProgress();
                // The new state is the inverse of the one shown; the server's String reply is not
                // read.
                view.setSelected(!view.isSelected());
                // Only the pin result goes back to the caller, and each success replaces it. For
                // example, starting pinned, two taps give false and then true, so value_1 ends up
                // true.
                if (view == tvTop) {
                    setResult(4002, new Intent().putExtra("value_1", tvTop.isSelected()));
                }
            }
        });
    }

    /**
     * Opens no progress dialog; an error only shows a toast.
     */
    private void complain() {
        NetService.getInstance().othercomplaintstypelist().compose(bindLifeCycle())
                .subscribe(new CustomApiCallback<List<ComplaintsTypeEntity>>() {
                    @Override
                    protected void onResultError(ApiException ex) {
                        showToast(ex.getDisplayMessage());
                    }

                    @Override
                    public void onNext(List<ComplaintsTypeEntity> types) {
                        // The names array follows the order of the types list, so the index
                        // `which` that the dialog reports picks the matching entity. An empty list
                        // gives a dialog with no items.
                        String[] names = new String[types.size()];
                        for (int i = 0; i < names.length; i++) {
                            names[i] = types.get(i).getName();
                        }
                        new AlertDialog.Builder(ApplyForSetActivity.this).setTitle("投诉")
                                .setItems(names, (dialog, which) -> sendComplaint(types.get(which)))
                                .show();
                    }
                });
    }

    /**
     * Uses the type's name as the complaint content and sends an empty string for images.
     */
    private void sendComplaint(ComplaintsTypeEntity type) {
        // NetService's parameters go to NetApi's account, content, images and type in this order.
        NetService.getInstance().messagecomplaints(account, type.getName(), "", type.getObject_id())
                .compose(bindLifeCycle())
                .subscribe(new CustomApiCallback<String>() {
                    @Override
                    protected void onResultError(ApiException ex) {
                        showToast(ex.getDisplayMessage());
                    }

                    @Override
                    public void onNext(String result) {
                        showToast("投诉已提交");
                    }
                });
    }

    private void remove() {
        // The dialog's String data is not read by either callback.
        TipDialog<String> dialog = new TipDialog<>(this);
        dialog.setOnOperatClickListener(new TipDialog.OnOperatClickListener<String>() {
            @Override
            public void onEnsureClick(String data) {
                // method 1 removes the student; 0 would only delete the message record
                NetService.getInstance().messageremove(account, 1).compose(bindLifeCycle())
                        .subscribe(new CustomApiCallback<String>() {
                            @Override
                            protected void onResultError(ApiException ex) {
                                showToast(ex.getDisplayMessage());
                            }

                            @Override
                            public void onNext(String result) {
                                // The result is set and the screen closed only after the server
                                // confirms. On an error the screen stays open and shows a toast.
                                setResult(4001);
                                finish();
                            }
                        });
            }

            @Override
            public void onCancelClick(String data) {
            }
        });
        dialog.show("确定移除该学员？");
    }
}
