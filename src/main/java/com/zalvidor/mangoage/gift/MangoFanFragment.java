/*
 * Builds the fan home screen: an auction list under a header holding a banner carousel, four entry
 * tiles and a middle ad image. initData wires the list and adapter, shows loading and calls
 * loadData. onSuccess fills the header and list from a MangoFanHomeResponse, while onError
 * replaces the content with a retry view whose RetryClickListener loads again. The fan, money tree
 * and auction tiles route clicks through onClick by view id, and the rookie tile and ad image get
 * their own listeners in onSuccess. payConfig, read from the online config key "PAY", decides
 * whether auction entries open or only show a toast.
 */
package com.zalvidor.mangoage.gift;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.zalvidor.mangoage.MangoApplication;
import com.zalvidor.mangoage.R;
import com.zalvidor.mangoage.activity.AuctionActivity;
import com.zalvidor.mangoage.activity.MangoFanActivity;
import com.zalvidor.mangoage.activity.discovery.MoneyTreeActivity;
import com.zalvidor.mangoage.activity.new2.AuctionInfoActivity;
import com.zalvidor.mangoage.adapter.AuctionListAdapter;
import com.zalvidor.mangoage.bean.Auction;
import com.zalvidor.mangoage.bean.BrandDto;
import com.zalvidor.mangoage.bean.MangoFanHomeInfo;
import com.zalvidor.mangoage.bean.MangoFanHomeResponse;
import com.zalvidor.mangoage.fragment.BaseDataFragment;
import com.zalvidor.mangoage.statistics.StatisticsFacade;
import com.zalvidor.mangoage.util.CommonUtils;
import com.zalvidor.mangoage.util.ImageOptions;
import com.zalvidor.mangoage.util.ToastUtils;
import com.zalvidor.mangoage.view.TabWidget2;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.onlineconfig.OnlineConfigAgent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MangoFanFragment extends BaseDataFragment implements AdapterView.OnItemClickListener {
    /**
     * Set in addHeaderViews; "0" makes auction entries show a toast, while "1" and any other value
     * open them.
     */
    private String payConfig;
    private String logTag = "MangoFanFragment";
    /**
     * Kept as a field so showBanner can set its height from the screen width before applying it.
     */
    private LinearLayout.LayoutParams bannerParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    private LinearLayout.LayoutParams headerParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    private TabWidget2 bannerWidget;
    private ListView listView;
    private AuctionListAdapter auctionAdapter;
    private RelativeLayout rookieLayout;
    private RelativeLayout moneyTreeLayout;
    private RelativeLayout fanLayout;
    private RelativeLayout auctionLayout;
    private ImageView adImage;

    private ImageLoader imageLoader = ImageLoader.getInstance();

    private DisplayImageOptions displayOptions = ImageOptions.createDisplayOptions();


    private void showBanner(MangoFanHomeInfo fanHomeInfo) {
        bannerWidget.setVisibility(View.VISIBLE);
        List<BrandDto> banners = fanHomeInfo.getMangoCarousel();
        if (banners != null && banners.size() > 0) {
            // Example: a screen width of 1080 gives 0.46944445 × 1080 ≈ 507.00001, truncated by
            // the cast to a height of 507.
            int height = (int) (0.46944445F * CommonUtils.getScreenWidth(getActivity()));
            bannerParams.height = height;
            bannerWidget.setLayoutParams(bannerParams);
            bannerWidget.setData(banners);
        } else {
            // A null or empty carousel hides the banner entirely.
            bannerWidget.setVisibility(View.GONE);
        }
    }

    private void initListView(View view) {
        listView = (ListView) view.findViewById(R.id.listView);
        // The list stays hidden until onSuccess gets status 1, so loading, errors and other
        // statuses never reveal a half-filled header.
        listView.setVisibility(View.INVISIBLE);
        addHeaderViews();
    }

    private void showAuctions(MangoFanHomeInfo fanHomeInfo) {
        List<Auction> auctionList = fanHomeInfo.getAuctions();
        // Items are appended rather than replaced, so each successful load adds to what the
        // adapter holds; item clicks are handled only after auctions have been added.
        auctionAdapter.addItems(auctionList);
        listView.setOnItemClickListener(this);
    }

    private void addHeaderViews() {
        // Read before any click handler is bound, because onClick and onItemClick compare it
        // against "1" and "0".
        payConfig = OnlineConfigAgent.getInstance().getConfigParams(getActivity(), "PAY");
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent and then attached with addHeaderView; initData runs this
        // before setAdapter, the order older Android releases require for header views.
        View header = inflater.inflate(R.layout.discover_home_header, null);
        bannerWidget = (TabWidget2) header.findViewById(R.id.banner_layout);
        rookieLayout = (RelativeLayout) header.findViewById(R.id.mango_fan_man_rl1);
        moneyTreeLayout = (RelativeLayout) header.findViewById(R.id.mango_fan_man_rl4);
        fanLayout = (RelativeLayout) header.findViewById(R.id.mango_fan_man_rl2);
        auctionLayout = (RelativeLayout) header.findViewById(R.id.mango_fan_man_rl3);
        bindHeaderClicks();

        adImage = (ImageView) header.findViewById(R.id.ad_image);
        // Until onSuccess installs FanActivityClickListener, a click here reaches onClick, which
        // has no case for this id beyond super.onClick.
        adImage.setOnClickListener(this);
        listView.addHeaderView(header);
    }

    // 绑定头部入口的点击事件
    private void bindHeaderClicks() {
        // The rookie tile is left out here; it gets FanRookieClickListener in onSuccess only when
        // the rookie URL is valid.
        fanLayout.setOnClickListener(this);

        moneyTreeLayout.setOnClickListener(this);
        auctionLayout.setOnClickListener(this);
    }

    /**
     * 显示点击重试
     */
    private void showRetryButton() {
        TextView retryView = new TextView(getActivity());
        retryView.setTextSize(20);
        retryView.setText("");
        // The listener is attached after replaceContent, and on tap it hides this view before
        // reloading.
        replaceContent(retryView);
        retryView.setOnClickListener(new RetryClickListener(this, retryView));
    }

    @Override
    protected View createView(LayoutInflater inflater) {
        View output = inflater.inflate(R.layout.fragment_discover_home, null);
        setupTitleBar(output, 1, getString(R.string.Title_Mango_Fan));
        return output;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // initListView must run first: it finds listView and adds the header, and the setAdapter
        // call below needs that listView.
        initListView(getView());
        auctionAdapter = new AuctionListAdapter(getActivity());
        listView.setAdapter(auctionAdapter);
        showLoading();
        // The request ends in onSuccess or onError, and both call hideLoading.
        loadData();
    }

    @Override
    public void onError(String method, VolleyError error) {
        super.onError(method, error);
        // Loading is hidden before the retry view takes over the content.
        hideLoading();
        showRetryButton();
    }

    @Override
    public void onSuccess(String method, Object response) {
        super.onSuccess(method, response);
        hideLoading();
        // The cast depends on getResponseClass naming MangoFanHomeResponse.
        MangoFanHomeResponse fanHomeResponse = (MangoFanHomeResponse) response;
        if (fanHomeResponse.getStatus() == 1) {
            showBanner(fanHomeResponse.getFanHomeInfo());
            showAuctions(fanHomeResponse.getFanHomeInfo());
            // Without a valid rookie URL the tile keeps no click listener, since bindHeaderClicks
            // skips it.
            if (CommonUtils.isValidText(fanHomeResponse.getFanHomeInfo().getRookieToUrl())) {
                rookieLayout.setOnClickListener(new FanRookieClickListener(this, fanHomeResponse));
            } else {
                System.out.println("");
            }

            // 中间图片广告 的点击事件
            if (CommonUtils.isValidText(fanHomeResponse.getFanHomeInfo().getActivityImgUrl())) {
                // The ad is loaded and shown only when its image URL is valid; otherwise adImage
                // keeps its layout visibility and the fragment as its listener.
                imageLoader.displayImage(fanHomeResponse.getFanHomeInfo().getActivityImgUrl(), adImage, displayOptions);
                adImage.setVisibility(View.VISIBLE);
                adImage.setOnClickListener(new FanActivityClickListener(this, fanHomeResponse));
            } else {
                System.out.println("");
            }
            listView.setVisibility(View.VISIBLE);
        } else if (fanHomeResponse.getStatus() == 10002) {
            // 10002 and 10003 both clear the data manager and differ only in the dialog string;
            // here, as with any other status, where the server message is toasted, the list stays
            // invisible.
            MangoApplication.getInstance().getDataManager().clearAll();
            showErrorDialog(getActivity(), "single");
        } else if (fanHomeResponse.getStatus() == 10003) {
            MangoApplication.getInstance().getDataManager().clearAll();
            showErrorDialog(getActivity(), "failure");
        } else {
            ToastUtils.showShortToast(getActivity(), fanHomeResponse.getMessage());
        }
    }


    @Override
    protected void onLayoutReady() {

    }


    //构造参数
    @Override
    protected Map<String, Object> getParams() {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("functionId", "");
        // The uid comes from the current user, while the token comes from the data manager's user.
        params.put("uid", MangoApplication.getInstance().getCurrentUser().getId());
        params.put("token", MangoApplication.getInstance().getDataManager().getUser().getToken());
        return params;
    }

    @Override
    protected String getUrl() {
        return "post";
    }

    @Override
    protected Class getResponseClass() {
        return MangoFanHomeResponse.class;
    }


    @Override
    public void onClick(View v) {
        // super.onClick runs first for every view, then the id decides whether a tile destination
        // applies.
        super.onClick(v);
        // rl2 opens MangoFanActivity, rl3 opens AuctionActivity subject to payConfig, and rl4
        // opens MoneyTreeActivity; each passes the same pageId extra "340".
        switch (v.getId()) {

            case R.id.mango_fan_man_rl2:
                Intent intent = new Intent(getActivity(), MangoFanActivity.class);
                intent.putExtra("pageId", "340");
                startActivity(intent);
                break;

            case R.id.mango_fan_man_rl3:
                // "1" and any value other than "0" both open AuctionActivity; only "0" shows a
                // toast instead.
                if (payConfig.equals("1")) {
                    Intent intent3 = new Intent(context, AuctionActivity.class);
                    intent3.putExtra("pageId", "340");
                    startActivity(intent3);
                } else if (payConfig.equals("0")) {
                    ToastUtils.showShortToast(context,"");
                } else {
                    Intent intent1 = new Intent(context, AuctionActivity.class);
                    intent1.putExtra("pageId", "340");
                    startActivity(intent1);
                }
                break;
            case R.id.mango_fan_man_rl4:
                Intent intent1 = new Intent(getActivity(), MoneyTreeActivity.class);
                intent1.putExtra("pageId", "340");
                startActivity(intent1);
                break;
        }
    }



    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            // Hiding ends the statistics page record and showing starts it, both keyed by this
            // class's simple name.
            StatisticsFacade.onPageEnd(MangoFanFragment.class.getSimpleName(), "", "", "", "");
        }else{
            StatisticsFacade.onPageStart(MangoFanFragment.class.getSimpleName());
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions count header rows, so the header count is subtracted to get the adapter index.
        // Example: with one header, tapping position 3 reads auction 2, and tapping position 0,
        // the header, is ignored.
        if (position >= listView.getHeaderViewsCount()
                && position - listView.getHeaderViewsCount() <= auctionAdapter.getCount() - listView.getFooterViewsCount()) {
            /**
             * 取出 listView 的那行 对应的 items
             */
            Auction itemAuction = auctionAdapter.getItem(position - listView.getHeaderViewsCount());
            // The same payConfig rule as the auction tile: "0" gives a toast, and every other
            // value opens AuctionInfoActivity with the auction id.
            if (payConfig.equals("1")) {
                Intent intent = new Intent(getActivity(), AuctionInfoActivity.class);
                intent.putExtra("", itemAuction.getId());
                intent.putExtra("pageId", "340");
                startActivity(intent);
            } else if (payConfig.equals("0")) {
                ToastUtils.showShortToast(context,"");
            } else {
                Intent intent = new Intent(getActivity(), AuctionInfoActivity.class);
                intent.putExtra("", itemAuction.getId());
                intent.putExtra("pageId", "340");
                startActivity(intent);
            }
        }
    }
}
