/*
 * A plain mutable record for one chat row. It holds the IM Message the row stands for, the kind of
 * row, its direction, and the values the row displays. Nothing here checks that the filled fields
 * fit the chosen type, and any field left unset stays null, or 0 for the ints. Readers should
 * therefore look only at the fields that belong to the row's type.
 */
package cn.bridevex.mentor.entitys;

import cn.jpush.im.android.api.model.Message;

/**
 * One row of the chat: the IM message and what the row shows. type is one of message_type_text,
 * _voice, _img, _video and _courseware; messageType is 0 for sent and 1 for received.
 */
public class ChatMessageEntity {

    /**
     * The IM SDK's own Message, so the row can reach the underlying message; null until set.
     */
    private Message message;
    private String content;
    /**
     * A string key rather than an enum, so it has to be compared with equals against the
     * message_type_ values.
     */
    private String type;
    /**
     * Only 0 and 1 have a meaning; a row whose value was never set reads as 0, which means sent.
     */
    private int messageType;
    private String voicepath;
    private int voicetime;
    private String imgpath;
    private String videothumbPath;
    private String videofilePath;
    private int videoduration;
    /**
     * Holds the custom message's int type and its JSON content, which is still unparsed; null
     * unless set.
     */
    private CustomMessages customMessages;

    public Message getMessage() {
        return message;
    }

    public void setMessage(Message message) {
        this.message = message;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getMessageType() {
        return messageType;
    }

    public void setMessageType(int messageType) {
        this.messageType = messageType;
    }

    public String getVoicepath() {
        return voicepath;
    }

    public void setVoicepath(String voicepath) {
        this.voicepath = voicepath;
    }

    public int getVoicetime() {
        return voicetime;
    }

    public void setVoicetime(int voicetime) {
        this.voicetime = voicetime;
    }

    public String getImgpath() {
        return imgpath;
    }

    public void setImgpath(String imgpath) {
        this.imgpath = imgpath;
    }

    public String getVideothumbPath() {
        return videothumbPath;
    }

    public void setVideothumbPath(String videothumbPath) {
        this.videothumbPath = videothumbPath;
    }

    public String getVideofilePath() {
        return videofilePath;
    }

    public void setVideofilePath(String videofilePath) {
        this.videofilePath = videofilePath;
    }

    public int getVideoduration() {
        return videoduration;
    }

    public void setVideoduration(int videoduration) {
        this.videoduration = videoduration;
    }

    public CustomMessages getCustomMessages() {
        return customMessages;
    }

    public void setCustomMessages(CustomMessages customMessages) {
        this.customMessages = customMessages;
    }
}
