/*
 * Sets a new password for an account that arrives by intent: the phone, SMS code, captcha text and
 * encrypted code come in as extras, and the form supplies the new password twice. onClick rejects
 * a password shorter than six characters after trimming, or one that differs from its
 * confirmation. It then posts the "register" request through ApiClient using buildResetParams,
 * which adds device, version and channel details, and ResetPasswordCallback handles the
 * LoginResponse.
 */
package com.zalvidor.mangoage.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Toast;

import com.zalvidor.mangoage.R;
import com.zalvidor.mangoage.bean.LoginResponse;
import com.zalvidor.mangoage.network.ApiClient;
import com.zalvidor.mangoage.statistics.c.DeviceInfo;
import com.zalvidor.mangoage.statistics.c.StatisticsUtils;
import com.zalvidor.mangoage.statistics.StatisticsFacade;
import com.zalvidor.mangoage.util.ApiConfig;
import com.zalvidor.mangoage.util.ChannelUtil;
import com.zalvidor.mangoage.util.CommonUtils;
import com.zalvidor.mangoage.util.InstallationId;

import java.util.HashMap;
import java.util.Map;

/**
 * 功能，密码设置：一个表单
 */
public class ResetPasswordActivity extends BaseActivity implements
        View.OnClickListener {

    EditText newPasswordEditText;
    EditText confirmPasswordEditText;
    CheckBox showPasswordCheckBox;
    CheckBox showConfirmPasswordCheckBox;
    Button submitButton;

    String pageTag = ResetPasswordActivity.class.getSimpleName();


    /**
     * Assigned in initViews; onClick needs it to send the request.
     */
    private ApiClient apiClient;
    private String deviceId;

    private void initViews() {

        apiClient = ApiClient.getInstance(this);
        setTitleCode(this, 3, "");
        new InstallationId();
        // The installation id is fetched once here and sent as "deviceid" with every reset.
        deviceId = InstallationId.getInstallationId(this);

        // The activity itself handles the submit click through onClick.
        submitButton = (Button) findViewById(R.id.btn2);
        submitButton.setOnClickListener(this);
        newPasswordEditText = (EditText) findViewById(R.id.etpsw);
        confirmPasswordEditText = (EditText) findViewById(R.id.etpsw_submit);
        showPasswordCheckBox = (CheckBox) findViewById(R.id.cbx);
        showConfirmPasswordCheckBox = (CheckBox) findViewById(R.id.cbx_submit);

        showConfirmPasswordCheckBox.setOnCheckedChangeListener(new PasswordVisibilityListener2(this));
        showPasswordCheckBox.setOnCheckedChangeListener(new ConfirmPasswordVisibilityListener(this));
    }

    Map<String, String> buildResetParams() {
        DeviceInfo deviceInfo = DeviceInfo.getInstance(this);
        Map<String, String> params = new HashMap<String, String>();
        params.put("functionId", "");
        // The extras are read on every build; a missing extra puts null into the map, because
        // getStringExtra returns null.
        params.put("phone", getIntent().getStringExtra("phone"));
        params.put("", newPasswordEditText.getText().toString()
                .trim());
        params.put("code", getIntent().getStringExtra("code"));
        params.put("encryptedcode",
                getIntent().getStringExtra("encryptedcode"));
        params.put("imgcode", getIntent().getStringExtra("imgcode"));
        params.put("deviceid", deviceId);
        params.put("", ApiConfig.CLIENT_TYPE);
        params.put("version", CommonUtils.getVersionName());
        params.put("osVersion", CommonUtils.getOsVersion());
        // devId and imei both come from getDeviceId2, and imsi comes from getCarrier.
        params.put("devId", deviceInfo.getDeviceId2());
        params.put("imei", deviceInfo.getDeviceId2());
        params.put("imsi", deviceInfo.getCarrier());
        params.put("channelId", ChannelUtil.getChannel(this));
        params.put("mobileModel", deviceInfo.getModel());
        params.put("mobileBrand", deviceInfo.getBrand());
        params.put("resolution", deviceInfo.getScreenResolution());
        // The request also carries a fixed page id, "141".
        params.put("pageId", "141");
        return params;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn2: {
                String password = newPasswordEditText.getText().toString()
                        .trim();
                String pwdConfirm = confirmPasswordEditText.getText().toString()
                        .trim();
                // The condition reduces to "length below six", because any length of 12 or more is
                // also at least 6; for example "abc12" is rejected and "abc123" passes.
                if (TextUtils.isEmpty(password)//密码为空
                        || !(password.length() >= 6 || password.length() >= 12)) {
                    Toast.makeText(this, "",
                            Toast.LENGTH_SHORT).show();
                } else {
                    // Both values are trimmed before the comparison, so differing trailing spaces
                    // alone do not trigger this toast.
                    if (!password.equals(pwdConfirm)) {
                        Toast.makeText(this, "两次密码输入不一致", Toast.LENGTH_SHORT).show();
                    } else {
                        //提交重置密码请求
                        apiClient.sendRequestWithDefaultUrl("register", "post", buildResetParams(),
                                new ResetPasswordCallback(this), LoginResponse.class);
                    }
                }
                break;
            }

            // The title-bar back button leaves without sending anything.
            case R.id.ib_menu_left:
                onBackPressed();
                break;

        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset);
        initViews();
    }

    //统计代码开始
    @Override
    public void onPause() {
        super.onPause();
        // Reports the end of the page view opened in onResume, together with this activity's page
        // id.
        StatisticsFacade.onPageEnd(pageTag, StatisticsUtils.getPageId(this),
                "", "", "");
    }

    @Override
    public void onResume() {
        super.onResume();
        StatisticsFacade.onPageStart(pageTag);
    }

    //统计代码结束

}
