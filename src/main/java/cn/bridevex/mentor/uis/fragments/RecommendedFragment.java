/*
 * Shows one tab of the recruitment list. newInstance packs the tab type, position and city into
 * the arguments, and init copies them into filters before loading page 1. load copies filters,
 * adds the page number and calls recruitlist. Page 1 replaces items and later pages append to
 * them. A scroll near the end loads the next page, while pull-to-refresh and each filter setter
 * reload page 1. The loading, page and totalPages fields are shared between the scroll check and
 * the response callbacks.
 */
package cn.bridevex.mentor.uis.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import cn.bridevex.mentor.R;
import cn.bridevex.mentor.entitys.RecruitListEntity;
import cn.bridevex.mentor.nets.CustomApiCallback;
import cn.bridevex.mentor.nets.NetService;
import cn.bridevex.mentor.uis.activitys.user.professional.StudentsDetailsActivity;

import com.leo.afbaselibrary.nets.entities.PageListEntity;
import com.leo.afbaselibrary.nets.exceptions.ApiException;
import com.leo.afbaselibrary.uis.adapters.BaseAdapter;
import com.leo.afbaselibrary.uis.adapters.MultiItemTypeAdapter;
import com.leo.afbaselibrary.uis.adapters.holders.CommonHolder;
import com.leo.afbaselibrary.uis.fragments.BaseFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One tab of the recruitment feed (0 推荐, 1 最新): the candidates recruitlist returns for the
 * chosen position, city and screening, page by page; a row opens the student's résumé.
 */
public class RecommendedFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * The adapter is built on this same list, so responses change it in place and then notify the
     * adapter.
     */
    private final List<RecruitListEntity> items = new ArrayList<>();
    /**
     * The request parameters other than page; setters overwrite keys, and every key stays for all
     * later requests.
     */
    private final Map<String, Object> filters = new HashMap<>();
    private SwipeRefreshLayout refresh;
    private MultiItemTypeAdapter<RecruitListEntity> adapter;
    /**
     * The last page that loaded successfully; totalPages starts at 1, so scrolling fetches nothing
     * before the first response.
     */
    private int page = 1;
    private int totalPages = 1;
    /**
     * Set when a request starts and cleared in both callbacks, so scrolling cannot start a second
     * request while one is running; refresh and the setters do not check it.
     */
    private boolean loading;

    /**
     * The keys value_1 to value_3 are the ones init reads, so the fragment must be made through
     * this method or given the same arguments.
     */
    public static RecommendedFragment newInstance(int type, String positionId, int cityId) {
        Bundle bundle = new Bundle();
        bundle.putInt("value_1", type);
        bundle.putString("value_2", positionId);
        bundle.putInt("value_3", cityId);
        RecommendedFragment fragment = new RecommendedFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_recommended;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        filters.put("type", getArguments().getInt("value_1"));
        filters.put("position_id", getArguments().getString("value_2"));
        filters.put("address_id", getArguments().getInt("value_3"));
        refresh = getView().findViewById(R.id.refresh_layout);
        refresh.setOnRefreshListener(this);
        RecyclerView list = getView().findViewById(R.id.pre_recycler_view);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new BaseAdapter<RecruitListEntity>(getContext(), R.layout.item_recruitment, items) {
            @Override
            protected void convert(CommonHolder holder, RecruitListEntity item, int position) {
                holder.setText(R.id.tv_salary, item.getSalary());
                holder.setAvatarImage(R.id.iv_header, item.getPhoto());
                // iv_choose is selected for any sex value other than 1.
                holder.setSelected(R.id.iv_choose, item.getSex() != 1);
                holder.setText(R.id.tv_name, item.getName());
                holder.setText(R.id.tv_professional, item.getProfessional());
                // A school "A", degree "B" and an empty grade give "A丨B"; a grade "C" gives
                // "A丨B丨C".
                holder.setText(R.id.tv_schooling, item.getSchool_name() + "丨" + item.getDegree()
                        + (TextUtils.isEmpty(item.getGrade()) ? "" : "丨" + item.getGrade()));
                holder.setText(R.id.tv_age, String.format("%s丨%s", item.getAddress(), item.getAge()));
            }
        };
        // The item arrives as an Object and is cast to the row's entity.
        adapter.setOnItemClickListener((view, holder, item, position) -> {
            RecruitListEntity student = (RecruitListEntity) item;
            Intent intent = new Intent(getContext(), StudentsDetailsActivity.class);
            intent.putExtra("value_1", student.getObject_id());
            intent.putExtra("value_2", student.getIntention_id());
            startActivity(intent);
        });
        list.setAdapter(adapter);
        list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // With 20 items on page 1 of 3, not loading, a last visible position of 19 or more
                // loads page 2.
                if (!loading && page < totalPages && manager.findLastVisibleItemPosition() >= items.size() - 1) {
                    load(page + 1);
                }
            }
        });
        load(1);
    }

    @Override
    public void onRefresh() {
        load(1);
    }

    /** The feed for another of my positions. */
    public void cpositionsh(String positionId) {
        filters.put("position_id", positionId);
        reload();
    }

    /** The feed for another city or district. */
    public void caddresh(int cityId) {
        filters.put("address_id", cityId);
        reload();
    }

    /** Screening: salary "from,to", degree id, industry ids, time id (-1 any) and skill ids. */
    public void setothersh(String salary, String degreeId, String industryIds, int timeId, String skillIds) {
        filters.put("salary", salary);
        filters.put("degree_id", degreeId);
        filters.put("industry_id", industryIds);
        filters.put("time", timeId);
        filters.put("skills", skillIds);
        reload();
    }

    /**
     * A null adapter means init has not run; nothing is requested then, and screening keys set now
     * go into init's first load.
     */
    private void reload() {
        if (adapter != null) {
            load(1);
        }
    }

    private void load(int page) {
        loading = true;
        // Copying keeps the page key out of filters and stops later filter changes from altering
        // this request's map.
        Map<String, Object> map = new HashMap<>(filters);
        map.put("page", page);
        NetService.getInstance().recruitlist(map).compose(bindLifeCycle())
                .subscribe(new CustomApiCallback<PageListEntity<RecruitListEntity>>() {
                    @Override
                    protected void onResultError(ApiException ex) {
                        loading = false;
                        refresh.setRefreshing(false);
                        // On error the list and the page counters are left as they were.
                        showToast(ex.getDisplayMessage());
                    }

                    @Override
                    public void onNext(PageListEntity<RecruitListEntity> data) {
                        loading = false;
                        refresh.setRefreshing(false);
                        // This page is the method's argument, not the field; the field changes
                        // only after a success, so a failed page 2 can be requested again by
                        // scrolling.
                        if (page == 1) {
                            items.clear();
                        }
                        items.addAll(data.getContent());
                        RecommendedFragment.this.page = page;
                        totalPages = data.getTotalPages();
                        adapter.notifyDataSetChanged();
                    }
                });
    }
}
