/*
 * Screen for putting one product up for auction: it shows the product passed in by the launching
 * intent, loads the available auction durations from the server and submits the chosen duration
 * and starting price. onCreate finds the views, binds clicks to onClick, then reads the intent and
 * requests the types under typeRequestKey. The type response is turned into a row of tappable
 * views by addTypeViews, and the confirm button runs validateAndSubmit, which issues the add
 * request under addAuctionKey. Both responses come back through onSuccess and are told apart by
 * tag, while getRequestParams supplies one parameter map per tag.
 */
package com.zalvidor.mangoage.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.zalvidor.mangoage.MangoApplication;
import com.zalvidor.mangoage.R;
import com.zalvidor.mangoage.activity.new2.AuctionPriceActivity;
import com.zalvidor.mangoage.app.WebStatus;
import com.zalvidor.mangoage.bean.AuctionType;
import com.zalvidor.mangoage.bean.BaseResponse;
import com.zalvidor.mangoage.bean.PublishAuctionResponse;
import com.zalvidor.mangoage.statistics.StatisticsFacade;
import com.zalvidor.mangoage.statistics.c.StatisticsUtils;
import com.zalvidor.mangoage.util.CommonUtils;
import com.zalvidor.mangoage.util.ImageOptions;
import com.zalvidor.mangoage.util.ToastUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AddAuctionActivity extends BaseLoadingActivity {

    /** 拍品图片  */
    private ImageView auctionImage;
    /** 拍品名称  */
    private TextView auctionName;
    /** 拍品起拍价  */
    private EditText startPriceInput;
    /** 其他价格选项  */
    private TextView otherPriceView;
    /** 拍卖类型选择  */
    private LinearLayout typeContainer;
    /** 同意协议勾选框  */
    private CheckBox agreeCheckBox;

    /** 提交按钮  */
    private Button confirmButton;
    /** 返回按钮  */
    private ImageButton leftMenuButton;
    /** 拍卖说明入口  */
    private TextView auctionProLink;

    /** 标识来源，Pv统计时使用  */
    private String pageName = "";
    /**
     * Request tags: each is both a key in the map from getRequestParams and the tag compared in
     * onSuccess to tell the two responses apart.
     */
    private String typeRequestKey = "requestType";
    private String addAuctionKey = "addAuction";
    private String productName;
    private String imageUrl;
    private int productId;
    private int productType;
    private int extraId;
    private int startPrice;
    /**
     * Chosen auction duration; validateAndSubmit treats 0 as nothing selected.
     */
    int selectedDuration;
    DisplayImageOptions imageOptions = ImageOptions.createDisplayOptions();
    ImageLoader imageLoader = ImageLoader.getInstance();
    /**
     * One LayoutParams object is passed to addView for every type view. Its width is 0 and its
     * weight is set to 1, so the children split the row width.
     */
    private LinearLayout.LayoutParams typeLayoutParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);

    /** 选择拍卖类型，并执行点击效果.  */
    void selectType(final int index) {
        // Walks every child of the type row. The child at index gets the highlighted border and a
        // visible check icon, and the rest get the plain border and a hidden icon, so at most one
        // looks selected. An index outside 0..childCount-1 leaves all of them plain, and a null
        // container does nothing.
        if (typeContainer != null){
            int typeLen = typeContainer.getChildCount();
            for (int i = 0;i < typeLen; ++i) {
                View v = typeContainer.getChildAt(i);
                if (index == i) {
                    v.findViewById(R.id.rl_type_layou).setBackgroundResource(R.drawable.shape_border_bg_1);
                    v.findViewById(R.id.iv_cb).setVisibility(View.VISIBLE);
                } else {
                    v.findViewById(R.id.rl_type_layou).setBackgroundResource(R.drawable.shape_border_bg);
                    v.findViewById(R.id.iv_cb).setVisibility(View.GONE);
                }
            }

        }
    }

    /** 将数据封装成控件，装载到Layout上.  */
    private void addTypeViews(List<AuctionType> itemList){
        // A null list adds nothing. Each AuctionType becomes one inflated auction_choice_type view
        // showing its duration and its brokerage as a percentage; for example, brokerage 5 shows
        // "5%".
        if (itemList != null){
            int itemSize = itemList.size();
            for (int i = 0;i < itemSize; ++i) {
                AuctionType data = itemList.get(i);
                View v = View.inflate(this, R.layout.auction_choice_type, null);
                TextView typeNameView = (TextView)v.findViewById(R.id.tv_typename);
                TextView typeValueView = (TextView)v.findViewById(R.id.tv_typevalue);
                typeNameView.setText(data.getDuration() + "");
                typeValueView.setText("" + data.getBrokerage() + "%");
                // Only children that are neither first nor last run the right-margin assignment;
                // with three items only index 1 does. The params object is shared, so the assigned
                // margin stays on it for the views added after.
                if (i !=0 && i != itemSize - 1) {
                    typeLayoutParams.rightMargin = CommonUtils.dpToPx(this, 10.0f);
                }
                typeLayoutParams.weight = 1.0f;
                typeContainer.addView(v, typeLayoutParams);
                // The listener is given this activity, the item's data and its position in the
                // row.
                v.setOnClickListener(new AuctionTypeClickListener(this,data,i));
            }
        }
    }

    /** 加载类型等.  */
    private void loadIntentData(){
        //  初始化Intent数据
        if (getIntent() != null && getIntent().getAction() != null && getIntent().getAction().equals("action_from_auctionchoice")) {
            // Extras are read only when the launching intent carries the auction-choice action.
            // Otherwise the product fields keep their defaults of null and 0, but the type request
            // below is still sent.
            imageUrl = getIntent().getStringExtra("tpimage");
            productName = getIntent().getStringExtra("tpName");
            productId = getIntent().getIntExtra("tpid", 0);
            productType = getIntent().getIntExtra("tptype", 0);
            extraId = getIntent().getIntExtra("", 0);
        }


        // The image is loaded only for a non-empty URL, while the name is set even when it is
        // null.
        if (!TextUtils.isEmpty(imageUrl)) {
            imageLoader.displayImage(imageUrl, auctionImage, imageOptions);
        }
        // Next the duration types are requested under typeRequestKey; their views are built only
        // when that response reaches onSuccess.
        auctionName.setText(productName);

        /** 从服务区拉取类型 */
        requestData(typeRequestKey, PublishAuctionResponse.class);
    }

    /** 绑定控件事件  */
    private void bindListeners(){
        // All four views share this activity as their listener, and onClick tells them apart by
        // view id.
        leftMenuButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        otherPriceView.setOnClickListener(this);
        auctionProLink.setOnClickListener(this);
    }

    /** 确认提交前验证  */
    private void validateAndSubmit() {
        // Checks run in order and stop at the first failure with a toast: empty price, price below
        // 10, duration 0, then an unticked agreement box. For example, input 9 fails on price, and
        // input 25 with no duration chosen fails on time. Only when every check passes is the add
        // request sent.
        String priceStr = startPriceInput.getText().toString();
        if (!TextUtils.isEmpty(priceStr)) {
            startPrice = Integer.parseInt(priceStr);
            if (startPrice < 10) {
                ToastUtils.showShortToast(this, "起拍价不能小于10");
                return;
            } else {
                if (selectedDuration == 0) {
                    ToastUtils.showShortToast(this, "请选择拍卖时间");
                    return;
                } else {
                    if (!agreeCheckBox.isChecked()) {
                        ToastUtils.showShortToast(this, "");
                        return;
                    } else {
                        if (agreeCheckBox.isChecked() && (selectedDuration != 0)) {
                            // The add request's response is parsed as BaseResponse rather than the
                            // screen's default response class.
                            requestData(addAuctionKey, BaseResponse.class);
                        } else {
                            ToastUtils.showShortToast(this, "请检查是否都已经选择");
                            return;
                        }
                    }

                }
            }
        } else {
            ToastUtils.showShortToast(this, "请输入起拍价");
            return;
        }
    }

    @Override
    protected Map getRequestParams() {
        // Returns one parameter map per request tag. Both carry functionId, uid and token; the add
        // entry also carries the duration, product id and type, a page id, and the start price as
        // coinMin. Values are read when the map is built, so startPrice and selectedDuration are
        // taken as they stand at that moment.
        HashMap paramsMap = new HashMap();
        HashMap common = new HashMap();
        common.put("functionId","");
        common.put("uid", MangoApplication.getInstance().getCurrentUser().getId());
        common.put("token", MangoApplication.getInstance().getDataManager().getUser().getToken());
        paramsMap.put(typeRequestKey, common);
        HashMap paramsAdd = new HashMap();
        paramsAdd.put("functionId","");
        paramsAdd.put("uid", MangoApplication.getInstance().getCurrentUser().getId());
        paramsAdd.put("token", MangoApplication.getInstance().getDataManager().getUser().getToken());
        paramsAdd.put("", selectedDuration);
        paramsAdd.put("tpid", productId);
        paramsAdd.put("tptype", productType);
        paramsAdd.put("pageId", "721");
        paramsAdd.put("coinMin", startPrice);
        paramsMap.put(addAuctionKey, paramsAdd);
        return paramsMap;
    }

    @Override
    public void onError(String requestTag, VolleyError error) {
        super.onError(requestTag, error);
    }

    @Override
    public void onSuccess(String requestTag, Object response) {
        super.onSuccess(requestTag, response);
        // Tag comparison decides which response type to cast to.
        if (requestTag.equals(typeRequestKey)) {
            if (response != null) {
                PublishAuctionResponse result = (PublishAuctionResponse)response;
                // Status 1 fills the type row. Statuses 10002 and 10003 both wipe stored data with
                // clearAll and show a dialog, differing only in its key. Any other status shows
                // the server message.
                if (result.getStatus() == 1) { //获取列表数据成功
                    addTypeViews(result.getAddList().getAucList());
                } else if (result.getStatus() == 10002) {
                    MangoApplication.getInstance().getDataManager().clearAll();
                    singleDialog(this, "single");
                } else if (result.getStatus() == 10003) {
                    MangoApplication.getInstance().getDataManager().clearAll();
                    singleDialog(this, "failure");
                } else {
                    ToastUtils.showShortToast(this, result.getMessage());
                }
            }
        } else if (requestTag.equals(addAuctionKey)) {
            // Status handling matches the type branch; on success a toast is shown and the screen
            // finishes.
            BaseResponse result = (BaseResponse)response;
            if (result.getStatus() == 1) {
                ToastUtils.showShortToast(this, "");
                finish();
            } else if (result.getStatus() == 10002) {
                MangoApplication.getInstance().getDataManager().clearAll();
                singleDialog(this, "single");
            } else if (result.getStatus() == 10003) {
                MangoApplication.getInstance().getDataManager().clearAll();
                singleDialog(this, "failure");
            } else {
                ToastUtils.showShortToast(this, result.getMessage());
            }
        }
    }

    /** 初始化View， 此处是得到View.  */
    public void initViews() {
        // Must run before bindListeners and loadIntentData, which dereference these views.
        setTitleCode(this, 3, "");
        leftMenuButton = (ImageButton)findViewById(R.id.ib_menu_left);
        auctionImage = (ImageView) findViewById(R.id.iv_auction_img);
        auctionName = (TextView)findViewById(R.id.iv_auction_name);
        startPriceInput = (EditText) findViewById(R.id.tv_start_price);
        otherPriceView = (TextView)findViewById(R.id.tv_other_price);
        typeContainer = (LinearLayout)findViewById(R.id.rl_choice_type);
        agreeCheckBox = (CheckBox)findViewById(R.id.cb_agree);
        confirmButton = (Button)findViewById(R.id.bt_confirm);
        auctionProLink = (TextView)findViewById(R.id.tv_auction_pro);
    }

    @Override
    protected String getRequestMethod() {
        return "post";
    }

    @Override
    protected Class getResponseClass() {
        // This default is PublishAuctionResponse, while each requestData call in this class passes
        // its own class explicitly.
        return PublishAuctionResponse.class;
    }

    @Override
    public void onClick(View v) {
        // Base click handling runs first, then the view id picks the action.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_other_price:
                // Opens the price screen with the product's name, image and type, plus the extra
                // id read from the intent.
                Intent intent2 = new Intent();
                intent2.putExtra("",extraId);
                intent2.putExtra("tpName", productName);
                intent2.putExtra("tpimage", imageUrl);
                intent2.putExtra("tptype", productType);
                intent2.setClass(this,AuctionPriceActivity.class);
                startActivity(intent2);
                break;
            case R.id.tv_auction_pro:
                CommonUtils.openWebPage(this, "", "", WebStatus.PAGE_AUCTION_PRO, "721");
                break;
            case R.id.bt_confirm:
                validateAndSubmit();
                break;
            case R.id.ib_menu_left:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must exist before initViews, the views before listeners are bound, and
        // loadIntentData comes last because it writes to views and fires the type request.
        setContentView(R.layout.activity_add_auction);
        initViews();
        bindListeners();
        loadIntentData();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with onPageStart in onResume, using the same pageName.
        StatisticsFacade.onPageEnd(pageName, StatisticsUtils.getPageId(this), "", "", "");
    }

    @Override
    public void onResume() {
        super.onResume();
        StatisticsFacade.onPageStart(pageName);
    }
}
