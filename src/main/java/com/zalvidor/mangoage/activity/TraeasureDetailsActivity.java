/*
 * Screen that inflates activity_personal and runs its setup steps in order: data, then views, then
 * listeners. All three setup steps and the click handler are empty, and each request hook
 * (parameters, method, response class) returns null.
 */
package com.zalvidor.mangoage.activity;

import android.os.Bundle;
import android.view.View;

import com.zalvidor.mangoage.R;

import java.util.Map;

public class TraeasureDetailsActivity extends BaseLoadingActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal);
        initData();
        initViews();
        bindListeners();
    }

    private void bindListeners() {
    }

    private void initViews() {
    }

    private void initData() {
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected Map<String, Object> getRequestParams() {
        return null;
    }

    @Override
    protected String getRequestMethod() {
        return null;
    }

    @Override
    protected Class getResponseClass() {
        return null;
    }
}
