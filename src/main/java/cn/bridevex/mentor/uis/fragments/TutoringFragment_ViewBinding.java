/*
 * Binds TutoringFragment's views from the inflated source into the target's fields. The
 * constructor looks up every required view, assigns the fields and attaches tap listeners that all
 * call onViewClicked. It keeps the four tapped views so unbind can detach their listeners. unbind
 * nulls the fields and may be called only once.
 */
package cn.bridevex.mentor.uis.fragments;

import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bridevex.mentor.R;

/**
 * Binds the views of TutoringFragment inside its inflated layout. The invitation row, the add and
 * tutoring buttons and the notice button all route taps to onViewClicked.
 */
public class TutoringFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the bindings as cleared.
   */
  private TutoringFragment target;

  /**
   * The tappable views are kept only so unbind can remove their listeners.
   */
  private View llInvitationView;

  private View ivAddView;

  private View ivTutoringView;

  private View tvSendNoticeView;

  public TutoringFragment_ViewBinding(final TutoringFragment target, View source) {
    this.target = target;

    View view;
    // A missing view or one of the wrong type throws, with the quoted field description in the
    // message.
    target.rvChatNumber = Utils.findRequiredViewAsType(source, R.id.rv_chat_number, "field 'rvChatNumber'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_invitation, "field 'llInvitation' and method 'onViewClicked'");
    target.llInvitation = Utils.castView(view, R.id.ll_invitation, "field 'llInvitation'", RelativeLayout.class);
    llInvitationView = view;
    // The debouncing listener drops further taps until its reset is posted, so a quick double tap
    // calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvTipsImgs = Utils.findRequiredViewAsType(source, R.id.rv_tips_imgs, "field 'rvTipsImgs'", RecyclerView.class);
    target.tvHintMessage = Utils.findRequiredViewAsType(source, R.id.tv_hint_message, "field 'tvHintMessage'", TextView.class);
    target.tvHintDetails = Utils.findRequiredViewAsType(source, R.id.tv_hint_details, "field 'tvHintDetails'", TextView.class);
    target.appBar = Utils.findRequiredViewAsType(source, R.id.appBar, "field 'appBar'", AppBarLayout.class);
    // iv_add has no field on the target; only its tap is bound.
    view = Utils.findRequiredView(source, R.id.iv_add, "method 'onViewClicked'");
    ivAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_tutoring, "method 'onViewClicked'");
    ivTutoringView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_send_notice, "method 'onViewClicked'");
    tvSendNoticeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TutoringFragment target = this.target;
    // A second unbind throws, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvChatNumber = null;
    target.llInvitation = null;
    target.rvTipsImgs = null;
    target.tvHintMessage = null;
    target.tvHintDetails = null;
    target.appBar = null;

    // Detaching the listeners drops their references to the fragment.
    llInvitationView.setOnClickListener(null);
    llInvitationView = null;
    ivAddView.setOnClickListener(null);
    ivAddView = null;
    ivTutoringView.setOnClickListener(null);
    ivTutoringView = null;
    tvSendNoticeView.setOnClickListener(null);
    tvSendNoticeView = null;
  }
}
