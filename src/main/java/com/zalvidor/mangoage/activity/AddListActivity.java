/*
 * Screen listing the products a user can pick before starting an auction, shown in a swipe-menu
 * list. Each onResume calls initData, which starts a fresh list and requests it under tag1; that
 * response fills the list, creates the adapter and attaches the item-click and swipe-menu
 * listeners. Responses tagged tag2 and tag3 each carry a URL which, when valid, is opened in
 * WebActivity. getRequestParams returns one parameter map per tag, and onSuccess dispatches on
 * those same tags.
 */
package com.zalvidor.mangoage.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;

import com.zalvidor.mangoage.MangoApplication;
import com.zalvidor.mangoage.R;
import com.zalvidor.mangoage.adapter.AddListAdapter;
import com.zalvidor.mangoage.bean.AddList;
import com.zalvidor.mangoage.bean.AddListResponse;
import com.zalvidor.mangoage.bean.SameResponse;
import com.zalvidor.mangoage.statistics.StatisticsFacade;
import com.zalvidor.mangoage.statistics.c.StatisticsUtils;
import com.zalvidor.mangoage.util.CommonUtils;
import com.zalvidor.mangoage.util.ToastUtils;
import com.zalvidor.mangoage.view.swipelistview.SwipeMenuListView;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

/*
 * 进行拍卖前选择拍品列表的界面
 */

public class AddListActivity extends BaseLoadingActivity implements View.OnClickListener {
    private SwipeMenuListView listView;
    AddListAdapter adapter;

    private Button addButton;
    /**
     * Starts at -1 and is passed unchanged to each new adapter.
     */
    private int selectedIndex = -1;
    Handler handler = new Handler();
    public static int initialPage = 1;
    private String pageName = "";
    /**
     * Created by showLoadingDialog and dismissed when a tag3 response opens its page.
     */
    private Dialog loadingDialog;
    LinkedList<AddList> addLists;
    /**
     * Sent as the did parameter of the tag2 request.
     */
    String did;

    int dipToPx(int dp) {
        // Converts dp to pixels with the screen density and truncates the result. At density 2.0,
        // 10 dp gives 20 px; at 1.5, 5 dp gives 7.5, which the cast cuts to 7.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dp, getResources().getDisplayMetrics());
    }


    private void initData() {
        // A new list on every call, so items from an earlier load are dropped rather than appended
        // a second time.
        addLists = new LinkedList<AddList>();
        setTitleCode(this, 3, "");
        // Because getResponseClass is passed here, the tag1 response is parsed as AddListResponse.
        requestData("tag1", getResponseClass());

    }

    private void bindListeners() {
        addButton.setOnClickListener(new AddListClickListener(this));
    }

    private void initViews() {
        listView = (SwipeMenuListView) findViewById(R.id.addlist_swipe);
        addButton = (Button) findViewById(R.id.addlist_button);
    }


    /**
     * 滑动的cell
     */
    private void initSwipeMenu() {
        // Runs from the tag1 success path after the adapter is set, so the menu creator and
        // menu-item listener are attached to a list that already holds data.
        AddListSwipeMenuCreator addListSwipeMenuCreator = new AddListSwipeMenuCreator(this);
        // set creator
        listView.setMenuCreator(addListSwipeMenuCreator);
        listView.setFocusable(false);

        // set SwipeMenuListener
        listView.setOnMenuItemClickListener(new SwipeItemListener(this));
    }


    @Override
    protected Map<String, Object> getRequestParams() {
        // Three maps keyed by request tag. All carry functionId plus the stored user's uid and
        // token; tag2 adds did, and both tag2 and tag3 add the backUrl value.
        Map<String, Object> paramAllList = new HashMap<>();
        Map<String, Object> params = new HashMap<>();
        params.put("functionId", "");
        params.put("uid", MangoApplication.getInstance().getDataManager().getUser().getId());
        params.put("token", MangoApplication.getInstance().getDataManager().getUser().getToken());


        Map<String, Object> params2 = new HashMap<>();
        params2.put("functionId", "");
        params2.put("uid", MangoApplication.getInstance().getDataManager().getUser().getId());
        params2.put("token", MangoApplication.getInstance().getDataManager().getUser().getToken());
        params2.put("did", did);
        params2.put("backUrl", "Action://back");

        Map<String, Object> params3 = new HashMap<>();
        params3.put("functionId", "");
        params3.put("uid", MangoApplication.getInstance().getDataManager().getUser().getId());
        params3.put("token", MangoApplication.getInstance().getDataManager().getUser().getToken());
        params3.put("backUrl", "Action://back");

        paramAllList.put("tag1", params);
        paramAllList.put("tag2", params2);
        paramAllList.put("tag3", params3);

        return paramAllList;
    }

    public void showLoadingDialog(Context context) {

        // Uses the MyDialog style and the dialog layout. Touches outside are ignored, so the
        // dialog goes away only through an explicit dismiss.
        loadingDialog = new Dialog(context, R.style.MyDialog);

        loadingDialog.setContentView(R.layout.dialog);
        loadingDialog.show();

        /* 这里设置点击Dialog之外的地方不会使Dialog消失 */
        loadingDialog.setCanceledOnTouchOutside(false);
    }


    @Override
    public void onSuccess(String requestTag, Object resultObject) {
        super.onSuccess(requestTag, resultObject);
        if (requestTag.equals("tag1")) {//加载添加拍品列表
            AddListResponse result = (AddListResponse) resultObject;
            if (result.getStatus() == 1) { //获取列表数据成功
                if (result.getAddList() != null) {
                    // A null list leaves the screen as it was. Otherwise the items are appended to
                    // the list made by initData, and a new adapter replaces any earlier one.
                    addLists.addAll(result.getAddList());
                    adapter = new AddListAdapter(this, addLists, selectedIndex);
                    listView.setAdapter(adapter);
                    // The item listener keeps the whole response object.
                    listView.setOnItemClickListener(new AddListItemClickListener(this, result));
                    initSwipeMenu();

                }

            } else if (result.getStatus() == 10002) {
                // Statuses 10002 and 10003 both clear stored data with clearAll and show a dialog
                // keyed single or failure; other statuses show the server message.
                MangoApplication.getInstance().getDataManager().clearAll();
                singleDialog(this, "single");
            } else if (result.getStatus() == 10003) {
                MangoApplication.getInstance().getDataManager().clearAll();
                singleDialog(this, "failure");
            } else {
                ToastUtils.showShortToast(this, result.getMessage());
            }

        }


        // The tag checks are separate ifs, but the tags all differ, so at most one branch runs per
        // call.
        if (requestTag.equals("tag2")) {
            SameResponse result = (SameResponse) resultObject;
            if (result.getStatus() == 1) { //获取数据成功
                // WebActivity is started only when getBeans passes CommonUtils.isValidText, and
                // that string becomes its url extra.
                if (CommonUtils.isValidText(result.getBeans())) {
                    Intent intent1 = new Intent(AddListActivity.this, WebActivity.class);
                    intent1.putExtra("url", result.getBeans());
                    intent1.putExtra("title", "");
                    startActivity(intent1);
                }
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

        if (requestTag.equals("tag3")) {
            SameResponse result = (SameResponse) resultObject;
            if (result.getStatus() == 1) { //获取数据成功
                if (CommonUtils.isValidText(result.getBeans())) {
                    Intent intent1 = new Intent(AddListActivity.this, WebActivity.class);
                    intent1.putExtra("url", result.getBeans());
                    intent1.putExtra("title", "");
                    startActivity(intent1);
                    // The loading dialog is dismissed only on this path, after the web page is
                    // launched.
                    loadingDialog.dismiss();
                }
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

    @Override
    protected String getRequestMethod() {
        return "post";
    }

    @Override
    protected Class getResponseClass() {
        return AddListResponse.class;
    }

    @Override
    public void onClick(View v) {

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_addlist);
        // No request is made here, since onResume follows onCreate and calls initData; the list is
        // therefore loaded on first start and again on every return to the screen.
        initViews();
        bindListeners();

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
        initData();

    }


}
