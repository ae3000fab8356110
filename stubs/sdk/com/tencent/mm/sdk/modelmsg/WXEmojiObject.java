// Stand-in for the WeChat SDK's com.tencent.mm.sdk.modelmsg.WXEmojiObject (a shared emoji file).
package com.tencent.mm.sdk.modelmsg;

import android.os.Bundle;

public class WXEmojiObject implements WXMediaMessage.IMediaObject {

    public String emojiPath;

    @Override
    public void serialize(Bundle bundle) {
        bundle.putString("_wxemojiobject_emojiPath", emojiPath);
    }
}
