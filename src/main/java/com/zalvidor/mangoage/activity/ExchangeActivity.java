/*
 * Redeems a CD key for the logged-in user by overriding the request hooks of BaseLoadingActivity.
 * getRequestParams files the uid, token and typed key under the tag tag1, which is the only tag
 * onSuccess acts on. A status of 1 shows a success text with its first five characters highlighted
 * and clears the input. Statuses 10002 and 10003 clear all stored data and call singleDialog, and
 * any other status shows the server's message in orange.
 */
package com.zalvidor.mangoage.activity;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.zalvidor.mangoage.MangoApplication;
import com.zalvidor.mangoage.R;
import com.zalvidor.mangoage.bean.SameResponse;
import com.zalvidor.mangoage.statistics.StatisticsFacade;
import com.zalvidor.mangoage.statistics.c.StatisticsUtils;

import java.util.HashMap;
import java.util.Map;

public class ExchangeActivity extends BaseLoadingActivity implements View.OnClickListener {
    private TextView resultText;
    private Button exchangeButton;
    EditText cdKeyInput;
    private String resultMessage;
    private String pageName = ExchangeActivity.class.getSimpleName();

    /**
     * Colours characters 0 to 5 of the text orange. The text must be at least five characters
     * long, or setSpan throws.
     */
    private Spannable createHighlightText(String price) {
        Spannable result = new SpannableString("" + price);
        result.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.btn_orange)), 0, 5, Spannable
                .SPAN_EXCLUSIVE_EXCLUSIVE);
        return result;
    }

    @Override
    public void onSuccess(String tag, Object object) {
        super.onSuccess(tag, object);
        // Only the tag1 response built in getRequestParams is handled; every other tag gets only
        // the super call.
        if (tag.equals("tag1")) {
            SameResponse response = (SameResponse) object;
            if (response.getStatus() == 1) {
                resultText.setVisibility(View.VISIBLE);
                resultMessage = "";
                resultText.setTextColor(getResources().getColor(R.color.black));
                resultText.setText(createHighlightText(getString(R.string.exchange_text_ok, resultMessage)));
                cdKeyInput.setText("");
            } else {
            	// 10002 and 10003 both wipe the stored data first and differ only in the key
            	// passed to singleDialog.
            	if(response.getStatus()==10002){
            		MangoApplication.getInstance().getDataManager().clearAll();
            		singleDialog(this, "single");
            	}else if(response.getStatus()==10003){
            		MangoApplication.getInstance().getDataManager().clearAll();
					singleDialog(this, "failure");
            	}else {
            		 resultText.setVisibility(View.VISIBLE);
                     resultText.setText(response.getMessage());
                     resultText.setTextColor(getResources().getColor(R.color.btn_orange));
                     cdKeyInput.setText("");
				}
            }
        }
    }

    /**
     * Must run after initView, because exchangeButton is read here.
     */
    private void initTitle() {
        setTitleCode(this, 3, this.getString(R.string.Title_Exchange));
        exchangeButton.getPaint().setFakeBoldText(true);
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    protected String getRequestMethod() {
        return "post";
    }

    @Override
    protected Class getResponseClass() {
        return SameResponse.class;
    }

    @Override
    protected Map<String, Object> getRequestParams() {
        // The outer map is keyed by request tag. Its single tag1 entry holds the uid, token and
        // trimmed CD key read at the time of the call.
        Map<String, Object> paramsmap = new HashMap<String, Object>();
        Map<String, Object> exchangeMap = new HashMap<>();
        exchangeMap.put("functionId", "");
        exchangeMap.put("uid", MangoApplication.getInstance().getDataManager().getUser().getId());
        exchangeMap.put("token", MangoApplication.getInstance().getDataManager().getUser().getToken());

        exchangeMap.put("cdkey", cdKeyInput.getText().toString().trim());
        paramsmap.put("tag1", exchangeMap);
        return paramsmap;
    }

    private void initListener() {
        // Clicks on the exchange button go to ExchangeClickListener, which is given this activity.
        exchangeButton.setOnClickListener(new ExchangeClickListener(this));
    }

    private void initView() {
        resultText = (TextView) findViewById(R.id.exchange_tv1);
        exchangeButton = (Button) findViewById(R.id.exchange_button);
        cdKeyInput = (EditText) findViewById(R.id.exchange_et);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exchange);

        // initView must come first because initListener and initTitle both use exchangeButton.
        initView();
        initListener();
        initTitle();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Ends the page session that onResume opened under pageName, tagged with this screen's
        // page id.
        StatisticsFacade.onPageEnd(pageName, StatisticsUtils.getPageId(this), "", "", "");
    }

    @Override
    public void onResume() {
        super.onResume();
        StatisticsFacade.onPageStart(pageName);
    }
}
