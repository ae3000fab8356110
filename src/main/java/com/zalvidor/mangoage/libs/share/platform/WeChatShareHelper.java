/*
 * Sends share requests to WeChat through its SDK. The constructor creates and registers the API
 * object with the app key from the share config, and share picks a scene and a content kind and
 * builds the matching request. Web page, text and emoji requests each wrap a media object in a
 * message. Each message is tagged with a type prefix plus the current time as its transaction and
 * sent with sendReq. isInstalled and supportsTimeline query the installed app.
 */
package com.zalvidor.mangoage.libs.share.platform;

import android.content.Context;
import android.widget.Toast;

import com.zalvidor.mangoage.bean.ShareParams;
import com.zalvidor.mangoage.util.ShareConfig;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXEmojiObject;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXTextObject;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class WeChatShareHelper {
	private IWXAPI api;
	private Context context;

	public WeChatShareHelper(Context context) {
		this.context = context;
		if (api == null) {
			api = WXAPIFactory.createWXAPI(context,ShareConfig.loadShareConfig().getProperty("WEIXIN_APP_KEY"),true);
			api.registerApp(ShareConfig.loadShareConfig().getProperty("WEIXIN_APP_KEY"));
		}

	}

	private String makeTransaction(String type) {
		// For example, type "text" at time 12345 gives "text12345", and a null type gives just
		// "12345".
		return type == null ? String.valueOf(System.currentTimeMillis()): type + System.currentTimeMillis();
	}

	private void shareText(int flag, String text) {
		WXTextObject entity = new WXTextObject();
		entity.text = text;

		WXMediaMessage msg = new WXMediaMessage();
		msg.mediaObject = entity;
		msg.description = text;

		SendMessageToWX.Req req = new SendMessageToWX.Req();
		req.transaction = makeTransaction("text");
		req.message = msg;
		req.scene = flag;
		api.sendReq(req);
	}

	private void shareWebpage(int paramInt,
			String paramString1, String paramString2,
			String paramString3, byte[] paramArrayOfByte) {
		WXWebpageObject localWXWebpageObject = new WXWebpageObject();
		localWXWebpageObject.webpageUrl = paramString3;
		WXMediaMessage localWXMediaMessage = new WXMediaMessage(
				localWXWebpageObject);
		localWXMediaMessage.title = paramString1;
		localWXMediaMessage.description = paramString2;
		// A null thumbnail, which toPngBytes returns for a missing or recycled bitmap, leaves
		// thumbData unset.
		if (paramArrayOfByte != null) {
			localWXMediaMessage.thumbData = paramArrayOfByte;
		}
		SendMessageToWX.Req localReq = new SendMessageToWX.Req();
		// Same format as makeTransaction("webpage").
		localReq.transaction = ("webpage" + System.currentTimeMillis());
		localReq.message = localWXMediaMessage;
		localReq.scene = paramInt;
		this.api.sendReq(localReq);
	}

	private void shareEmoji(int paramInt, String paramString, byte[] paramArrayOfByte) {
		WXEmojiObject localWXEmojiObject = new WXEmojiObject();
		localWXEmojiObject.emojiPath = paramString;
		WXMediaMessage localWXMediaMessage = new WXMediaMessage(
				localWXEmojiObject);
		// Unlike the web page path, thumbData is assigned even when it is null.
		localWXMediaMessage.thumbData = paramArrayOfByte;
		SendMessageToWX.Req localReq = new SendMessageToWX.Req();
		localReq.transaction = makeTransaction("emoji");
		localReq.message = localWXMediaMessage;
		localReq.scene = paramInt;
		this.api.sendReq(localReq);
	}

	// flag 4 sends to scene 0, anything else to scene 1;
	// paramInt2 selects the content: 0 web page, 1 emoji, 2 text
	public void share(ShareParams paramShareParams, int flag, int paramInt2) {
		int scene = 1;
		if (flag == 4) {
			scene = 0;
		}
		// In scene 0 a web page uses the title as its title and the text as its description; in
		// scene 1 the text fills both.
		if (scene == 0) {
			if (paramInt2 == 0) {
				// toPngBytes is called with true, so the params bitmap is recycled after encoding
				// and cannot be drawn again.
				shareWebpage(scene, paramShareParams.getTitle(),
						paramShareParams.getText(), paramShareParams.getUrl(),
						BitmapUtils.toPngBytes(paramShareParams.getBitmap(),
								true));
			} else if (paramInt2 == 2) {
				shareText(scene, paramShareParams.getText());
			} else if (paramInt2 == 1) {
				shareEmoji(scene, paramShareParams.getImageLocalPath(),
						paramShareParams.getImageByte());
			}
		} else if (paramInt2 == 0) {
			shareWebpage(scene, paramShareParams.getText(),
					paramShareParams.getText(), paramShareParams.getUrl(),
					BitmapUtils.toPngBytes(paramShareParams.getBitmap(), true));
		} else if (paramInt2 == 2) {
			shareText(scene, paramShareParams.getText());
		} else if (paramInt2 == 1) {
			// Emoji content is not sent for scene 1; only a toast is shown.
			Toast.makeText(this.context, "微信朋友圈不支持gif表情", Toast.LENGTH_SHORT)
					.show();
		}
	}

	public boolean isInstalled() {
		return this.api.isWXAppInstalled();
	}

	public boolean supportsTimeline() {
		// Compares the installed app's supported API level with a fixed minimum, and an equal
		// level counts as supported.
		if (553779201 <= this.api.getWXAppSupportAPI()) {
			return true;
		}
		return false;
	}
}
