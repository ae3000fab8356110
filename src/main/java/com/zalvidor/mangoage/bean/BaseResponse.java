/*
 * The common base of the response envelopes here: an int status, a message string and a
 * NoticeResponse. Because it implements Serializable, every subclass is Serializable too.
 */
package com.zalvidor.mangoage.bean;

import java.io.Serializable;

public class BaseResponse implements Serializable{
    /**
     * The status defaults to 0 when absent, and its meaning isn't defined in this class.
     */
    private int status;
    private String message;
    private NoticeResponse noticeBean;

    public String getMessage() {
        return message;
    }

    public NoticeResponse getNoticeBean() {
        return noticeBean;
    }

    public int getStatus() {
        return status;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setNoticeBean(NoticeResponse noticeBean) {
        this.noticeBean = noticeBean;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
