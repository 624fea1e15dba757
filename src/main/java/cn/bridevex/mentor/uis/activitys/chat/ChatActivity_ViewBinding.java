/*
 * Finds every view ChatActivity needs by id, stores it in the activity's fields, and attaches
 * click listeners that all call onViewClicked, so that method must tell taps apart by the view
 * passed to it. Clickable views are also kept in this binder's own fields so unbind can remove
 * their listeners. Three of them, the courseware, pictures and camera buttons, are bound only for
 * clicks and get no activity field. unbind clears everything and may run only once per binder.
 */
package cn.bridevex.mentor.uis.activitys.chat;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bridevex.mentor.R;
import cn.bridevex.mentor.widgets.DiffuseView;

/**
 * Binds the views of ChatActivity. The header, audit, call, input, panel and tool buttons all route
 * taps to onViewClicked.
 */
public class ChatActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as already cleared.
   */
  private ChatActivity target;

  /**
   * This field and the other *View fields below are kept only so unbind can remove their click
   * listeners.
   */
  private View ivSttringsView;

  private View llNtitleView;

  private View tvRefusedView;

  private View tvAgreedView;

  private View ivCallView;

  private View ivExpressionView;

  private View tvSendView;

  private View ivOpenVoiceView;

  private View ivSelectedCoursewareView;

  private View ivPicturesView;

  private View ivOpenCameView;

  /**
   * Uses the window's decor view as the root, so any view in the activity's window can be found.
   */
  public ChatActivity_ViewBinding(ChatActivity target) {
    // Without an explicit root, views are looked up under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The "required" lookups throw when an id is missing or has the wrong type, and the quoted
   * descriptions name the field or method in that error.
   */
  public ChatActivity_ViewBinding(final ChatActivity target, View source) {
    this.target = target;

    // A scratch variable, reused for each view that needs both a field and a listener.
    View view;
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    // The two-step form of find then cast is used where the raw view must also be kept for its
    // listener; findRequiredViewAsType is used for views that take no clicks.
    view = Utils.findRequiredView(source, R.id.iv_sttrings, "field 'ivSttrings' and method 'onViewClicked'");
    target.ivSttrings = Utils.castView(view, R.id.iv_sttrings, "field 'ivSttrings'", ImageView.class);
    ivSttringsView = view;
    // DebouncingOnClickListener drops a click that arrives right after a previous one, so a fast
    // double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the tapped view; onViewClicked uses it to choose the action.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_ntitle, "field 'llNtitle' and method 'onViewClicked'");
    target.llNtitle = Utils.castView(view, R.id.ll_ntitle, "field 'llNtitle'", LinearLayout.class);
    llNtitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_refused, "field 'tvRefused' and method 'onViewClicked'");
    target.tvRefused = Utils.castView(view, R.id.tv_refused, "field 'tvRefused'", TextView.class);
    tvRefusedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound as a plain field with no listener, so taps on it do not reach onViewClicked.
    target.tvApplyFor = Utils.findRequiredViewAsType(source, R.id.tv_applyFor, "field 'tvApplyFor'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_agreed, "field 'tvAgreed' and method 'onViewClicked'");
    target.tvAgreed = Utils.castView(view, R.id.tv_agreed, "field 'tvAgreed'", TextView.class);
    tvAgreedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_call, "field 'ivCall' and method 'onViewClicked'");
    target.ivCall = Utils.castView(view, R.id.iv_call, "field 'ivCall'", ImageView.class);
    ivCallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvProfessional = Utils.findRequiredViewAsType(source, R.id.tv_professional, "field 'tvProfessional'", TextView.class);
    target.tvSchoolName = Utils.findRequiredViewAsType(source, R.id.tv_school_name, "field 'tvSchoolName'", TextView.class);
    target.ivTitleIcon = Utils.findRequiredViewAsType(source, R.id.iv_title_icon, "field 'ivTitleIcon'", ImageView.class);
    target.rlHeaderTips = Utils.findRequiredViewAsType(source, R.id.rl_header_tips, "field 'rlHeaderTips'", RelativeLayout.class);
    // The message list, text input and panels below are display-only bindings and are not cleared
    // of listeners in unbind.
    target.preRecyclerView = Utils.findRequiredViewAsType(source, R.id.pre_recyclerView, "field 'preRecyclerView'", RecyclerView.class);
    target.etTextContent = Utils.findRequiredViewAsType(source, R.id.et_text_content, "field 'etTextContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_expression, "field 'ivExpression' and method 'onViewClicked'");
    target.ivExpression = Utils.castView(view, R.id.iv_expression, "field 'ivExpression'", ImageView.class);
    ivExpressionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_send, "field 'tvSend' and method 'onViewClicked'");
    target.tvSend = Utils.castView(view, R.id.tv_send, "field 'tvSend'", TextView.class);
    tvSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_open_voice, "field 'ivOpenVoice' and method 'onViewClicked'");
    target.ivOpenVoice = Utils.castView(view, R.id.iv_open_voice, "field 'ivOpenVoice'", ImageView.class);
    ivOpenVoiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvEmoji = Utils.findRequiredViewAsType(source, R.id.rv_emoji, "field 'rvEmoji'", RecyclerView.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    // The cast checks that the view in the layout really is a DiffuseView, and the lookup fails if
    // it is not.
    target.ivStartVoice = Utils.findRequiredViewAsType(source, R.id.iv_start_voice, "field 'ivStartVoice'", DiffuseView.class);
    target.contentVoice = Utils.findRequiredViewAsType(source, R.id.content_voice, "field 'contentVoice'", TextView.class);
    target.llVoice = Utils.findRequiredViewAsType(source, R.id.ll_voice, "field 'llVoice'", LinearLayout.class);
    target.rlAlllayout = Utils.findRequiredViewAsType(source, R.id.rl_alllayout, "field 'rlAlllayout'", FrameLayout.class);
    // The description names only the method because this view has no field in the activity; it is
    // reachable only through ivSelectedCoursewareView.
    view = Utils.findRequiredView(source, R.id.iv_selected_courseware, "method 'onViewClicked'");
    ivSelectedCoursewareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_pictures, "method 'onViewClicked'");
    ivPicturesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_open_came, "method 'onViewClicked'");
    ivOpenCameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Taken into a local so the field can be cleared before the rest of the teardown.
    ChatActivity target = this.target;
    // A second call to unbind fails here instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields are null, so activity code that runs after unbind must
    // not touch them.
    target.tvUserName = null;
    target.ivSttrings = null;
    target.llNtitle = null;
    target.tvRefused = null;
    target.tvApplyFor = null;
    target.tvAgreed = null;
    target.ivCall = null;
    target.tvProfessional = null;
    target.tvSchoolName = null;
    target.ivTitleIcon = null;
    target.rlHeaderTips = null;
    target.preRecyclerView = null;
    target.etTextContent = null;
    target.ivExpression = null;
    target.tvSend = null;
    target.ivOpenVoice = null;
    target.rvEmoji = null;
    target.llBottom = null;
    target.ivStartVoice = null;
    target.contentVoice = null;
    target.llVoice = null;
    target.rlAlllayout = null;

    // The listeners hold the activity, so removing them cuts the link from the views back to it.
    ivSttringsView.setOnClickListener(null);
    ivSttringsView = null;
    llNtitleView.setOnClickListener(null);
    llNtitleView = null;
    tvRefusedView.setOnClickListener(null);
    tvRefusedView = null;
    tvAgreedView.setOnClickListener(null);
    tvAgreedView = null;
    ivCallView.setOnClickListener(null);
    ivCallView = null;
    ivExpressionView.setOnClickListener(null);
    ivExpressionView = null;
    tvSendView.setOnClickListener(null);
    tvSendView = null;
    ivOpenVoiceView.setOnClickListener(null);
    ivOpenVoiceView = null;
    ivSelectedCoursewareView.setOnClickListener(null);
    ivSelectedCoursewareView = null;
    ivPicturesView.setOnClickListener(null);
    ivPicturesView = null;
    ivOpenCameView.setOnClickListener(null);
    ivOpenCameView = null;
  }
}
