/*
 * Connects RecruitmentSearchActivity's annotated fields to views found under a root view, and
 * sends clicks on the address, cancel and delete-history views to onViewClicked. The one-argument
 * constructor uses the window's decor view as the root. unbind undoes this once: it nulls the
 * fields and removes the three click listeners, and a second call throws IllegalStateException.
 */
package cn.bridevex.mentor.uis.activitys.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bridevex.mentor.R;

public class RecruitmentSearchActivity_ViewBinding implements Unbinder {
    private RecruitmentSearchActivity target;

    /**
     * These fields keep the address, cancel and delete-history views so unbind can remove their
     * listeners.
     */
    private View view2131296871;
    private View view2131296885;
    private View view2131296671;

    @UiThread
    public RecruitmentSearchActivity_ViewBinding(RecruitmentSearchActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RecruitmentSearchActivity_ViewBinding(final RecruitmentSearchActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup fails if its id is absent from source, so the layout must contain
        // every bound view.
        target.rlAll = Utils.findRequiredViewAsType(source, R.id.rl_all, "field 'rlAll'", LinearLayout.class);
        // tvAddress is both a bound field and a click target, so it is found once, cast, stored
        // and given a listener.
        view = Utils.findRequiredView(source, R.id.tv_address, "field 'tvAddress' and method 'onViewClicked'");
        target.tvAddress = Utils.castView(view, R.id.tv_address, "field 'tvAddress'", TextView.class);
        view2131296871 = view;
        // Each click goes through a debouncing listener before onViewClicked, whose own
        // beFastClick check also applies.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
        target.llSearchResults = Utils.findRequiredViewAsType(source, R.id.ll_search_results, "field 'llSearchResults'", LinearLayout.class);
        target.layoutHistoryandhotSearch = Utils.findRequiredViewAsType(source, R.id.layout_historyandhot_search, "field 'layoutHistoryandhotSearch'", LinearLayout.class);
        target.rlHistorySearch = Utils.findRequiredViewAsType(source, R.id.rl_history_search, "field 'rlHistorySearch'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
        view2131296885 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_delete_search, "method 'onViewClicked'");
        view2131296671 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        RecruitmentSearchActivity target = this.target;
        // A null target means unbind has already run.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rlAll = null;
        target.tvAddress = null;
        target.etSearch = null;
        target.llSearchResults = null;
        target.layoutHistoryandhotSearch = null;
        target.rlHistorySearch = null;

        // Removing the listeners stops the views from holding the activity through them.
        view2131296871.setOnClickListener(null);
        view2131296871 = null;
        view2131296885.setOnClickListener(null);
        view2131296885 = null;
        view2131296671.setOnClickListener(null);
        view2131296671 = null;
    }
}
