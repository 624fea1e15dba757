/*
 * Shows one courseware item. Its text fills a label, and its media fills a three-column grid of
 * image and video tiles. onRefresh fetches the item by the id in extra "value_1" through
 * NetService and copies its images into alliconlist. That list is the same instance the adapter
 * reads, so a refresh only needs notifyDataSetChanged. Tapping an image opens a picture preview of
 * all images in the list, starting at the tapped one. Tapping a video opens
 * ToCoursewareVideoActivity with the video's URL.
 */
package cn.bridevex.mentor.uis.activitys.chat;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import cn.bridevex.mentor.R;
import cn.bridevex.mentor.entitys.CoursewareEntity;
import cn.bridevex.mentor.entitys.PreviewInfoEntity;
import cn.bridevex.mentor.nets.CustomApiCallback;
import cn.bridevex.mentor.nets.NetService;
import cn.bridevex.mentor.utils.PictureSelectorUtil;

import com.leo.afbaselibrary.nets.exceptions.ApiException;
import com.leo.afbaselibrary.uis.activities.BaseStateRefreshingActivity;
import com.leo.afbaselibrary.uis.adapters.BaseAdapter;
import com.leo.afbaselibrary.uis.adapters.MultiItemTypeAdapter;
import com.leo.afbaselibrary.uis.adapters.holders.CommonHolder;

import java.util.ArrayList;
import java.util.List;

public class ToCoursewareActivity extends BaseStateRefreshingActivity {
    @BindView(R.id.tv_tutoring_name)
    TextView tvTutoringName;
    @BindView(R.id.rv_allicon)
    RecyclerView rvAllicon;

    /**
     * Falls back to 0 when the extra is missing, and that 0 is what gets sent to the server.
     */
    private long coursewareId;

    private MultiItemTypeAdapter<CoursewareEntity.ImagesBean> allIconAdapter;
    private CoursewareEntity courseware;
    /**
     * The adapter is built around this exact list, so it must be changed in place (clear/addAll)
     * and never reassigned.
     */
    private List<CoursewareEntity.ImagesBean> alliconlist = new ArrayList<>();

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);

        coursewareId = getIntent().getLongExtra("value_1", 0);

        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        rvAllicon.setLayoutManager(layoutManager);
        allIconAdapter = getAllIconAdapter();
        rvAllicon.setAdapter(allIconAdapter);
        // With nested scrolling off, the grid does not scroll on its own; it moves with its
        // scrolling parent instead.
        rvAllicon.setNestedScrollingEnabled(false);
        allIconAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, Object item, int position) {
                CoursewareEntity.ImagesBean imagesBean = (CoursewareEntity.ImagesBean) item;
                // Type 0 is an image. Any other value is handled as a video, matching the badge
                // logic in convert.
                if (imagesBean.getType() == 0) {
                    List<PreviewInfoEntity> previewInfos = new ArrayList<>();
                    // the preview list holds images only, so map the adapter position to its index there
                    int previewIndex = 0;
                    // Example: for the list [image, video, image, image] and a tap at position 2,
                    // item 0 adds 1 to previewIndex, item 1 is skipped, and items 2 and 3 are not
                    // before the tap. The previews therefore hold items 0, 2 and 3, and
                    // previewIndex is 1, which points at item 2.
                    for (int i = 0; i < alliconlist.size(); i++) {
                        if (alliconlist.get(i).getType() == 0) {
                            if (i < position) {
                                previewIndex++;
                            }
                            // The on-screen child at the same index gives the preview the start
                            // bounds for each picture.
                            View child = rvAllicon.getChildAt(i);
                            previewInfos.add(new PreviewInfoEntity(alliconlist.get(i).getUrl(), PictureSelectorUtil.getViewBoundsRect(ToCoursewareActivity.this, child)));
                        }
                    }
                    PictureSelectorUtil.showPicturePreview(ToCoursewareActivity.this, previewInfos, previewIndex);

                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("value_1", imagesBean.getUrl());
                    // The URL is passed as "value_1", which ToCoursewareVideoActivity hands
                    // straight to VideoView.setVideoPath.
                    startActivity(ToCoursewareVideoActivity.class, bundle);
                }
            }
        });
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_to_courseware;
    }

    @Override
    protected String getTitleText() {
        return "课件详情";
    }

    /**
     * Binds each tile: images get a rounded picture and no video badge, and every other type gets
     * a video frame with the badge shown.
     */
    protected MultiItemTypeAdapter<CoursewareEntity.ImagesBean> getAllIconAdapter() {
        return new BaseAdapter<CoursewareEntity.ImagesBean>(this, R.layout.fragment_dynamic_icon_item, alliconlist) {

            @Override
            protected void convert(CommonHolder holder, CoursewareEntity.ImagesBean imagesBean, int position) {
                if (imagesBean.getType() == 0) {
                    holder.setVisible(R.id.iv_hasvideo, false);
                    holder.setRoundImage(R.id.iv_image, imagesBean.getUrl(), true, 2);
                } else {
                    holder.setVisible(R.id.iv_hasvideo, true);
                    holder.setVideoImage(R.id.iv_image, imagesBean.getUrl(), true);
                }
            }

        };
    }

    @Override
    public void onRefresh() {
        NetService.getInstance().mentorcoursewareopen(coursewareId)
                .compose(this.<CoursewareEntity>bindLifeCycle())
                .subscribe(new CustomApiCallback<CoursewareEntity>() {
                    @Override
                    public void onNext(CoursewareEntity coursewareEntity) {
                        // A null body reports state 1, a successful body reports 0, and an API
                        // error reports 3 in onResultError.
                        if (coursewareEntity != null) {
                            courseware = coursewareEntity;
                            loadingComplete(0);

                            tvTutoringName.setText(coursewareEntity.getContent());
                            // A null or empty image list leaves the previous items in place, yet
                            // the adapter is still notified below.
                            if (coursewareEntity.getImages() != null && coursewareEntity.getImages().size() != 0) {
                                alliconlist.clear();
                                alliconlist.addAll(coursewareEntity.getImages());
                            }
                            allIconAdapter.notifyDataSetChanged();
                        } else {
                            loadingComplete(1);
                        }
                    }

                    @Override
                    protected void onResultError(ApiException ex) {
                        loadingComplete(3);
                        // Shows the message from the exception, in addition to the error state.
                        showToast(ex.getDisplayMessage());
                    }
                });
    }


}
