/*
 * Lays out one chat row per ChatMessageEntity in convert. The row's side and header come from the
 * message type, and its bubble content comes from the type string. Every tap goes to the
 * OnMsgClickListener given at construction. Rows are recycled, so each bind resets all visibility
 * and replaces every click listener, and an earlier message's state never leaks into the row.
 */
package cn.bridevex.mentor.uis.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.leo.afbaselibrary.uis.adapters.BaseAdapter;
import com.leo.afbaselibrary.uis.adapters.holders.CommonHolder;
import com.leo.afbaselibrary.utils.GlideUtils;

import cn.bridevex.mentor.R;
import cn.bridevex.mentor.entitys.ChatMessageEntity;
import cn.bridevex.mentor.entitys.CoursewareEntity;
import cn.jpush.im.android.api.enums.MessageStatus;

import java.io.File;
import java.util.List;

/**
 * The chat's rows: sent ones on the right (with a mark to resend a failed one), received ones on
 * the left, each a bubble of text, voice, picture, video or courseware.
 */
public class ChatAdapter extends BaseAdapter<ChatMessageEntity> {

    /**
     * Callbacks for row taps: a voice bubble passes its file path, its icon and whether it was
     * sent, and the headers pass 1 (left) or 0 (right) to tohomepage.
     */
    public interface OnMsgClickListener {
        void onVoiceClick(String filepath, ImageView imageView, boolean issend);

        void showImagePreview(ChatMessageEntity imgentity, View view);

        void playVideo(ChatMessageEntity imgentity, ImageView view);

        void toCourseware(long id);

        void tohomepage(int type);

        void fromthenew(ChatMessageEntity item);

        void officialsendmessage(String text, int id);
    }

    /**
     * Taps call this without a null check, so the adapter needs a non-null listener.
     */
    private final OnMsgClickListener listener;

    public ChatAdapter(Context context, int layoutId, List<ChatMessageEntity> items, OnMsgClickListener listener) {
        super(context, layoutId, items);
        this.listener = listener;
    }

    @Override
    protected void convert(CommonHolder holder, ChatMessageEntity item, int position) {
        // Only message type 0 counts as sent; any other value is laid out as received, on the
        // left.
        boolean send = item.getMessageType() == 0;
        ((LinearLayout) holder.getView(R.id.ll_row)).setGravity(send ? Gravity.END : Gravity.START);
        holder.setVisible(R.id.iv_left_header, !send);
        holder.setVisible(R.id.iv_right_header, send);
        // The failure mark shows only on a sent message whose status is send_fail; its listener is
        // set either way but can only fire when the mark is visible.
        holder.setVisible(R.id.iv_failed, send && item.getMessage().getStatus() == MessageStatus.send_fail);
        holder.getView(R.id.iv_failed).setOnClickListener(v -> listener.fromthenew(item));
        holder.getView(R.id.iv_left_header).setOnClickListener(v -> listener.tohomepage(1));
        holder.getView(R.id.iv_right_header).setOnClickListener(v -> listener.tohomepage(0));

        // The type must be non-null: the equals checks below are null-safe, but the String switch
        // throws on null.
        String type = item.getType();
        boolean voice = "message_type_voice".equals(type);
        // Pictures and videos share the picture frame; text and courseware fall through to
        // tv_content, being neither voice nor still.
        boolean still = "message_type_img".equals(type) || "message_type_video".equals(type);
        holder.setVisible(R.id.tv_content, !voice && !still);
        holder.setVisible(R.id.ll_voice_msg, voice);
        holder.setVisible(R.id.fl_picture, still);
        holder.setVisible(R.id.tv_video_time, "message_type_video".equals(type));
        View bubble = holder.getView(R.id.ll_bubble);
        ImageView picture = holder.getView(R.id.iv_picture);
        ImageView voiceIcon = holder.getView(R.id.iv_voice);
        switch (type) {
            case "message_type_text":
                holder.setText(R.id.tv_content, item.getContent());
                // Clearing the listener keeps a recycled holder's old voice or picture tap from
                // firing on a text bubble.
                bubble.setOnClickListener(null);
                break;
            case "message_type_voice":
                voiceIcon.setImageResource(send ? R.mipmap.voice1 : R.mipmap.svoice1);
                // The length is followed by a double-quote mark, so 5 shows as 5".
                holder.setText(R.id.tv_voice_time, item.getVoicetime() + "\"");
                bubble.setOnClickListener(v -> listener.onVoiceClick(item.getVoicepath(), voiceIcon, send));
                break;
            case "message_type_img":
                GlideUtils.loadImage(mContext, new File(item.getImgpath()), false, picture);
                bubble.setOnClickListener(v -> listener.showImagePreview(item, picture));
                break;
            case "message_type_video":
                GlideUtils.loadImage(mContext, new File(item.getVideothumbPath()), false, picture);
                holder.setText(R.id.tv_video_time, item.getVideoduration() + "\"");
                bubble.setOnClickListener(v -> listener.playVideo(item, picture));
                break;
            case "message_type_courseware":
                // The courseware is JSON in the custom message's content and is parsed on every
                // bind; the tap passes its object_id.
                CoursewareEntity courseware = new Gson().fromJson(item.getCustomMessages().getContent(),
                        CoursewareEntity.class);
                holder.setText(R.id.tv_content, "[课件] " + courseware.getTitle());
                bubble.setOnClickListener(v -> listener.toCourseware(courseware.getObject_id()));
                break;
            default:
                break;
        }
    }
}
