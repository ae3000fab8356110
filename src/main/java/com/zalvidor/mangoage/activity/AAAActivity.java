/*
 * Activity that inflates the personal layout and sets title code 3. Its click handler posts a
 * request through ApiClient directly, with its own callback and SameResponse as the expected type,
 * instead of using the loading base's request hooks.
 */
package com.zalvidor.mangoage.activity;

import android.os.Bundle;
import android.view.View;

import com.zalvidor.mangoage.MangoApplication;
import com.zalvidor.mangoage.R;
import com.zalvidor.mangoage.bean.SameResponse;
import com.zalvidor.mangoage.network.ApiClient;

import java.util.HashMap;
import java.util.Map;

public class AAAActivity extends BaseLoadingActivity implements  View.OnClickListener {


    /*初始化标题栏*/
    private void initTitle() {

        setTitleCode(this,3, "");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set before the title, because the title bar setup works on views in that
        // layout.
        setContentView(R.layout.activity_personal);
        initData();
        initListeners();
        initTitle();
    }

    private void initData() {
    }


    private void initListeners() {
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {

        super.onPause();
    }


    @Override
    protected Map<String, Object> getRequestParams() {
        return null;
    }
    Map<String, Object> buildCommonParams() {
        // A fresh map is built on each call, so the uid and token are read from the application
        // singleton at click time; both lookups assume a user is signed in.
        Map<String, Object> params = new HashMap<>();
        params.put("functionId","");
        params.put("uid", MangoApplication.getInstance().getCurrentUser().getId());
        params.put("token", MangoApplication.getInstance().getDataManager().getUser().getToken());

        return params;
    }

    @Override
    protected String getRequestMethod() {

        return null;
    }

    @Override
    protected Class getResponseClass() {

        return null;
    }

    @Override
    public void onClick(View v) {

        /*网络请求数据*/
        String api = "1";
        // The callback is built with this activity, and SameResponse.class tells the client which
        // type to parse the body into.
        ApiClient.getInstance(this).sendRequestWithDefaultUrl(api, "post", buildCommonParams(), new AaaResponseCallback(this), SameResponse.class);


    }





}
