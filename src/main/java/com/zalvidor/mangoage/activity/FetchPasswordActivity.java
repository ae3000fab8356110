/*
 * Drives the forgot-password screen. The user enters a phone number and types the text from a
 * captcha image sent by the server, then asks for an SMS code and moves on to
 * ResetPasswordActivity with the values collected here. initView loads the captcha at startup and
 * attaches listener objects that hold this activity, so they can reach its package-visible fields
 * such as encryptedcode and currentPhone. The send button checks the phone and captcha text before
 * posting an "isregister" request. sendSMS posts "sendsms" with the same captcha pair, and the
 * next button checks all three inputs before it starts the reset screen.
 */
package com.zalvidor.mangoage.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.zalvidor.mangoage.R;
import com.zalvidor.mangoage.bean.IsRegis;
import com.zalvidor.mangoage.bean.SMSCodeResponse;
import com.zalvidor.mangoage.network.request.RequestManager;
import com.zalvidor.mangoage.statistics.c.StatisticsUtils;
import com.zalvidor.mangoage.statistics.c.DeviceInfo;
import com.zalvidor.mangoage.statistics.StatisticsFacade;
import com.zalvidor.mangoage.util.ApiConfig;
import com.zalvidor.mangoage.util.ChannelUtil;
import com.zalvidor.mangoage.util.CommonUtils;
import com.zalvidor.mangoage.util.InstallationId;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class FetchPasswordActivity extends BaseActivity implements View.OnClickListener,Serializable {
	Button btn2,btnsend;
	EditText etphone,etCode,etVCode;
	TextView txt2;
	ImageView imgvcode;
	String code="",currentPhone="";
	String encryptedcode;
	String errPhone="",errCode="";
	String TAG=FetchPasswordActivity.class.getSimpleName();
    private RequestManager mRequestSingleton;
    private String deviceid;

    /**
     * Runs for 120000 ms with a tick every 1000 ms, which gives 120 ticks. It is built together
     * with the activity, but nothing in this class starts it.
     */
    CountDownTimer getcodeTimer=new FetchPasswordCountdownTimer(FetchPasswordActivity.this, 120000L, 1000L);

	//接受验证码
	final void getVcode(){
        FetchPasswordImageRequest ir = new FetchPasswordImageRequest(
                FetchPasswordActivity.this,
                ApiConfig.getBaseUrl().substring(0,ApiConfig.getBaseUrl().length()-5)+"vcode", new FetchPasswordImageListener(FetchPasswordActivity.this),
                0, 0, Bitmap.Config.RGB_565, new FetchPasswordErrorListener(FetchPasswordActivity.this));

        mRequestSingleton = RequestManager.getInstance(FetchPasswordActivity.this);
        mRequestSingleton.addToRequestQueue(ir);
	}
	//初始化控件
	private void initView() {
		setTitleCode(FetchPasswordActivity.this, 3, "");
		btn2=(Button)findViewById(R.id.btn2);
		btnsend=(Button)findViewById(R.id.btnsend);
		etphone=(EditText)findViewById(R.id.etphone);
		txt2=(TextView)findViewById(R.id.txt2);
		etVCode=(EditText)findViewById(R.id.etVCode);
		etCode=(EditText)findViewById(R.id.etCode);
		imgvcode=(ImageView)findViewById(R.id.imgvcode);
		btnsend.setOnClickListener(this);
		btn2.setOnClickListener(this);
		// Because this runs inside initView, a fresh captcha is requested each time the screen is
		// created.
		getVcode();
		imgvcode.setOnClickListener(new FetchPasswordVcodeClickListener(FetchPasswordActivity.this));
        etphone.addTextChangedListener(new FetchPasswordTextWatcher(FetchPasswordActivity.this));
        etphone.setOnFocusChangeListener(new FetchPasswordFocusListener(FetchPasswordActivity.this));
	}

	//params for sendsms
	Map<String, String> getParams(String Phone, String Password) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("functionId", "SMS00004");
		params.put("phone", Phone);
		params.put("imgcode", etVCode.getText().toString().trim());//	String,是	图形验证码
		params.put("encryptedcode", encryptedcode);//String,是	图形验证码加密参数，从‘vcode’接口中取得
		return params;
	}

    /**
     * Builds a larger body from the phone, the new password and the SMS code. It also adds app
     * version, device, carrier, channel and screen details, with page id "140".
     */
    Map<String, Object> getParams2(String Phone,String newpw,String code) {
        Map<String, Object> params = new HashMap<String, Object>();
        DeviceInfo deviceInfo = DeviceInfo.getInstance(FetchPasswordActivity.this);
        params.put("methodId", "");
        params.put("phone",Phone);
        params.put("",newpw);
        params.put("code",code);
        params.put("imgcode", etVCode.getText().toString().trim());//	String,是	图形验证码
        params.put("encryptedcode", encryptedcode);//String,是	图形验证码加密参数，从‘vcode’接口中取得
        params.put("version", CommonUtils.getVersionName());
        // The assignment inside put stores the installation id in the deviceid field as well as in
        // the map.
        params.put("deviceid", deviceid = InstallationId.getInstallationId(FetchPasswordActivity.this));
        params.put("",ApiConfig.appId);
        params.put("osVersion", CommonUtils.getOsVersion());
        params.put("imei", deviceInfo.getDeviceId2());
        params.put("devId", deviceInfo.getDeviceId2());
        params.put("channelId", ChannelUtil.getChannelId(FetchPasswordActivity.this));
        params.put("mobileModel", deviceInfo.getModel());
        params.put("mobileBrand", deviceInfo.getBrand());
        params.put("resolution",deviceInfo.getScreenResolution());
        params.put("imsi", deviceInfo.getCarrier());
        params.put("pageId","140");
        return params;
    }

    /**
     * The phone is trimmed and passed through normalizePhone, which gives the same form the reset
     * intent carries.
     */
    Map<String, Object> getParamsIsRis(){
        Map<String,Object> params=new HashMap<String,Object>();
        params.put("functionId", "");
        params.put("phone", RegisterActivity.normalizePhone(etphone.getText().toString().trim()));//String,是	手机号
        return params;
    }

    //判断手机号是否注册
    void isRegis(){
        post(false, "isregister", getParamsIsRis(), new FetchPasswordRegisterCallback(FetchPasswordActivity.this), IsRegis.class);
    }
	void sendSMS() {
		// FetchPasswordSmsCallback receives the reply, which is parsed as SMSCodeResponse.
		post(false, "sendsms", getParams(RegisterActivity.normalizePhone(etphone.getText().toString()), "1"), new FetchPasswordSmsCallback(FetchPasswordActivity.this), SMSCodeResponse.class);
	}

    @Override
    public void onClick(View v) {
        Intent intent;
        String phone;
        switch (v.getId()) {
            case R.id.btnsend:
                // If the field is blank, or the number fails isValidPhone after normalizing, the
                // txt2 error line is shown and nothing else runs. The registration check is posted
                // only when the phone passes and captcha text is present.
                if (TextUtils.isEmpty(etphone.getText().toString().trim())||!RegisterActivity.isValidPhone(RegisterActivity.normalizePhone(etphone.getText().toString().trim()))) {
                    txt2.setVisibility(View.VISIBLE);
                    txt2.setText("");
                }else {
                    if(TextUtils.isEmpty(etVCode.getText().toString().trim())){
                        Toast.makeText(FetchPasswordActivity.this, "", Toast.LENGTH_SHORT).show();
                    }else{
                        isRegis();
                    }
                }

                break;
            case R.id.ib_menu_left:
                onBackPressed();
                break;
            case R.id.btn2:
                phone=RegisterActivity.normalizePhone(etphone.getText().toString().trim());
                // The checks run in this order: phone, then captcha text, then SMS code. The first
                // failure shows its message and stops the click.
                if (TextUtils.isEmpty(etphone.getText().toString().trim())||!RegisterActivity.isValidPhone(phone.toString())) {
                    txt2.setVisibility(View.VISIBLE);
                    txt2.setText("");
                }else {
                    if(TextUtils.isEmpty(etVCode.getText().toString().trim())){
                        Toast.makeText(FetchPasswordActivity.this, "", Toast.LENGTH_SHORT).show();
                    }else if(TextUtils.isEmpty(etCode.getText().toString().trim())){
                        Toast.makeText(FetchPasswordActivity.this, "", Toast.LENGTH_SHORT).show();
                    } else{
                        if(!TextUtils.isEmpty(etphone.getText().toString().trim())&&RegisterActivity.isValidPhone(RegisterActivity.normalizePhone(etphone.getText().toString().trim()))) {
                            // An empty currentPhone lets the user through. Otherwise the raw
                            // trimmed text, not its normalized form, must equal currentPhone, so a
                            // number edited after the code was sent blocks navigation with a
                            // mismatch toast.
                            if (currentPhone.equals("") || currentPhone.equals(etphone.getText().toString().trim())) {
                                // Passes the normalized phone, the SMS code, encryptedcode and the
                                // captcha text to ResetPasswordActivity. finish() is not called,
                                // so this screen stays on the back stack.
                                intent = new Intent(FetchPasswordActivity.this, ResetPasswordActivity.class);
                                intent.putExtra("phone", RegisterActivity.normalizePhone(etphone.getText().toString().trim()));
                                intent.putExtra("code", etCode.getText().toString().trim());
                                intent.putExtra("encryptedcode", encryptedcode);
                                intent.putExtra("imgcode", etVCode.getText().toString().trim());
                                startActivity(intent);
                            } else {
                                Toast.makeText(FetchPasswordActivity.this,"当前手机号与发送验证码手机号不符",Toast.LENGTH_SHORT).show();
                            }
                        }
                    }

                }
                break;
        }
    }
    /**
     * setContentView must come before initView, whose findViewById calls need the inflated layout.
     */
    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fetch);
        initView();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Ends the page statistics under the same TAG that onResume starts them with.
        StatisticsFacade.onPageEnd(TAG, StatisticsUtils.getPageId(this),"","","");
    }

    @Override
    public void onResume() {
        super.onResume();
        StatisticsFacade.onPageStart(TAG);
    }
}
