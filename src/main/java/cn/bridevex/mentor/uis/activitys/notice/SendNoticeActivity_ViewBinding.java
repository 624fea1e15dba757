/*
 * Binds the notice-sending activity's six view fields and routes clicks on the send button and the
 * recipient row to its onViewClicked. The constructor looks up each required view in the given
 * root. unbind clears the fields and detaches both listeners, so the views stop referring to the
 * activity.
 */
package cn.bridevex.mentor.uis.activitys.notice;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bridevex.mentor.R;

public class SendNoticeActivity_ViewBinding implements Unbinder {
  private SendNoticeActivity target;

  private View preRightTextView;

  /**
   * Kept only so unbind can detach its listener; the activity has no field for this row.
   */
  private View rlDateView;

  public SendNoticeActivity_ViewBinding(SendNoticeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SendNoticeActivity_ViewBinding(final SendNoticeActivity target, View source) {
    this.target = target;

    target.rlAll = Utils.findRequiredViewAsType(source, R.id.rl_all, "field 'rlAll'", LinearLayout.class);
    View view;
    // One lookup serves both the field and the click handler, so the same view object gets both.
    view = Utils.findRequiredView(source, R.id.pre_right_text, "field 'preRightText' and method 'onViewClicked'");
    target.preRightText = Utils.castView(view, R.id.pre_right_text, "field 'preRightText'", TextView.class);
    preRightTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etNoticeContent = Utils.findRequiredViewAsType(source, R.id.et_notice_content, "field 'etNoticeContent'", EditText.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
    target.tvNames = Utils.findRequiredViewAsType(source, R.id.tv_names, "field 'tvNames'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_date, "method 'onViewClicked'");
    rlDateView = view;
    // The debouncing listener drops a second tap that arrives before the first has been handled,
    // on top of the activity's own beFastClick check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SendNoticeActivity target = this.target;
    // A second call throws, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlAll = null;
    target.preRightText = null;
    target.etNoticeContent = null;
    target.tvTips = null;
    target.tvNames = null;
    target.tvDate = null;

    preRightTextView.setOnClickListener(null);
    preRightTextView = null;
    rlDateView.setOnClickListener(null);
    rlDateView = null;
  }
}
