/*
 * List fragment that pages a user's treasure items from the server and opens a detail screen for a
 * tapped item. Each request posts functionId PRE00002 with the user id, token, pageNum and
 * pageSize. onDataLoaded clears the adapter on a refresh, appends the page, and turns load-more on
 * only when a full page came back, advancing pageNum for the next request. onResume can also show
 * a confirm dialog for a pending exchange, whose request parameters come from buildExchangeParams
 * and the "giftex" preferences. Status codes 10002 and 10003 clear the stored user data and show
 * an error dialog.
 */
package com.zalvidor.mangoage.gift;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalvidor.mangoage.MangoApplication;
import com.zalvidor.mangoage.R;
import com.zalvidor.mangoage.activity.GiftGDetailsActivity;
import com.zalvidor.mangoage.activity.GiftJDetailsActivity;
import com.zalvidor.mangoage.activity.GiftVDetailsActivity;
import com.zalvidor.mangoage.adapter.TreasureAdapter;
import com.zalvidor.mangoage.base.BaseListAdapter;
import com.zalvidor.mangoage.base.BaseListFragment;
import com.zalvidor.mangoage.bean.TraeasureList;
import com.zalvidor.mangoage.bean.TraeasureListResponse;
import com.zalvidor.mangoage.util.DialogFactory;
import com.zalvidor.mangoage.util.InstallationId;
import com.zalvidor.mangoage.util.Logger;
import com.zalvidor.mangoage.util.UserSession;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GiftListFragment3 extends BaseListFragment implements
        AdapterView.OnItemClickListener {

    private RelativeLayout emptyLayout;
    private TextView emptyText;
    private TextView emptyButton;

    private TreasureAdapter adapter15;

    /**
     * Page to request next; onRefreshData resets it to 1 and each full page advances it.
     */
    private int pageNum = 1;

    private int pageSize = 10;

    /**
     * Used in log lines and in the preference key that stores the last refresh time.
     */
    private String tag = "GiftFragment";

    /**
     * Arguments survive when the system recreates the fragment, unlike constructor parameters.
     */
    public static GiftListFragment3 newInstance(String feature) {
        GiftListFragment3 fragment = new GiftListFragment3();
        Bundle bundle = new Bundle();
        bundle.putString("flag", feature);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected View createView(LayoutInflater inflater) {
        final View view = inflater.inflate(
                R.layout.base_list_layout_title_un_usable, null, false);
        emptyLayout = (RelativeLayout) view.findViewById(R.id.mangoman_rl);
        emptyText = (TextView) view.findViewById(R.id.mangoman_tv);
        emptyButton = (Button) view.findViewById(R.id.mangoman_bt);
        // Binds the list view from this layout, so the base class's listeners and getListView
        // work.
        initListView(view);
        return view;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The base initData starts the first refresh and installs the adapter from createAdapter
        // before the list is configured below.
        super.initData(savedInstanceState);
        getListView().setPullLoadEnable(false);
        getListView().setOnItemClickListener(this);
        updateRefreshTime();
        showLoading();
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onDataLoaded(Object data, boolean refreshing) {
        super.onDataLoaded(data, refreshing);
        // 第一次进入会刷新重置
        if (refreshing) {
            // A refresh replaces the list, so old pages are dropped before the new first page is
            // added.
            adapter15.clearItems();
            updateRefreshTime();// 刷新时间
        }
        if (data != null) {
            TraeasureListResponse respone = (TraeasureListResponse) data;
            if (respone.getStatus() == 1) {
                List<TraeasureList> goods = respone.getList();
                if (goods == null) {
                    // A null list leaves the view unchanged and skips updateEmptyView.
                    return;
                }
                adapter15.addItems(goods);
                // With pageSize 10, a page of 10 items turns load-more on and moves pageNum from 1
                // to 2; a page of 7 means the last page was reached, so load-more is turned off.
                if (goods.size() < pageSize) {
                    getListView().setPullLoadEnable(false);
                } else {
                    getListView().setPullLoadEnable(true);
                    pageNum++;
                }
            } else if (respone.getStatus() == 10002) {
                MangoApplication.getInstance().getDataManager().clearAll();
                showErrorDialog(context, "single");
            } else if (respone.getStatus() == 10003) {
                MangoApplication.getInstance().getDataManager().clearAll();
                showErrorDialog(context, "failure");
            }
        }
        // Runs for every response except a status 1 with a null list; code "3" selects the message
        // for used treasures.
        updateEmptyView("3");
    }

    @Override
    public void onRefreshData() {
        // BaseListFragment.loadData calls this before sending, so getParams reads pageNum 1 for a
        // refresh.
        pageNum = 1;
    }

    @Override
    public BaseListAdapter createAdapter() {
        // Kept in adapter15 for typed access; the base class also installs the returned adapter on
        // the list view.
        adapter15 = new TreasureAdapter(getActivity());
        return adapter15;
    }

    /**
     * Shows the empty layout only while the adapter holds no items. Each code picks one message,
     * and only "1" also shows the button, with a MoneyTreeClickListener attached.
     */
    private void updateEmptyView(String usablegt) {
        if (adapter15 != null && adapter15.getItems().size() == 0) {
            emptyLayout.setVisibility(View.VISIBLE);
            if (usablegt.equals("1")) {
                emptyText.setText("您还没有可使用的宝物哦，\n 快去摇钱树发现宝物吧");
                emptyButton.setVisibility(View.VISIBLE);
                emptyButton.setOnClickListener(new MoneyTreeClickListener(this));
            } else if (usablegt.equals("2")) {
                emptyText.setText("您还没有赠送中的宝物哦");
            } else if (usablegt.equals("3")) {
                emptyText.setText("您还没有已使用的宝物哦");
            } else if (usablegt.equals("4")) {
                emptyText.setText("您还没有已过期的宝物哦");
            } else if (usablegt.equals("5")) {
                emptyText.setText("您还没有已赠送的宝物哦");
            }
        } else {
            emptyLayout.setVisibility(View.GONE);
        }
    }

    @Override
    protected String getHttpMethod() {
        return "post";
    }

    @Override
    protected Class getResponseType() {
        return TraeasureListResponse.class;
    }

    /**
     * Shows the previous refresh time on the list and records the current time for next time; for
     * example, a stored time T is shown while now is written, and with nothing stored (0) the
     * current time is shown.
     */
    private void updateRefreshTime() {
        Long lastRefreshTime = getCacheStore()
                .createLongPref("mangao_" + tag + "_fresh_time").read();
        getListView().setLastRefreshTime(System.currentTimeMillis());
        getCacheStore().createLongPref("mangao_" + tag + "_fresh_time")
                .write(System.currentTimeMillis());
        if (lastRefreshTime == 0) {
            lastRefreshTime = System.currentTimeMillis();
        }
        getListView().setLastRefreshTime(lastRefreshTime);
    }

    @Override
    protected Map getParams() {
        // The base loadData reads this on each request, so pageNum here is the page being fetched.
        Map params = new HashMap();
        params.put("functionId", "PRE00002");
        params.put("uid", MangoApplication.getInstance().getDataManager()
                .getUser().getId());
        params.put("token", MangoApplication.getInstance().getDataManager()
                .getUser().getToken());
        params.put("pageNum", pageNum); // 页码
        params.put("pageSize", pageSize); // 显示条目
        return params;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // The list's position counts one row ahead of the adapter, so position 1 maps to item 0.
        TraeasureList glist = adapter15.getItem(position - 1);
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putSerializable("traeasureList", glist);
        intent.putExtras(bundle);
        Logger.error(tag, "ptype = " + glist.getPtype());
        // ptype 1 or 2, 3 or 4, and 5 each open a different detail activity, all with pageId
        // "432"; any other type opens nothing.
        if ((glist.getPtype() == 1) || (glist.getPtype() == 2)) {
            intent.setClass(getActivity(), GiftJDetailsActivity.class);
            intent.putExtra("pageId", "432");
            startActivity(intent);
        } else if ((glist.getPtype() == 3) || (glist.getPtype() == 4)) {
            intent.setClass(getActivity(), GiftGDetailsActivity.class);
            intent.putExtra("pageId", "432");
            startActivity(intent);
        } else if (glist.getPtype() == 5) {
            intent.setClass(getActivity(), GiftVDetailsActivity.class);
            intent.putExtra("pageId", "432");
            startActivity(intent);
        }

    }

    @Override
    public void onResume() {
        // The two session values are reset to the different values -1 and -2, so the dialog shows
        // only once per match.
        if (UserSession.getGift().equals(UserSession.getGiftId())) {
            UserSession.setGiftId("-1");
            UserSession.setGift("-2");
            showConfirmDialog();
        }
        super.onResume();
    }

    private void showConfirmDialog() {
        new DialogFactory().showSpannableShakeTicketDialog(context, "提示",
                buildConfirmText(UserSession.getJname()), "",
                "取消", "确认", new ExchangeDialogViews(this));
    }

    private Spannable buildConfirmText(String qname) {
        // The span starts at 4, the length of the fixed prefix, and covers the name; for a
        // 3-character name it colors characters 4 through 6 (end index 7, exclusive).
        final Spannable styledText = new SpannableString("确认兑换" + qname + "吗?");
        styledText.setSpan(
                new ForegroundColorSpan(context.getResources().getColor(
                        R.color.btn_orange)), 4, qname.length() + 4,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return styledText;
    }

    // 获取兑换参数
    Map<String, Object> buildExchangeParams() {
        // Missing entries fall back to 0 or an empty string.
        SharedPreferences exchangeInfos = MangoApplication.appContext.getSharedPreferences("giftex", Context.MODE_PRIVATE);
        Map<String, Object> map = new HashMap<String, Object>();

        map.put("functionId", "PRE00006");
        map.put("uid", MangoApplication.getInstance().getDataManager()
                .getUser().getId());
        map.put("token", MangoApplication.getInstance().getDataManager()
                .getUser().getToken());

        map.put("jgid", exchangeInfos.getInt("jgid", 0));
        map.put("jname", exchangeInfos.getString("jname", ""));
        map.put("vname", exchangeInfos.getString("vname", ""));
        map.put("total", (exchangeInfos.getInt("total", 0)));
        map.put("itemType", exchangeInfos.getInt("itemType", 0));
        map.put("pageId", "430");
        map.put("pid", (exchangeInfos.getInt("pid", 0)));

        map.put("tpuid", exchangeInfos.getInt("tpuid", 0));
        map.put("ptype", exchangeInfos.getInt("ptype", 0));
        map.put("cdid", exchangeInfos.getInt("cdid", 0));
        map.put("voucherId", exchangeInfos.getInt("voucherId", 0));
        map.put("mgpuzVid", exchangeInfos.getString("mgpuzVid", ""));

        map.put("site", exchangeInfos.getInt("site", 0));
        map.put("jurl", exchangeInfos.getString("jurl", ""));
        map.put("vurl", exchangeInfos.getString("vurl", ""));
        map.put("jappid", exchangeInfos.getString("jappid", ""));
        map.put("thirdflag", exchangeInfos.getString("thirdflag", ""));

        // The delivery fields come from UserSession, not from the "giftex" preferences.
        map.put("consignee", UserSession.getAddConsignee());
        map.put("address", UserSession.getAddress());
        map.put("phone", UserSession.getPhone());

        new InstallationId();
        map.put("deviceid", InstallationId.getInstallationId(context));
        return map;
    }
}
