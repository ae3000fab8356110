/*
 * Parses the "beans" array into Message objects and reads msgCount from a separate key, so the
 * list size and msgCount are not tied together.
 */
package com.zalvidor.mangoage.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MsgResponse extends BaseResponse{

    @SerializedName("beans")
    List<Message> messageList;

    int msgCount;

    public List<Message> getMessageList() {
        return messageList;
    }

    public int getMsgCount() {
        return msgCount;
    }

    public void setMessageList(List<Message> messageList) {
        this.messageList = messageList;
    }

    public void setMsgCount(int msgCount) {
        this.msgCount = msgCount;
    }
}
