/*
 * A paged, pull-to-refresh list of message records; the internship flag decides which server list
 * it loads. The two kind labels set that flag and reload. Each refresh also fetches both unread
 * counts into the labels. Marking all as read and deleting a record both reload on success, so the
 * rows and counts follow the server. The base class owns mItems, the paging and loadingComplete.
 */
package cn.bridevex.mentor.uis.activitys.chat;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import cn.bridevex.mentor.R;
import cn.bridevex.mentor.dialog.TipDialog;
import cn.bridevex.mentor.entitys.MentorListEntity;
import cn.bridevex.mentor.entitys.MessageNumberEntity;
import cn.bridevex.mentor.entitys.MessageinternshipNumberEntity;
import cn.bridevex.mentor.nets.CustomApiCallback;
import cn.bridevex.mentor.nets.NetService;

import com.leo.afbaselibrary.nets.entities.PageListEntity;
import com.leo.afbaselibrary.nets.exceptions.ApiException;
import com.leo.afbaselibrary.uis.activities.BaseStateRefreshingLoadingActivity;
import com.leo.afbaselibrary.uis.adapters.BaseAdapter;
import com.leo.afbaselibrary.uis.adapters.MultiItemTypeAdapter;
import com.leo.afbaselibrary.uis.adapters.holders.CommonHolder;

import io.reactivex.Observable;

/**
 * My messages, in two kinds with their unread counts: tutoring (students who applied to me) and
 * internship. "全部已读" marks all read; a long press deletes a record; a tap opens the chat.
 */
public class MentorListActivity extends BaseStateRefreshingLoadingActivity<MentorListEntity> {

    private TextView tvTutoring;
    private TextView tvInternship;
    /**
     * false means tutoring. This matches initViews, which starts with the tutoring label selected
     * while the field is still false.
     */
    private boolean internship;

    @Override
    public int getContentViewId() {
        return R.layout.activity_mentor_list;
    }

    @Override
    protected String getTitleText() {
        TextView right = findViewById(R.id.pre_right_text);
        right.setVisibility(View.VISIBLE);
        right.setText("全部已读");
        // On success readAll reloads, which refetches the unread counts as well as the rows.
        right.setOnClickListener(v -> {
            if (!beFastClick()) {
                readAll();
            }
        });
        return "我的消息";
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        tvTutoring = findViewById(R.id.tv_tutoring_message);
        tvInternship = findViewById(R.id.tv_internship_message);
        tvTutoring.setSelected(true);
        tvTutoring.setOnClickListener(v -> showKind(false));
        tvInternship.setOnClickListener(v -> showKind(true));
        // The flag and label state are set before the base setup runs.
        super.initViews(savedInstanceState);
    }

    private void showKind(boolean internship) {
        this.internship = internship;
        tvTutoring.setSelected(!internship);
        tvInternship.setSelected(internship);
        // The reload goes through loadData, which reads the flag set above to choose the endpoint.
        autoRefresh();
    }

    @Override
    public void onRefresh() {
        // Both counts are fetched on every refresh, whichever kind is shown. Their errors are
        // ignored, so a label keeps its last text.
        super.onRefresh();
        NetService.getInstance().messagenumber().compose(bindLifeCycle())
                .subscribe(new CustomApiCallback<MessageNumberEntity>() {
                    @Override
                    protected void onResultError(ApiException ex) {
                    }

                    @Override
                    public void onNext(MessageNumberEntity number) {
                        // For example, a count of 3 shows "辅导消息(3)"; %s formats whatever value
                        // getNumber returns.
                        tvTutoring.setText(String.format("辅导消息(%s)", number.getNumber()));
                    }
                });
        NetService.getInstance().messageinternshipnumber().compose(bindLifeCycle())
                .subscribe(new CustomApiCallback<MessageinternshipNumberEntity>() {
                    @Override
                    protected void onResultError(ApiException ex) {
                    }

                    @Override
                    public void onNext(MessageinternshipNumberEntity number) {
                        tvInternship.setText(String.format("实习消息(%s)", number.getNumber()));
                    }
                });
    }

    @Override
    protected void loadData(int page) {
        // NetService passes its two values to NetApi's type and page in this order.
        Observable<PageListEntity<MentorListEntity>> call = internship
                ? NetService.getInstance().messageinternshiplist(0, page)
                : NetService.getInstance().messagementorlist(page);
        call.compose(bindLifeCycle()).subscribe(new CustomApiCallback<PageListEntity<MentorListEntity>>() {
            @Override
            protected void onResultError(ApiException ex) {
                showToast(ex.getDisplayMessage());
                // Reports a failed load with 0 total pages.
                loadingComplete(false, 0);
            }

            @Override
            public void onNext(PageListEntity<MentorListEntity> list) {
                // Page 1 replaces the rows, and later pages append to them. So a refresh after
                // loading three pages shows only the new first page.
                if (page == 1) {
                    mItems.clear();
                }
                mItems.addAll(list.getContent());
                // The server's total page count tells the base class whether another page can be
                // loaded.
                loadingComplete(true, list.getTotalPages());
            }
        });
    }

    @Override
    protected MultiItemTypeAdapter<MentorListEntity> getAdapter() {
        return new BaseAdapter<MentorListEntity>(this, R.layout.item_mentor_message, mItems) {
            @Override
            protected void convert(CommonHolder holder, MentorListEntity item, int position) {
                holder.setText(R.id.tv_name, item.getName());
                holder.setText(R.id.tv_content, item.getContent());
                holder.setAvatarImage(R.id.iv_header, item.getPhoto());
                // Shows the unread badge only for records the server marks as unread.
                holder.setVisible(R.id.tv_unread, item.isUnread());
                // Set again on every bind, so a recycled row deletes the item it shows now, not
                // the one it showed before.
                holder.getConvertView().setOnLongClickListener(v -> {
                    remove(item);
                    return true;
                });
            }
        };
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, MentorListEntity item, int position) {
        // ChatActivity gets the partner's account as value_1 and the display name as value_2.
        Bundle bundle = new Bundle();
        bundle.putString("value_1", item.getAccount());
        bundle.putString("value_2", item.getName());
        startActivity(ChatActivity.class, bundle);
    }

    private void readAll() {
        NetService.getInstance().messagereading().compose(bindLifeCycle())
                .subscribe(new CustomApiCallback<String>() {
                    @Override
                    protected void onResultError(ApiException ex) {
                        showToast(ex.getDisplayMessage());
                    }

                    @Override
                    public void onNext(String result) {
                        autoRefresh();
                    }
                });
    }

    /**
     * Nothing is sent until the user confirms, and Cancel does nothing.
     */
    private void remove(MentorListEntity item) {
        TipDialog<String> dialog = new TipDialog<>(this);
        dialog.setOnOperatClickListener(new TipDialog.OnOperatClickListener<String>() {
            @Override
            public void onEnsureClick(String data) {
                // method 0 deletes the record only; the student stays
                NetService.getInstance().messageremove(item.getAccount(), 0).compose(bindLifeCycle())
                        .subscribe(new CustomApiCallback<String>() {
                            @Override
                            protected void onResultError(ApiException ex) {
                                showToast(ex.getDisplayMessage());
                            }

                            @Override
                            public void onNext(String result) {
                                // Reloads so the deleted record and its unread count are gone.
                                autoRefresh();
                            }
                        });
            }

            @Override
            public void onCancelClick(String data) {
            }
        });
        dialog.show("确定删除该消息？");
    }
}
