/*
 * Stand-in for JMessage IM (cn.jpush.im, not served): a single conversation of one user with
 * another, keyed by the other's user name and the app key both are on. Messages are kept in
 * process, in the order they were made; files of image, voice and video messages stay local.
 */
package cn.jpush.im.android.api.model;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.content.CustomContent;
import cn.jpush.im.android.api.content.ImageContent;
import cn.jpush.im.android.api.content.MessageContent;
import cn.jpush.im.android.api.content.TextContent;
import cn.jpush.im.android.api.content.VoiceContent;
import cn.jpush.im.android.api.enums.MessageStatus;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Conversation {

    final String owner;
    final UserInfo target;
    final List<Message> messages = new ArrayList<>();
    int unread;

    public Conversation(String owner, String userName, String appKey) {
        this.owner = owner;
        this.target = new UserInfo(userName, appKey);
    }

    /** The logged-in user's conversation with the user, made when there is none yet. */
    public static Conversation createSingleConversation(String userName, String appKey) {
        return JMessageClient.conversation(JMessageClient.myName(), userName, appKey, true);
    }

    public List<Message> getAllMessage() {
        return new ArrayList<>(messages);
    }

    public Message createSendTextMessage(String text) {
        return create(new TextContent(text));
    }

    public Message createSendVoiceMessage(File file, int duration) throws FileNotFoundException {
        return create(new VoiceContent(existing(file), duration));
    }

    public Message createSendImageMessage(File file) throws FileNotFoundException {
        return create(new ImageContent(existing(file)));
    }

    public Message createSendCustomMessage(Map<String, String> values) {
        return create(new CustomContent(new HashMap<>(values)));
    }

    public boolean resetUnreadCount() {
        unread = 0;
        return true;
    }

    public int getUnReadMsgCnt() {
        return unread;
    }

    /** A message from this conversation's owner to its target, kept here from the start. */
    public Message create(MessageContent content) {
        Message message = new Message(this, owner, content, MessageStatus.created);
        messages.add(message);
        return message;
    }

    /** A message that the target sent to the owner. */
    public void receive(Message sent, boolean read) {
        messages.add(new Message(this, sent.getFromID(), sent.getContent(), MessageStatus.receive_success));
        if (!read) {
            unread++;
        }
    }

    private static String existing(File file) throws FileNotFoundException {
        if (!file.isFile()) {
            throw new FileNotFoundException(file.getPath());
        }
        return file.getPath();
    }
}
