/*
 * Shows a four-column grid of videos from device storage, each with a thumbnail and a duration
 * label. Selected videos are reported as courseware choices to CoursewarePhotoandVideoActivity.
 * init sets up the grid, starts a worker HandlerThread and calls loadVideoList, which runs the
 * TCVideoEditerMgr video query on that worker and posts the result back through mMainHandler.
 * Clicks toggle an item's choose flag. The activity's shared count and limit check decide whether
 * a new selection is accepted.
 */
package cn.bridevex.mentor.uis.activitys.password;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import cn.bridevex.mentor.R;
import cn.bridevex.mentor.entitys.TCVideoFileInfo;
import cn.bridevex.mentor.utils.LeakCanaryUtils;
import cn.bridevex.mentor.utils.TCVideoEditerMgr;

import com.leo.afbaselibrary.uis.adapters.BaseAdapter;
import com.leo.afbaselibrary.uis.adapters.MultiItemTypeAdapter;
import com.leo.afbaselibrary.uis.adapters.holders.CommonHolder;
import com.leo.afbaselibrary.uis.fragments.BaseStateLoadingFragment;
import com.leo.afbaselibrary.utils.ActivityUtil;
import com.leo.afbaselibrary.utils.GlideUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CoursewareChooseVideoFragment extends BaseStateLoadingFragment {
    List<TCVideoFileInfo> listvideofileinfo = new ArrayList<>();
    RecyclerView preRecyclerView;
    protected MultiItemTypeAdapter<TCVideoFileInfo> adapter;
    private String audiopath;

    private TCVideoEditerMgr mTCVideoEditerMgr;


    /**
     * mHandler is null until init creates it on the worker's looper. mMainHandler uses the looper
     * of the thread that constructs the fragment, so adapter updates never run on the worker.
     */
    private Handler mHandler, mMainHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            // Each delivery appends to the rendered list, ends the loading state and redraws.
            ArrayList<TCVideoFileInfo> videoList = (ArrayList<TCVideoFileInfo>) msg.obj;
            listvideofileinfo.addAll(videoList);
            loadingComplete(0);
            adapter.notifyDataSetChanged();

        }
    };
    public static CoursewareChooseVideoFragment newInstance() {
        return new CoursewareChooseVideoFragment();
    }

    private HandlerThread mHandlerThread;

    @Override
    public int getContentViewId() {
        return R.layout.fragment_choosevideo;
    }

    @Override
    public void loadData() {

    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        GridLayoutManager   mLayoutManager = new GridLayoutManager(getContext(), 4);
        preRecyclerView.setLayoutManager(mLayoutManager);
        adapter = getAdapter();
        preRecyclerView.setAdapter(adapter);
        mTCVideoEditerMgr = TCVideoEditerMgr.getInstance(getContext());
        // The thread must be started before getLooper() is read, and mHandler must exist before
        // loadVideoList posts to it.
        mHandlerThread = new HandlerThread("LoadList");
        mHandlerThread.start();
        mHandler = new Handler(mHandlerThread.getLooper());
        loadVideoList();
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, Object o, int position) {
                TCVideoFileInfo tcVideoFileInfo = (TCVideoFileInfo) o;
               // The current activity must be a CoursewarePhotoandVideoActivity, or these casts
               // throw. Deselecting clears the flag and lets retitle drop the entry from the
               // activity's list. Selecting happens only while hascancourseware() reports room
               // left; otherwise the limit toast is shown.
               if (tcVideoFileInfo.isChoose()){
                   tcVideoFileInfo.setChoose(false);
                   ((CoursewarePhotoandVideoActivity)ActivityUtil.getCurrentActivity()).retitle(tcVideoFileInfo);
                   adapter.notifyDataSetChanged();
               }else {
                   if (((CoursewarePhotoandVideoActivity)ActivityUtil.getCurrentActivity()).hascancourseware()){
                       tcVideoFileInfo.setChoose(true);
                       ((CoursewarePhotoandVideoActivity)ActivityUtil.getCurrentActivity()).updatetitle(tcVideoFileInfo);
                       adapter.notifyDataSetChanged();
                   }else {
                       showToast("最多只能选择6个课件");
                   }
               }
            }
        });

    }
    private void loadVideoList() {
        // Without read-storage permission nothing is queried. On API 23 and above a request with
        // code 1 is made, and the method returns in either case.
        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
            }
            return;
        }
        // query on the worker thread, hand the list to the main thread
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // This runs on the worker. The video list is reversed in place, then sent to
                // mMainHandler as msg.obj.
                ArrayList<TCVideoFileInfo> videoList = mTCVideoEditerMgr.getAllVideo();
                Collections.reverse(videoList);
                Message msg = new Message();
                msg.obj = videoList;
                mMainHandler.sendMessage(msg);
            }
        });
    }

    @Override
    protected void dealLeakCanary() {
        // Stops the worker's looper so the thread ends with the fragment, then registers the
        // fragment with the leak watcher.
        mHandlerThread.getLooper().quit();
        mHandlerThread.quit();
        LeakCanaryUtils.watchLeakCanary(this);
    }

    protected MultiItemTypeAdapter<TCVideoFileInfo> getAdapter() {
        return new BaseAdapter<TCVideoFileInfo>(getContext(), R.layout.item_choose_video, listvideofileinfo) {
            @Override
            protected void convert(CommonHolder holder, TCVideoFileInfo s, int position) {
                ImageView thumb = (ImageView) holder.getView(R.id.iv_thumb);
                // A null path is swapped out because the File(String) constructor throws on null.
                GlideUtils.loadImage(CoursewareChooseVideoFragment.this.getContext(), new File(null != s.getFilePath() ? s.getFilePath() : ""), false, thumb);
                holder.setVisible(R.id.tv_choose, s.isChoose());
                // Integer division by 1000 truncates before formatting. For example, 65400 becomes
                // 65 and is shown as 00:01:05.
                holder.setText(R.id.tv_video_time, formattedTime(s.getDuration() / 1000));

            }
        };
    }
    /**
     * Splits a count of seconds into hours, minutes and seconds. For example, 3725 gives h=1,
     * m=125/60=2, s=125%60=5, and the result is "01:02:05".
     */
    public String formattedTime(long second) {
        String hs, ms, ss;
        long h, m, s;
        h = (second / 3600); //时
        m = (second % 3600) / 60; //分
        s = (second % 3600) % 60; //秒
        // A field gets a leading zero only when it is below 10, so 100 or more hours print every
        // digit. For example, 360000 seconds gives "100:00:00".
        if (h < 10) {
            hs = "0" + h;
        } else {
            hs = h + "";
        }

        if (m < 10) {
            ms = "0" + m;
        } else {
            ms = m + "";
        }

        if (s < 10) {
            ss = "0" + s;
        } else {
            ss = s + "";
        }

        return hs + ":" + ms + ":" + ss;
    }
}
