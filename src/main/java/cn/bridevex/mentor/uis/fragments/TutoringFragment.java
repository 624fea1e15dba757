package cn.bridevex.mentor.uis.fragments;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import cn.jpush.im.android.api.model.Conversation;
import cn.bridevex.mentor.R;
import cn.bridevex.mentor.dialog.TipDialog;
import cn.bridevex.mentor.entitys.CoursewareEntity;
import cn.bridevex.mentor.entitys.EventBusEntity;
import cn.bridevex.mentor.entitys.MentorHintEntity;
import cn.bridevex.mentor.entitys.UserFriendsListEntity;
import cn.bridevex.mentor.nets.CustomApiCallback;
import cn.bridevex.mentor.nets.NetService;
import cn.bridevex.mentor.swipemenu.SwipeMenu;
import cn.bridevex.mentor.swipemenu.SwipeMenuBridge;
import cn.bridevex.mentor.swipemenu.SwipeMenuCreator;
import cn.bridevex.mentor.swipemenu.SwipeMenuItem;
import cn.bridevex.mentor.swipemenu.SwipeMenuItemClickListener;
import cn.bridevex.mentor.swipemenu.touch.OnItemMoveListener;
import cn.bridevex.mentor.swipemenu.touch.OnItemStateChangedListener;
import cn.bridevex.mentor.uis.activitys.chat.ChatActivity;
import cn.bridevex.mentor.uis.activitys.chat.MentorListActivity;
import cn.bridevex.mentor.uis.activitys.notice.SendNoticeActivity;
import cn.bridevex.mentor.uis.activitys.notice.TutoringContentActivity;
import cn.bridevex.mentor.uis.activitys.password.FeedbackEtcActivity;
import cn.bridevex.mentor.uis.activitys.user.PersonalHomePageActivity;
import cn.bridevex.mentor.uis.adapter.SpacesItemDecoration;
import cn.bridevex.mentor.utils.LeakCanaryUtils;
import cn.bridevex.mentor.utils.ScreenUtils;

import com.leo.afbaselibrary.nets.entities.PageListEntity;
import com.leo.afbaselibrary.nets.exceptions.ApiException;
import com.leo.afbaselibrary.uis.adapters.BaseAdapter;
import com.leo.afbaselibrary.uis.adapters.MultiItemTypeAdapter;
import com.leo.afbaselibrary.uis.adapters.holders.CommonHolder;
import com.leo.afbaselibrary.utils.GlideUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 描述：辅导
 */
public class TutoringFragment extends BaseMenuMoreFragment {


    @BindView(R.id.rv_chat_number)
    RecyclerView rvChatNumber;
    @BindView(R.id.ll_invitation)
    RelativeLayout llInvitation;
    @BindView(R.id.rv_tips_imgs)
    RecyclerView rvTipsImgs;
    @BindView(R.id.tv_hint_message)
    TextView tvHintMessage;
    @BindView(R.id.tv_hint_details)
    TextView tvHintDetails;
    @BindView(R.id.appBar)
    AppBarLayout appBar;

    private MultiItemTypeAdapter<String> adapterpoto;
    private List<String> listpoto = new ArrayList<>();
    private MultiItemTypeAdapter<CoursewareEntity> adapter;
    private List<CoursewareEntity> mItems = new ArrayList<>();
    private Typeface typeface;
    private String nameid = "0";
    private MultiItemTypeAdapter<UserFriendsListEntity> mentorAdapter;
    private List<UserFriendsListEntity> mentorList = new ArrayList<>();
    private List<UserFriendsListEntity> friendList;
    private SwipeMenuCreator mSwipeMenuCreator;
    private SwipeMenuItemClickListener mMenuItemClickListener;
    private OnItemMoveListener onitemmove;
    private int toPosition;
    private long sortingId;
    private OnItemStateChangedListener onItemStateChangedListener;
    private boolean hasstatetag = false;
    private int fromSortingPosition;
    private boolean hassorting = true;
    private MultiItemTypeAdapter<CoursewareEntity.ImagesBean> AllIconAdapter;
    private MentorHintEntity mentorHint;
    private boolean friendsLoaded = false;
    private boolean hintLoaded = false;
    private boolean jumplocation;

    public TutoringFragment() {
    }

    public void getsessionlistandiniv() {
        getsessionlist();
    }

    public void refreshadapter() {

        mentorAdapter.notifyDataSetChanged();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebinding the friend list rereads each conversation's unread count when the fragment
        // returns.
        mentorAdapter.notifyDataSetChanged();

    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);

        // Guarded because registering the same subscriber twice with EventBus throws.
        // dealLeakCanary unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // Long-press drag must be on for the move and state listeners below to receive reorder
        // events.
        preRecyclerView.setLongPressDragEnabled(true);

        // This order matters. The session list callbacks use mentorAdapter and adapterpoto, so
        // setappbar and iniviewadapter must run before getsessionlist. listener must run before
        // the swipe menu and drag listeners are handed to the list, or nulls would be passed.
        setappbar();
        listener();
        iniviewadapter();
        getsessionlist();
        // This must be set before the course adapter binds, since convert applies it to every
        // number view.
        typeface = Typeface.createFromAsset(getContext().getAssets(), "fouts/fouta.ttf");
        adapter = getAdapter();
        preRecyclerView.setSwipeMenuCreator(mSwipeMenuCreator);
        preRecyclerView.setSwipeMenuItemClickListener(mMenuItemClickListener);
        preRecyclerView.addItemDecoration(new SpacesItemDecoration((int) ScreenUtils.dp2px(getContext(), 20), (int) ScreenUtils.dp2px(getContext(), 15)));
        preRecyclerView.setAdapter(adapter);
        preRecyclerView.setOnItemMoveListener(onitemmove);
        preRecyclerView.setOnItemStateChangedListener(onItemStateChangedListener);
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, Object data, int position) {
                // Ignores repeated taps in quick succession so the editor is not opened twice.
                if (beFastClick()) {
                    return;
                }
                CoursewareEntity coursewareEntity = (CoursewareEntity) data;
                Bundle bundle = new Bundle();
                bundle.putString("value_1", "编辑课件");
                bundle.putSerializable("value_2", coursewareEntity);
                startActivityForResult(FeedbackEtcActivity.class, 4002, bundle);
            }
        });
        mLayoutRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getsessionlist();         //获取导师会话列表
                ontfresh();
            }
        });

    }

    private void getsessionlist() {
        // Both flags are cleared before the two requests start, and each callback sets only its
        // own. Whichever response arrives second finds both true and lays out the hint area, so
        // the result is the same in either order. If either request fails, its flag stays false
        // and the hint area keeps its previous state for this round.
        friendsLoaded = false;
        hintLoaded = false;

        NetService.getInstance()
                .userfriendslist()
                .compose(bindLifeCycle())
                .subscribe(new CustomApiCallback<List<UserFriendsListEntity>>() {
                    @Override
                    protected void onResultError(ApiException ex) {
                        rvChatNumber.setVisibility(View.GONE);
                    }

                    @Override
                    public void onNext(List<UserFriendsListEntity> userFriendsListEntities) {
                        friendsLoaded = true;
                        friendList = userFriendsListEntities;
                        if (userFriendsListEntities != null && userFriendsListEntities.size() != 0) {
                            mentorList.clear();
                            rvChatNumber.setVisibility(View.VISIBLE);
                            mentorList.addAll(userFriendsListEntities);
                            mentorAdapter.notifyDataSetChanged();
                        } else {
                            rvChatNumber.setVisibility(View.GONE);
                        }
                        // This branch and the one in the hint callback must stay in step. Text in
                        // the hint wins; otherwise, with at least one friend, the invitation row
                        // is hidden; with no friends, the details text is shown instead.
                        // jumplocation decides where tapping the invitation row goes.
                        if (friendsLoaded && hintLoaded){
                            if (!TextUtils.isEmpty(mentorHint.getHint())){
                                listpoto.clear();
                                tvHintMessage.setVisibility(View.VISIBLE);
                                rvTipsImgs.setVisibility(View.VISIBLE);
                                llInvitation.setVisibility(View.VISIBLE);
                                tvHintDetails.setVisibility(View.GONE);
                                tvHintMessage.setText(mentorHint.getHint());
                                listpoto.addAll(mentorHint.getImages());
                                adapterpoto.notifyDataSetChanged();
                                jumplocation = true;
                            }else {
                                if (friendList != null && friendList.size() != 0){
                                    llInvitation.setVisibility(View.GONE);
                                    jumplocation = true;
                                }else {
                                    tvHintMessage.setVisibility(View.GONE);
                                    rvTipsImgs.setVisibility(View.GONE);
                                    llInvitation.setVisibility(View.VISIBLE);
                                    tvHintDetails.setVisibility(View.VISIBLE);
                                    jumplocation = false;
                                }
                            }
                        }
                    }
                });


        NetService.getInstance()
                .mentorhint()
                .compose(bindLifeCycle())
                .subscribe(new CustomApiCallback<MentorHintEntity>() {
                    @Override
                    public void onNext(MentorHintEntity mentorHintEntity) {
                        hintLoaded = true;
                        mentorHint = mentorHintEntity;
                        // This reads the friend list stored by the other callback, so
                        // friendList must be assigned before friendsLoaded can be seen as
                        // true there.
                        if (friendsLoaded && hintLoaded){
                            if (!TextUtils.isEmpty(mentorHintEntity.getHint())){
                                llInvitation.setVisibility(View.VISIBLE);
                                tvHintDetails.setVisibility(View.GONE);
                                tvHintMessage.setVisibility(View.VISIBLE);
                                rvTipsImgs.setVisibility(View.VISIBLE);
                                listpoto.clear();
                                tvHintMessage.setText(mentorHintEntity.getHint());
                                listpoto.addAll(mentorHintEntity.getImages());
                                adapterpoto.notifyDataSetChanged();
                                jumplocation = true;
                            }else {
                                if (friendList != null && friendList.size() != 0){
                                    llInvitation.setVisibility(View.GONE);
                                    jumplocation = true;
                                }else {
                                    tvHintMessage.setVisibility(View.GONE);
                                    rvTipsImgs.setVisibility(View.GONE);
                                    llInvitation.setVisibility(View.VISIBLE);
                                    tvHintDetails.setVisibility(View.VISIBLE);
                                    jumplocation = false;
                                }
                            }
                        }
                    }

                    @Override
                    protected void onResultError(ApiException ex) {

                    }
                });
    }

    private void iniviewadapter() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvTipsImgs.setLayoutManager(linearLayoutManager);
        adapterpoto = getAdapterpoto();
        rvTipsImgs.setAdapter(adapterpoto);
        rvTipsImgs.setNestedScrollingEnabled(false);
        rvTipsImgs.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Every image except the last gets a negative right offset, so each thumbnail
                // overlaps the next one. The check compares against the current size of listpoto.
                if (parent.getChildPosition(view) != listpoto.size() - 1){
                    outRect.right = -(int) ScreenUtils.dp2px(getContext(),8);
                }
            }
        });


    }

    protected MultiItemTypeAdapter<String> getAdapterpoto() {
        return new BaseAdapter<String>(getContext(), R.layout.item_tips_poto, listpoto) {
            @Override
            protected void convert(CommonHolder holder, String s, int position) {
                holder.setImage(R.id.iv_img,s,true);
            }
        };
    }

    //监听
    private void listener() {
        // One right-side delete item, 80dp wide and as tall as the row.
        mSwipeMenuCreator = new SwipeMenuCreator() {
            @Override
            public void onCreateMenu(
                    SwipeMenu leftMenu, SwipeMenu rightMenu, int i) {
                SwipeMenuItem collect = new SwipeMenuItem(getContext());
                collect.setText("删除");
                collect.setTextSize(14);
                collect.setTextColorResource(R.color.white_normal);
                collect.setBackground(R.drawable.bg_delete_move);
                collect.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

                collect.setWidth((int) ScreenUtils.dp2px(getContext(), 80));
                rightMenu.addMenuItem(collect);
            }
        };
        mMenuItemClickListener = new SwipeMenuItemClickListener() {
            @Override
            public void onItemClick(SwipeMenuBridge bridge) {
                // The position is read once here and used after the dialog is confirmed. Nothing
                // is deleted without confirmation.
                bridge.closeMenu();
                int adapterPosition = bridge.getAdapterPosition();
                TipDialog<String> tipDialog = new TipDialog<>(getContext());
                tipDialog.setOnOperatClickListener(new TipDialog.OnOperatClickListener<String>() {
                    @Override
                    public void onEnsureClick(String tag) {
                        delete(adapterPosition);
                    }

                    @Override
                    public void onCancelClick(String tag) {

                    }
                });
                tipDialog.show("确定删除课件");
            }
        };
        onitemmove = new OnItemMoveListener() {
            @Override
            public boolean onItemMove(RecyclerView.ViewHolder srcHolder,
                                      RecyclerView.ViewHolder targetHolder) {
                // 不同的ViewType不能拖拽换位置。
                if (srcHolder.getItemViewType() != targetHolder.getItemViewType())
                    return false;

                int fromPosition = srcHolder.getAdapterPosition();
                toPosition = targetHolder.getAdapterPosition();

                // hassorting is true while no drag has moved anything yet. Only the first move of
                // a drag records the item id and its starting index; later moves only update
                // toPosition and the list.
                if (hassorting) {
                    hassorting = false;
                    sortingId = mItems.get(fromPosition).getObject_id();
                    fromSortingPosition = fromPosition;
                }
                // The data swap and the adapter notification must both happen on every move, or
                // the shown order and mItems drift apart.
                Collections.swap(mItems, fromPosition, toPosition);
                adapter.notifyItemMoved(fromPosition, toPosition);

                return true;// 返回true，表示数据交换了
            }

            @Override
            public void onItemDismiss(RecyclerView.ViewHolder srcHolder) {

            }
        };
        onItemStateChangedListener = new OnItemStateChangedListener() {
            @Override
            public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
                int adapterPosition = viewHolder.getAdapterPosition();
                // The idle state is reached when the finger is released. A sort request
                // is sent only if at least one move happened, using the item's final adapter
                // position. Then the flags are reset for the next drag.
                if (actionState == ItemTouchHelper.ACTION_STATE_IDLE) {
                    if (!hassorting) {
                        mentorcoursewaresort(sortingId, adapterPosition);
                    }
                    mLayoutRefresh.setEnabled(true);
                    hasstatetag = false;
                    hassorting = true;
                } else {
                    Vibrator vib = (Vibrator) getContext().getSystemService(Context.VIBRATOR_SERVICE);
                    vib.vibrate(70);
                    hasstatetag = true;
                    mLayoutRefresh.setEnabled(false);
                }

            }
        };
    }

    private void mentorcoursewaresort(long sortingId, final int refreshPosition) {
        NetService.getInstance()
                .mentorcoursewaresort(sortingId, refreshPosition)
                .compose(bindLifeCycle())
                .subscribe(new CustomApiCallback<String>() {
                    @Override
                    protected void onResultError(ApiException ex) {
                        showToast(ex.getDisplayMessage());
                        // On failure the item goes back from the drop index to the recorded start
                        // index, and the adapter is told about that move.
                        mItems.add(fromSortingPosition, mItems.remove(refreshPosition));
                        adapter.notifyItemMoved(refreshPosition, fromSortingPosition);
                    }

                    @Override
                    public void onNext(String s) {
                        adapter.notifyDataSetChanged();
                    }
                });
    }

    //删除课件
    private void delete(int adapterPosition) {
        long object_id = mItems.get(adapterPosition).getObject_id();
        NetService.getInstance()
                .mentorcoursewareremove(object_id)
                .compose(bindLifeCycle())
                .subscribe(new CustomApiCallback<String>() {
                    @Override
                    protected void onResultError(ApiException ex) {
                        showToast(ex.getDisplayMessage());
                    }

                    @Override
                    public void onNext(String s) {
                        // The list may have changed since the menu was tapped, so the deleted
                        // courseware is found again by its id.
                        for (int i = 0; i < mItems.size(); i++) {
                            if (mItems.get(i).getObject_id() == object_id) {
                                mItems.remove(i);
                                break;
                            }
                        }
                        adapter.notifyDataSetChanged();
                        // An empty list after a delete reloads the current page.
                        if(mItems.size()==0){
                            loadData(mCurrPage);  //重新刷新列表，好加载更多
                        }
                    }
                });
    }

    private void setappbar() {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvChatNumber.setLayoutManager(mLayoutManager);
        mentorAdapter = getMentorAdapter();
        rvChatNumber.setAdapter(mentorAdapter);
        mentorAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, Object data, int position) {
                if (beFastClick()) {
                    return;
                }
                UserFriendsListEntity mentorListEntity = (UserFriendsListEntity) data;
                Bundle bundle = new Bundle();
                bundle.putString("value_1", mentorListEntity.getAccount());
                bundle.putString("value_2", mentorListEntity.getName());
                startActivity(ChatActivity.class, bundle);
            }
        });
        //下拉刷新
        appBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // While a drag is active this leaves the refresh state alone. Otherwise
                // pull-to-refresh is allowed only when the app bar is fully expanded (offset 0).
                if (!hasstatetag) {
                    if (verticalOffset == 0) {
                        mLayoutRefresh.setEnabled(true);
                    } else {
                        mLayoutRefresh.setEnabled(false);
                    }
                }

            }
        });
    }

    @Override
    protected void loadData(final int page) {
        NetService.getInstance()
                .mentorcoursewarelist(page, nameid)
                .compose(bindLifeCycle())
                .subscribe(new CustomApiCallback<PageListEntity<CoursewareEntity>>() {
                    @Override
                    protected void onResultError(ApiException ex) {
                        showToast(ex.getDisplayMessage());
                        loadingComplete(3);
                    }

                    @Override
                    public void onNext(PageListEntity<CoursewareEntity> listEntity) {
                        // Page 1 replaces the list; later pages append to it. complete() receives
                        // the total page count and the number of items now held.
                        if (1 == page) {
                            mItems.clear();
                        }
                        mItems.addAll(listEntity.getContent());
                        complete(listEntity.getTotalPages(), mItems.size());
                        adapter.notifyDataSetChanged();
                    }
                });
    }

    protected MultiItemTypeAdapter<UserFriendsListEntity> getMentorAdapter() {
        return new BaseAdapter<UserFriendsListEntity>(getContext(), R.layout.item_motor_list, mentorList) {
            @Override
            protected void convert(CommonHolder holder, UserFriendsListEntity listEntity, int position) {
                holder.setText(R.id.tv_name, listEntity.getName());
                holder.setAvatarImage(R.id.iv_header, listEntity.getPhoto());
                holder.setSelected(R.id.iv_choose,listEntity.isOnline());
                // The badge is refreshed only when a conversation object is returned, and it is
                // hidden when the unread count is 0. The key is the one the chat talks on.
                Conversation conversation = Conversation.createSingleConversation(listEntity.getAccount(),"YOUR_JMESSAGE_APP_KEY");
                if (conversation != null) {
                    int unread = conversation.getUnReadMsgCnt();
                    holder.setText(R.id.tv_unread, unread + "");
                    holder.setVisible(R.id.tv_unread, unread != 0);
                }
            }
        };
    }

    private String getUnreadString(int mUnreadMsgCnt) {
        if (mUnreadMsgCnt < 1) {
            return null;
        } else if (mUnreadMsgCnt < 100) {
            return String.valueOf(mUnreadMsgCnt);
        } else {
            return "99+";
        }
    }

    protected MultiItemTypeAdapter<CoursewareEntity> getAdapter() {
        return new BaseAdapter<CoursewareEntity>(getContext(), R.layout.item_tutoring, mItems) {
            @Override
            protected void convert(CommonHolder holder, CoursewareEntity entity, int position) {
                TextView tv_number = (TextView) holder.getView(R.id.tv_number);
                tv_number.setTypeface(typeface);
                // Positions 0–8 are zero-padded: position 0 shows "01", position 8 shows "09",
                // position 9 shows "10".
                if (position < 9) {
                    tv_number.setText("0" + (position + 1));
                } else {
                    tv_number.setText(position + 1 + "");
                }
                holder.setText(R.id.tv_content, entity.getTitle());
                // With more than one image, the card shows a 4-column grid. Otherwise it shows a
                // single image or video frame.
                if (entity.getImages().size() > 1) {
                    holder.setVisible(R.id.rl_aimage, false);
                    holder.setVisible(R.id.rv_more_img, true);
                    RecyclerView rvMoreImg = (RecyclerView) holder.getView(R.id.rv_more_img);
                    GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 4);
                    rvMoreImg.setLayoutManager(gridLayoutManager);
                    // A new grid adapter is made on every bind, and the field keeps only the last
                    // one created.
                    AllIconAdapter = getAllIconAdapter();
                    AllIconAdapter.setmItems(entity.getImages());
                    rvMoreImg.setAdapter(AllIconAdapter);
                    AllIconAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, RecyclerView.ViewHolder holder, Object data, int position) {
                            Bundle bundle = new Bundle();
                            bundle.putString("value_1", "编辑课件");
                            bundle.putSerializable("value_2", entity);
                            startActivityForResult(FeedbackEtcActivity.class, 4002, bundle);
                        }
                    });
                    // Returning false lets the grid still handle the touch. Any ACTION_UP inside
                    // it opens the editor, including one not on an image.
                    rvMoreImg.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            if (event.getAction() == MotionEvent.ACTION_UP) {
                                Bundle bundle = new Bundle();
                                bundle.putString("value_1", "编辑课件");
                                bundle.putSerializable("value_2", entity);
                                startActivityForResult(FeedbackEtcActivity.class, 4002, bundle);
                            }
                            return false;
                        }
                    });
                    rvMoreImg.setNestedScrollingEnabled(false);
                } else {
                    holder.setVisible(R.id.rl_aimage, true);
                    holder.setVisible(R.id.rv_more_img, false);
                    // Type 0 shows a fixed placeholder image instead of the first entry.
                    if (entity.getType() == 0) {
                        holder.setVisible(R.id.iv_hasvideo, false);
                        holder.setImageResource(R.id.iv_one_img, R.mipmap.instance);
                    } else {
                        // With no images, the single-image area is hidden as well, so the card
                        // shows only number and title.
                        if (entity.getImages() == null || entity.getImages().size() == 0) {
                            holder.setVisible(R.id.rl_aimage, false);
                            return;
                        }
                        // Image type 0 loads the image; any other type shows the video mark and
                        // loads a frame.
                        if (entity.getImages().get(0).getType() == 0) {//图片
                            holder.setVisible(R.id.iv_hasvideo, false);
                            holder.setRoundImage(R.id.iv_one_img, entity.getImages().get(0).getUrl(), true, 2);
                        } else {//视频
                            holder.setVisible(R.id.iv_hasvideo, true);
                            GlideUtils.loadLocalFrame(getContext(), entity.getImages().get(0).getUrl(), 1, true, (ImageView) holder.getView(R.id.iv_one_img));
                        }
                    }
                }
            }
        };
    }

    protected MultiItemTypeAdapter<CoursewareEntity.ImagesBean> getAllIconAdapter() {
        return new BaseAdapter<CoursewareEntity.ImagesBean>(getContext(), R.layout.fragment_dynamic_icon_item, new ArrayList<>()) {
            @Override
            protected void convert(CommonHolder holder, CoursewareEntity.ImagesBean imagesBean, int position) {
                if (imagesBean.getType() == 0) {//图片
                    holder.setVisible(R.id.iv_hasvideo, false);
                    holder.setRoundImage(R.id.iv_image, imagesBean.getUrl(), true, 2);
                } else {//视频
                    holder.setVisible(R.id.iv_hasvideo, true);
                    GlideUtils.loadLocalFrame(getContext(), imagesBean.getUrl(), 1, true, (ImageView) holder.getView(R.id.iv_image));
                }
            }
        };
    }

    @OnClick({R.id.iv_add, R.id.ll_invitation, R.id.iv_tutoring, R.id.tv_send_notice})
    public void onViewClicked(View view) {
        if (beFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_add:
                Bundle bundle = new Bundle();
                bundle.putString("value_1", "新增课件");
                startActivityForResult(FeedbackEtcActivity.class, 4002, bundle);
                break;
            case R.id.ll_invitation:
                // Set by the session list callbacks. It is false only when there is no hint text
                // and no friends, and then this opens the personal home page.
                if (jumplocation){
                    startActivity(MentorListActivity.class);
                }else {
                    startActivity(PersonalHomePageActivity.class);
                }
                break;
            case R.id.iv_tutoring:
                startActivity(TutoringContentActivity.class);
                break;
            case R.id.tv_send_notice:
                startActivity(SendNoticeActivity.class);
                break;
            default:
                break;
        }
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_tutoring;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(EventBusEntity eventBusEntity) {
        // Only the chat's event (students changed) is handled; every other type is ignored.
        if (eventBusEntity.getType() == 12) {
            getsessionlist();         //获取导师会话列表
        }
    }

    @Override
    public void onRefresh() {
        ontfresh();
    }

    @Override
    protected void dealLeakCanary() {
        EventBus.getDefault().unregister(this);
        LeakCanaryUtils.watchLeakCanary(this);
    }
}
