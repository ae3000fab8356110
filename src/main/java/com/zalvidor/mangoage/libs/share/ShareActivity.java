/*
 * Runs the share flow as a screen that mainly hosts a dialog of share targets. handleIntent picks
 * one of three entry paths by intent action. These are: fetching share text from the server by
 * page number, showing a goods dialog from passed parameters, or showing the share dialog for
 * parameters handed over directly. Tapping a target refreshes params, fills in goods placeholders,
 * and hands params to the matching platform helper. Results come back through ShareCallback and
 * the Weibo response handler, which forward to ShareLauncher.callback, record statistics and
 * finish; each entry path first sets the static shareCallback to this activity.
 */
package com.zalvidor.mangoage.libs.share;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.zalvidor.mangoage.MangoApplication;
import com.zalvidor.mangoage.R;
import com.zalvidor.mangoage.activity.BaseActivity;
import com.zalvidor.mangoage.bean.HomeInfo;
import com.zalvidor.mangoage.bean.ShareGoods;
import com.zalvidor.mangoage.bean.ShareInfo;
import com.zalvidor.mangoage.bean.ShareInfoResponse;
import com.zalvidor.mangoage.bean.ShareParams;
import com.zalvidor.mangoage.libs.share.platform.QQShareHelper;
import com.zalvidor.mangoage.libs.share.platform.WeChatShareHelper;
import com.zalvidor.mangoage.libs.share.platform.WeiboShareHelper;
import com.zalvidor.mangoage.network.ApiClient;
import com.zalvidor.mangoage.network.request.ResponseCallback;
import com.zalvidor.mangoage.statistics.StatisticsFacade;
import com.zalvidor.mangoage.util.CommonUtils;
import com.zalvidor.mangoage.util.DialogFactory;
import com.zalvidor.mangoage.util.Logger;
import com.zalvidor.mangoage.util.ShareConfig;
import com.zalvidor.mangoage.util.ToastUtils;
import com.zalvidor.mangoage.view.CustomDialog2;
import com.sina.weibo.sdk.api.share.BaseResponse;
import com.sina.weibo.sdk.api.share.IWeiboHandler;

import java.util.HashMap;
import java.util.Map;

public class ShareActivity extends BaseActivity implements
        ResponseCallback, ShareCallback, IWeiboHandler.Response {

    /**
     * Content handed to whichever helper is tapped; filled from the intent or from the server
     * response.
     */
    ShareParams params;

    Dialog shareDialog;

    private LinearLayout shareItemLayout;
    private ShareItemView systemItem;
    private ResponseCallback requestListener;
    private boolean initialized = false;
    /**
     * Statistics type: the page number on the server path, or 6 after a goods share.
     */
    private int shareType;
    private ShareItemView sinaItem;
    private WeiboShareHelper weiboShare;
    private String emptyText;
    private QQShareHelper tencentShare;
    private ShareItemView qqItem;
    private ShareItemView qzoneItem;
    private ShareItemView weixinFriendItem;
    private ShareItemView weixinItem;
    private WeChatShareHelper weixinShare;
    private ShareInfo shareInfo;
    private ShareGoods shareGoods;
    private LinearLayout.LayoutParams itemLayoutParams;
    private TextView titleView;
    private TextView footerView;
    private LinearLayout rootLayout;
    private HomeInfo homeInfo;

    private String sinaWeiboFlag;
    private String blankFlag;
    private String qzoneFlag;
    private String smsFlag;
    private String tencentWeiboFlag;
    private String weixinFlag;

    /**
     * Placeholder patterns that fillGoodsInfo replaces with the goods name, price, code and ad
     * name.
     */
    private String nameTag = "";
    private String priceTag = "";
    private String codeTag = "";
    private String adNameTag = "";

    /**
     * Set on the goods dialog path; onClick then refills goods placeholders and onSuccess records
     * type 6.
     */
    private boolean isGoodsShare = false;
    private boolean isFromIntent = false;


    private String pendingTitle = "";
    private String pendingDescription = "";
    private String pendingImageUrl = "";
    private String pendingLink = "";
    /**
     * Static and shared by every instance, so the latest setCallback decides who gets Weibo
     * results.
     */
    public static ShareCallback shareCallback;

    /**
     * Every item uses this activity as its click listener; onClick tells them apart by identity.
     */
    private ShareItemView createShareItem(int resId) {
        ShareItemView item = new ShareItemView(this);
        item.setShareIcon(resId);
        item.setOnClickListener(this);
        return item;
    }

    /**
     * goods must be non-null, since it is read before the text check. Null text gives an empty
     * string, null goods fields become empty, a missing homeInfo blanks the ad name, and an
     * exception during replacement also yields an empty string.
     */
    private String fillGoodsInfo(String desc, ShareGoods shareGoods) {
        String name = shareGoods.getGoodName();
        String price = shareGoods.getGoodPrice();
        String code = shareGoods.getGoodsCode();
        if (desc == null) {
            return "";
        }
        Logger.error("tag22222", "text = " + desc);
        Logger.error("tag22222", "name = " + name + " price = " + price + " code = " + code + " name = " + (homeInfo != null ? homeInfo.getAdName() : ""));
        String result = "";
        try {
            desc = desc.replace(nameTag, name == null ? "" : name).replace(priceTag, price == null ? "" : price).replace(codeTag, code == null ? "" : code).replace(adNameTag, homeInfo != null ? homeInfo.getAdName() : "");
            result = desc;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Actions are compared with ShareLauncher constants; an intent with another action or none
     * opens no dialog.
     */
    private void handleIntent() {
        isFromIntent = false;
        homeInfo = getSettings().getHomeInfo();
        if (getIntent() != null
                && getIntent().getAction() != null
                && getIntent().getAction().equals(ShareLauncher.shareAction)) {

            // pageNum is -1 when absent, and then loadShareInfo sends no request, though the
            // loading view is still shown.
            int pageNum = getIntent().getIntExtra("pageNum", -1);
            ShareGoods shareGoods = (ShareGoods) getIntent()
                    .getSerializableExtra("shareGoods");
            loadShareInfo(pageNum, shareGoods);
            setLoadingView();

        } else if (getIntent() != null
                && getIntent().getAction() != null
                && getIntent().getAction().equals(ShareLauncher.donateAction)) {

            ShareParams params = (ShareParams) getIntent()
                    .getSerializableExtra("shareParams");
            ShareGoods shareGoods = (ShareGoods) getIntent()
                    .getSerializableExtra("shareGoods");
            showGoodsDialog(params, shareGoods);

        } else if (getIntent() != null
                && getIntent().getAction() != null
                && getIntent().getAction().equals(ShareLauncher.fromWebAction)) {
            isFromIntent = true;
            params = (ShareParams) getIntent().getSerializableExtra(
                    "shareParams");
            setCallback(this);
            showShareDialog(params);
        }
    }

    /**
     * Builds the full-screen dialog's title and target row from the share config.
     */
    private void initViews(View root) {
        rootLayout = (LinearLayout) root.findViewById(R.id.linearLayout);
        rootLayout.setOnTouchListener(new TouchConsumeListener(ShareActivity.this));
        // Created once and reused by initViews and initDialogViews.
        if (weixinShare == null) {
            weixinShare = new WeChatShareHelper(this);
        }
        emptyText = "";
        sinaWeiboFlag = ShareConfig.loadShareConfig().getProperty("P_SINA_WEIBO");
        tencentWeiboFlag = ShareConfig.loadShareConfig().getProperty("P_TENGCENT_WEIBO");
        blankFlag = ShareConfig.loadShareConfig().getProperty("");
        qzoneFlag = ShareConfig.loadShareConfig().getProperty("P_QZONE");
        weixinFlag = ShareConfig.loadShareConfig().getProperty("P_WEIXIN");
        smsFlag = ShareConfig.loadShareConfig().getProperty("P_SMS");
        titleView = (TextView) root.findViewById(R.id.share_title);
        titleView.setText(buildTitle());
        shareItemLayout = (LinearLayout) root
                .findViewById(R.id.share_item_layout);
        itemLayoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        itemLayoutParams.weight = 1;
        // sinaItem and qzoneItem are added only when their config values are exactly "1";
        // weixinItem and weixinFriendItem are always added, each with weight 1 so the row is split
        // evenly.
        if (!TextUtils.isEmpty(sinaWeiboFlag) && "1".equals(sinaWeiboFlag)) {
            sinaItem = createShareItem(R.drawable.part5_share_weibo);
            shareItemLayout.addView(sinaItem, itemLayoutParams);
        }
        if (!TextUtils.isEmpty(blankFlag) && "1".equals(blankFlag)) {
        }
        if (!TextUtils.isEmpty(qzoneFlag) && "1".equals(qzoneFlag)) {
            qzoneItem = createShareItem(R.drawable.part5_share_qqzone);
            shareItemLayout.addView(qzoneItem, itemLayoutParams);
        }


        weixinItem = createShareItem(R.drawable.part5_share_weixin);
        shareItemLayout.addView(weixinItem, itemLayoutParams);
        weixinFriendItem = createShareItem(R.drawable.part1_share_friend);
        shareItemLayout.addView(weixinFriendItem, itemLayoutParams);

    }

    /**
     * Shown in place of sharing when weixinShare reports no install; the dialog's buttons go to
     * ShareDialogHandler.
     */
    private void showWeixinNotInstalled() {
        DialogFactory dialogFactory = new DialogFactory();
        dialogFactory.showShakeTicketKtDialog(this, getString(R.string.Dialog_Remind),
                getString(R.string.Diaog_content_weixin), "", "", "选择其他方式", new ShareDialogHandler(this));
    }

    /**
     * params must be non-null. Its text is replaced by the goods-filled version when goods is
     * given, and BitmapLoadTask starts on every call, including each tap in onClick.
     */
    private void prepareParams(ShareParams params, ShareGoods goods) {
        this.params = params;
        String desc = null;
        if (goods == null) {
            desc = params.getText();
        } else {
            desc = fillGoodsInfo(params.getText(), goods);
        }
        this.params.setText(desc);
        new BitmapLoadTask(this).execute();
    }

    /**
     * Copies the server title, text, image URL and link into params, creating it if needed; a null
     * shareInfo leaves params as is and starts no image load.
     */
    private void shareWithInfo(ShareInfo shareInfo, ShareGoods goods) {
        if (params == null) {
            params = new ShareParams();
        }
        if (shareInfo != null) {
            String title = shareInfo.getTitle();
            String desc = null;
            if (goods == null) {
                desc = shareInfo.getDescrip();
            } else {
                desc = fillGoodsInfo(shareInfo.getDescrip(), goods);
            }
            Logger.error("shareLog", "Sharehelper desc----" + desc);
            String imgUrl = shareInfo.getImgUrl();
            String link = shareInfo.getLink();
            params.setTitle(title);
            params.setText(desc);
            params.setImageNetUrl(imgUrl);
            params.setUrl(link);
            new BitmapLoadTask(this).execute();
        }
    }

    /**
     * The window is sized to the full screen width and height, and dismissal is handled by
     * FinishDismissListener.
     */
    private void showShareDialog(ShareParams params) {
        shareDialog = new Dialog(this, R.style.Dialog_Fullscreen);
        View view = View.inflate(this, R.layout.activity_share, null);
        initViews(view);
        WindowManager.LayoutParams params2 = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        params2.height = CommonUtils.getScreenHeight(this);
        params2.width = CommonUtils.getScreenWidth(this);
        shareDialog.setContentView(view, params2);
        shareDialog.show();
        shareDialog.setOnDismissListener(new FinishDismissListener(this));

    }

    /**
     * Text is filled and the image load started before the dialog is built; an earlier dialog is
     * dismissed first so only one stays on screen.
     */
    private void showGoodsDialog(ShareParams params, ShareGoods goods) {
        isGoodsShare = true;
        setCallback(this);
        this.shareGoods = goods;
        prepareParams(params, goods);
        View view = this.getLayoutInflater().inflate(R.layout.dialog_donate_layout, null);
        initDialogViews(view);
        if (shareDialog != null) {
            shareDialog.dismiss();
        }
        shareDialog = new CustomDialog2(this, view, R.style.mystyle);
        shareDialog.show();
        Button btCancel = (Button) view.findViewById(R.id.dialog_bt);
        btCancel.setOnClickListener(new DismissClickListener(this));
    }

    /**
     * Same targets as initViews for the goods layout, except that weixinFriendItem is added only
     * when supportsTimeline is true, and there is no title or touch listener.
     */
    private void initDialogViews(View root) {
        if (weixinShare == null) {
            weixinShare = new WeChatShareHelper(this);
        }
        emptyText = "";
        sinaWeiboFlag = ShareConfig.loadShareConfig().getProperty("P_SINA_WEIBO");
        tencentWeiboFlag = ShareConfig.loadShareConfig().getProperty("P_TENGCENT_WEIBO");
        blankFlag = ShareConfig.loadShareConfig().getProperty("");
        qzoneFlag = ShareConfig.loadShareConfig().getProperty("P_QZONE");
        weixinFlag = ShareConfig.loadShareConfig().getProperty("P_WEIXIN");
        smsFlag = ShareConfig.loadShareConfig().getProperty("P_SMS");
        shareItemLayout = (LinearLayout) root
                .findViewById(R.id.share_item_layout);
        itemLayoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        itemLayoutParams.weight = 1;
        if (!TextUtils.isEmpty(sinaWeiboFlag) && "1".equals(sinaWeiboFlag)) {
            sinaItem = createShareItem(R.drawable.part5_share_weibo);
            shareItemLayout.addView(sinaItem, itemLayoutParams);
        }

        if (!TextUtils.isEmpty(blankFlag) && "1".equals(blankFlag)) {
        }
        if (!TextUtils.isEmpty(qzoneFlag) && "1".equals(qzoneFlag)) {
            qzoneItem = createShareItem(R.drawable.part5_share_qqzone);
            shareItemLayout.addView(qzoneItem, itemLayoutParams);
        }


        weixinItem = createShareItem(R.drawable.part5_share_weixin);
        shareItemLayout.addView(weixinItem, itemLayoutParams);
        if (weixinShare.supportsTimeline()) {
            weixinFriendItem = createShareItem(R.drawable.part1_share_friend);
            shareItemLayout.addView(weixinFriendItem, itemLayoutParams);

        }

    }

    /**
     * With several instances alive, the last caller receives Weibo results.
     */
    public static void setCallback(ShareCallback callback) {
        shareCallback = callback;
    }

    /**
     * Enlarges only the first line, 2.5 times: after appending " Share\n", start is 7, so the span
     * covers 0 to 7, newline included.
     */
    private SpannableStringBuilder buildTitle() {
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        ssb.append(" Share\n");
        int start = ssb.length();
        ssb.append("");
        int end = ssb.length();
        ssb.setSpan(new RelativeSizeSpan(2.5f), 0, start,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ssb;
    }

    /**
     * handleIntent runs only here; onNewIntent does not rerun it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_layout);
        handleIntent();

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A Weibo reply arrives as a new intent and needs the helper from an earlier Weibo tap;
        // without one the intent is ignored.
        if (weiboShare != null) {
            weiboShare.handleResponse(intent, this);
        }
    }

    /**
     * Forwards to ShareLauncher.callback, records a statistics event when goods are known, then
     * closes the activity.
     */
    @Override
    public void onSuccess(String platform) {
        Logger.error("shareAc", "onShareSucc");
        if (ShareLauncher.callback != null) {
            ShareLauncher.callback.onSuccess(platform);
        }
        if (isGoodsShare) {
            shareType = 6;
        }
        if (shareGoods != null) {
            StatisticsFacade.share(ShareActivity.this, shareType,
                    shareGoods.getId(), shareGoods.getIt());
        }
        finish();
    }

    @Override
    public void onCancel(String platform) {
        if (ShareLauncher.callback != null) {
            ShareLauncher.callback.onCancel(platform);
        }
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Passes results to the latest tencentShare helper; without one the result is dropped.
        if (tencentShare != null) {
            tencentShare.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Offline taps only show a toast. Otherwise params is refilled before dispatch: the goods path
     * fills the goods placeholders again, while any other path sets isFromIntent and keeps the
     * text.
     */
    @Override
    public void onClick(View v) {

        if (!CommonUtils.isNetworkAvailable()) {
            ToastUtils.showToast(this, R.string.net_msg_error);
        } else {

            if (isGoodsShare) {
                prepareParams(params, shareGoods);
            } else {
                isFromIntent = true;
                prepareParams(params, null);
            }

            if (v == footerView) {
            } else if (v == sinaItem) {
                reportPlatform(ShareParams.PLATFORM_SINA);
                // A new helper for each tap, kept in weiboShare so onNewIntent can hand it the
                // reply.
                weiboShare = new WeiboShareHelper(this, params);
                weiboShare.share();
            } else if (v == qqItem) {
                reportPlatform(ShareParams.PLATFORM_QQ);
                // Kept in tencentShare so onActivityResult reaches the helper that started the
                // share.
                tencentShare = new QQShareHelper(this);
                tencentShare.shareToQQ(params);
            } else if (v == qzoneItem) {
                reportPlatform(ShareParams.PLATFORM_QZONE);
                tencentShare = new QQShareHelper(this);
                params.setPlatform(3);
                tencentShare.shareToQzone(params);
            } else if (v == weixinItem) {
                // Both weixin targets check for an install first and fall back to the
                // not-installed dialog; the two share calls differ only in the platform value 4 or
                // 5.
                if (weixinShare.isInstalled()) {
                    reportPlatform(ShareParams.PLATFORM_WEIXIN);
                    params.setPlatform(4);
                    weixinShare.share(params, 4, 0);
                } else {
                    showWeixinNotInstalled();
                }
            } else if (v == weixinFriendItem) {
                if (weixinShare.isInstalled()) {
                    reportPlatform(ShareParams.PLATFORM_WEIXIN_FRIEND);
                    params.setPlatform(5);
                    weixinShare.share(params, 5, 0);
                } else {
                    showWeixinNotInstalled();
                }
            } else if (v == systemItem) {
                reportPlatform(ShareParams.PLATFORM_ANDROID_SYS);
            }
        }
    }

    private void reportPlatform(String platform) {
    }

    /**
     * The title comes from a string resource and the content from tag; the cancel area gets
     * CancelFinishClickListener with the dialog.
     */
    @Override
    protected void setDialogTwoButtonListener(View view, int btTextId, final Dialog dialog, String tag) {
        TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
        TextView tv_content = (TextView) view.findViewById(R.id.tv_content);
        LinearLayout ll_cancel = (LinearLayout) view.findViewById(R.id.ll_cancel);
        tv_title.setText(btTextId);
        tv_content.setText(tag);
        ll_cancel.setOnClickListener(new CancelFinishClickListener(this, dialog));
    }

    /**
     * Precondition: the data manager holds a user, whose token is sent. Page and goods are kept
     * for statistics and text filling, and the reply arrives in onSuccess(String, Object) since
     * this is the callback.
     */
    public void loadShareInfo(int pageNum, ShareGoods shareGoods) {
        isGoodsShare = false;
        setCallback(this);
        if (pageNum != -1) {
            this.shareType = pageNum;
            this.shareGoods = shareGoods;

            Map<String, Object> params = new HashMap<String, Object>();
            params.put("functionId", "APP00005");
            params.put("pageNum", pageNum);
            params.put("token", MangoApplication.getInstance()
                    .getDataManager().getUser().getToken());
            ApiClient.getInstance(this).sendRequestWithDefaultUrl("", "post",
                    params, this, ShareInfoResponse.class);
        }
    }

    @Override
    public void onSuccess(String requestTag, Object response) {
        hideLoadingView();
        if (requestListener != null) {
            requestListener.onSuccess(requestTag, response);
        }
        if (response != null) {
            ShareInfoResponse shareInfoResponse = (ShareInfoResponse) response;
            // Status 1 fills params from the server info and opens the share dialog; 10002 and
            // 10003 clear stored data and show singleDialog tagged "single" or "failure"; any
            // other status shows the message and finishes.
            if (shareInfoResponse.getStatus() == 1) {
                this.shareInfo = shareInfoResponse.getShareInfo();
                shareWithInfo(shareInfo, shareGoods);
                showShareDialog(params);
            } else {
                if (shareInfoResponse.getStatus() == 10002) {
                    MangoApplication.getInstance().getDataManager().clearAll();
                    singleDialog(this, "single");
                } else if (shareInfoResponse.getStatus() == 10003) {
                    MangoApplication.getInstance().getDataManager().clearAll();
                    singleDialog(this, "failure");
                } else {
                    ToastUtils.showShortToast(this, shareInfoResponse.getMessage());
                    finish();
                }
            }
        } else {
            finish();
        }
    }

    @Override
    public void onError(String requestTag, VolleyError error) {
        hideLoadingView();
        if (requestListener != null) {
            requestListener.onError(requestTag, error);
        }
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page timing is keyed by the class's simple name in both onResume and onPause.
        StatisticsFacade.onPageStart(ShareActivity.class.getSimpleName());
    }

    @Override
    public void onPause() {
        super.onPause();
        StatisticsFacade.onPageEnd(ShareActivity.class.getSimpleName(), "", "", "", "");
    }

    @Override
    public void onResponse(BaseResponse baseResponse) {
        // Weibo result codes: 0 ok, 1 cancelled, 2 failed
        switch (baseResponse.errCode) {
            case 0:
                if (shareCallback != null) {
                    shareCallback.onSuccess("sina");
                }
                Toast.makeText(this, "", Toast.LENGTH_LONG).show();
                break;
            case 1:
                if (shareCallback != null) {
                    shareCallback.onCancel("sina");
                }
                Toast.makeText(this, "", Toast.LENGTH_LONG).show();
                break;
            // A failure is reported to shareCallback as a cancel, with no toast.
            case 2:
                if (shareCallback != null) {
                    shareCallback.onCancel("sina");
                }

                break;
            default:
                break;
        }
    }
}
