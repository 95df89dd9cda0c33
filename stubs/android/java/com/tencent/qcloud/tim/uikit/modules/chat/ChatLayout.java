package com.tencent.qcloud.tim.uikit.modules.chat;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.qcloud.tim.uikit.base.ITitleBarLayout;
import com.tencent.qcloud.tim.uikit.component.AudioPlayer;
import com.tencent.qcloud.tim.uikit.component.TitleBarLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.input.InputLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayout;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for TUIKit (Tencent IM's UI kit) and the IM service behind it: one chat screen, built
 * in code (title bar, @ banner, message list, input bar). There is no IM server here: the
 * messages are kept in memory per conversation (a C2C chat is the pair of user ids, so both
 * parties see it; a group chat is its id), and every open chat of that conversation shows a sent
 * message at once. Sending needs the IM login (TUIKit.login); without it the message is refused.
 */
public class ChatLayout extends LinearLayout implements InputLayout.MessageHandler {
    private static final Map<String, List<MessageInfo>> sConversations = new HashMap<>();
    private static final List<ChatLayout> sOpenChats = new ArrayList<>();

    private final TitleBarLayout mTitleBar;
    private final TextView mAtInfoLayout;
    private final MessageLayout mMessageLayout;
    private final InputLayout mInputLayout;
    private ChatInfo mChatInfo;
    private String mConversation;

    public ChatLayout(Context context) {
        this(context, null);
    }

    public ChatLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTitleBar = new TitleBarLayout(context);
        mAtInfoLayout = new TextView(context);
        mAtInfoLayout.setVisibility(GONE);
        mMessageLayout = new MessageLayout(context);
        mInputLayout = new InputLayout(context);
        addView(mTitleBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(mAtInfoLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(mMessageLayout, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        addView(mInputLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /** The messages of a chat with this user (C2C) or group, oldest first. */
    public static List<MessageInfo> getMessages(ChatInfo chatInfo) {
        String key = conversation(chatInfo);
        List<MessageInfo> messages = sConversations.get(key);
        if (messages == null) {
            messages = new ArrayList<>();
            sConversations.put(key, messages);
        }
        return messages;
    }

    private static String conversation(ChatInfo chatInfo) {
        if (chatInfo.getType() == V2TIMConversation.V2TIM_GROUP) {
            return "group_" + chatInfo.getId();
        }
        String self = V2TIMManager.getInstance().getLoginUser();
        String other = chatInfo.getId();
        return self != null && other != null && self.compareTo(other) > 0 ? "c2c_" + other + "_" + self : "c2c_" + self + "_" + other;
    }

    /** The kit's defaults: the back arrow closes the screen, the input bar sends into this chat. */
    public void initDefault() {
        mTitleBar.setOnLeftClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getContext() instanceof Activity) {
                    ((Activity) getContext()).finish();
                }
            }
        });
        mInputLayout.setMessageHandler(this);
    }

    public void setChatInfo(ChatInfo chatInfo) {
        mChatInfo = chatInfo;
        mConversation = conversation(chatInfo);
        mTitleBar.setTitle(chatInfo.getChatName(), ITitleBarLayout.POSITION.MIDDLE);
        mInputLayout.setChatInfo(chatInfo);
        mMessageLayout.setMessages(getMessages(chatInfo));
        if (!sOpenChats.contains(this)) {
            sOpenChats.add(this);
        }
    }

    @Override
    public void sendMessage(MessageInfo msg) {
        sendMessage(msg, false);
    }

    public void sendMessage(MessageInfo msg, boolean retry) {
        String self = V2TIMManager.getInstance().getLoginUser();
        if (self == null || mChatInfo == null) {
            ToastUtil.toastLongMessage("发送失败, errCode = 6014, errInfo = not logged in");
            return;
        }
        List<MessageInfo> messages = getMessages(mChatInfo);
        if (retry) {
            messages.remove(msg);
        }
        msg.setFromUser(self);
        msg.setNickName(V2TIMManager.getInstance().getSelfInfo().getNickName());
        messages.add(msg);
        for (ChatLayout chat : sOpenChats) {
            if (chat.mConversation.equals(mConversation)) {
                chat.mMessageLayout.refresh();
            }
        }
    }

    public TitleBarLayout getTitleBar() {
        return mTitleBar;
    }

    public MessageLayout getMessageLayout() {
        return mMessageLayout;
    }

    public InputLayout getInputLayout() {
        return mInputLayout;
    }

    public TextView getAtInfoLayout() {
        return mAtInfoLayout;
    }

    /** Leaves the chat: no playback goes on and sent messages no longer refresh this screen. */
    public void exitChat() {
        AudioPlayer.getInstance().stopPlay();
        sOpenChats.remove(this);
    }
}
