/*
 * Phone-and-password login screen with an image captcha. initViews wires the fields and listeners
 * and fetches the captcha through loadCaptcha. A tap on the login button is accepted at most once
 * per 1.5 seconds. It validates the phone, the password and, when required, the captcha text, then
 * login posts the map from buildLoginParams with a MobileLoginResponseListener. The request also
 * carries encryptedCode and device details from DeviceInfo.
 */
package com.zalvidor.mangoage.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zalvidor.mangoage.R;
import com.zalvidor.mangoage.bean.LoginResponse;
import com.zalvidor.mangoage.network.request.RequestManager;
import com.zalvidor.mangoage.statistics.StatisticsFacade;
import com.zalvidor.mangoage.statistics.c.DeviceInfo;
import com.zalvidor.mangoage.statistics.c.StatisticsUtils;
import com.zalvidor.mangoage.util.ApiConfig;
import com.zalvidor.mangoage.util.ChannelUtil;
import com.zalvidor.mangoage.util.InstallationId;

import java.util.HashMap;
import java.util.Map;

/**
 * 移动端登录页
 */
public class MobileLoginActivity extends BaseActivity {
    TextView fetchPasswordView, hintView;
    ImageView captchaView;
    EditText passwordEdit, imgCodeEdit, phoneEdit;
    RelativeLayout imageLayout;
    private RequestManager requestQueue;
    String encryptedCode;
    Button loginButton;
    CheckBox checkBox;
    int retryCount = 0;
    int attemptCount = 0;
    /**
     * When true, an empty captcha field does not block login. It starts true.
     */
    boolean imgCodeOptional = true;
    /**
     * Time of the last accepted login tap, used for the 1.5-second throttle.
     */
    public long lastClickTime = 0;

    private void initState() {
    }

    private void initViews() {
        setTitleCode(this, 4, "");
        findViewById(R.id.laytop).setOnFocusChangeListener(new MobileLoginFocusListener(this));
        imageLayout = (RelativeLayout) findViewById(R.id.mobile_image);
        captchaView = (ImageView) findViewById(R.id.imgvcode);
        imgCodeEdit = (EditText) findViewById(R.id.etVCode);
        fetchPasswordView = (TextView) findViewById(R.id.txtfetch);
        hintView = (TextView) findViewById(R.id.txt2);
        phoneEdit = (EditText) findViewById(R.id.etphone);
        passwordEdit = (EditText) findViewById(R.id.etpsw);
        loginButton = (Button) findViewById(R.id.btnlogin);
        loginButton.setOnClickListener(this);
        fetchPasswordView.setOnClickListener(this);
        checkBox = (CheckBox) findViewById(R.id.cbx);
        // The captcha is requested as soon as the views exist. Tapping the image goes to
        // MobileLoginClickListener.
        loadCaptcha();
        captchaView.setOnClickListener(new MobileLoginClickListener(this));
        checkBox.setOnCheckedChangeListener(new PasswordVisibilityListener(this));
        phoneEdit.addTextChangedListener(new PhoneNumberWatcher(this));
        phoneEdit.setOnFocusChangeListener(new PhoneFocusListener(this));

    }

    final void loadCaptcha() {
        // The captcha URL drops the last five characters of the base URL and appends vcode, so a
        // 30-character base keeps its first 25 characters. The bitmap is decoded as RGB_565.
        CaptchaImageRequest codeRequest = new CaptchaImageRequest(this, ApiConfig.getBaseUrl().substring(0, ApiConfig.getBaseUrl().length() - 5) + "vcode", new BitmapResponseListener(this), 0, 0,
                Bitmap.Config.RGB_565, new IgnoreErrorListener(this));
        // The shared RequestManager instance queues the image request.
        requestQueue = RequestManager.getInstance(this);
        requestQueue.addToRequestQueue(codeRequest);
    }

    void login(String phone, String password) {
        post(true, "login", buildLoginParams(phone, password), new MobileLoginResponseListener(this), LoginResponse.class);
    }

    /**
     * Combines the entered phone and password, the captcha answer with encryptedCode, and device,
     * channel and installation identifiers. The imei and devId entries both use getDeviceId2.
     */
    Map<String, Object> buildLoginParams(String phone, String password) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("methodId", "");
        params.put("phone", phone);
        params.put("", password);
        params.put("utype", 5);
        params.put("encryptedcode", encryptedCode);
        params.put("imgcode", imgCodeEdit.getText().toString().trim());
        params.put("version", DeviceInfo.getInstance(this).getVersionName());
        params.put("", "");
        params.put("osVersion", DeviceInfo.getInstance(this).getOsVersion());
        params.put("imei", DeviceInfo.getInstance(this).getDeviceId2());
        params.put("imsi", DeviceInfo.getInstance(this).getCarrier());
        params.put("devId", DeviceInfo.getInstance(this).getDeviceId2());
        params.put("channelId", ChannelUtil.getChannelId(this));
        params.put("mobileModel", DeviceInfo.getInstance(this).getModel());
        params.put("mobileBrand", DeviceInfo.getInstance(this).getBrand());
        params.put("resolution", DeviceInfo.getInstance(this).getScreenResolution());
        params.put("pageId", "120");
        new InstallationId();
        params.put("deviceid", InstallationId.getInstallationId(this));
        return params;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.txtfetch:
                Intent intent = new Intent(MobileLoginActivity.this, FetchPasswordActivity.class);
                intent.putExtra("pageId", "120");
                startActivity(intent);
                break;
            case R.id.btnlogin:
                // 快速点击只执行一次
                if ((System.currentTimeMillis() - lastClickTime) > 1500) {
                    lastClickTime = System.currentTimeMillis();
                    // Validate inputs
                    if (TextUtils.isEmpty(phoneEdit.getText().toString().trim())
                            || !RegisterActivity.isValidPhone(RegisterActivity.normalizePhone(phoneEdit.getText().toString().trim()))) {
                        Toast.makeText(this, "", Toast.LENGTH_SHORT).show();
                    } else if (TextUtils.isEmpty(passwordEdit.getText().toString().trim()) || passwordEdit.getText().toString().trim().length() < 6) {
                        Toast.makeText(this, "", Toast.LENGTH_SHORT).show();
                    } else if (!imgCodeOptional && TextUtils.isEmpty(imgCodeEdit.getText().toString().trim())) {
                        Toast.makeText(this, "", Toast.LENGTH_SHORT).show();
                    } else {
                        // The phone is sent in normalized form and the password trimmed.
                        login(RegisterActivity.normalizePhone(phoneEdit.getText().toString()), passwordEdit.getText().toString().trim());
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mobilelogin);
        initViews();
        initState();
        // Statistics are initialized after the views are set up, before onResume reports the page
        // start.
        StatisticsFacade.init(this);
    }


    @Override
    public void onPause() {
        super.onPause();
        // Page start and end use the class's simple name as the statistics page name.
        StatisticsFacade.onPageEnd(MobileLoginActivity.class.getSimpleName(),
                StatisticsUtils.getPageId(this), "", "", "");
    }

    @Override
    public void onResume() {
        super.onResume();
        StatisticsFacade.onPageStart(MobileLoginActivity.class.getSimpleName());
    }
}
