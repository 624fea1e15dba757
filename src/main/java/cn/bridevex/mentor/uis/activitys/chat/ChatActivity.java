/*
 * Runs a one-to-one chat screen on top of the JMessage client. initViews reads the partner id and
 * title from the intent, builds the emoji grid, the input listeners and the message list, then
 * opens or creates the single conversation and replays its stored messages into mItems. Every
 * message becomes a ChatMessageEntity appended by one of the update*Message methods, whether it
 * was loaded, received through onEventMainThread or sent from the input bar; sending methods
 * append the row first and refresh it when the send callback reports. A bottom panel holds either
 * the voice pad or the emoji grid and is sized to the last measured soft keyboard height, kept in
 * SharedPreferences, so switching between keyboard and panel keeps the layout still. When the
 * header is shown, student details from the backend drive the agree, refuse, apply and call
 * controls.
 */
package cn.bridevex.mentor.uis.activitys.chat;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import cn.finalteam.rxgalleryfinal.RxGalleryFinalApi;
import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.callback.DownloadCompletionCallback;
import cn.jpush.im.android.api.content.CustomContent;
import cn.jpush.im.android.api.content.EventNotificationContent;
import cn.jpush.im.android.api.content.ImageContent;
import cn.jpush.im.android.api.content.TextContent;
import cn.jpush.im.android.api.content.VideoContent;
import cn.jpush.im.android.api.content.VoiceContent;
import cn.jpush.im.android.api.event.MessageEvent;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.Message;
import cn.jpush.im.android.api.model.UserInfo;
import cn.jpush.im.api.BasicCallback;
import cn.bridevex.mentor.R;
import cn.bridevex.mentor.data.DataSharedPreferences;
import cn.bridevex.mentor.dialog.SendCoursewareDialog;
import cn.bridevex.mentor.dialog.TipDialog;
import cn.bridevex.mentor.entitys.ChatMessageEntity;
import cn.bridevex.mentor.entitys.CoursewareEntity;
import cn.bridevex.mentor.entitys.CustomMessages;
import cn.bridevex.mentor.entitys.EventBusEntity;
import cn.bridevex.mentor.entitys.MentorStudentInfoEntity;
import cn.bridevex.mentor.nets.CustomApiCallback;
import cn.bridevex.mentor.nets.NetService;
import cn.bridevex.mentor.uis.activitys.user.PersonalHomePageActivity;
import cn.bridevex.mentor.uis.activitys.user.professional.StudentsDetailsActivity;
import cn.bridevex.mentor.uis.adapter.ChatAdapter;
import cn.bridevex.mentor.utils.CommonUtil;
import cn.bridevex.mentor.utils.EmojiUtil;
import cn.bridevex.mentor.utils.MediaUtils;
import cn.bridevex.mentor.utils.OpenDocumentsUtils;
import cn.bridevex.mentor.utils.PictureSelectorUtil;
import cn.bridevex.mentor.utils.ScreenUtils;
import cn.bridevex.mentor.utils.SoftKeyBoardListener;
import cn.bridevex.mentor.utils.ValueAnimatorUitls;
import cn.bridevex.mentor.utils.VoiceRecordingUtils;
import cn.bridevex.mentor.widgets.DiffuseView;

import com.google.gson.Gson;
import com.leo.afbaselibrary.nets.exceptions.ApiException;
import com.leo.afbaselibrary.uis.activities.BaseHeaderActivity;
import com.leo.afbaselibrary.uis.adapters.BaseAdapter;
import com.leo.afbaselibrary.uis.adapters.MultiItemTypeAdapter;
import com.leo.afbaselibrary.uis.adapters.holders.CommonHolder;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import top.zibin.luban.Luban;

public class ChatActivity extends BaseHeaderActivity {

    /**
     * Name of the SharedPreferences file that holds the measured keyboard height.
     */
    private final static String EMOJI_KEYBOARD = "EmojiKeyboard";
    /**
     * Key under which getSoftKeyboardHeight stores a nonzero measured height; savekeyboardheight
     * uses the key's absence to trigger a measurement.
     */
    private static final String KEY_SOFT_KEYBOARD_HEIGHT = "SoftKeyboardHeight";
    /**
     * Panel height in pixels that showEmojiPanel uses when the keyboard is down and no height has
     * been stored yet.
     */
    private static final int SOFT_KEYBOARD_HEIGHT_DEFAULT = 735;

    /**
     * Single conversation with userId under appKey. It is set in setchatmessage and used to create
     * outgoing text, voice, image and custom messages, so none of those senders may run before it.
     */
    private Conversation mConversation;
    private ChatAdapter adapter;
    /**
     * Rows shown by the list, in the order they were appended. The list is handed to ChatAdapter
     * in inichatlistview, and every update*Message method appends here and then calls
     * notifyDataSetChanged.
     */
    private List<ChatMessageEntity> mItems = new ArrayList<>();

    private InputMethodManager inputMethodManager;
    private SharedPreferences sharedPreferences;

    /**
     * Created on the first voice tap and reused for every later clip; released in onDestroy or
     * when the settings screen closes the chat.
     */
    private MediaPlayer mediaPlayer;
    /**
     * The voice bubble currently animating, and which side it is on, so stopVoiceAnimation can pick the
     * matching static icon.
     */
    private ImageView playingVoiceView;
    private boolean playingVoiceIsSend;
    /**
     * Animation started on the tapped voice bubble; stopVoiceAnimation swaps the bubble's image
     * instead of stopping this object.
     */
    private AnimationDrawable voiceAnimDrawable;
    private boolean isVoicePlay = false;

    //任务的执行者
    private Handler handler;
    /**
     * Created on first use in sendcoursewaremessage and kept, so its send listener is attached
     * only once.
     */
    SendCoursewareDialog sendCoursewareDialog;
    /**
     * Full height of rlHeaderTips, captured once in onWindowFocusChanged; while it is 0 a title
     * tap does not animate the header.
     */
    private int headerTipsHeight;
    /**
     * True until the first window focus, so the header height is read once, before any collapse
     * animation changes it.
     */
    private boolean measureHeaderTips = true;
    private boolean hasshowtop;  //是否显示头部信息
    private String usertitle;
    /**
     * Chat partner's user name from intent extra value_1; it is the conversation target and the id
     * that incoming messages are matched against.
     */
    private String userId;
    /**
     * Backend details for userId; stays null until a request succeeds, and several click handlers
     * check it first.
     */
    private MentorStudentInfoEntity mentorStudentInfo;
    /**
     * App key passed to every single-conversation JMessage call. sendvideoMessage reads it again
     * later, so it must not change after setchatmessage has entered the conversation.
     */
    private String appKey;  //官方的特殊ID


    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.iv_sttrings)
    ImageView ivSttrings;
    @BindView(R.id.ll_ntitle)
    LinearLayout llNtitle;
    @BindView(R.id.tv_refused)
    TextView tvRefused;
    @BindView(R.id.tv_applyFor)
    TextView tvApplyFor;
    @BindView(R.id.tv_agreed)
    TextView tvAgreed;
    @BindView(R.id.iv_call)
    ImageView ivCall;
    @BindView(R.id.tv_professional)
    TextView tvProfessional;
    @BindView(R.id.tv_school_name)
    TextView tvSchoolName;
    @BindView(R.id.iv_title_icon)
    ImageView ivTitleIcon;
    @BindView(R.id.rl_header_tips)
    RelativeLayout rlHeaderTips;
    @BindView(R.id.pre_recyclerView)
    RecyclerView preRecyclerView;
    @BindView(R.id.et_text_content)
    EditText etTextContent;
    @BindView(R.id.iv_expression)
    ImageView ivExpression;

    @BindView(R.id.tv_send)
    TextView tvSend;
    @BindView(R.id.iv_open_voice)
    ImageView ivOpenVoice;
    @BindView(R.id.rv_emoji)
    RecyclerView rvEmoji;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    /**
     * Time of the last touch-down on the record button, which startVoice uses to reject short
     * holds.
     */
    private long voiceTime = 0;
    /**
     * Mirrors the last argument passed to startVoice.
     */
    private boolean voiceIsStart = false;
    /**
     * Minimum hold in milliseconds before a recording is sent.
     */
    private static final long LEAST_VOICE_MILLIS = 1000;
    @BindView(R.id.iv_start_voice)
    DiffuseView ivStartVoice;
    @BindView(R.id.content_voice)
    TextView contentVoice;
    @BindView(R.id.ll_voice)
    LinearLayout llVoice;
    @BindView(R.id.rl_alllayout)
    FrameLayout rlAlllayout;

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);

        // Guarded because greenrobot EventBus throws if the same subscriber is registered twice;
        // both onDestroy and the settings result unregister it.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

    }

    @Override
    protected void initViews(Bundle savedInstanceState) {

        // Intent extras: value_1 is the partner id, value_2 the display title and value_3 whether
        // the header with student details is shown, defaulting to true.
        userId = getIntent().getStringExtra("value_1");
        usertitle = getIntent().getStringExtra("value_2");

        // Later code calls equals on usertitle, so a missing extra becomes an empty string.
        if (usertitle == null) {
            usertitle = "";
        }

        // Besides being displayed, this text is read by setchatmessage and by the courseware
        // button to detect the official assistant, so it must be set before setchatmessage runs.
        tvUserName.setText(TextUtils.isEmpty(usertitle) ? "姓名未知" : usertitle);
        hasshowtop = getIntent().getBooleanExtra("value_3", true);
        // Default app key for every JMessage call; setchatmessage may swap it for the assistant
        // key. The calls below must stay in this order. initEmojiData creates inputMethodManager,
        // sharedPreferences and handler, which the keyboard helpers use. inichatlistview creates
        // the adapter that loadLocalMessage appends through.
        appKey = "YOUR_JMESSAGE_APP_KEY";

        //绘制表情
        initEmojiData();
        //监听键盘
        edittextlistener();
        //加载列表
        inichatlistview();
        //设置聊天
        setchatmessage();

        // With the header shown, the details request fills and shows rlHeaderTips; without it, the
        // same request only fills mentorStudentInfo.
        if (hasshowtop) {
            ivSttrings.setVisibility(View.VISIBLE);
            ivTitleIcon.setVisibility(View.VISIBLE);
            rlHeaderTips.setVisibility(View.VISIBLE);
            getheadertips();
        } else {
            getheadertipsnot();
        }

        // Disables the title tap when no header is shown, so ll_ntitle clicks cannot toggle it.
        llNtitle.setEnabled(hasshowtop);

    }

    //获取学员信息（不显示头部）
    private void getheadertipsnot() {
        // Errors are ignored, so mentorStudentInfo stays null. Avatar taps then show a
        // toast (except for the official assistant) and the settings button does nothing.
        NetService.getInstance().mentorstudentinfo(userId).compose(bindLifeCycle()).subscribe
                (new CustomApiCallback<MentorStudentInfoEntity>() {
                    @Override
                    protected void onResultError(ApiException ex) {
                    }

                    @Override
                    public void onNext(MentorStudentInfoEntity mentorStudentInfoEntity) {
                        mentorStudentInfo = mentorStudentInfoEntity;
                    }
                });
    }

    //获取头部的信息
    private void getheadertips() {
        // Same request as getheadertipsnot, but an error hides the header, and a result also sets
        // the action buttons and the subtitle line.
        NetService.getInstance().mentorstudentinfo(userId).compose(bindLifeCycle()).subscribe
                (new CustomApiCallback<MentorStudentInfoEntity>() {
                    @Override
                    protected void onResultError(ApiException ex) {
                        rlHeaderTips.setVisibility(View.GONE);
                    }

                    @Override
                    public void onNext(MentorStudentInfoEntity t) {
                        if (t == null)
                            return;
                        mentorStudentInfo = t;
                        // result 0 shows refuse/agree, 1 shows the call button, and anything else
                        // shows tvApplyFor. audit() switches to the same layouts: agreeing gives
                        // the result-1 layout, refusing gives the last one.
                        if (t.getResult() == 0) {
                            tvRefused.setVisibility(View.VISIBLE);
                            tvAgreed.setVisibility(View.VISIBLE);
                            tvApplyFor.setVisibility(View.GONE);
                            ivCall.setVisibility(View.GONE);
                        } else if (t.getResult() == 1) {
                            tvRefused.setVisibility(View.GONE);
                            tvAgreed.setVisibility(View.GONE);
                            tvApplyFor.setVisibility(View.GONE);
                            ivCall.setVisibility(View.VISIBLE);
                        } else {
                            tvRefused.setVisibility(View.GONE);
                            tvAgreed.setVisibility(View.GONE);
                            tvApplyFor.setVisibility(View.VISIBLE);
                            ivCall.setVisibility(View.GONE);
                        }
                        tvProfessional.setText(t.getProfessional());
                        // Empty school or grade parts are dropped together with their dividers;
                        // for example school A, degree B and grade C give A, B, C joined by the
                        // divider, and an empty school leaves B and C.
                        String school_name = TextUtils.isEmpty(t.getSchool_name()) ? "" : t.getSchool_name() +
                                "丨";
                        String degree = t.getDegree();
                        String grade = TextUtils.isEmpty(t.getGrade()) ? "" : "丨" + t.getGrade();
                        tvSchoolName.setText(String.format("%s%s%s", school_name, degree, grade));
                    }
                });
    }

    //设置聊天数据
    private void setchatmessage() {
        //如果是官方消息的特殊ID
        if (!hasshowtop && CommonUtil.getEditText(tvUserName).equals("官方助手"))
            appKey = "YOUR_ASSISTANT_JMESSAGE_APP_KEY";
        // Registers this activity with JMessage so incoming message events reach
        // onEventMainThread; onDestroy unregisters it.
        JMessageClient.registerEventReceiver(this);
        // Reuses the stored conversation when one exists and otherwise creates it, so history
        // appears and new messages go to the same conversation.
        mConversation = JMessageClient.getSingleConversation(userId, appKey);
        if (mConversation == null) {
            mConversation = Conversation.createSingleConversation(userId, appKey);
        }

        // Tells the JMessage client this conversation is open; exitConversation undoes that on
        // teardown.
        JMessageClient.enterSingleConversation(userId, appKey);
        loadLocalMessage();
    }

    //加载本地记录
    private void loadLocalMessage() {
        // Replays stored history in the order getAllMessage returns it, passing local paths for
        // media. Content types other than these five add no row.
        List<Message> messageList = mConversation.getAllMessage();
        for (Message msg : messageList) {
            switch (msg.getContentType()) {
                case text:
                    TextContent textContent = (TextContent) msg.getContent();
                    updateMessageDefault(msg, textContent.getText());
                    break;
                case image:
                    ImageContent imageContent = (ImageContent) msg.getContent();
                    updateImgMessage(msg, imageContent.getLocalThumbnailPath());
                    break;
                case voice:
                    VoiceContent voiceContent = (VoiceContent) msg.getContent();
                    updateVoiceMessage(msg, voiceContent.getLocalPath(), voiceContent.getDuration());
                    break;
                case custom:
                    CustomContent customContent = (CustomContent) msg.getContent();
                    updateMessageCourseware(msg, customContent.toJson());
                    break;
                case video:
                    VideoContent videoContent = (VideoContent) msg.getContent();
                    updateVideoMessage(msg, videoContent.getThumbLocalPath(), videoContent.getVideoLocalPath(),
                            videoContent.getDuration());
                    break;
                default:
                    break;
            }
        }
    }

    //更新默认发送文本的消息
    private void updateMessageDefault(Message msg, String textContent) {
        // Direction comes from comparing the sender id with the logged-in account: equal gives
        // messageType 0 (sent), anything else gives 1 (received).
        ChatMessageEntity me = new ChatMessageEntity();
        boolean isSend = msg.getFromID().equals(DataSharedPreferences.getUserBean().getAccount());
        me.setMessage(msg);
        me.setContent(textContent);
        me.setType("message_type_text");
        me.setMessageType(isSend ? 0 : 1);
        mItems.add(me);
        // Each append refreshes the whole adapter and scrolls to the last row, so during history
        // replay this runs once per stored message.
        adapter.notifyDataSetChanged();
        preRecyclerView.scrollToPosition(adapter.getItemCount() - 1);
    }

    //更新语音发送的消息
    private void updateVoiceMessage(Message msg, String localpath, int duration) {
        ChatMessageEntity me = new ChatMessageEntity();
        boolean isSend = msg.getFromID().equals(DataSharedPreferences.getUserBean().getAccount());
        me.setMessage(msg);
        // Voice rows keep the local file path, which onVoiceClick later plays, and the duration as
        // given by the caller; sendvoiceMessage passes whole seconds.
        me.setVoicepath(localpath);
        me.setVoicetime(duration);
        me.setType("message_type_voice");
        me.setMessageType(isSend ? 0 : 1);
        mItems.add(me);
        adapter.notifyDataSetChanged();
        preRecyclerView.scrollToPosition(adapter.getItemCount() - 1);
    }

    //更新图片的消息
    private void updateImgMessage(Message msg, String localpath) {
        ChatMessageEntity me = new ChatMessageEntity();
        boolean isSend = msg.getFromID().equals(DataSharedPreferences.getUserBean().getAccount());
        me.setMessage(msg);
        // Image rows hold a local path: the thumbnail for loaded or received messages and the
        // picked file for sent ones. The full image is fetched only on preview.
        me.setImgpath(localpath);
        me.setType("message_type_img");
        me.setMessageType(isSend ? 0 : 1);
        mItems.add(me);
        adapter.notifyDataSetChanged();
        preRecyclerView.scrollToPosition(adapter.getItemCount() - 1);
    }

    //更新视频的消息
    private void updateVideoMessage(Message msg, String thumbPath, String filePath, int videoduration) {
        ChatMessageEntity me = new ChatMessageEntity();
        boolean isSend = msg.getFromID().equals(DataSharedPreferences.getUserBean().getAccount());
        me.setMessage(msg);
        // Thumbnail and video paths are kept separately; playVideo passes the thumbnail path to
        // PlayVideoActivity.
        me.setVideothumbPath(thumbPath);
        me.setVideofilePath(filePath);
        me.setVideoduration(videoduration);
        me.setType("message_type_video");
        me.setMessageType(isSend ? 0 : 1);
        mItems.add(me);
        adapter.notifyDataSetChanged();
        preRecyclerView.scrollToPosition(adapter.getItemCount() - 1);
    }

    //更新课件的消息
    private void updateMessageCourseware(Message msg, String json) {
        ChatMessageEntity me = new ChatMessageEntity();
        boolean isSend = msg.getFromID().equals(DataSharedPreferences.getUserBean().getAccount());
        me.setMessage(msg);
        // For received and history messages the JSON is CustomContent.toJson; for sent ones it is
        // a CustomMessages serialised in sendcoursewaremessage. Both are parsed into
        // CustomMessages.
        CustomMessages customMessages = new Gson().fromJson(json, CustomMessages.class);
        me.setCustomMessages(customMessages);
        me.setType("message_type_courseware");
        me.setMessageType(isSend ? 0 : 1);
        mItems.add(me);
        adapter.notifyDataSetChanged();
        preRecyclerView.scrollToPosition(adapter.getItemCount() - 1);
    }

    @Override
    protected void onResume() {
        // Runs on every resume but only measures when no keyboard height has been stored yet.
        super.onResume();
        //在页面回复的时候测量键盘高度
        savekeyboardheight();
    }

    /**
     * Only restores the static icon of the last bubble, chosen by its side; the MediaPlayer is not
     * touched here.
     */
    private void stopVoiceAnimation() {
        if (playingVoiceView != null) {
            if (playingVoiceIsSend)
                playingVoiceView.setImageResource(R.mipmap.voice1);
            else
                playingVoiceView.setImageResource(R.mipmap.svoice1);
        }
    }


    //列表加载消息
    private void inichatlistview() {
        // ChatAdapter receives mItems together with the row callbacks implemented below.
        adapter = new ChatAdapter(this, R.layout.item_chat_message_send, mItems, new ChatAdapter.OnMsgClickListener() {
            @Override
            public void onVoiceClick(String filepath, ImageView imageView, boolean issend) {
                // One player is shared by all voice rows; its completion and error listeners are
                // attached only when it is first created.
                if (mediaPlayer == null) {
                    mediaPlayer = new MediaPlayer();
                    mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            stopVoiceAnimation();
                        }
                    });

                    mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                        @Override
                        public boolean onError(MediaPlayer mp, int what, int extra) {
                            stopVoiceAnimation();
                            // Returning false makes MediaPlayer also call the completion listener
                            // after an error.
                            return false;
                        }
                    });
                }
                // The previous bubble's icon is reset before switching, so only the newly tapped
                // bubble animates.
                stopVoiceAnimation();
                playingVoiceView = imageView;
                playingVoiceIsSend = issend;
                if (issend)
                    imageView.setImageResource(R.drawable.anim_right_voice);
                else
                    imageView.setImageResource(R.drawable.anim_left_voice);
                voiceAnimDrawable = (AnimationDrawable) imageView.getDrawable();
                voiceAnimDrawable.start();
                // reset returns the reused player to its idle state, which setDataSource requires
                // even if a clip is still playing.
                mediaPlayer.reset();
                try {
                    mediaPlayer.setDataSource(filepath);
                    mediaPlayer.prepare();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                mediaPlayer.start();
            }

            @Override
            public void showImagePreview(ChatMessageEntity imgentity, View view) {
                // The progress dialog stays up until the download callback runs. Response code 0
                // means success and opens the single-image preview anchored on the tapped view.
                showProgressDialog("正在加载...");  //进入加载进度
                ((ImageContent) imgentity.getMessage().getContent()).downloadOriginImage(imgentity.getMessage(), new
                        DownloadCompletionCallback() {
                            @Override
                            public void onComplete(int responseCode, String responseMessage, File file) {
                                hideProgress();
                                if (responseCode == 0) {
                                    PictureSelectorUtil.showPicturePreviewSingle(ChatActivity.this, file
                                            .getAbsolutePath(), view);
                                } else {
                                    showToast("图片下载失败");
                                }
                            }
                        });

            }

            @Override
            public void playVideo(ChatMessageEntity imgentity, ImageView view) {
                // The entity itself is handed over through CommonUtil; only the thumbnail path
                // travels in the intent.
                CommonUtil.setMimgentity(imgentity);
                Intent intent = new Intent(ChatActivity.this, PlayVideoActivity.class);
                intent.putExtra("value_1", imgentity.getVideothumbPath());
                // The scale-up animation starts from a zero-sized rectangle at the view's top-left
                // corner.
                ActivityOptionsCompat options = ActivityOptionsCompat.makeScaleUpAnimation(view, 0, 0, 0, 0);
                startActivity(intent, options.toBundle());
            }

            @Override
            public void toCourseware(long id) {
                Bundle bundle = new Bundle();
                bundle.putLong("value_1", id);
                startActivity(ToCoursewareActivity.class, bundle);
            }

            @Override
            public void tohomepage(int type) {
                // Avatar taps do nothing in a chat with the assistant account. Otherwise type 0
                // opens one's own page and any other type opens the student's details by object
                // id.
                if (!TextUtils.equals(DataSharedPreferences.getUserBean().getAssistant_account(), userId)) {
                    if (type == 0) {
                        //查看自己
                        startActivity(PersonalHomePageActivity.class);
                    } else {
                        //查看学员
                        if (mentorStudentInfo != null) {
                            Bundle bundle = new Bundle();
                            bundle.putString("value_1", mentorStudentInfo.getObject_id());
                            startActivity(StudentsDetailsActivity.class, bundle);
                        } else if (!usertitle.equals("官方助手")) {
                            showToast("没有获取到学员相关信息，请稍后再试");
                        }
                    }
                }

            }

            @Override
            public void fromthenew(ChatMessageEntity item) {
                TipDialog dialog = new TipDialog<String>(ChatActivity.this);
                dialog.setOnOperatClickListener(new TipDialog.OnOperatClickListener<String>() {
                    @Override
                    public void onEnsureClick(String data) {
                        // Resends the same Message object after the user confirms. The first
                        // refresh shows its new state, and the callback refreshes again when the
                        // send finishes.
                        Message msg = item.getMessage();
                        adapter.notifyDataSetChanged();
                        msg.setOnSendCompleteCallback(new BasicCallback() {
                            @Override
                            public void gotResult(int responseCode, String responseMessage) {
                                adapter.notifyDataSetChanged();
                                if (responseCode != 0)
                                    showToast("消息发送失败");
                            }
                        });
                        JMessageClient.sendMessage(msg);
                    }

                    @Override
                    public void onCancelClick(String data) {

                    }
                });
                dialog.show("确定从新发送该消息？");
            }

            @Override
            public void officialsendmessage(String text, int id) {
                // Quick reply from an official-assistant message. On success it is reported to the
                // backend with type 0 and the given id as the message id.
                Message msg = mConversation.createSendTextMessage(text);
                updateMessageDefault(msg, text);
                msg.setOnSendCompleteCallback(new BasicCallback() {
                    @Override
                    public void gotResult(int responseCode, String responseMessage) {
                        adapter.notifyDataSetChanged();
                        if (responseCode != 0)
                            showToast("消息发送失败");
                        else {
                            messageassistant(0, id, text);
                        }
                    }
                });
                JMessageClient.sendMessage(msg);
            }
        });
        // The list starts at the top; each append scrolls it to the last row.
        preRecyclerView.setAdapter(adapter);
        preRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Tapping a row closes the bottom panel if it is open and otherwise hides the keyboard,
        // the same as a touch on the list set up in edittextlistener.
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, Object o, int position) {
                if (rlAlllayout
                        .getVisibility() == View.VISIBLE) {
                    ivOpenVoice.setSelected(false);
                    ivExpression.setSelected(false);
                    rlAlllayout.setVisibility(View.GONE);
                } else {
                    if (isSoftKeyboardShown()) {
                        hideSoftKeyboard();
                    }
                }
            }
        });
    }

    //输入框、列表与语音按钮的监听
    private void edittextlistener() {

        // Starts selected to match the expanded header, so the first title tap collapses it.
        llNtitle.setSelected(true);

        etTextContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The send button is hidden while the input is empty, so tv_send is only clickable
                // when there is text.
                if (TextUtils.isEmpty(editable.toString())) {
                    tvSend.setVisibility(View.GONE);
                } else {
                    tvSend.setVisibility(View.VISIBLE);
                }
            }
        });
        etTextContent.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Touching the input while the panel is open closes the panel and brings the
                // keyboard back. Returning false leaves focus and cursor handling to the EditText.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (rlAlllayout.getVisibility() == View.VISIBLE) {
                        showsendhit(false, 0);
                    }
                }
                return false;
            }
        });

        //监听键盘显示隐藏事件
        SoftKeyBoardListener.setListener(this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                Log.e("软键盘", "键盘显示 高度" + height);
                // Keeps the newest message in view when the keyboard shrinks the window, which the
                // adjustResize mode set in initEmojiData allows.
                preRecyclerView.scrollToPosition(adapter.getItemCount() - 1);
            }

            @Override
            public void keyBoardHide(int height) {
                Log.e("软键盘", "键盘隐藏 高度" + height);
            }
        });

        // Returns false so the list still scrolls; only the finger-up event closes the panel or
        // the keyboard.
        preRecyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                //这个有可能是adapter里面的item
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (rlAlllayout
                            .getVisibility() == View.VISIBLE) {
                        ivOpenVoice.setSelected(false);
                        ivExpression.setSelected(false);
                        rlAlllayout.setVisibility(View.GONE);
                    } else {
                        if (isSoftKeyboardShown()) {
                            hideSoftKeyboard();
                        }
                    }
                }
                return false;
            }
        });


        ivStartVoice.setOnTouchListener(new View.OnTouchListener() {

            private float mPosY;
            private float mCurPosY;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        contentVoice.setText("松开发送 上滑取消");
                        contentVoice.setTextColor(0xffD8DBDE);
                        ivStartVoice.start();
                        mPosY = event.getY();
                        // Starting one pixel below the touch point makes a tap without any move
                        // count as a downward drag, so the recording is sent rather than
                        // cancelled.
                        mCurPosY = event.getY() + 1;
                        voiceTime = System.currentTimeMillis();
                        //开始录音
                        startVoice(true);
                        break;
                    case MotionEvent.ACTION_MOVE:
                        mCurPosY = event.getY();
                        float dy = mCurPosY - mPosY;
                        // Cancel is armed when the finger is more than 60 px above where it went
                        // down; for example down at y=400 and now at y=320 gives dy=-80, so the
                        // cancel hint shows.
                        if (dy < 0. && Math.abs(dy) > 60) {
                            contentVoice.setText("松开手指 取消发送");
                            contentVoice.setTextColor(0xffFF6300);
                        } else {
                            contentVoice.setText("松开发送 上滑取消");
                            contentVoice.setTextColor(0xffD8DBDE);
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        contentVoice.setText("按住开始说话");
                        contentVoice.setTextColor(0xffD8DBDE);
                        ivStartVoice.stop();
                        // Uses the same 60 px upward test on the last recorded position.
                        // Cancelling stops the recorder without calling startVoice, so nothing is
                        // sent.
                        if (mCurPosY - mPosY < 0. && Math.abs(mCurPosY - mPosY) > 60) {
                            VoiceRecordingUtils.getInstance(ChatActivity.this).stopRecording();
                            showToast("您已取消发送");
                        } else {
                            //结束录音
                            startVoice(false);
                        }
                        break;
                }
                // Consuming every event keeps the move and up events coming to this view.
                return true;
            }
        });
    }

    //点击事件
    @OnClick({R.id.ll_ntitle, R.id.iv_sttrings, R.id.tv_refused, R.id.tv_agreed, R.id.iv_call, R.id.iv_selected_courseware,
            R.id.iv_pictures, R.id.iv_open_came,R.id.iv_expression, R.id.tv_send, R.id.iv_open_voice})
    public void onViewClicked(View view) {
        // Returns early when beFastClick reports true, which drops rapid repeated taps on every
        // button listed here.
        if (beFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.ll_ntitle:
                // The animation needs both the student details and the measured header height;
                // selected means expanded.
                if (mentorStudentInfo != null && headerTipsHeight != 0) {
                    if (llNtitle.isSelected()) {
                        ValueAnimatorUitls.rotatingh(ivTitleIcon);
                        ValueAnimatorUitls.animateClose(rlHeaderTips, headerTipsHeight);
                        llNtitle.setSelected(false);
                    } else {
                        ValueAnimatorUitls.animateOpen(rlHeaderTips, headerTipsHeight);
                        ValueAnimatorUitls.rotatings(ivTitleIcon);
                        llNtitle.setSelected(true);
                    }
                }
                break;
            case R.id.iv_sttrings:
                if (mentorStudentInfo != null) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("value_1", mentorStudentInfo.getResult());
                    bundle.putString("value_2", userId);
                    bundle.putBoolean("value_3", mentorStudentInfo.isTop());
                    // Request code 4003; onActivityResult handles the settings screen's reply,
                    // including closing this chat.
                    startActivityForResult(ApplyForSetActivity.class, 4003, bundle);
                }
                break;
            case R.id.tv_refused:
                // audit takes 1 for refuse and 0 for agree.
                audit(1);
                break;
            case R.id.tv_agreed:
                audit(0);
                break;
            case R.id.iv_call:
                // An empty phone number shows a toast instead of opening the call dialog.
                if (TextUtils.isEmpty(mentorStudentInfo.getPhone())) {
                    showToast("学员还没有填写电话");
                } else {
                    call(mentorStudentInfo.getPhone());
                }
                break;
            case R.id.iv_open_voice:
                //检查录音权限
                checkvoicePermission();
                break;
            case R.id.iv_pictures:
                checkcameraPermission();
                break;
            case R.id.iv_open_came:
                //进入相机
                checkcameraphotovideo();
                break;
            case R.id.iv_expression:
                 // Toggles the emoji grid: it opens when the button is not selected, and otherwise
                 // the panel closes and the keyboard returns.
                 showsendhit(!ivExpression.isSelected(),1);
                break;
            case R.id.tv_send:
                // The input is cleared right after the message is queued, before the send result
                // arrives.
                sendTextMessage(CommonUtil.getEditText(etTextContent));
                etTextContent.setText("");
                break;
            case R.id.iv_selected_courseware:
                // Same assistant check that chose the app key in setchatmessage.
                if (!hasshowtop && CommonUtil.getEditText(tvUserName).equals("官方助手")) {
                    showToast("不能向官方助手发送课件");
                } else {
                    //进入选择课件
                    sendcoursewaremessage();
                }
                break;
        }
    }

    //获取照片视频权限
    private void checkcameraphotovideo() {
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
        checkPermission(new CheckPermListener() {
            @Override
            public void agreeAllPermission() {
                showsendhit(false, 0);
                // Request code 4002; PhotoandVideoActivity replies with result code 4001 and
                // either an image or a video path.
                startActivityForResult(PhotoandVideoActivity.class, 4002);

            }
            @Override
            public void passAllPermission() {

            }

        }, "照片需要权限", perms);
    }

    //发送文本消息
    private void sendTextMessage(final String s) {
        // The row is appended before sending so it appears at once; the callback only refreshes
        // its status. On success the text is reported to the backend with type 1 and message id 0.
        Message msg = mConversation.createSendTextMessage(s);
        updateMessageDefault(msg, s);
        msg.setOnSendCompleteCallback(new BasicCallback() {
            @Override
            public void gotResult(int responseCode, String responseMessage) {
                adapter.notifyDataSetChanged();
                if (responseCode != 0)
                    showToast("消息发送失败");
                else {
                    messageassistant(1, 0, s);
                }
            }
        });
        JMessageClient.sendMessage(msg);
    }

    //发送语音消息
    private void sendvoiceMessage(String filePath, int duration) {
        // A missing recording file throws FileNotFoundException before any row is added, so the
        // message is dropped with only a stack trace.
        try {
            Message msg = mConversation.createSendVoiceMessage(new File(filePath), duration);
            updateVoiceMessage(msg, filePath, duration);
            msg.setOnSendCompleteCallback(new BasicCallback() {
                @Override
                public void gotResult(int responseCode, String responseMessage) {
                    adapter.notifyDataSetChanged();
                    if (responseCode != 0)
                        showToast("消息发送失败");
                }
            });
            JMessageClient.sendMessage(msg);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

    }

    //发送图片
    private void sendimgMessage(String filePath) {
        File file = new File(filePath);
        // The MIME type is taken from the file name and lowercased before the checks.
        String mimeType = OpenDocumentsUtils.getInstance().getMimeTypeByFileName(filePath).toLowerCase();
        Message msg = null;
        try {
            // Non-GIF images are compressed with Luban and the compressed copy is sent, while GIFs
            // and anything else go as picked. get() compresses synchronously on the calling
            // thread.
            if (mimeType.startsWith("image/") && !TextUtils.equals("image/gif", mimeType)) {
                //如果是图片且不是gif
                File compressedFile = Luban.with(this).load(file).get();
                msg = mConversation.createSendImageMessage(compressedFile);
            } else {
                //不是图片或者是gif图，不压缩
                msg = mConversation.createSendImageMessage(file);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // Any failure while building the message leaves msg null, and the method returns without
        // adding a row.
        if (msg == null) {
            return;
        }
        // The row shows the original path even when a compressed copy was sent.
        updateImgMessage(msg, filePath);
        msg.setOnSendCompleteCallback(new BasicCallback() {
            @Override
            public void gotResult(int responseCode, String responseMessage) {
                adapter.notifyDataSetChanged();
                if (responseCode != 0)
                    showToast("消息发送失败");
            }
        });
        JMessageClient.sendMessage(msg);
    }

    //发送视频
    private void sendvideoMessage(Bitmap bmp, String videoPath, int duration) {
        Message msg = null;
        try {
            // The format argument is fixed to mp4 and the file name is empty, whatever file was
            // picked.
            msg = JMessageClient.createSingleVideoMessage(userId, appKey, bmp, "mp4", new File(videoPath),
                    "", duration);
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (msg == null) {
            return;
        }
        // CommonUtil.compressImage writes the thumbnail bitmap to a file, and that file's path is
        // what the row displays.
        updateVideoMessage(msg, CommonUtil.compressImage(bmp).getPath(), videoPath, duration);
        msg.setOnSendCompleteCallback(new BasicCallback() {
            @Override
            public void gotResult(int responseCode, String responseMessage) {
                adapter.notifyDataSetChanged();
                if (responseCode != 0)
                    showToast("消息发送失败");
            }
        });
        JMessageClient.sendMessage(msg);
    }


    //发送课件
    private void sendcoursewaremessage() {
        // The map is captured by the listener, which is attached only when the dialog is first
        // built. Every later send therefore reuses the map from that first call, and its two
        // entries are overwritten for each courseware.
        final Map<String, String> map = new HashMap<String, String>();
        if (sendCoursewareDialog == null) {
            sendCoursewareDialog = new SendCoursewareDialog(ChatActivity.this);
            sendCoursewareDialog.setnameid(userId);
            sendCoursewareDialog.setOnSendListener(new SendCoursewareDialog.OnSendListener() {
                @Override
                public void onSend(List<CoursewareEntity> beanList) {
                    // Each selected courseware becomes its own custom message, with content
                    // holding the courseware JSON and type 3.
                    for (CoursewareEntity bean : beanList) {
                        String json = new Gson().toJson(bean);
                        map.put("content", json);
                        map.put("type", "3");
                        Message msg = mConversation.createSendCustomMessage(map);
                        // The local row gets a CustomMessages with the same type and content,
                        // serialised so that updateMessageCourseware parses it the same way as a
                        // received one.
                        CustomMessages customMessages = new CustomMessages();
                        customMessages.setType(3);
                        customMessages.setContent(json);
                        updateMessageCourseware(msg, new Gson().toJson(customMessages));
                        msg.setOnSendCompleteCallback(new BasicCallback() {
                            @Override
                            public void gotResult(int responseCode, String responseMessage) {
                                adapter.notifyDataSetChanged();
                                if (responseCode != 0) {
                                    showToast("消息发送失败");
                                } else {
                                    // Only a successful send is reported to the backend, with the
                                    // courseware id and the partner id.
                                    feedbackcourseware(bean.getObject_id(), userId);
                                }
                            }
                        });
                        JMessageClient.sendMessage(msg);
                    }

                }
            });
        }
        sendCoursewareDialog.show();
    }

    //显示输入布局状态
    private void showsendhit(boolean open, int type) {

        // open=true opens the bottom panel: type 0 shows the voice pad, type 1 shows the emoji grid.
        // While the keyboard is up, the list height is locked around the swap so the list does not
        // jump. open=false closes the panel and brings the keyboard back through
        // hideEmojiPanel(true).
        if (open) {
            if (isSoftKeyboardShown()) {
                lockContentViewHeight();
                showEmojiPanel();
                unlockContentViewHeight();
            } else {
                showEmojiPanel();
            }
            // A type other than 0 or 1 opens the panel without changing which of its children is
            // visible.
            if (type == 0) {
                llVoice.setVisibility(View.VISIBLE);
                ivOpenVoice.setSelected(true);
                rvEmoji.setVisibility(View.GONE);
                ivExpression.setSelected(false);
            } else if (type == 1) {
                llVoice.setVisibility(View.GONE);
                ivOpenVoice.setSelected(false);
                rvEmoji.setVisibility(View.VISIBLE);
                ivExpression.setSelected(true);
            }
        } else {
            // Closing always locks and then restores the list height, whether or not the keyboard
            // is up.
            lockContentViewHeight();
            hideEmojiPanel(true);
            unlockContentViewHeight();
        }
        preRecyclerView.scrollToPosition(adapter.getItemCount() - 1);
    }

    //初始化表情
    private void initEmojiData() {
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Preferences file that keeps the keyboard height across launches. The soft-input mode set
        // next lets the keyboard shrink the window, which getSoftKeyboardHeight measures through
        // the visible frame, and keeps the keyboard closed on entry.
        sharedPreferences = getSharedPreferences(EMOJI_KEYBOARD, Context.MODE_PRIVATE);
        // 1.设置键盘模式
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE |
                WindowManager
                        .LayoutParams
                        .SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // Bound to the looper of the thread running this method; it schedules the 200 ms keyboard
        // measurement and list-unlock tasks.
        handler = new Handler();

        rvEmoji.setAdapter(new BaseAdapter<Integer>(this, R.layout.item_emoji, EmojiUtil.emojiMap) {
            @Override
            protected void convert(CommonHolder holder, final Integer item, int position) {
                // Each item is a Unicode code point; toChars gives two UTF-16 chars for code
                // points above the basic plane.
                String emoji = new String(Character.toChars(item));
                holder.setText(R.id.itemEmoji, emoji);
                holder.getView(R.id.itemEmoji).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String eitText = CommonUtil.getEditText(etTextContent);
                        StringBuffer sb = new StringBuffer();
                        sb.append(eitText);
                        sb.append(emoji);
                        // The emoji is always added at the end of the text, not at the cursor, and
                        // the cursor is then moved to the end.
                        etTextContent.setText(sb.toString());
                        etTextContent.setSelection(etTextContent.getText().toString().length());
                    }
                });
            }
        });
        // Eight emoji per row.
        rvEmoji.setLayoutManager(new GridLayoutManager(this, 8));
    }

    //开始语音
    private void startVoice(boolean btnvoice) {
        // On release, a hold shorter than LEAST_VOICE_MILLIS (1000 ms, measured from touch-down) is discarded
        // with a toast; for example, 800 ms sends nothing. The sent duration is the recorder's own
        // elapsed time in whole seconds, not the time measured here.
        voiceIsStart = btnvoice;
        if (voiceIsStart) {
            VoiceRecordingUtils.getInstance(this).startRecording();
        } else {
            VoiceRecordingUtils.getInstance(this).stopRecording();
            long time = System.currentTimeMillis() - voiceTime;
            if (time < LEAST_VOICE_MILLIS) {
                showToast("录音时间太短");
            } else {
                sendvoiceMessage(VoiceRecordingUtils.getInstance(this).getmFilePath(), (int) (VoiceRecordingUtils
                        .getInstance
                                (this).getmElapsedMillis() / 1000));
            }
        }
    }

    //检查录音权限
    private void checkvoicePermission() {
        String[] perms = {Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE};
        checkPermission(new CheckPermListener() {
            @Override
            public void agreeAllPermission() {
                // Toggles the voice pad the same way the emoji button toggles the grid.
                showsendhit(!ivOpenVoice.isSelected(), 0);
            }
            @Override
            public void passAllPermission() {

            }

        }, "录音需要权限", perms);
    }

    //获取相机权限
    private void checkcameraPermission() {
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
        checkPermission(new CheckPermListener() {
            @Override
            public void agreeAllPermission() {
                showsendhit(false, 0);
                // Closes the panel first, then opens the camera with request code 4001;
                // onActivityResult reads the shot from RxGalleryFinalApi.fileImagePath.
                RxGalleryFinalApi.openZKCamera(ChatActivity.this, 4001);
            }

            @Override
            public void passAllPermission() {

            }

        }, "录音需要权限", perms);
    }

    /**
     * Delivered on the main thread because this activity registers with EventBus in init.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void noticeEvent(EventBusEntity event) {
        String text = event.getText();

        switch (text) {
            case "voice_send":
                break;
        }
    }

    //接收消息
    public void onEventMainThread(MessageEvent event) {
        final Message msg = event.getMessage();
        // The unread count is reset before any filtering, so it happens for every message event
        // received while this screen is registered.
        mConversation.resetUnreadCount();
        // A group or a missing target has no user to match.
        UserInfo userInfo = msg.getTargetInfo() instanceof UserInfo ? (UserInfo) msg.getTargetInfo() : null;
        String targetId = userInfo == null ? null : userInfo.getUserName();
        // Only messages whose target user name equals userId are shown; an empty userId drops
        // every message.
        if (userInfo == null || TextUtils.isEmpty(userId) || TextUtils.isEmpty(targetId) || !userId.equals
                (targetId)) {
            return;
        }
        // Content handling mirrors loadLocalMessage, and event notifications and unknown content
        // add no row.
        switch (msg.getContentType()) {
            case text:
                //处理文字消息
                TextContent textContent = (TextContent) msg.getContent();
                updateMessageDefault(msg, textContent.getText());
                break;
            case image:
                //处理图片消息
                ImageContent imageContent = (ImageContent) msg.getContent();
                updateImgMessage(msg, imageContent.getLocalThumbnailPath());
                break;
            case voice:
                //处理语音消息
                VoiceContent voiceContent = (VoiceContent) msg.getContent();
                updateVoiceMessage(msg, voiceContent.getLocalPath(), voiceContent.getDuration());
                break;
            case video:
                //处理视频消息
                VideoContent videoContent = (VideoContent) msg.getContent();
                updateVideoMessage(msg, videoContent.getThumbLocalPath(), videoContent.getVideoLocalPath(),
                        videoContent.getDuration());
                break;
            case eventNotification:
                //处理群组事件提醒消息
                EventNotificationContent eventNotificationContent = (EventNotificationContent) msg
                        .getContent();
                switch (eventNotificationContent.getEventNotificationType()) {
                    case group_member_added:
                        //群成员加群事件
                        break;
                    case group_member_removed:
                        //群成员被踢事件
                        break;
                    case group_member_exit:
                        //群成员退群事件
                        break;
                    case group_info_updated:
                        //群信息变更事件
                        break;
                }
                break;
            case custom:
                //处理自定义消息
                CustomContent customContent = (CustomContent) msg.getContent();
                updateMessageCourseware(msg, customContent.toJson());

                break;
            case unknown:
                //处理不支持的消息
                break;
        }
    }

    //拿到HeaderTips的高度
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // The first focus comes after the first layout pass, so the header's full height is
        // available; later focus changes keep that first value.
        if (hasFocus && measureHeaderTips) {
            headerTipsHeight = rlHeaderTips.getHeight();
            measureHeaderTips = false;
        }
    }

    //在视频页面回来了以后
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 4001:
                if (resultCode == Activity.RESULT_OK) {
                    // The camera shot's path comes from a static field in RxGalleryFinalApi, not
                    // from the intent.
                    sendimgMessage(RxGalleryFinalApi.fileImagePath.getPath());
                }
                break;
            case 4002:
                // The picker signals a choice with result code 4001; type 0 means image and any
                // other value means video.
                if (resultCode == 4001) {
                    int type = data.getIntExtra("value_1", 0);
                    String path = data.getStringExtra("value_2");
                    if (type == 0) {
                        sendimgMessage(path);
                    } else {
                        // A video with no extractable frame falls back to a bundled icon, so
                        // sendvideoMessage always receives a thumbnail bitmap.
                        Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(path, MediaStore.Video.Thumbnails.MINI_KIND);
                        if (bitmap == null) {
                            bitmap = BitmapFactory.decodeResource(this.getResources(), R.mipmap.icon_motor);
                        }
                        // getVideoDuring's value is truncated to int and sent as the video
                        // duration.
                        int videotime = (int) MediaUtils.getInstance().getVideoDuring(path);
                        sendvideoMessage(bitmap, path, videotime);
                    }
                }
                break;
            case 4003:
                // Result 4001 from settings closes the chat: it tears down the same registrations
                // as onDestroy, posts EventBusEntity(12) and finishes. Result 4002 copies the
                // returned top flag into mentorStudentInfo.
                if (resultCode == 4001) {
                    if (EventBus.getDefault().isRegistered(this)) {
                        EventBus.getDefault().unregister(this);
                    }
                    JMessageClient.exitConversation();
                    JMessageClient.unRegisterEventReceiver(this);
                    EventBus.getDefault().post(new EventBusEntity(12));
                    if (mediaPlayer != null) {
                        mediaPlayer.release();
                    }
                    finish();
                } else if (resultCode == 4002) {
                    if (data != null) {
                        mentorStudentInfo.setTop(data.getBooleanExtra("value_1", false));
                    }
                }
                break;
        }
    }

    //拒绝同意
    private void audit(final int audittype) {
        // Both buttons are disabled for the request and enabled again only on error; on success
        // they are hidden instead.
        tvRefused.setEnabled(false);
        tvAgreed.setEnabled(false);
        NetService.getInstance().mentoraudit(userId, audittype).compose(bindLifeCycle()).subscribe
                (new CustomApiCallback<String>() {
                    @Override
                    protected void onResultError(ApiException ex) {
                        showToast(ex.getDisplayMessage());
                        tvRefused.setEnabled(true);
                        tvAgreed.setEnabled(true);
                    }

                    @Override
                    public void onNext(String msg) {
                        showToast(msg);
                        // EventBusEntity(12) is also posted when the chat closes from settings.
                        EventBus.getDefault().post(new EventBusEntity(12));
                        if (audittype == 0) {
                            tvRefused.setVisibility(View.GONE);
                            tvAgreed.setVisibility(View.GONE);
                            tvApplyFor.setVisibility(View.GONE);
                            ivCall.setVisibility(View.VISIBLE);
                        } else {
                            tvRefused.setVisibility(View.GONE);
                            tvAgreed.setVisibility(View.GONE);
                            tvApplyFor.setVisibility(View.VISIBLE);
                            ivCall.setVisibility(View.GONE);
                        }
                    }
                });
    }

    //拨打电话
    private void call(final String phone) {
        // The permission is requested only after the user confirms the number in the dialog;
        // ACTION_CALL then dials directly.
        String[] perms = {Manifest.permission.CALL_PHONE};
        TipDialog dialog = new TipDialog<String>(ChatActivity.this);
        dialog.setOnOperatClickListener(new TipDialog.OnOperatClickListener<String>() {
            @Override
            public void onEnsureClick(String data) {
                checkPermission(new CheckPermListener() {
                    @Override
                    public void agreeAllPermission() {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_CALL);
                        intent.setData(Uri.parse("tel:" + phone));
                        startActivity(intent);
                    }

                    @Override
                    public void passAllPermission() {

                    }
                }, "拨打电话需要权限", perms);
            }

            @Override
            public void onCancelClick(String data) {

            }
        });
        dialog.show("拨打电话：" + phone);
    }

    //反馈课件
    private void feedbackcourseware(long coursewareId, String account) {
        // Reports a successfully sent courseware; the result and any error are ignored.
        NetService.getInstance().mentorcoursewaresend(coursewareId, account).compose
                (bindLifeCycle())
                .subscribe(new CustomApiCallback<String>() {
                    @Override
                    public void onNext(String s) {

                    }

                    @Override
                    protected void onResultError(ApiException ex) {

                    }
                });
    }

    //反馈给后台
    private void messageassistant(int type, int messageId, String text) {
        // Report for sent text: sendTextMessage passes type 1 with id 0, and the assistant quick
        // reply passes type 0 with its own id. Results are ignored.
        NetService.getInstance().messageassistant(type, messageId, text).compose(bindLifeCycle()).subscribe(new CustomApiCallback<String>() {
            @Override
            public void onNext(String s) {

            }

            @Override
            protected void onResultError(ApiException ex) {

            }
        });
    }

    //锁定列表高度
    private void lockContentViewHeight() {
        LinearLayout.LayoutParams p = ((LinearLayout.LayoutParams) preRecyclerView
                .getLayoutParams());
        // Pins the list to its current pixel height and removes its weight, so changes in panel or
        // keyboard height do not resize it until unlockContentViewHeight runs.
        p.height = preRecyclerView.getHeight();
        p.weight = 0.0F;
    }

    //隐藏表情布局
    private void hideEmojiPanel(boolean showSoftKeyBoard) {
        // Does nothing when the panel is already hidden, and in that case the keyboard is not
        // shown either.
        if (rlAlllayout.getVisibility() == View.VISIBLE) {
            ivOpenVoice.setSelected(false);
            ivExpression.setSelected(false);
            rlAlllayout.setVisibility(View.GONE);
            if (showSoftKeyBoard) {
                showSoftKeyboard(false);
            }
        }
    }

    //显示软键盘
    private void showSoftKeyboard(boolean delay) {
        etTextContent.requestFocus();
        inputMethodManager.showSoftInput(etTextContent, 0);

        // Only savekeyboardheight passes true. The 200 ms wait gives the keyboard time to appear
        // before the window frame is read.
        if (delay) {
            // 延迟测量并保存键盘高度
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    getSoftKeyboardHeight();
                }
            }, 200);
        }
    }

    //获取计算键盘高度
    private int getSoftKeyboardHeight() {
        Rect r = new Rect();

        // 1.获取当前界面可视部分
        this.getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
        // 2.获取可视部分的高度
        int screenHeight = r.bottom - r.top;
        // 兼容全面屏
        DisplayMetrics dm = new DisplayMetrics();
        // Keyboard height is the real screen height minus the visible frame height minus the
        // status bar; for example 2340 - 1500 - 80 = 760. When the frame covers everything but the
        // status bar the result is 0, which callers read as keyboard hidden.
        this.getWindow().getWindowManager().getDefaultDisplay().getRealMetrics(dm);
        // 3.计算差值
        int softInputHeight = dm.heightPixels - screenHeight - ScreenUtils
                .getStatusBarHeight(this);

        // Only nonzero results are stored, so a measurement taken while the keyboard is down never
        // overwrites a saved height.
        if (softInputHeight != 0) {
            sharedPreferences.edit().putInt(KEY_SOFT_KEYBOARD_HEIGHT, softInputHeight).apply();
        }
        // 4.返回键盘高度
        return softInputHeight;
    }

    //恢复列表高度
    private void unlockContentViewHeight() {
        // Runs 200 ms later, after the panel or keyboard change has taken effect. Only the weight
        // is restored, and the height set by lockContentViewHeight stays in the layout params.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {

                ((LinearLayout.LayoutParams) preRecyclerView
                        .getLayoutParams()).weight = 1.0F;
            }
        }, 200);
    }

    //键盘是否显示？
    private boolean isSoftKeyboardShown() {
        // Measures on each call, so it also stores the height whenever the keyboard is up.
        return getSoftKeyboardHeight() != 0;
    }

    //隐藏软键盘
    private void hideSoftKeyboard() {
        inputMethodManager.hideSoftInputFromWindow(etTextContent.getWindowToken(), 0);
    }

    //显示表情
    private void showEmojiPanel() {

        // With the keyboard up, the panel takes its exact measured height and the keyboard is
        // hidden. With it down, the stored height or the 735 px default is used.
        int softInputHeight = getSoftKeyboardHeight();
        if (softInputHeight == 0) {
            softInputHeight = getSoftKeyboardHeightLocalValue();
        } else {
            hideSoftKeyboard();
        }
        rlAlllayout.getLayoutParams().height = softInputHeight;
        rlAlllayout.setVisibility(View.VISIBLE);

    }

    //获取存储的软键盘高度
    private int getSoftKeyboardHeightLocalValue() {
        return sharedPreferences.getInt(KEY_SOFT_KEYBOARD_HEIGHT, SOFT_KEYBOARD_HEIGHT_DEFAULT);
    }

    //未保存过键盘高度时弹出键盘进行测量
    private void savekeyboardheight() {
        // Until a nonzero height has been stored, each resume pops up the keyboard after 200 ms
        // and measures it 200 ms after that.
        if (!sharedPreferences.contains(KEY_SOFT_KEYBOARD_HEIGHT)) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    showSoftKeyboard(true);
                }
            }, 200);
        }
    }


    @Override
    protected void onDestroy() {
        // Undoes each registration made in init and setchatmessage, and releases the player.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        JMessageClient.exitConversation();
        JMessageClient.unRegisterEventReceiver(this);
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        super.onDestroy();
    }

    @Override
    public int getContentViewId() {
        // Layout inflated for this screen, supplying the views bound above.
        return R.layout.activity_chat;
    }

    @Override
    protected String getTitleText() {
        // Fixed header title for this screen.
        return "聊天界面";
    }

}
