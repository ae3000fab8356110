/*
 * Collects a phone number, image captcha text, an SMS code and a password to register an account.
 * initViews wires the fields and listeners and loads the captcha image right away; encryptedCode
 * is sent with both the SMS request and the register request. The send button accepts at most one
 * tap per second and, once the phone and captcha fields pass, starts checkPhoneRegistered;
 * sendSmsCode posts the SMS request. The register button checks each field in a fixed order and
 * posts "register" only when all of them pass.
 */
package com.zalvidor.mangoage.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.zalvidor.mangoage.R;
import com.zalvidor.mangoage.bean.IsRegis;
import com.zalvidor.mangoage.bean.LoginResponse;
import com.zalvidor.mangoage.bean.SMSCodeResponse;
import com.zalvidor.mangoage.network.request.RequestManager;
import com.zalvidor.mangoage.statistics.c.StatisticsUtils;
import com.zalvidor.mangoage.statistics.StatisticsFacade;
import com.zalvidor.mangoage.util.ApiConfig;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 业务：两个——手机号校验，密码校验
 */
public class RegisterActivity extends BaseActivity {

    /**
     * Text typed from the captcha image, read fresh each time the SMS and register parameters are
     * built.
     */
    EditText captchaEditText;
    /** 图像验证码*/
    ImageView captchaImage;

    /** 阅读协议*/
    TextView agreementText;
    /** 立即注册*/
    Button registerButton;
    /** 短信验证码*/
    Button sendSmsButton;
    /** 手机号码*/
    EditText phoneEditText;
    /** 设置密码*/
    EditText passwordEditText;
    /**
     * The SMS code entry, required before registering.
     */
    EditText smsCodeEditText;
    /**
     * Must be checked, or registration stops with a toast asking the user to read the agreement.
     */
    CheckBox agreeCheckBox;
    /**
     * Toggles password visibility through RegisterPasswordVisibilityListener.
     */
    CheckBox showPasswordCheckBox;
    /**
     * Inline phone error, made visible only by the send-code path.
     */
    TextView phoneErrorText;

    /**
     * Assigned in loadCaptcha from the RequestManager instance for this context.
     */
    private RequestManager requestQueue;
    /** 图像验证码的加密码*/
    String encryptedCode;

    String pageTag = RegisterActivity.class.getSimpleName();


    /**
     * Counts down 120000 ms in 1000 ms steps, 120 ticks in all, and is handed this activity.
     */
    CountDownTimer smsCountDownTimer = new ResendCodeTimer(this, 120000L, 1000L);

    /**
     * String.matches has to match the whole input, not just a substring, to return true.
     */
    public static boolean isValidPhone(String input) {
        return input.matches("");
    }

    /**
     * Null input gives an empty result instead of null; otherwise every match of the pattern is
     * replaced.
     */
    public static String normalizePhone(String input) {
        String output = "";
        if (input != null) {
            Pattern pattern = Pattern.compile("");
            Matcher matcher = pattern.matcher(input);
            output = matcher.replaceAll("");
        }
        return output;
    }

    private void initViews() {
        setTitleCode(this, 3, "");

        captchaEditText = (EditText) findViewById(R.id.etVCode);
        captchaImage = (ImageView) findViewById(R.id.imgvcode);

        agreementText = (TextView) findViewById(R.id.readagree);
        registerButton = (Button) findViewById(R.id.btn2);
        phoneEditText = (EditText) findViewById(R.id.etphone);
        sendSmsButton = (Button) findViewById(R.id.btnsend);
        passwordEditText = (EditText) findViewById(R.id.etpsw);
        smsCodeEditText = (EditText) findViewById(R.id.etCode);
        agreeCheckBox = (CheckBox) findViewById(R.id.ckb);
        showPasswordCheckBox = (CheckBox) findViewById(R.id.cbx);

        phoneErrorText = (TextView) findViewById(R.id.txt2);

        registerButton.setOnClickListener(this);
        sendSmsButton.setOnClickListener(this);
        agreementText.setOnClickListener(this);

        showPasswordCheckBox.setOnCheckedChangeListener(new RegisterPasswordVisibilityListener(this));

        phoneEditText.addTextChangedListener(new RegisterPhoneWatcher(this));
        // Both the text watcher and the focus listener receive this activity, so they can act on
        // its fields.
        phoneEditText.setOnFocusChangeListener(new PhoneFocusListener2(this));
        // The captcha loads while the view is set up, so it can be showing before the user types;
        // the image click listener attached below is RegisterSubmitListener.
        loadCaptcha();
        captchaImage.setOnClickListener(new RegisterSubmitListener(this));
    }

    /**
     * 加载图像验证码
     */
    final void loadCaptcha() {
        // Cuts the last five characters off the base URL and appends "vcode". For example, a
        // 30-character base keeps its first 25; a base shorter than five characters would make
        // substring throw.
        String url = ApiConfig.getBaseUrl().substring(0, ApiConfig.getBaseUrl().length() - 5) + "vcode";
        EncryptedCodeImageRequest2 request = new EncryptedCodeImageRequest2(
                this, url, new CaptchaImageListener(this), 0, 0,
                Bitmap.Config.RGB_565, new ImageErrorListener(this));
        // The request goes through the shared RequestManager queue, and the result is handled by
        // CaptchaImageListener and ImageErrorListener.
        requestQueue = RequestManager.getInstance(this);
        requestQueue.addToRequestQueue(request);
    }

    /** "短信验证码"*/
    Map<String, String> buildSmsCodeParams(String normalizedPhone,
                                           String type) {
        // The type argument is not put into the map. encryptedCode goes out as whatever the field
        // holds at this moment, which is null until something assigns it.
        Map<String, String> map = new HashMap<String, String>();
        map.put("functionId", "SMS00004");
        map.put("imgcode", captchaEditText.getText().toString().trim());
        map.put("phone", normalizedPhone);
        map.put("encryptedcode", encryptedCode);
        return map;
    }

    /** 上次点击发送验证码的时间*/
    long lastClickTime = 0;

    @Override
    public void onClick(View source) {
        switch (source.getId()) {

            case R.id.ib_menu_left:
                onBackPressed();
                break;

            case R.id.readagree:
                Intent intent = new Intent(this,
                        UserAgreementActivity.class);
                // The agreement screen receives its page id as the "pageId" extra.
                intent.putExtra("pageId", "130");
                startActivity(intent);
                break;

            case R.id.btn2: {
                // Checks run in order: phone, captcha text, SMS code, password, agreement. The
                // first one that fails shows a toast and stops, so only a fully valid form reaches
                // registerUser.
                String phone = normalizePhone(phoneEditText.getText()
                        .toString().trim());
                if (TextUtils.isEmpty(phone) || !isValidPhone(phone)) {
                    Toast.makeText(this, "",
                            Toast.LENGTH_SHORT).show();
                } else {
                    if (TextUtils.isEmpty(captchaEditText.getText().toString()
                            .trim())) {
                        Toast.makeText(this, "",
                                Toast.LENGTH_SHORT).show();
                    } else {
                        if (TextUtils.isEmpty(smsCodeEditText.getText()
                                .toString().trim())) {
                            Toast.makeText(this, "",
                                    Toast.LENGTH_SHORT).show();
                        } else {

                            // Trimmed length must be at least six; for example "abcde" stops here,
                            // while "abcdef" moves on to the agreement check.
                            if (TextUtils.isEmpty(passwordEditText.getText()
                                    .toString().trim())
                                    || passwordEditText.getText().toString()
                                    .trim().length() < 6) {
                                Toast.makeText(this, "",
                                        Toast.LENGTH_SHORT).show();
                            } else {
                                if (!agreeCheckBox.isChecked()) {
                                    Toast.makeText(this,
                                            "请阅读用户协议",
                                            Toast.LENGTH_SHORT).show();
                                } else {
                                    registerUser(
                                            normalizePhone(phoneEditText
                                                    .getText().toString()),
                                            passwordEditText.getText()
                                                    .toString().trim(),
                                            smsCodeEditText.getText()
                                                    .toString().trim());
                                }
                            }
                        }
                    }
                }
                break;
            }

            case R.id.btnsend: {
                // 设置一秒内多次点击无效
                long currentTime = System.currentTimeMillis();
                long clickTime = currentTime - lastClickTime;
                if (clickTime > 1000) {
                    lastClickTime = System.currentTimeMillis();
                } else {
                    return;
                }
                if (TextUtils.isEmpty(phoneEditText.getText().toString()
                        .trim())
                        || !isValidPhone(normalizePhone(phoneEditText.getText()
                        .toString().trim()))) {
                    // 校验手机号码
                    phoneErrorText.setVisibility(View.VISIBLE);
                    phoneErrorText.setText("请输入正确手机号");
                } else {
                    if (TextUtils.isEmpty(captchaEditText.getText().toString()
                            .trim())) {
                        Toast.makeText(this, "",
                                Toast.LENGTH_SHORT).show();
                    } else {
                        // Only a non-empty captcha together with a valid phone gets this far;
                        // RegisterCheckCallback handles the answer.
                        checkPhoneRegistered();
                    }
                }
                break;
            }
        }
    }

    /** 校验手机号是否已注册*/
    void checkPhoneRegistered() {
        // Sent under the request name "isregister", with IsRegis as the expected reply type.
        post(false, "isregister",
                buildIsRegisteredParams(),
                new RegisterCheckCallback(this), IsRegis.class);
    }

    /**
     * 执行注册 */
    void registerUser(String phone, String password, String verificationCode) {
        // The LoginResponse reply is handled by RegisterResponseCallback.
        post(false, "register",
                buildRegisterParams(phone, password, verificationCode),
                new RegisterResponseCallback(this), LoginResponse.class);
    }

    /** 生成注册需要的 所有参数 */
    Map<String, Object> buildRegisterParams(String account, String password,
                                            String smscode) {

        // Besides phone, password and SMS code, the captcha text and encryptedCode are sent again
        // with the registration.
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("functionId", "");
        params.put("phone", account);
        params.put("", password);
        params.put("code", smscode);
        params.put("utype", 5);
        params.put("imgcode", captchaEditText.getText().toString()
                .trim());
        params.put("encryptedcode", encryptedCode);

        return params;
    }

    /**
     * The phone is normalized from the raw field text; SmsCodeCallback2 handles the
     * SMSCodeResponse.
     */
    void sendSmsCode() {
        post(false,
                "sendsms",
                buildSmsCodeParams(
                        normalizePhone(phoneEditText.getText()
                                .toString()), "1"),
                new SmsCodeCallback2(this), SMSCodeResponse.class);
    }

    Map<String, Object> buildIsRegisteredParams() {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("functionId", "");
        // Only the trimmed, normalized phone is sent with the check.
        map.put("phone",
                normalizePhone(phoneEditText.getText().toString().trim()));
        return map;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        initViews();
    }

    /** 统计代码开始*/
    @Override
    public void onPause() {
        super.onPause();
        // The page id comes from StatisticsUtils for this activity and closes the page view that
        // onResume opened.
        StatisticsFacade.onPageEnd(pageTag, StatisticsUtils.getPageId(this),
                "", "", "");
    }

    @Override
    public void onResume() {
        super.onResume();
        StatisticsFacade.onPageStart(pageTag);

    }
    /** 统计代码结束*/

}
