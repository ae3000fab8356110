/*
 * Binds a phone number to the signed-in user. It loads an image captcha, validates the number,
 * runs a registration check and, on submit, posts "bindphone" with the phone, SMS code, captcha,
 * the user's id and token, and device details. The send button validates the phone and captcha and
 * then calls isRegis, whose reply goes to BindPhoneCheckCallback. sendSMS posts "sendsms" with the
 * captcha and encryptedcode. encryptedcode and currentPhone are read when requests are built, so
 * they must be set before submitting. A two-minute countdown drives the send button's label and
 * its enabled state.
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

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zalvidor.mangoage.MangoApplication;
import com.zalvidor.mangoage.R;
import com.zalvidor.mangoage.bean.IsRegis;
import com.zalvidor.mangoage.bean.LoginResponse;
import com.zalvidor.mangoage.bean.SMSCodeResponse;
import com.zalvidor.mangoage.network.ApiClient;
import com.zalvidor.mangoage.network.request.RequestManager;
import com.zalvidor.mangoage.statistics.StatisticsFacade;
import com.zalvidor.mangoage.statistics.c.DeviceInfo;
import com.zalvidor.mangoage.statistics.c.StatisticsUtils;
import com.zalvidor.mangoage.util.ApiConfig;
import com.zalvidor.mangoage.util.ChannelUtil;
import com.zalvidor.mangoage.util.CommonUtils;
import com.zalvidor.mangoage.util.InstallationId;
import com.zalvidor.mangoage.view.CenterDialog;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BindPhoneActivity extends BaseActivity implements View.OnClickListener, Serializable {


    Button btn2;
    Button btnsend;
    private String deviceid;
    ImageView imgvcode;
    String code = "";
    EditText etphone, etCode, etVCode;
    CheckBox ckb;
    TextView txt2, readagree;
    String currentPhone = "";
    CenterDialog dialog;
    String encryptedcode;
    private RequestManager mRequestSingleton;
    String errPhone = "";
    String errCode = "";
    String TAG = BindPhoneActivity.class.getSimpleName();

    private TextView txtbound;

    /**
     * Ticks every 1000 ms for 120000 ms. The label shows whole seconds left, so 45300 ms shows
     * "45秒". The button stays disabled until onFinish restores its text and enables it.
     */
    CountDownTimer getcodeTimer = new CountDownTimer(120000, 1000) {

        @Override
        public void onTick(long millisUntilFinished) {
            btnsend.setText(millisUntilFinished / 1000 + "秒");
            btnsend.setEnabled(false);
        }

        @Override
        public void onFinish() {
            btnsend.setText("获取验证码");
            btnsend.setEnabled(true);
        }
    };

    /**
     * Inflates dialog_bound. The left button opens RegisterSuccessActivity with r_tag set to
     * QRegistered and an empty param; the right button only dismisses the dialog.
     */
    private void PreheatingDialog() {

        View view = getLayoutInflater().inflate(R.layout.dialog_bound, null);
        dialog = new CenterDialog(BindPhoneActivity.this, view, R.style.mystyle);
        dialog.show();


        TextView txt = (TextView) view.findViewById(R.id.bound_phone_txt);
        Button btnleft = (Button) view.findViewById(R.id.bound_left);
        Button btnright = (Button) view.findViewById(R.id.bound_right);

        btnleft.getPaint().setFakeBoldText(true);
        btnright.getPaint().setFakeBoldText(true);

        btnleft.setText("");
        btnright.setText("");

        btnleft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                RegisterSuccessInfo regt = RegisterSuccessInfo.QRegistered;
                Bundle bundel = new Bundle();
                bundel.putSerializable("r_tag", regt);
                bundel.putString("param", "");
                intent.setClass(BindPhoneActivity.this, RegisterSuccessActivity.class);
                intent.putExtras(bundel);
                jumpNewActivityForward(intent, false);
            }
        });
        btnright.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }

    public BindPhoneActivity() {
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {


        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_bound);
        initView();
        initListener();


    }

    /**
     * Builds the captcha address by dropping the last five characters of the base URL and
     * appending "vcode". A 30-character base keeps its first 25, and a base shorter than five
     * characters would throw. A failed load is ignored and leaves the current image.
     */
    final void getVcode() {
        BindPhoneImageRequest imageRequest = new BindPhoneImageRequest(this,
                ApiConfig.getBaseUrl().substring(0, ApiConfig.getBaseUrl().length() - 5) + "vcode", new Response.Listener<Bitmap>() {
            @Override
            public void onResponse(Bitmap response) {
                imgvcode.setImageBitmap(response);
            }
        }, 0, 0, Bitmap.Config.RGB_565, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });
        // The request goes onto the shared RequestManager queue, which delivers the bitmap to
        // onResponse.
        mRequestSingleton = RequestManager.getInstance(this);
        mRequestSingleton.addToRequestQueue(imageRequest);


    }


    /**
     * Clicks on the agreement text go to UserAgreementClickListener.
     */
    private void initListener() {
        //用户协议
        readagree.setOnClickListener(new UserAgreementClickListener(this));
    }

    private void initView() {

        InstallationId inId = new InstallationId();
        // Installation id sent as "deviceid" with the bind request.
        deviceid = InstallationId.getInstallationId(this);

        setTitleCode(this, 3, "");

        btn2 = (Button) findViewById(R.id.btn2);
        btn2.setText("");

        imgvcode = (ImageView) findViewById(R.id.imgvcode);
        btnsend = (Button) findViewById(R.id.btnsend);
        etphone = (EditText) findViewById(R.id.etphone);
        etCode = (EditText) findViewById(R.id.etCode);
        etVCode = (EditText) findViewById(R.id.etVCode);
        ckb = (CheckBox) findViewById(R.id.ckb);
        txt2 = (TextView) findViewById(R.id.txt2);
        readagree = (TextView) findViewById(R.id.readagree);
        txtbound = (TextView) findViewById(R.id.txtbound);

        btnsend.setOnClickListener(this);
        txtbound.setOnClickListener(this);
        btn2.setOnClickListener(this);
        // Fetches the captcha as soon as the screen is built; taps on the image go to
        // BindPhoneGetCodeClickListener.
        getVcode();
        imgvcode.setOnClickListener(new BindPhoneGetCodeClickListener(this));


        // A watcher and a focus listener on the phone field react to edits and focus changes.
        etphone.addTextChangedListener(new BindPhoneTextWatcher(this));
        etphone.setOnFocusChangeListener(new BindPhoneFocusChangeListener(this));
    }


    /**
     * Returns an empty string for null input.
     */
    public static String replaceBlank(String str) {
        String dest = "";
        if (str != null) {
            Pattern p = Pattern.compile("");
            Matcher m = p.matcher(str);
            dest = m.replaceAll("");
        }
        return dest;
    }

    /**
     * Form for the SMS request: the phone plus the typed captcha and encryptedcode; the secret
     * argument is not put in the map.
     */
    Map<String, String> getParams(String phone, String secret) {

        Map<String, String> params = new HashMap<String, String>();
        params.put("functionId", "SMS00004");
        params.put("phone", phone);
        params.put("encryptedcode", encryptedcode);
        params.put("imgcode", etVCode.getText().toString().trim());
        return params;
    }

    Map<String, Object> getParams2(String phone, String secret, String code) {

        Map<String, Object> params = new HashMap<String, Object>();
        params.put("functionId", "");

        params.put("phone", phone);
        params.put("", secret);
        params.put("code", code);
        params.put("utype", 5);
        params.put("imgcode", etVCode.getText().toString().trim());

        params.put("encryptedcode", encryptedcode);
        return params;
    }

    /**
     * The phone is trimmed and normalised with RegisterActivity.normalizePhone before the
     * registration check.
     */
    Map<String, Object> getParamsIsRis() {

        Map<String, Object> params = new HashMap<String, Object>();
        params.put("functionId", "");

        params.put("phone", RegisterActivity.normalizePhone(etphone.getText().toString().trim()));
        return params;
    }

    /**
     * BindPhoneCheckCallback receives the reply parsed as IsRegis.
     */
    void isRegis() {

        post(false, "isregister", getParamsIsRis(), new BindPhoneCheckCallback(this), IsRegis.class);
    }

    /**
     * Normalises the phone text without trimming it first, unlike the registration check;
     * SmsCodeCallback receives the reply.
     */
    void sendSMS() {

        post(false, "sendsms", getParams(RegisterActivity.normalizePhone(etphone.getText().toString()), "1"), new SmsCodeCallback(
                BindPhoneActivity.this), SMSCodeResponse.class);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ib_menu_left:
                onBackPressed();
                break;
            case R.id.btnsend:

                // A bad or empty number shows the inline txt2 message instead of a toast. The
                // captcha must be filled before the registration check runs.
                if (TextUtils.isEmpty(etphone.getText().toString().trim()) || !RegisterActivity.isValidPhone(RegisterActivity.normalizePhone(etphone.getText().toString().trim()))) {
                    txt2.setVisibility(View.VISIBLE);
                    txt2.setText("请输入正确手机号");
                    return;
                }

                if (TextUtils.isEmpty(etVCode.getText().toString().trim())) {
                    Toast.makeText(BindPhoneActivity.this, "", Toast.LENGTH_SHORT).show();
                    return;
                }
                isRegis();
                break;


            case R.id.txtbound:

                PreheatingDialog();
                break;
            case R.id.btn2:

                String phone = etphone.getText().toString().trim();
                if (TextUtils.isEmpty(phone) || !RegisterActivity.isValidPhone(RegisterActivity.normalizePhone(phone.toString()))) {
                    Toast.makeText(BindPhoneActivity.this, "", Toast.LENGTH_SHORT).show();
                    return;
                }

                if (TextUtils.isEmpty(etVCode.getText().toString().trim())) {
                    Toast.makeText(BindPhoneActivity.this, "", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(etCode.getText().toString().trim())) {
                    Toast.makeText(BindPhoneActivity.this, "", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Skipped while currentPhone is empty. Otherwise it compares the trimmed raw text,
                // not the normalised number: a code sent to one number blocks submitting after the
                // field is edited to another.
                if (!currentPhone.equals("") && (!currentPhone.equals(etphone.getText().toString().trim()))) {
                    Toast.makeText(BindPhoneActivity.this, "当前手机号与发送验证码手机号不符", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The agreement checkbox is the last gate before the request is built.
                if (!ckb.isChecked()) {
                    Toast.makeText(BindPhoneActivity.this, "请阅读用户协议", Toast.LENGTH_SHORT).show();
                    return;
                }
                Map<String, Object> params = new HashMap<String, Object>();

                DeviceInfo deviceInfo=DeviceInfo.getInstance(this);
                params.put("methodId", "");
                params.put("phone", RegisterActivity.normalizePhone(etphone.getText().toString().trim()));
                params.put("code", etCode.getText().toString().trim());
                // uid and token come from the current user held by the application's data manager.
                params.put("uid", MangoApplication.getInstance().getDataManager().getUser().getId());
                params.put("token", MangoApplication.getInstance().getDataManager().getUser().getToken());
                params.put("deviceid", deviceid);
                params.put("encryptedcode", encryptedcode);
                params.put("imgcode", etVCode.getText().toString().trim());
                params.put("", ApiConfig.clientId);
                params.put("version", CommonUtils.getVersionName());
                params.put("osVersion", CommonUtils.getOsVersion());
                params.put("devId", deviceInfo.getDeviceId2());
                params.put("imei", deviceInfo.getDeviceId2());
                params.put("imsi", deviceInfo.getCarrier());
                params.put("channelId", ChannelUtil.getChannel(this));
                params.put("mobileModel", deviceInfo.getModel());
                params.put("mobileBrand", deviceInfo.getBrand());
                params.put("resolution", deviceInfo.getScreenResolution());

                // BindPhoneLoginCallback receives the "bindphone" reply parsed as LoginResponse.
                ApiClient.getInstance(this).sendRequestWithDefaultUrl("bindphone", "post", params, new BindPhoneLoginCallback(
                        this), LoginResponse.class);
                break;
            default:
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Ends the statistics page that onResume opened under the same TAG.
        StatisticsFacade.onPageEnd(TAG, StatisticsUtils.getPageId(this), "", "", "");
    }

    @Override
    public void onResume() {
        super.onResume();
        StatisticsFacade.onPageStart(TAG);
    }
}
