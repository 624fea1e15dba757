/*
 * Shows a full-width popup listing recruitment positions below an anchor view, with an
 * add-position entry under the list. Callers fill the list through setdata, register an
 * OnClickListener, then open it with showAsDropDown. That method sizes the popup from the anchor's
 * screen y down to the physical bottom of the display and caps the inner content area. Tapping a
 * row reports its name and object id to the listener, and tapping the add entry starts
 * ReleasePositionActivity for a result. Every close path goes through the overridden dismiss,
 * which plays a hide animation before the window is actually removed.
 */
package cn.bridevex.mentor.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.bridevex.mentor.R;
import cn.bridevex.mentor.entitys.RecruitpositionEntity;
import cn.bridevex.mentor.uis.activitys.user.ReleasePositionActivity;
import cn.bridevex.mentor.utils.ValueAnimatorUitls;

import com.leo.afbaselibrary.uis.adapters.BaseAdapter;
import com.leo.afbaselibrary.uis.adapters.MultiItemTypeAdapter;
import com.leo.afbaselibrary.uis.adapters.holders.CommonHolder;
import com.leo.afbaselibrary.utils.ActivityUtil;

import java.util.ArrayList;
import java.util.List;

public class JobsPoupwDialog extends PopupWindow {
    private View parent;
    protected Context ctx;
    private RecyclerView rvJobsList;
    private LinearLayout llShowview;
    private TextView tvAddJobs;
    /**
     * y is the anchor's top on screen and heightPixel the real display height; both are refreshed
     * on each showAsDropDown call.
     */
    private int y,heightPixel;
    private OnClickListener onClickListener;
    private Window window;
    private View view;
    /**
     * The adapter holds this same list, so setdata changes its contents in place instead of
     * assigning a new list.
     */
    private List<RecruitpositionEntity> jobslist=new ArrayList<>();
    private MultiItemTypeAdapter<RecruitpositionEntity> adapter;
    private LinearLayout llcShowview;
    private LinearLayout.LayoutParams linearParams;
    private int currentheight;
    private int maxdialogheight;
    private int addHeight;
    /**
     * Each row bound in convert overwrites this, so it holds the height of the most recently bound
     * row and stays 0 until a row has been bound.
     */
    private int itemHeight;

    /**
     * Needs the adapter built by the constructor; an empty list simply clears the rows.
     */
    public void setdata(List<RecruitpositionEntity> data){
        jobslist.clear();
        jobslist.addAll(data);
        adapter.notifyDataSetChanged();
    }

    public JobsPoupwDialog(Context context)  {
        super(context);
        ctx = context;
        // The context must be an Activity or this cast throws; the window is used later for
        // display metrics and for resetting alpha.
        window = ((Activity) ctx).getWindow();
        setTouchable(true);
        setOutsideTouchable(false);
        setFocusable(true);
        setInputMethodMode(INPUT_METHOD_FROM_FOCUSABLE);
        this.setBackgroundDrawable(new ColorDrawable(0x66000000));
        view = LayoutInflater.from(context).inflate(R.layout.dialog_jobs, null);
        this.setContentView(view);
        this.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        // This full height is only the default; showAsDropDown replaces it with the space below
        // the anchor.
        this.setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        this.setAnimationStyle(R.style.SelectPopupWindow);
        // Must run after setContentView because every view lookup goes through view.
        iniviews();
    }

    private void iniviews() {
        llShowview=(LinearLayout)view.findViewById(R.id.ll_showview);
        llcShowview=(LinearLayout)view.findViewById(R.id.ll_cshowview);
        rvJobsList=(RecyclerView)view.findViewById(R.id.rv_jobs_list);
        tvAddJobs=(TextView)view.findViewById(R.id.tv_add_jobs);

        LinearLayoutManager layoutManager = new LinearLayoutManager(ctx);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        rvJobsList.setLayoutManager(layoutManager);
        adapter = getprovinceadapter();
        rvJobsList.setAdapter(adapter);
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, Object o, int position) {
                RecruitpositionEntity bean=(RecruitpositionEntity)o;
                if (onClickListener!=null){
                    // The listener is optional; without one, a row tap only closes the popup.
                    onClickListener.onEnsureClick(bean.getName(),bean.getObject_id());
                }
                dismiss();
            }
        });
        //跳转添加职位页面
        tvAddJobs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(ctx, ReleasePositionActivity.class);
                // Started from ActivityUtil's current activity, so that activity receives the
                // result for request code 4003.
                ActivityUtil.getCurrentActivity().startActivityForResult(intent,4003);
                dismiss();
            }
        });
        // Any tap that reaches ll_all closes the popup.
        view.findViewById(R.id.ll_all).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    protected MultiItemTypeAdapter<RecruitpositionEntity> getprovinceadapter() {
        return new BaseAdapter<RecruitpositionEntity>(ctx, R.layout.item_jobs, jobslist) {
            @Override
            protected void convert(CommonHolder commonHolder, RecruitpositionEntity bean, final int position) {
                commonHolder.setText(R.id.tv_lable, bean.getName());
                LinearLayout linearLayout= (LinearLayout) commonHolder.getView(R.id.ll_allitem);
                // Zero specs are MeasureSpec.UNSPECIFIED, so this yields the row's natural height,
                // which showAsDropDown uses to estimate the list height.
                linearLayout.measure(0, 0);
                itemHeight=linearLayout.getMeasuredHeight();
            }
        };
    }

    /**
     * Does the real removal that dismiss defers, then sets the host window alpha back to 1.
     */
    public void dismissPopup() {
        super.dismiss();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.alpha = 1f;
        window.setAttributes(lp);
    }

    @Override
    public void dismiss() {
        // dismissPopup runs only from the animation's end callback, so the window stays up until
        // the hide animation finishes.
        ValueAnimatorUitls.createAnimation(0,false,view,llShowview, new ValueAnimatorUitls.AnimInterface() {
            @Override
            public void animEnd() {
                dismissPopup();
            }
        });
    }

    @Override
    public void showAsDropDown(View anchor) {
        // Sends the one-argument overload through the sizing logic below.
        this.showAsDropDown(anchor, 0, 0);
    }

    @Override
    public void showAsDropDown(View parent, int xoff, int yoff) {
        //获取手机屏幕的真实高度
        DisplayMetrics metrics = new DisplayMetrics();
        // getRealMetrics includes the system bars, so heightPixel minus y is the distance from the
        // anchor's top to the physical bottom of the screen.
        window.getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
        heightPixel = metrics.heightPixels;
        //获取锚点view的y坐标
        int[] location = new int[2];
        parent.getLocationOnScreen(location);
        y = location[1];
        //显示的高度为屏幕高度减去y坐标
        this.setHeight(heightPixel-y);
        super.showAsDropDown(parent, xoff, yoff);

        WindowManager.LayoutParams lp = window.getAttributes();
        lp.alpha = 1f;
        window.setAttributes(lp);
        // Show animation with no end callback.
        ValueAnimatorUitls.createAnimation(0,true, view,llShowview, null);

        //计算添加按钮高度
        tvAddJobs.measure(0, 0);
        addHeight=tvAddJobs.getMeasuredHeight();

        //获取布局参数
        linearParams = (LinearLayout.LayoutParams) llcShowview.getLayoutParams();
        //最大为可显示高度的6/7
        maxdialogheight=(heightPixel-y)*6/7;
        //计算内容区域应有高度
        currentheight=itemHeight*jobslist.size()+ addHeight;

        //高度为0则不改变
        if (currentheight!=0){
            if (currentheight>=maxdialogheight){//如果计算出来的高度超出最大值，则为最大高度
                linearParams.height=maxdialogheight-addHeight;
            }else {
                linearParams.height=LinearLayout.LayoutParams.WRAP_CONTENT;
            }
            //设置内容区域布局参数
            llcShowview.setLayoutParams(linearParams);
        }
    }


    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        // Unlike showAsDropDown, this path does no sizing and no show animation; it only resets
        // alpha and records parent.
        super.showAtLocation(parent, gravity, x, y);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.alpha = 1f;
        window.setAttributes(lp);
        this.parent = parent;
    }

    /**
     * Replaces any earlier listener; passing null makes row taps only close the popup.
     */
    public void setOnClickListener(OnClickListener onclickListener) {
        this.onClickListener = onclickListener;
    }

    public interface OnClickListener {
        /**
         * Receives the tapped row's name first, then its object id.
         */
        void onEnsureClick(String jobName, String jobId);
    }
}
