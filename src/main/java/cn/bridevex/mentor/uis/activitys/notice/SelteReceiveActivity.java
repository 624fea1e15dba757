/*
 * Lets the user pick message recipients from a server-loaded list shown as a four-column grid of
 * avatars, and hands the picks back to the screen that opened it. A refresh writes the fetched
 * entries into the shared list the adapter was built on and then notifies the adapter. Tapping a
 * cell flips that entry's chosen flag. The confirm button joins each chosen entry's account and
 * name into comma-separated strings and returns them with result code 4001.
 */
package cn.bridevex.mentor.uis.activitys.notice;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.bridevex.mentor.R;
import cn.bridevex.mentor.entitys.RecipientEntity;
import cn.bridevex.mentor.nets.CustomApiCallback;
import cn.bridevex.mentor.nets.NetService;
import cn.bridevex.mentor.utils.StatusBarUtil;

import com.gyf.barlibrary.ImmersionBar;
import com.leo.afbaselibrary.nets.exceptions.ApiException;
import com.leo.afbaselibrary.uis.activities.BaseStateRefreshingActivity;
import com.leo.afbaselibrary.uis.adapters.BaseAdapter;
import com.leo.afbaselibrary.uis.adapters.MultiItemTypeAdapter;
import com.leo.afbaselibrary.uis.adapters.holders.CommonHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择收信人界面
 * */

public class SelteReceiveActivity extends BaseStateRefreshingActivity {

    LinearLayout rlAll;
    TextView preRightText;
    RecyclerView preRecyclerView;

    /**
     * The adapter is given this instance, and refresh changes it in place and then notifies the
     * adapter.
     */
    private List<RecipientEntity> list = new ArrayList<>();
    private MultiItemTypeAdapter<RecipientEntity> adapter;
    /**
     * Filled on confirm with the chosen names and accounts in the same order, so the n-th name
     * belongs to the n-th account.
     */
    private StringBuffer names = new StringBuffer();
    private StringBuffer ids = new StringBuffer();

    @Override
    protected String getTitleText() {
        preRightText.setVisibility(View.VISIBLE);
        preRightText.setText("确定");
        return "选择收信人";
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        StatusBarUtil.setHeadViewPadding(this, rlAll);
        ImmersionBar.with(this).statusBarDarkFont(true).init();
        GridLayoutManager manager = new GridLayoutManager(this, 4);
        preRecyclerView.setLayoutManager(manager);
        adapter = getAdapter();
        preRecyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, Object data, int position) {
                // The adapter passes the tapped entry as data; flipping its flag and redrawing
                // every item lets convert show or hide that cell's check mark.
                RecipientEntity entity = (RecipientEntity) data;
                entity.setChoose(!entity.isChoose());
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_selte_receive;
    }

    /**
     * The check icon is visible exactly when the entry is chosen, so after any notify it mirrors
     * the flag.
     */
    protected MultiItemTypeAdapter<RecipientEntity> getAdapter() {
        MultiItemTypeAdapter<RecipientEntity> adapter = new BaseAdapter<RecipientEntity>(this, R.layout.item_recipient_header,list) {
            @Override
            protected void convert(CommonHolder holder, RecipientEntity entity, int position) {
                holder.setText(R.id.tv_name, entity.getName());
                holder.setAvatarImage(R.id.iv_header, entity.getPhoto());
                holder.setVisible(R.id.iv_choose,entity.isChoose());
            }
        };
        return adapter;
    }

    @Override
    public void onRefresh() {
        // The request is tied to the activity lifecycle through bindLifeCycle. A failed request
        // passes 3 to loadingComplete and shows the server's message.
        NetService.getInstance().messagestudentslist()
                .compose(this.<List<RecipientEntity>>bindLifeCycle())
                .subscribe(new CustomApiCallback<List<RecipientEntity>>() {

                    @Override
                    protected void onResultError(ApiException e) {
                        loadingComplete(3);
                        showToast(e.getDisplayMessage());
                    }

                    @Override
                    public void onNext(List<RecipientEntity> recipients) {
                        // A null reply and an empty reply take the same branch: the list is left
                        // as it was and loadingComplete gets 1, while a non-empty reply replaces
                        // the list and passes 0.
                        if (recipients != null && recipients.size() != 0) {
                            list.clear();
                            list.addAll(recipients);
                            adapter.notifyDataSetChanged();
                            loadingComplete(0);
                        } else {
                            loadingComplete(1);
                        }
                    }

                });
    }

    public void onViewClicked(View view) {
        if (beFastClick()){
            return;
        }

        switch (view.getId()) {
            case R.id.pre_right_text:
                // Walks entries in list order and adds a separator before each chosen entry but
                // the first, testing ids because both buffers grow together. With the first and
                // third of three entries chosen, accounts 11 and 33 and names A and C, ids becomes
                // "11,33" and names "A,C".
                for (RecipientEntity e:list){
                    if (e.isChoose()){
                        if (ids.length()>0){
                            names.append(",");
                            ids.append(",");
                        }
                        names.append(e.getName());
                        ids.append(e.getAccount());
                    }
                }
                // With nothing chosen, ids stays empty, so the screen stays open with a prompt.
                if (ids.length() == 0){
                    showToast("请选择收信人");
                }else{
                    Intent intent = new Intent();
                    intent.putExtra("value_1", ids.toString());
                    intent.putExtra("value_2", names.toString());
                    // The opening screen checks for result code 4001 before it reads value_1
                    // (accounts) and value_2 (names).
                    setResult(4001,intent);
                    finish();
                }
                break;
        }
    }

}
