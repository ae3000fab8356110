/*
 * Paged list of the user's usable gifts built on BaseListFragment. getParams builds each page
 * request, onDataLoaded fills the TreasureAdapter and decides whether another page can be pulled,
 * and tapping a row opens a details screen picked by ptype. pageNum is the shared cursor:
 * onRefreshData sets it back to 1 and onDataLoaded advances it after each full page. When resumed
 * with matching gift markers in UserSession, an exchange confirmation opens whose confirm button,
 * through ExchangeDialogCallback, posts the map from buildExchangeParams.
 */
package com.zalvidor.mangoage.gift;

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

public class GiftUsableFragment extends BaseListFragment implements
        AdapterView.OnItemClickListener {
    /**
     * Empty-state views found in createView and toggled by updateEmptyView after each load.
     */
    private RelativeLayout emptyLayout;
    private TextView emptyText;
    private TextView emptyButton;
    /**
     * Page requested next; begins at 1 and grows only after a full page.
     */
    private int pageNum = 1;
    /**
     * Any reply with fewer items is treated as the final page.
     */
    private int pageSize = 10; // 每页显示条目数量
    /**
     * Log tag and part of the refresh-time preference key; GiftExpiredFragment builds the same key
     * from the same value.
     */
    private String tag = "GiftFragment";

    /**
     * Null until createAdapter runs, which updateEmptyView guards against.
     */
    private TreasureAdapter adapter13;

    /**
     * Puts flag into the arguments bundle under "flag".
     */
    public static GiftUsableFragment newInstance(String flag) {
        GiftUsableFragment gf = new GiftUsableFragment();
        Bundle bundle = new Bundle();
        bundle.putString("flag", flag);
        gf.setArguments(bundle);
        return gf;
    }

    /**
     * The prefix 确认兑换 is four characters, so the colored span runs from 4 to name.length() + 4;
     * for name "Pen" the text is 确认兑换Pen吗? and characters 4 up to 7 are orange.
     */
    private Spannable buildConfirmText(String name) {
        Spannable span1 = new SpannableString("确认兑换" + name + "吗?");
        span1.setSpan(
                new ForegroundColorSpan(context.getResources().getColor(
                        R.color.btn_orange)), 4, name.length() + 4,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return span1;
    }

    /**
     * The empty-state block appears only when the adapter exists and has no items; flag chooses
     * the text, only "1" also shows the button that opens the money tree, and an unmatched flag
     * keeps the previous text.
     */
    private void updateEmptyView(String flag) {
        if ((adapter13 != null) && (adapter13.getItems().size() == 0)) {
            emptyLayout.setVisibility(View.VISIBLE);
            if (flag.equals("1")) {
                emptyText.setText("您还没有可使用的宝物哦，\n 快去摇钱树发现宝物吧");
                emptyButton.setVisibility(View.VISIBLE);
                emptyButton.setOnClickListener(new OpenMoneyTreeListener(this));
            } else if (flag.equals("2"))
                emptyText.setText("您还没有赠送中的宝物哦");
            else if (flag.equals("3"))
                emptyText.setText("您还没有已使用的宝物哦");
            else if (flag.equals("4"))
                emptyText.setText("您还没有已过期的宝物哦");
            else if (flag.equals("5")) {
                emptyText.setText("您还没有已赠送的宝物哦");
            }
        } else {
            emptyLayout.setVisibility(View.GONE);
        }
    }

    /**
     * The factory gets a title, the colored question, an empty third text and cancel/confirm
     * labels; ExchangeDialogCallback wires the dialog's views.
     */
    private void showExchangeDialog() {
        DialogFactory factory = new DialogFactory();

        factory.showSpannableShakeTicketDialog(context,
                new String("提示"), buildConfirmText(UserSession.getJname()),
                "", "取消", "确认", new ExchangeDialogCallback(this));
    }

    // Shows the previously stored refresh time and stores the current one
    private void updateRefreshTime(){
        // Read before the write below, so time is the previous refresh.
        Long time = getCacheStore().createLongPref("mangao_"+tag+"_fresh_time").read();
        // Overwritten by the setLastRefreshTime call at the end of this method.
        getListView().setLastRefreshTime(
                System.currentTimeMillis());
        getCacheStore().createLongPref("mangao_"+tag+"_fresh_time").write(Long.valueOf(System.currentTimeMillis()));
        
        // With nothing stored yet (0), the current time is shown instead.
        if (time == 0l){
            time = System.currentTimeMillis();
        }
        
        getListView().setLastRefreshTime(time);
    }
    
    @Override
    protected View createView(LayoutInflater inflater) {
        // findViewById returns null if the layout lacks mangoman_rl, mangoman_tv or mangoman_bt.
        View view = inflater.inflate(R.layout.base_list_layout_title, null,
                false);
        emptyLayout = (RelativeLayout) view.findViewById(R.id.mangoman_rl);
        emptyText = (TextView) view.findViewById(R.id.mangoman_tv);
        emptyButton = (Button) view.findViewById(R.id.mangoman_bt);
        
        initListView(view);

        return view;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Load-more stays off until onDataLoaded sees a full page.
        getListView().setPullLoadEnable(false);
        getListView().setOnItemClickListener(this);
        updateRefreshTime();
        showLoading();
    }

    @Override
    public void onDataLoaded(Object data, boolean isFirstPage) {
        super.onDataLoaded(data, isFirstPage);
        // The first page replaces all rows and records a new refresh time.
        if (isFirstPage) {
            adapter13.clearItems();
            updateRefreshTime();
        }
        if (data != null) {
            TraeasureListResponse response = (TraeasureListResponse) data;
            if (response.getStatus() == 1) {
                List<TraeasureList> list = response.getList();
                // Returning here on a null list also skips the empty-view update.
                if (list == null)
                    return;
                adapter13.addItems(list);
                // With pageSize 10: 10 items turn load-more on and pageNum goes 1 to 2; 4 items
                // turn it off and pageNum stays.
                if (list.size() < pageSize) {
                    getListView().setPullLoadEnable(false);
                } else {
                    getListView().setPullLoadEnable(true);
                    ++pageNum;
                }
            } else if (response.getStatus() == 10002) {
                // Both error statuses clear stored data before the dialog; other non-1 statuses do
                // nothing extra.
                MangoApplication.getInstance().getDataManager().clearAll();
                showErrorDialog(context, "single");
            } else if (response.getStatus() == 10003) {
                MangoApplication.getInstance().getDataManager().clearAll();
                showErrorDialog(context, "failure");
            }
        }
        // Also reached for a null reply or an error status; flag "2" picks that branch's message.
        updateEmptyView("2");
    }

    @Override
    public void onRefreshData() {
        // Only the cursor is reset; stale rows are cleared when onDataLoaded gets isFirstPage.
        pageNum = 1;
    }

    @Override
    public BaseListAdapter createAdapter() {
        // Held in adapter13 so list callbacks can clear, add and read items.
        adapter13 = new TreasureAdapter(getActivity());
        return adapter13;
    }

    @Override
    protected Map getParams() {
        // Raw map with boxed Integer paging values; uid and token are read from the data manager's
        // current user.
        Map params = new HashMap();
        params.put("functionId", "PRE00003"); // 接口标识

        params.put("uid", MangoApplication.getInstance().getDataManager()
                .getUser().getId());
        params.put("token", MangoApplication.getInstance().getDataManager()
                .getUser().getToken());// token

        params.put("pageNum", pageNum); // 页码
        params.put("pageSize", pageSize); // 每页条目数量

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
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        // Row positions run one ahead of adapter items, so position 1 reads item 0.
        TraeasureList traeasureList = adapter13.getItem(position - 1);

        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putSerializable("traeasureList", traeasureList);
        intent.putExtras(bundle);
        Logger.error(tag, "ptype = " + traeasureList.getPtype());
        // Any ptype outside 1 to 5 opens nothing; each target gets the row as the traeasureList
        // extra and pageId 433.
        if (traeasureList.getPtype() == 1 || traeasureList.getPtype() == 2) {
            intent.setClass(getActivity(), GiftJDetailsActivity.class);
            intent.putExtra("pageId", "433");
            startActivity(intent);
        } else if (traeasureList.getPtype() == 3
                || traeasureList.getPtype() == 4) {
            intent.setClass(getActivity(), GiftGDetailsActivity.class);
            intent.putExtra("pageId", "433");
            startActivity(intent);
        } else if (traeasureList.getPtype() == 5) {
            intent.setClass(getActivity(), GiftVDetailsActivity.class);
            intent.putExtra("pageId", "433");
            startActivity(intent);
        }
    }

    @Override
    public void onResume() {
        // Checked before super.onResume(); setting the markers to -1 and -2, which differ, means
        // the dialog opens once until they are made equal again.
        if (UserSession.getGift().equals(UserSession.getGiftId())) {
            UserSession.setGiftId("-1");
            UserSession.setGift("-2");

            showExchangeDialog();
        }
        super.onResume();
    }

    /**
     * Called by ExchangeConfirmListener2; reads the "giftex" preferences in private mode 0,
     * falling back to 0 or "" for missing keys, and adds user id and token, session consignee,
     * address, phone and the installation id.
     */
    Map<String, Object> buildExchangeParams() {
        SharedPreferences mPrefrence = MangoApplication.appContext
                .getSharedPreferences("giftex", 0);
        Map<String, Object> params = new HashMap<String, Object>();

        params.put("functionId", "PRE00006"); // 接口标识
        params.put("uid", MangoApplication.getInstance().getDataManager()
                .getUser().getId());
        params.put("token", MangoApplication.getInstance().getDataManager()
                .getUser().getToken());// token

        params.put("jgid", mPrefrence.getInt("jgid", 0));
        params.put("jname", mPrefrence.getString("jname", ""));
        params.put("vname", mPrefrence.getString("vname", ""));
        params.put("total", mPrefrence.getInt("total", 0));
        params.put("itemType", mPrefrence.getInt("itemType", 0));
        // The exchange always sends pageId 430, while the details screens here get 433.
        params.put("pageId", "430");

        params.put("pid", mPrefrence.getInt("pid", 0));
        params.put("tpuid", mPrefrence.getInt("tpuid", 0));
        params.put("ptype", mPrefrence.getInt("ptype", 0));
        params.put("cdid", mPrefrence.getInt("cdid", 0));
        params.put("voucherId", mPrefrence.getInt("voucherId", 0));
        params.put("mgpuzVid", mPrefrence.getString("mgpuzVid", ""));
        params.put("site", mPrefrence.getInt("site", 0));
        params.put("jurl", mPrefrence.getString("jurl", ""));
        params.put("vurl", mPrefrence.getString("vurl", ""));
        params.put("jappid", mPrefrence.getString("jappid", ""));
        params.put("thirdflag", mPrefrence.getString("thirdflag", ""));

        params.put("consignee", UserSession.getAddConsignee());
        params.put("address", UserSession.getAddress());
        params.put("phone", UserSession.getPhone());

        new InstallationId();
        params.put("deviceid", InstallationId.getInstallationId(context));

        return params;
    }
}
