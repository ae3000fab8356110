/*
 * Maps a reply whose "beans" object is read into a single ShareInfo through Gson.
 */
package com.zalvidor.mangoage.bean;

import com.google.gson.annotations.SerializedName;

public class ShareInfoResponse extends BaseResponse {
    @SerializedName("beans")
    ShareInfo shareInfo;

    public ShareInfo getShareInfo() {
        return shareInfo;
    }

    public void setShareInfo(ShareInfo shareInfo) {
        this.shareInfo = shareInfo;
    }
}
