/*
 * Shows a paged list of the user's treasures, fetched by a post request with function id PRE00001,
 * with an empty-state panel whose text depends on a type code. getParams sends pageNum, and
 * onDataLoaded appends each page, moves to the next page after a full one and updates the empty
 * state. onRefreshData goes back to page 1. Tapping an item opens a detail screen chosen by its
 * ptype. On resume, matching gift markers in UserSession open a confirmation dialog; its confirm
 * button, wired by GiftDialogViews, posts an exchange built by buildExchangeParams.
 */
package com.zalvidor.mangoage.gift;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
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

/**
 * 礼物列表加载类
 */
public class GiftListFragment extends BaseListFragment implements
        AdapterView.OnItemClickListener {

    private TreasureAdapter adapter6;
    /**
     * Page sent by getParams. It goes back to 1 on refresh and grows by one after each full page.
     */
    private int pageNum = 1;
    /**
     * Items asked for per page; a shorter reply turns load-more off.
     */
    private int pageSize = 10;
    /**
     * Forms the preference key for the refresh time, and is the log tag in onItemClick.
     */
    private String cacheName = "GiftFragment";

    /**
     * Empty-state views bound in createView; showEmptyState uses them after every load that
     * reaches its end.
     */
    private RelativeLayout emptyLayout;
    private TextView tipText;
    private TextView actionButton;

    public GiftListFragment() {
    }

    public static GiftListFragment newInstance(String sectionNumber) {
        GiftListFragment fragment = new GiftListFragment();
        Bundle args = new Bundle();
        args.putString("flag", sectionNumber);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Colours the gift name inside the question. The fixed prefix is four characters, so the span
     * starts at index 4 and ends right after the name. A three-character name covers indexes 4 to
     * 7, with 7 excluded. Changing the prefix means changing the 4 as well.
     */
    private Spannable buildConfirmText(String giftName) {
        String exchangeText = "确认兑换" + giftName + "吗?";
        Spannable span = new SpannableString(exchangeText);
        span.setSpan(
                new ForegroundColorSpan(context.getResources().getColor(
                        R.color.btn_orange)),
                4,
                4 + giftName.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }

    /**
     * Shows the panel only when the adapter exists and holds no items, and hides it otherwise,
     * including when the adapter is null. Type "1" also shows the money tree button. Types "2" to
     * "5" only set text, and an unknown type keeps the previous text.
     */
    private void showEmptyState(String type) {
        if (adapter6 != null && adapter6.getItems().size() == 0) {

            emptyLayout.setVisibility(View.VISIBLE);
            if (type.equals("1")) {
                tipText.setText("您还没有可使用的宝物哦，\n 快去摇钱树发现宝物吧");
                actionButton.setVisibility(View.VISIBLE);
                // A new listener is attached each time the type "1" empty state is shown.
                actionButton.setOnClickListener(new GiftMoneyTreeClickListener(this));
            } else if (type.equals("2")) {
                tipText.setText("您还没有赠送中的宝物哦");
            } else if (type.equals("3")) {
                tipText.setText("您还没有已使用的宝物哦");
            } else if (type.equals("4")) {
                tipText.setText("您还没有已过期的宝物哦");
            } else if (type.equals("5")) {
                tipText.setText("您还没有已赠送的宝物哦");
            }

        } else {
            emptyLayout.setVisibility(View.GONE);
        }
    }

    /**
     * The name coloured in the question comes from UserSession. "取消" and "确认" label the buttons,
     * and GiftDialogViews decides what each one does.
     */
    private void showExchangeDialog() {
        DialogFactory giftDialog = new DialogFactory();
        Spannable dialogText = buildConfirmText(UserSession.getJname());
        giftDialog.showSpannableShakeTicketDialog(context, "提示", dialogText, "", "取消", "确认",
                new GiftDialogViews(this));
    }

    /**
     * Shows the previous refresh time under the key "mangao_GiftFragment_fresh_time" and stores
     * the current time there. Example: with T stored, the list ends up showing T; with 0 stored,
     * it shows now.
     */
    private void refreshCacheTime() {
        String tag = "mangao_" + cacheName + "_fresh_time";
        Long lastReshresh = getCacheStore().createLongPref(tag).read();
        getListView().setLastRefreshTime(System.currentTimeMillis());
        long time = System.currentTimeMillis();
        getCacheStore().createLongPref(tag).write(Long.valueOf(time));
        lastReshresh = lastReshresh == 0L ? Long.valueOf(time) : lastReshresh;
        getListView().setLastRefreshTime(lastReshresh);
    }

    @Override
    protected View createView(LayoutInflater i) {

        // The empty-state views share this root with the list that initListView sets up.
        View root = i.inflate(R.layout.base_list_layout_title, null, false);
        emptyLayout = (RelativeLayout) root.findViewById(R.id.mangoman_rl);
        tipText = (TextView) root.findViewById(R.id.mangoman_tv);
        // Declared as a TextView but holds a Button, which is a TextView subclass.
        actionButton = (Button) root.findViewById(R.id.mangoman_bt);

        initListView(root);
        return root;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Load-more stays off until a full page arrives. The fragment handles its own item taps
        // through onItemClick.
        getListView().setPullLoadEnable(false);
        getListView().setOnItemClickListener(this);
        refreshCacheTime();
        showLoading();
    }

    @Override
    public void onDataLoaded(Object data, boolean isCache) {
        super.onDataLoaded(data, isCache);

        // A cached reply replaces the list rather than being appended to it, and moves the stored
        // refresh time forward.
        if (isCache) {
            adapter6.clearItems();
            refreshCacheTime();
        }

        if (null != data) {
            TraeasureListResponse response = (TraeasureListResponse) data;
            if (response.getStatus() == 1) {
                List<TraeasureList> list = response.getList();
                // A null list returns before showEmptyState, so the panel keeps its previous
                // state.
                if (null == list) {
                    return;
                }

                adapter6.addItems(list);
                int date = list.size();
                // Example with pageSize 10: ten items turn load-more on and move pageNum from 1 to
                // 2; four items turn it off and leave pageNum as it is.
                if (date < pageSize) {
                    getListView().setPullLoadEnable(false);
                } else {
                    getListView().setPullLoadEnable(true);
                    pageNum++;
                }

            } else if (response.getStatus() == 10002) {
                MangoApplication.getInstance().getDataManager().clearAll();
                showErrorDialog(context, "single");
            } else if (response.getStatus() == 10003) {
                MangoApplication.getInstance().getDataManager().clearAll();
                showErrorDialog(context, "failure");
            }
        }

        // Also runs after null data or an error status, so an empty adapter then shows the type
        // "1" panel.
        showEmptyState("1");
    }

    @Override
    public void onRefreshData() {
        // The next request asks for the first page again.
        pageNum = 1;
    }

    @Override
    public BaseListAdapter createAdapter() {
        // Builds a fresh adapter on every call and keeps it in adapter6, which onDataLoaded,
        // showEmptyState and onItemClick read.
        adapter6 = new TreasureAdapter(getActivity());
        return adapter6;
    }

    @Override
    protected Map getParams() {
        Map params = new HashMap();
        params.put("functionId", "PRE00001");
        // User id and token are read from the data manager's user on each request.
        params.put("uid", MangoApplication.getInstance().getDataManager().getUser().getId());
        params.put("token", MangoApplication.getInstance().getDataManager().getUser().getToken());
        params.put("pageNum", pageNum);
        params.put("pageSize", pageSize);

        return params;
    }

    @Override
    protected String getHttpMethod() {
        return "post";
    }

    @Override
    protected Class getResponseType() {
        return TraeasureListResponse.class;
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The adapter index is position minus one. The item is passed on whole as a Serializable
        // under "traeasureList".
        TraeasureList gift = adapter6.getItem(position - 1);
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putSerializable("traeasureList", gift);
        intent.putExtras(bundle);
        Logger.error(cacheName, "ptype = " + gift.getPtype());

        // ptype 1 or 2 opens GiftJDetailsActivity, 3 or 4 opens GiftGDetailsActivity and 5 opens
        // GiftVDetailsActivity, each with pageId "434". Any other ptype builds the intent but
        // starts nothing.
        if (gift.getPtype() == 1 || gift.getPtype() == 2) {
            intent.setClass(getActivity(), GiftJDetailsActivity.class);
            intent.putExtra("pageId", "434");
            startActivity(intent);
        } else if (gift.getPtype() == 3 || gift.getPtype() == 4) {
            intent.setClass(getActivity(), GiftGDetailsActivity.class);
            intent.putExtra("pageId", "434");
            startActivity(intent);
        } else if (gift.getPtype() == 5) {
            intent.setClass(getActivity(), GiftVDetailsActivity.class);
            intent.putExtra("pageId", "434");
            startActivity(intent);
        }
    }

    @Override
    public void onResume() {

        // 两个标记相同时弹出兑换确认框，并重置为不同的值
        if (UserSession.getGift().equals(UserSession.getGiftId())) {
            UserSession.setGiftId("-1");
            UserSession.setGift("-2");
            // The markers are reset before this call, so the dialog appears once per match.
            showExchangeDialog();
        }
        super.onResume();
    }

    /**
     * Package-private so that GiftExchangeConfirmListener can call it when confirm is pressed; the
     * values are read again on each call. The "giftex" preferences are opened in mode 0, which is
     * private. Absent ints become 0 and absent strings become empty.
     */
    Map<String, Object> buildExchangeParams() {
        SharedPreferences spref = MangoApplication.appContext.getSharedPreferences(
                "giftex", 0);

        Map<String, Object> params = new HashMap<>();
        params.put("functionId", "PRE00006");
        params.put("uid", MangoApplication.getInstance().getDataManager().getUser().getId());
        params.put("token", MangoApplication.getInstance().getDataManager().getUser().getToken());

        params.put("jgid", spref.getInt("jgid", 0));
        params.put("jname", spref.getString("jname", ""));
        params.put("vname", spref.getString("vname", ""));
        params.put("total", spref.getInt("total", 0));
        params.put("itemType", spref.getInt("itemType", 0));
        // The request carries pageId "430", which differs from the "434" given to the detail
        // screens.
        params.put("pageId", "430");
        params.put("pid", spref.getInt("pid", 0));
        params.put("tpuid", spref.getInt("tpuid", 0));
        params.put("ptype", spref.getInt("ptype", 0));
        params.put("cdid", spref.getInt("cdid", 0));
        params.put("voucherId", spref.getInt("voucherId", 0));
        params.put("mgpuzVid", spref.getString("mgpuzVid", ""));
        params.put("site", spref.getInt("site", 0));
        params.put("jurl", spref.getString("jurl", ""));
        params.put("vurl", spref.getString("vurl", ""));
        params.put("jappid", spref.getString("jappid", ""));
        params.put("thirdflag", spref.getString("thirdflag", ""));
        // Delivery fields come from UserSession at the time of the call, and deviceid comes from
        // InstallationId for this context.
        params.put("consignee", UserSession.getAddConsignee());
        params.put("address", UserSession.getAddress());
        params.put("phone", UserSession.getPhone());
        new InstallationId();
        params.put("deviceid", InstallationId.getInstallationId(context));

        return params;
    }
}
