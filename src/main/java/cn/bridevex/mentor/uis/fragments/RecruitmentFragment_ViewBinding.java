/*
 * Wires RecruitmentFragment's view fields to views found by id in a root view and sends clicks on
 * six of them to its onViewClicked. The constructor fills the fields and keeps each clicked view
 * in its own field; unbind clears the fragment's fields and removes those listeners, and can run
 * only once.
 */
package cn.bridevex.mentor.uis.fragments;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bridevex.mentor.R;

public class RecruitmentFragment_ViewBinding implements Unbinder {
	/**
	 * Cleared by unbind; a null target marks the bindings as already released.
	 */
	private RecruitmentFragment target;

	/**
	 * Each of these six fields holds one view given a click listener, so unbind can remove that
	 * listener.
	 */
	private View view2131296941;

	private View view2131296889;

	private View view2131296985;

	private View view2131296541;

	private View view2131296869;

	private View view2131296684;

	public RecruitmentFragment_ViewBinding(RecruitmentFragment target, View source) {
		this.target = target;

		// A missing id fails here, with the quoted text naming the field in the error.
		target.poupwJobScreening = Utils.findRequiredView(source, R.id.poupw_job_screening, "field 'poupwJobScreening'");
		target.poupwShowlocation = Utils.findRequiredView(source, R.id.poupw_showlocation, "field 'poupwShowlocation'");
		View view;
		view = Utils.findRequiredView(source, R.id.tv_job_screening, "field 'tvJobScreening' and method 'onViewClicked'");
		// The lookup is also checked to be a TextView before it is assigned.
		target.tvJobScreening = Utils.castView(view, R.id.tv_job_screening, "field 'tvJobScreening'", TextView.class);
		view2131296941 = view;
		// Debounced so rapid repeat taps do not reach onViewClicked twice; every listener here
		// goes to that single method, which picks its branch by the view's id.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.tv_city, "field 'tvCity' and method 'onViewClicked'");
		target.tvCity = Utils.castView(view, R.id.tv_city, "field 'tvCity'", TextView.class);
		view2131296889 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.tv_screening, "field 'tvScreening' and method 'onViewClicked'");
		target.tvScreening = Utils.castView(view, R.id.tv_screening, "field 'tvScreening'", TextView.class);
		view2131296985 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.ll_down, "field 'llDown' and method 'onViewClicked'");
		target.llDown = Utils.castView(view, R.id.ll_down, "field 'llDown'", LinearLayout.class);
		view2131296541 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.tv_add_job, "field 'tvAddJob' and method 'onViewClicked'");
		target.tvAddJob = Utils.castView(view, R.id.tv_add_job, "field 'tvAddJob'", TextView.class);
		view2131296869 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		// Bound as a field only, with no click listener.
		target.vPrompt = Utils.findRequiredView(source, R.id.v_prompt, "field 'vPrompt'");
		// Looked up for its click alone; the fragment has no field for this view.
		view = Utils.findRequiredView(source, R.id.rl_location_search, "method 'onViewClicked'");
		view2131296684 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
	}

	@Override
	public void unbind() {
		RecruitmentFragment target = this.target;
		// A second unbind throws rather than nulling the views twice.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		// Nulling the fields stops the fragment from keeping the released views.
		target.poupwJobScreening = null;
		target.poupwShowlocation = null;
		target.tvJobScreening = null;
		target.tvCity = null;
		target.tvScreening = null;
		target.llDown = null;
		target.tvAddJob = null;
		target.vPrompt = null;

		// Listeners are removed before each held view is dropped, so the views no longer reference
		// the fragment.
		view2131296941.setOnClickListener(null);
		view2131296941 = null;
		view2131296889.setOnClickListener(null);
		view2131296889 = null;
		view2131296985.setOnClickListener(null);
		view2131296985 = null;
		view2131296541.setOnClickListener(null);
		view2131296541 = null;
		view2131296869.setOnClickListener(null);
		view2131296869 = null;
		view2131296684.setOnClickListener(null);
		view2131296684 = null;
	}
}
