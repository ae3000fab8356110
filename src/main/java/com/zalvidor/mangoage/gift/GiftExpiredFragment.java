/*
 * Paged list of the user's expired gifts built on BaseListFragment. getParams supplies the request
 * body for each page, onDataLoaded fills the TreasureAdapter and decides whether more pages can be
 * pulled, and tapping a row opens a details screen chosen by the gift's ptype. pageNum is the
 * shared cursor: onRefreshData resets it to 1 and onDataLoaded advances it after each full page.
 * On resume, matching gift markers in UserSession open an exchange confirmation whose confirm
 * button, through ExpiredExchangeDialogCallback, sends the parameters from buildExchangeParams.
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

public class GiftExpiredFragment extends BaseListFragment implements
        AdapterView.OnItemClickListener {
    /**
     * Empty-state views looked up in createView; updateEmptyView shows or hides them after each
     * load.
     */
    private RelativeLayout emptyLayout;
    private TextView emptyText;
    private TextView emptyButton;
    /**
     * Page sent in the next list request; starts at 1 and only grows when a full page arrives.
     */
    private int pageNum = 1;
    /**
     * A reply shorter than this is taken as the last page.
     */
    private int pageSize = 10; // 每页显示条目数量

    /**
     * Created by createAdapter and null until then, which updateEmptyView checks.
     */
    private TreasureAdapter adapter14;
    /**
     * Used as the log tag and inside the refresh-time preference key; GiftUsableFragment builds
     * the same key from the same value.
     */
    private String tag = "GiftFragment";

    /**
     * Stores flag in the arguments bundle under the key "flag".
     */
    public static GiftExpiredFragment newInstance(String flag) {
        GiftExpiredFragment gf = new GiftExpiredFragment();
        Bundle bundle = new Bundle();
        bundle.putString("flag", flag);
        gf.setArguments(bundle);
        return gf;
    }

    /**
     * The span starts at 4 because the fixed prefix 确认兑换 is four characters; for name "Tea" the
     * text is 确认兑换Tea吗? and characters 4 up to 7 are colored btn_orange.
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
     * Shows the empty-state block only once the adapter exists and holds no items; flag picks the
     * message, only flag "1" also shows and wires the button, and an unknown flag shows the block
     * with whatever text it already had.
     */
    private void updateEmptyView(String flag) {
        if ((adapter14 != null) && (adapter14.getItems().size() == 0)) {
            emptyLayout.setVisibility(View.VISIBLE);
            if (flag.equals("1")) {
                emptyText.setText("您还没有可使用的宝物哦，\n 快去摇钱树发现宝物吧");
                emptyButton.setVisibility(View.VISIBLE);
                emptyButton.setOnClickListener(new MoneyTreeOpenListener(this));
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
     * Title, colored question, an empty third text and cancel/confirm labels go to the factory;
     * ExpiredExchangeDialogCallback wires the dialog's views.
     */
    private void showExchangeDialog() {
        DialogFactory factory = new DialogFactory();

        factory.showSpannableShakeTicketDialog(context,
                new String("提示"), buildConfirmText(UserSession.getJname()),
                "", "取消", "确认", new ExpiredExchangeDialogCallback(this));
    }

    // Shows the previously stored refresh time and stores the current one
    private void updateRefreshTime(){
        // Read before the write below, so time holds the previous refresh, not this one.
        Long time = getCacheStore().createLongPref("mangao_"+tag+"_fresh_time").read();
        // This interim value is replaced by the setLastRefreshTime call at the end.
        getListView().setLastRefreshTime(
                System.currentTimeMillis());
        getCacheStore().createLongPref("mangao_"+tag+"_fresh_time").write(Long.valueOf(System.currentTimeMillis()));
        
        // A stored 0 is replaced by the current time, so a first refresh shows now.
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
        // Pull-to-load-more starts off and is only switched on by onDataLoaded after a full page.
        getListView().setPullLoadEnable(false);
        getListView().setOnItemClickListener(this);
        updateRefreshTime();

        showLoading();
    }

    @Override
    public void onDataLoaded(Object data, boolean isFirstPage) {
        super.onDataLoaded(data, isFirstPage);
        // A first-page result replaces the rows instead of appending, and records a new refresh
        // time.
        if (isFirstPage) {
            adapter14.clearItems();
            updateRefreshTime();
        }
        if (data != null) {
            TraeasureListResponse response = (TraeasureListResponse) data;
            if (response.getStatus() == 1) {
                List<TraeasureList> list = response.getList();
                // A null list returns early, so the empty view is not updated for this reply.
                if (list == null)
                    return;
                adapter14.addItems(list);
                // With pageSize 10: 10 items enable pull-load and move pageNum from 1 to 2; 7
                // items disable it and leave pageNum unchanged.
                if (list.size() < pageSize) {
                    getListView().setPullLoadEnable(false);
                } else {
                    getListView().setPullLoadEnable(true);
                    ++pageNum;
                }
            } else if (response.getStatus() == 10002) {
                // Both error statuses clear stored data first; any other non-1 status adds
                // nothing.
                MangoApplication.getInstance().getDataManager().clearAll();
                showErrorDialog(context, "single");
            } else if (response.getStatus() == 10003) {
                MangoApplication.getInstance().getDataManager().clearAll();
                showErrorDialog(context, "failure");
            }
        }

        // Also runs for a null reply and for error statuses; flag "4" picks the expired-gift
        // message.
        updateEmptyView("4");
    }

    @Override
    public void onRefreshData() {
        // Only the cursor resets here; old rows are cleared later when onDataLoaded gets
        // isFirstPage.
        pageNum = 1;
    }

    @Override
    public BaseListAdapter createAdapter() {
        // Kept in adapter14 so the list callbacks can clear, add and read items directly.
        adapter14 = new TreasureAdapter(getActivity());
        return adapter14;
    }

    @Override
    protected Map getParams() {
        // Raw map: pageNum and pageSize go in as boxed Integers, and uid and token come from the
        // current user held by the data manager.
        Map params = new HashMap();
        params.put("functionId", "PRE00004"); // 接口标识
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
        // List positions are one ahead of adapter items, so row position 1 reads item 0.
        TraeasureList traeasureList = adapter14.getItem(position - 1);

        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putSerializable("traeasureList", traeasureList);
        intent.putExtras(bundle);
        
        Logger.error(tag, "ptype = " + traeasureList.getPtype());
        // A ptype outside 1 to 5 starts no activity; every target gets the row as the
        // traeasureList extra and pageId 435.
        if (traeasureList.getPtype() == 1 || traeasureList.getPtype() == 2) {
            intent.setClass(getActivity(), GiftJDetailsActivity.class);
            intent.putExtra("pageId", "435");
            startActivity(intent);
        } else if (traeasureList.getPtype() == 3
                || traeasureList.getPtype() == 4) {
            intent.setClass(getActivity(), GiftGDetailsActivity.class);
            intent.putExtra("pageId", "435");
            startActivity(intent);
        } else if (traeasureList.getPtype() == 5) {
            intent.setClass(getActivity(), GiftVDetailsActivity.class);
            intent.putExtra("pageId", "435");
            startActivity(intent);
        }
    }

    @Override
    public void onResume() {
        // Runs before super.onResume(); the two values are then set to -1 and -2, which differ, so
        // the dialog opens once until something makes them equal again.
        if (UserSession.getGift().equals(UserSession.getGiftId())) {
            UserSession.setGiftId("-1");
            UserSession.setGift("-2");

            showExchangeDialog();
        }
        super.onResume();
    }

    /**
     * Called by ExpiredExchangeConfirmListener; values come from the "giftex" preferences in mode
     * 0 (private), with 0 or "" for any key not stored, plus user id and token, session consignee,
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
        // pageId is fixed at 430 here, unlike the 435 sent to the details screens.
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
