/*
 * Two counters with no base class and no annotations; under Gson's default naming they come from
 * keys named treasuryCount and noticeCount, and each is 0 if absent.
 */
package com.zalvidor.mangoage.bean;

public class NoticeResponse {

    private int treasuryCount;
    private int noticeCount;

    public int getNoticeCount() {
        return noticeCount;
    }

    public int getTreasuryCount() {
        return treasuryCount;
    }

    public void setNoticeCount(int noticeCount) {
        this.noticeCount = noticeCount;
    }

    public void setTreasuryCount(int treasuryCount) {
        this.treasuryCount = treasuryCount;
    }
}
