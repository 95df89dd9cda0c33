package com.tencent.qcloud.tim.uikit.modules.message;

/**
 * Stand-in for TUIKit (Tencent IM's UI kit): builds the messages to send.
 */
public class MessageInfoUtil {

    public static MessageInfo buildTextMessage(String message) {
        MessageInfo info = new MessageInfo();
        info.setMsgType(MessageInfo.MSG_TYPE_TEXT);
        info.setExtra(message);
        return info;
    }

    public static MessageInfo buildCustomMessage(String data) {
        MessageInfo info = new MessageInfo();
        info.setMsgType(MessageInfo.MSG_TYPE_CUSTOM);
        info.setExtra(data);
        return info;
    }
}
