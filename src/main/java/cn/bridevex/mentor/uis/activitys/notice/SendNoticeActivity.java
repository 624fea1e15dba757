/*
 * Composes a text notice and sends it as a separate one-to-one instant message to each chosen
 * recipient. Recipients come back from the picker screen as comma-separated account ids and names,
 * which are stored and summarized on screen. Sending first checks that recipients and text are
 * present and resets the two counters. It then creates one conversation and message per id, and
 * each completion callback updates the counters. The last callback to answer shows the outcome and
 * closes the screen only when no message failed.
 */
package cn.bridevex.mentor.uis.activitys.notice;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.Message;
import cn.jpush.im.api.BasicCallback;
import cn.bridevex.mentor.R;
import cn.bridevex.mentor.utils.CommonUtil;
import cn.bridevex.mentor.utils.StatusBarUtil;

import com.gyf.barlibrary.ImmersionBar;
import com.leo.afbaselibrary.uis.activities.BaseHeaderActivity;

/**
 * 发送通知
 * */

public class SendNoticeActivity extends BaseHeaderActivity {
    LinearLayout rlAll;
    TextView preRightText;
    EditText etNoticeContent;
    TextView tvTips;
    TextView tvNames;
    TextView tvDate;

    /**
     * Comma-separated accounts and names from the picker; ids stays null until a pick returns, and
     * the send button treats that as no recipients.
     */
    private String ids;
    private String names;
    /**
     * Messages whose send callback reported a non-zero response code.
     */
    int sendfailed;
    /** Messages whose send callback has answered, failed or not. */
    int sendcomplete;

    @Override
    protected String getTitleText() {
        preRightText.setVisibility(View.VISIBLE);
        preRightText.setText("发送");
        return "通知";
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        StatusBarUtil.setHeadViewPadding(this, rlAll);
        ImmersionBar.with(this).statusBarDarkFont(true).init();
        etNoticeContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Shows the current length out of 100; for example, five characters show "5/100".
                String word = editable.toString();
                if (TextUtils.isEmpty(word)) {
                    tvTips.setText("0/100");
                } else {
                    tvTips.setText(word.length() + "/100");
                }
            }
        });
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_send_notice;
    }

    public void onViewClicked(View view) {
        if (beFastClick()) {
            return;
        }

        switch (view.getId()) {
            case R.id.pre_right_text:
                if (TextUtils.isEmpty(ids)) {
                    showToast("请先选择收信人");
                } else {
                    if (CommonUtil.editTextIsEmpty(etNoticeContent)) {
                        showToast("请输入通知内容");
                    } else {
                        // split.length is the number of callbacks to wait for: "11,33" sends two
                        // messages, and the outcome is decided when sendcomplete reaches 2.
                        String[] split = ids.split(",");
                        // The counters are reset on each send, so a retry after a failure starts
                        // from zero.
                        sendfailed = 0;
                        sendcomplete = 0;
                        //消息接收方id
                        for (String targetId : split) {
                            // 1 创建一个单聊会话
                            Conversation mConversation = Conversation.createSingleConversation(targetId, "YOUR_JMESSAGE_APP_KEY");
                            // 2 创建消息对象
                            Message message = mConversation.createSendTextMessage(CommonUtil.getEditText(etNoticeContent));
                            //3 消息发送
                            message.setOnSendCompleteCallback(new BasicCallback() {
                                @Override
                                public void gotResult(int responseCode, String responseDesc) {
                                    if (responseCode != 0) {//发送失败
                                        sendfailed ++;
                                    }
                                    // Sending completes asynchronously; once every message has
                                    // answered, the screen closes, or stays open after a failure.
                                    if (++sendcomplete == split.length) {
                                        // With one of three messages failing, the third answer
                                        // shows the failure toast and the screen stays open with
                                        // the text intact.
                                        showToast(sendfailed == 0 ? "已发送" : "消息发送失败");
                                        if (sendfailed == 0) {
                                            finish();
                                        }
                                    }
                                }
                            });
                            // The call returns at once; the result arrives later in gotResult.
                            JMessageClient.sendMessage(message);
                        }
                    }
                }

                break;

            case R.id.rl_date:
                // Request code 4001 is the one onActivityResult matches.
                startActivityForResult(SelteReceiveActivity.class, 4001);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a reply carrying extras with request and result code 4001 replaces the recipients;
        // otherwise the previous choice stays.
        if (requestCode == 4001 && data != null){
            if (resultCode == 4001){
                ids = data.getStringExtra("value_1");
                names = data.getStringExtra("value_2");
                tvNames.setVisibility(View.VISIBLE);
                tvNames.setText(names);
                String[] split = ids.split(",");
                // The count is the number of comma-separated ids, so "11,33" shows 2.
                tvDate.setText(String.format("将消息发给%s位学员",split.length+""));
            }
        }
    }
}
