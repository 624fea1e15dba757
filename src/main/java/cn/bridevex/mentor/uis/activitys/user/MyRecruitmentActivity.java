/*
 * Shows the recruitment positions returned by recruitlistinfo as a paged list that can be
 * refreshed and extended. loadData fills the inherited mItems list, and the adapter renders it.
 * Tapping a row opens its details screen for a result. A matching result code, or an EventBus
 * event of type 10 or 26, calls autoRefresh. The activity registers with EventBus in initViews and
 * unregisters in onDestroy.
 */
package cn.bridevex.mentor.uis.activitys.user;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import cn.bridevex.mentor.R;
import cn.bridevex.mentor.entitys.EventBusEntity;
import cn.bridevex.mentor.entitys.PositionListEntity;
import cn.bridevex.mentor.nets.CustomApiCallback;
import cn.bridevex.mentor.nets.NetService;
import cn.bridevex.mentor.uis.activitys.user.professional.ProfessionalDetailsActivity;

import com.leo.afbaselibrary.nets.entities.PageListEntity;
import com.leo.afbaselibrary.nets.exceptions.ApiException;
import com.leo.afbaselibrary.nets.exceptions.ResultException;
import com.leo.afbaselibrary.uis.activities.BaseStateRefreshingLoadingActivity;
import com.leo.afbaselibrary.uis.adapters.BaseAdapter;
import com.leo.afbaselibrary.uis.adapters.MultiItemTypeAdapter;
import com.leo.afbaselibrary.uis.adapters.holders.CommonHolder;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的招聘
 */
public class MyRecruitmentActivity extends BaseStateRefreshingLoadingActivity<PositionListEntity> {

    /**
     * Custom font loaded once in initViews and applied to each row's salary text, so it must be
     * set before the adapter binds rows.
     */
    private Typeface typeface;

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        // The guard prevents a second registration, which EventBus rejects with an exception if
        // initViews runs again on the same instance.
        if(!EventBus.getDefault().isRegistered(this)){EventBus.getDefault().register(this);}
        typeface= Typeface.createFromAsset(getAssets(),"fouts/fouta.ttf");
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, PositionListEntity item, int position) {
        super.onItemClick(view, holder, item, position);
        Bundle bundle=new Bundle();
        // The details screen receives the position's object id under the key value_1, and request
        // code 4001 is what onActivityResult checks for.
        bundle.putString("value_1",item.getObject_id());
        startActivityForResult(ProfessionalDetailsActivity.class,4001,bundle);
    }

    @Override
    protected MultiItemTypeAdapter<PositionListEntity> getAdapter() {
        // The adapter shares mItems with loadData, so the rows show whatever that list holds when
        // the base class refreshes the view.
        return new BaseAdapter<PositionListEntity>(this, R.layout.item_my_release, mItems) {
            @Override
            protected void convert(CommonHolder holder, PositionListEntity itemData, int position) {
                TextView textView=holder.getView(R.id.tv_salary);
                textView.setTypeface(typeface);
                textView.setText(itemData.getSalary());
                holder.setText(R.id.tv_department, String.format("所属部门：%s",itemData.getDepartment()));
                holder.setText(R.id.tv_title_name,itemData.getTitle());
                holder.setText(R.id.tv_retime,itemData.getTime());
                // Joins region, an optional fresh-graduate tag and degree: with region A, isFresh
                // true and degree B this gives "A丨应届毕业生丨B", and with isFresh false it gives "A丨B".
                holder.setText(R.id.tv_degree,String.format("%s丨%s%s",itemData.getRegion(),itemData.isFresh()?"应届毕业生丨":"",itemData.getDegree()));
            }
        };
    }

    @Override
    protected void loadData(int page) {
        NetService.getInstance()
                .recruitlistinfo(page)
                .compose(this.bindLifeCycle())
                .subscribe(new CustomApiCallback<PageListEntity<PositionListEntity>>() {
                    @Override
                    protected void onResultError(ApiException ex) {
                        showToast(ex.getDisplayMessage());
                        // Tells the base class the load failed, so its refreshing or loading state
                        // can end, and passes 10000 as given.
                        loadingComplete(false, 10000);
                    }
                    @Override
                    public void onNext(PageListEntity<PositionListEntity> pageListEntity) {
                        // A null page becomes a ResultException with code 9001 before mItems is
                        // touched, so the current rows stay as they were.
                        if(null==pageListEntity){
                            throw new ResultException(9001, "返回参数异常");
                        }
                        // Page 1 replaces the list and later pages append: page 2's content is
                        // added after page 1's rows.
                        if(1 == page){
                            mItems.clear();
                        }
                        mItems.addAll(pageListEntity.getContent());
                        // Passes the server's total page count to the base class along with the
                        // success flag.
                        loadingComplete(true, pageListEntity.getTotalPages());
                    }
                });
    }
    @Override
    protected String getTitleText() {
        return "我的招聘";
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_my_recruitment;
    }

    public void onViewClicked(View view) {
        // Rapid repeat taps are ignored; the only id handled is pre_right_text, which the
        // generated binding wires to this method.
        if(beFastClick())return;
        switch (view.getId()){
            case R.id.pre_right_text:startActivity(ReleasePositionActivity.class);break;
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both the request code and the result code must be 4001, and any other result from the
        // details screen leaves the list unchanged.
        if (requestCode == 4001) {
            //重新加载
            if (resultCode == 4001) {
                // Reloads from page 1, which clears the list first.
                autoRefresh();
            }
        }
    }

    /**
     * Delivered on the main thread, so autoRefresh can update views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(EventBusEntity event) {
        // Event types 10 (published) and 26 (edited) trigger a reload. Other types are ignored.
        if(event.getType()==10 || event.getType()==26){
            autoRefresh();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the EventBus reference to this activity, which pairs with the registration in
        // initViews.
        EventBus.getDefault().unregister(this);
    }
}
