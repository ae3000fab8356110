/*
 * Lists upcoming shows that the user can reserve, in a pull-to-refresh list. Unless opened from
 * "discover", a header with a frame animation and a winners banner is added and filled by
 * NotableCallback. Each loaded SubscribeResponse is marked against reservations stored in
 * LocalDataManager and titled by day before it reaches the adapter. Reserve taps toggle a reminder
 * and write the new state back to the same store, and that stored state is what later loads read.
 */
package com.zalvidor.mangoage.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.zalvidor.mangoage.MangoApplication;
import com.zalvidor.mangoage.R;
import com.zalvidor.mangoage.adapter.OnReserveListener;
import com.zalvidor.mangoage.adapter.SubscribeListAdapter;
import com.zalvidor.mangoage.app.BooleanCallback;
import com.zalvidor.mangoage.app.LocalDataManager;
import com.zalvidor.mangoage.app.SubscribeReminder;
import com.zalvidor.mangoage.base.BaseListAdapter;
import com.zalvidor.mangoage.base.BaseListFragment;
import com.zalvidor.mangoage.bean.NotableResponse;
import com.zalvidor.mangoage.bean.SubscribeInfo;
import com.zalvidor.mangoage.bean.SubscribeResponse;
import com.zalvidor.mangoage.network.ApiClient;
import com.zalvidor.mangoage.service.saohuo.SaohuoBroadcastManager;
import com.zalvidor.mangoage.statistics.StatisticsFacade;
import com.zalvidor.mangoage.util.CommonUtils;
import com.zalvidor.mangoage.util.DateFormatUtil;
import com.zalvidor.mangoage.util.FrameAnimation;
import com.zalvidor.mangoage.util.FrameAnimations;
import com.zalvidor.mangoage.util.Logger;
import com.zalvidor.mangoage.util.ToastUtils;
import com.zalvidor.mangoage.view.TabWidgetAD;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShoppingOffFragment extends BaseListFragment implements OnReserveListener, BooleanCallback {
    /**
     * Created in createAdapter; onDataLoaded clears it and adds items to it.
     */
    private SubscribeListAdapter presenter;
    private ImageView headerImage;
    /**
     * Frame animation on the header image; it stays null when no header is built, so every stop
     * call checks for null.
     */
    FrameAnimation shakeDetector;
    /**
     * Exists only when the header is built; NotableCallback fills or hides it.
     */
    TabWidgetAD bannerAd;
    /**
     * Goes into the preference key "mangao_ShoppingOffFragment_fresh_time" as well as the logs.
     */
    private String tag = "ShoppingOffFragment";
    private RelativeLayout footerLayout;

    /**
     * Runs in a single pass over the fetched items, which are expected in begin-time order. The
     * first item of each run of equal dates gets a title: the fixed today heading when the date
     * equals today, otherwise the date itself. For dates A, A, B only the first and third items
     * get titles. An item whose id matches a stored reservation is marked on, and that stored
     * entry is removed. So if two fetched items share an id, only the first one is marked.
     */
    private void applySubscribeState(List<SubscribeInfo> infos) {
        List<SubscribeInfo> local = LocalDataManager.getInstance(getActivity()).querySubscribes(1);
        Logger.debug("devlog",
            "rebuildSubcribeInfo local " + local.size());
        // mark fetched items that are already reserved locally
        String format = "";
        // Formatted with the same formatter as each item so the string comparison matches.
        String today = DateFormatUtil.formatDate(System.currentTimeMillis());
        for (SubscribeInfo current : infos) {
            String currentFormat = DateFormatUtil.formatDate(CommonUtils.secondsToMillis(current.getBeginShowTime()));
            // title on the first item of each day
            if (!format.equals(currentFormat)) {
                if (currentFormat.equals(today)) {
                    current.setTitle("今日节目预告");
                } else {
                    current.setTitle(currentFormat + "");
                }
                format = currentFormat;
            }

            if (local.size() > 0) {
                for (int index = 0; index < local.size(); index++) {
                    if (local.get(index).getId() == current.getId()) {
                        current.setIsOn(true);
                        // remove current from list, this saving time for loop.
                        local.remove(index);
                        break;
                    }
                }
            }
        }
    }

    /**
     * Shows the time of the previous refresh and stores the current time for the next call. When
     * nothing has been stored yet the read gives 0, and the current time is shown instead.
     */
    private void updateRefreshTime() {
        Long preRefreshTime = getCacheStore().createLongPref("mangao_" + tag + "_fresh_time").read();
        getListView().setLastRefreshTime(System.currentTimeMillis());
        getCacheStore().createLongPref("mangao_" + tag + "_fresh_time").write(
            Long.valueOf(System.currentTimeMillis()));
        if (preRefreshTime == 0) {
            preRefreshTime = System.currentTimeMillis();
        }
        getListView().setLastRefreshTime(preRefreshTime);
    }

    /**
     * The inflated shopping_off_footer layout is both passed to initListView and returned as the
     * content view; its shopping_off_rl child opens the brand page.
     */
    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup superView, Bundle savedInstanceState) {
        View footer = inflater.inflate(R.layout.shopping_off_footer, superView, false);
        initListView(footer);
        footerLayout = (RelativeLayout) footer.findViewById(R.id.shopping_off_rl);
        footerLayout.setOnClickListener(new OffFooterClickListener(this));
        return footer;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The header is built when there are no arguments, or when "from" is anything other than
        // "discover".
        if (getArguments() == null
            || !getArguments().getString("from").equals("discover")) {
            View header = View.inflate(getActivity(), R.layout.shopping_off_header, null);
            headerImage = (ImageView) header.findViewById(R.id.shopping_off_image);
            bannerAd = (TabWidgetAD) header.findViewById(R.id.banner_layout_ad);
            // Has to run after headerImage is assigned, because the animation is created on that
            // view.
            startShakeDetector();
            getListView().addHeaderView(header);
            // the winners banner is in the header only
            ApiClient.getInstance(context).sendRequestWithDefaultUrl("1", "post",
                buildRequestParams(), new NotableCallback(this), NotableResponse.class);
        }
        // The refresh time is set before loadData, so the list shows the previous refresh time
        // while the first page loads.
        super.initData(savedInstanceState);
        updateRefreshTime();
        loadData();
    }

    /**
     * Toggles the reservation on the tapped item. Cancelling removes the reminder and restores the
     * orange button with the reserve text, while reserving schedules a reminder and shows the
     * bordered "reserved" button. Both branches log a statistics event.
     */
    @Override
    public void onReserveClicked(SubscribeInfo info, View reserveButton, int position) {
        Button button = (Button) reserveButton;
        if (info.isOn()) {
            // cancel the reservation
            SubscribeReminder.getInstance(getActivity()).cancelReminder(getActivity(), info);
            button.setBackgroundResource(R.drawable.selector_btn_orange);
            button.setText(R.string.shopping_reserve);
            button.setTextColor(getActivity().getResources().getColor(R.color.white));
            info.setIsOn(false);
            StatisticsFacade.cancelAppoint(getActivity(), info.getId());
        } else {
            ToastUtils.showShortToast(getActivity(), "");
            // reserve
            SubscribeReminder.getInstance(getActivity()).scheduleReminder(getActivity(), info);
            button.setBackgroundResource(R.drawable.selector_btn_orange_border);
            button.setText(R.string.shopping_has_reserve);
            button.setTextColor(getActivity().getResources().getColor(R.color.btn_orange));
            info.setIsOn(true);
            StatisticsFacade.appoint(getActivity(), info.getId());
        }
        // Stores the item after either branch, so the local store mirrors isOn for
        // applySubscribeState on the next load.
        LocalDataManager.getInstance(getActivity()).insertSubscribe(info);
    }

    @Override
    public void onDataLoaded(Object data, boolean isTheLast) {
        super.onDataLoaded(data, isTheLast);
        // When isTheLast is true, the adapter is emptied and the refresh time updated before items
        // are added, so that response replaces the list instead of appending to it.
        if (isTheLast) {
            presenter.clearItems();
            updateRefreshTime();
        }
        // The instanceof test also rejects null, so any other data is ignored without a message.
        if (data != null && data instanceof SubscribeResponse) {
            SubscribeResponse response = (SubscribeResponse) data;
            if (response.getStatus() == 1) {
                List<SubscribeInfo> subscribes = response.getSubcribeList();
                // Marking and titling happen before addItems so that the rows show reservation
                // state and day headings at once.
                applySubscribeState(subscribes);
                presenter.addItems(subscribes);
            } else if (response.getStatus() == 10002) {
                MangoApplication.getInstance().getDataManager().clearAll();
                showErrorDialog(context, "single");
            } else if (response.getStatus() == 10003) {
                MangoApplication.getInstance().getDataManager().clearAll();
                showErrorDialog(context, "failure");
            } else {
                ToastUtils.showShortToast(getActivity(), response.getMessage());
            }
        }
    }

    /**
     * Only a true flag stops the header animation; false leaves it as it is.
     */
    @Override
    public void onResult(boolean fetureHome) {
        Logger.debug(tag, "onHideChange");
        if (fetureHome && shakeDetector != null) {
            shakeDetector.stop();
        }
    }

    @Override
    public void onRefresh() {
        // Besides the base refresh, this also asks SaohuoBroadcastManager to refresh the home
        // info.
        super.onRefresh();
        SaohuoBroadcastManager.refreshHomeInfo(getActivity());
    }

    @Override
    public BaseListAdapter createAdapter() {
        presenter = new SubscribeListAdapter(getActivity(), this);
        return presenter;
    }

    @Override
    protected Map getParams() {
        // Always asks for page 1 with 10 items; the current user must be present for the token.
        HashMap map = new HashMap();
        map.put("functionId", "");
        map.put("token", MangoApplication.getInstance().getDataManager().getUser().getToken());
        map.put("pageNum", 1);
        map.put("pageSize", 10);
        return map;
    }

    @Override
    protected String getHttpMethod() {
        return "post";
    }

    @Override
    protected Class getResponseType() {
        return SubscribeResponse.class;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        Logger.debug("devlog", "shopping off onAttach()");
    }
    
    @Override
    public void onDetach() {
        super.onDetach();
        Logger.debug("devlog", "shopping off onDetach()");
    }

    @Override
    public void onPause() {
        super.onPause();
        Logger.debug("devlog", "shopping off onPause()");
        StatisticsFacade.onPageEnd(ShoppingPreFragment.class.getSimpleName(), "", "", "", "");
        // Null when no header was built.
        if (shakeDetector != null) {
            shakeDetector.stop();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.debug("devlog", "shopping off onResume()");
        StatisticsFacade.onPageStart(ShoppingSpreeFragment.class.getSimpleName());
    }

    void startShakeDetector() {
        shakeDetector = FrameAnimations.getInstance().createEmptyAnimation(headerImage);
        shakeDetector.start();
    }

    /**
     * The banner request carries only functionId.
     */
    Map<String, Object> buildRequestParams() {
        Map<String, Object> map = new HashMap<>();
        map.put("functionId", "");
        return map;
    }
}
