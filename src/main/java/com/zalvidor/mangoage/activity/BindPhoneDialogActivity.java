/*
 * Lets the user bind a phone number from a dialog-styled screen. A picture code is loaded as soon
 * as the views exist, and again each time the image is tapped. The phone field's text watcher and
 * focus listener keep the send button's enabled state and the error label in step with the input,
 * and a 120-second countdown keeps the button disabled while it runs. The send button only starts
 * a registration check through isregister, and sendSMS builds the sendsms request on its own. The
 * bind button checks every field, then posts the number, SMS code, picture code, stored user id
 * and token, and device details to bindphone.
 */
package com.zalvidor.mangoage.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.zalvidor.mangoage.util.ApiConfig;
import com.zalvidor.mangoage.util.ChannelUtil;
import com.zalvidor.mangoage.util.CommonUtils;
import com.zalvidor.mangoage.util.InstallationId;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 绑定手机
 */
public class BindPhoneDialogActivity extends BaseActivity implements View.OnClickListener,Serializable {
    /**
     * Close area at the top of the layout; tapping it finishes the activity.
     */
    private LinearLayout activity_dialog_title_cancel; ;
    private TextView txtbound; 
    String code = "";

    Button btn2, btnsend;
    EditText etphone;
    EditText etCode;
    EditText etVCode;
    ImageView imgvcode;          
    CheckBox ckb;
    TextView readagree;

    TextView txt2;
    /**
     * Trimmed phone text as of the latest edit or focus change of etphone; the bind branch
     * compares it with the field before posting.
     */
    String currentPhone = "";
    
    
    /**
     * This class only reads this value: it travels with the typed picture code in the sendsms,
     * getParams2 and bindphone parameters.
     */
    String encryptedcode;
    String errPhone = "";
    String errCode = "";
    String TAG = BindPhoneDialogActivity.class.getSimpleName();
    /**获取验证码限制时间*/
    CountDownTimer getcodeTimer = new CountDownTimer(1000*120,1000){
		// When the 120 seconds run out, the label resets and the button turns orange again, but
		// only if the phone field is non-empty; an empty field disables it again, and validity is
		// not re-checked here.
		@Override
		public void onFinish() {
			btnsend.setText("发送验证码");
			btnsend.setEnabled(true); 
            if(!etphone.getText().toString().trim().equals("")){
                btnsend.setBackgroundResource(R.drawable.orange_btn_bg);
            }else{
                btnsend.setEnabled(false);
                btnsend.setBackgroundColor(getResources().getColor(R.color.color_disable));
            }
            
		}
		// Runs about once a second over 120000 ms. The label shows whole seconds by integer
		// division, so 119500 ms left shows 119, and the button is forced disabled on every tick.
		@Override
		public void onTick(long millisUntilFinished) {
			btnsend.setEnabled(false); 
			btnsend.setBackgroundColor(getResources().getColor(R.color.color_disable));
			btnsend.setText(millisUntilFinished / 1000+"秒后可重发");
		}};
	/**
	 * Installation id read in initView and sent as deviceid in the bind request.
	 */
	private String deviceid;
	private RequestManager mRequestSingleton;

    com.zalvidor.mangoage.view.CenterDialog dialog;
	/**
	 * Shows a centred dialog built from dialog_bound: the left button closes the dialog and also
	 * finishes this activity, while the right button only closes the dialog.
	 */
	private void PreheatingDialog(){
		View v = getLayoutInflater().inflate(R.layout.dialog_bound, null);
		dialog = new com.zalvidor.mangoage.view.CenterDialog(this, v,R.style.mystyle);
		dialog.show();
		
	//初始化组件
	    TextView txt1 =  (TextView) v.findViewById(R.id.bound_phone_txt);
	    Button chushi = (Button) v.findViewById(R.id.bound_left);
	    Button tuichu = (Button) v.findViewById(R.id.bound_right);
	    chushi.getPaint().setFakeBoldText(true);
	    tuichu.getPaint().setFakeBoldText(true);
	    
	    chushi.setText("");
	    tuichu.setText("");

	    chushi.setOnClickListener(new View.OnClickListener() {
		@Override
			public void onClick(View v) {
				dialog.dismiss();
				finish();
			}
		});
	    
	    tuichu.setOnClickListener(new View.OnClickListener() {
		@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
	    
	}

	/**
	 * Fetches a fresh picture code. The URL keeps all but the last five characters of the base URL
	 * and appends vcode, so a 30-character base keeps its first 25; a base shorter than five
	 * characters makes substring throw. The image goes to BindPhoneDialogImageListener, and errors
	 * are dropped here, so the user retries by tapping the image.
	 */
	final void getVcode() {
		BindPhoneDialogImageRequest request = new BindPhoneDialogImageRequest(this,ApiConfig.getBaseUrl().substring(0,ApiConfig.getBaseUrl().length()-5)+"vcode",new BindPhoneDialogImageListener(this), 0, 0, Bitmap.Config.RGB_565, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
					}
				});
		mRequestSingleton = RequestManager.getInstance(this);
		mRequestSingleton.addToRequestQueue(request);
	}

	private void initListener() {
	        // Opens the user agreement screen, passing the agreement URL under the
	        // ApiConfig.URL_BASE key.
	        readagree.setOnClickListener(new View.OnClickListener() {
	            @Override
	            public void onClick(View arg0) {
	            	Intent intent = new Intent(BindPhoneDialogActivity.this,
							UserAgreementActivity.class);
					intent.putExtra(ApiConfig.URL_BASE,
							ApiConfig.getAgreementUrl());
					startActivity(intent);
	            }
	        });
	}

	/**
	 * Finds every view, reads the installation id, wires the click handlers, requests the first
	 * picture code and installs the phone field's listeners. It needs the content view to be set
	 * first.
	 */
	private void initView() {
		new InstallationId();
		 deviceid=InstallationId.getInstallationId(BindPhoneDialogActivity.this);
	    btn2 = (Button) findViewById(R.id.btn2);
	    btn2.setText("");
	    imgvcode = (ImageView) findViewById(R.id.imgvcode);
	    btnsend = (Button) findViewById(R.id.btnsend);
	    etphone = (EditText) findViewById(R.id.etphone);
	    etCode = (EditText) findViewById(R.id.etCode);
	    etVCode = (EditText) findViewById(R.id.etVCode);
	    ckb = (CheckBox) findViewById(R.id.ckb);
	    readagree = (TextView) findViewById(R.id.readagree);
	    txt2 = (TextView) findViewById(R.id.txt2);
	    txtbound = (TextView) findViewById(R.id.txtbound);   
	    activity_dialog_title_cancel = (LinearLayout) findViewById(R.id.activity_dialog_title_cancel);
	    activity_dialog_title_cancel.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				finish();
				
			}
		});
	    
	    // These three views are routed to this activity's onClick, which switches on the view id.
	    btnsend.setOnClickListener(this);
	    txtbound.setOnClickListener(this);
	    btn2.setOnClickListener(this);
	    getVcode();
	    imgvcode.setOnClickListener(new View.OnClickListener() {
	            @Override
	            public void onClick(View v) {
	                getVcode();
	            }
	        });
	    /**手机输入框监控*/
	    etphone.addTextChangedListener(new TextWatcher() {  
	            private int selectionStart;  
	            private int selectionEnd;
	            
	            public void beforeTextChanged(CharSequence s, int start, int count,  
	                    int after) {  
	            }  
	            
	            // Every edit hides the error label and refreshes currentPhone, so currentPhone
	            // follows the field text closely.
	            public void onTextChanged(CharSequence s, int start, int before, int count) {  
	            	txt2.setVisibility(View.GONE);
                    currentPhone=etphone.getText().toString().trim();
	            }  
	            
	            @Override  
	            public void afterTextChanged(Editable s) {  
	            	// Caps the field at 11 characters. If an 11-character number gets a 12th
	            	// character typed at the end, start and end are both 12, so delete(11, 12)
	            	// removes it. setText then runs this watcher again on the shortened text
	            	// before the cursor is moved to the end.
	            	selectionStart = etphone.getSelectionStart();  
	                selectionEnd = etphone.getSelectionEnd();  
	                if (s.length() > 11) {
	                    s.delete(selectionStart - 1, selectionEnd);  
	                    etphone.setText(s);  
	                    etphone.setSelection(s.length());  
	                }
	                
	                // Sending is enabled only for exactly 11 characters that pass the validity
	                // check after normalization. Any other length, such as 10, disables it.
	                if(s.length()==11 && RegisterActivity.isValidPhone(RegisterActivity.normalizePhone(s.toString().trim()))){
	                	 btnsend.setEnabled(true);
	                	 btnsend.setBackgroundResource(R.drawable.orange_btn_bg);
	                }else{
	                    btnsend.setEnabled(false);
	                    btnsend.setBackgroundColor(getResources().getColor(R.color.color_disable));
	                }
	            }  
	    }); 
		
	    /**手机输入框监控*/
	    etphone.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
                // Losing focus with a non-empty but invalid number shows the error and disables
                // sending. An empty or valid field leaves the button as the text watcher set it.
                currentPhone=etphone.getText().toString().trim();

				if(hasFocus==false &&!TextUtils.isEmpty(etphone.getText().toString().trim())&&!RegisterActivity.isValidPhone(RegisterActivity
                        .normalizePhone(etphone.getText().toString().trim()))){
                    txt2.setVisibility(View.VISIBLE);
                    txt2.setText("手机号码无效请重新输入");
                    
                    btnsend.setEnabled(false); 
                    btnsend.setBackgroundColor(getResources().getColor(R.color.color_disable));
				}	
			}
		});

		

	}

	public static String replaceBlank(String str) {   
        String dest = "";   
        if (str!=null) {   
            Pattern p = Pattern.compile("");   
            Matcher m = p.matcher(str);   
            dest = m.replaceAll("");   
        }   
        return dest;   
    }
	
	/**
	 * Parameters for sendsms: the normalized phone, the picture code as typed and encryptedcode,
	 * so the server can match the picture code against the image it served.
	 */
	Map<String, String> getParams(String phone, String type) {
	        Map<String, String> map = new HashMap<String, String>();
	        map.put("functionId", "SMS00004");
	        map.put("phone", phone);
	        map.put("imgcode", etVCode.getText().toString().trim());
	        map.put("encryptedcode", encryptedcode);
	        return map;
	    }

	    /**
	     * Builds a map that adds the SMS code and utype 5 to the phone and the picture-code pair.
	     */
	    Map<String, Object> getParams2(String phone, String password, String code) {
	        Map<String, Object> map = new HashMap<String, Object>();
	        map.put("functionId", "");
	        map.put("phone", phone);
	        map.put("", password);
            map.put("code", code);
            map.put("utype", 5);
	        map.put("imgcode", etVCode.getText().toString().trim());
	        map.put("encryptedcode", encryptedcode);
	        return map;
	    }
	    /**
	     * The registration check needs only the phone, trimmed and then normalized.
	     */
	    Map<String, Object> getParamsIsRis(){
	    	 Map<String, Object> map = new HashMap<String, Object>();
		        map.put("functionId", "");
		        map.put("phone", RegisterActivity.normalizePhone(etphone.getText().toString().trim()));
		       return map;
	    }
	    
	   /**
	    * Posts the phone to isregister. BindPhoneDialogRegisCallback receives the IsRegis result,
	    * and the send button's handler stops at this call.
	    */
	   void isRegis(){
			
			post(false, "isregister", getParamsIsRis(), new BindPhoneDialogRegisCallback(this), IsRegis.class);
		}
	   
	    @Override
	    public void onClick(View v) {
	        switch (v.getId()) {
	            // Checks run in this order: empty phone, invalid phone, empty picture code. Each
	            // failure returns before any request is made.
	            case R.id.btnsend:
	               if (etphone.getText().toString().trim().equals("")) {
	                    txt2.setVisibility(View.VISIBLE);
	                    txt2.setText("请输入正确手机号");
	                    return;
	                }
	                if (!RegisterActivity.isValidPhone(RegisterActivity
	                        .normalizePhone(etphone.getText().toString().trim()))) {
	                    txt2.setVisibility(View.VISIBLE);
	                    txt2.setText("请输入正确手机号");
	                    return;
	                }
	                if(TextUtils.isEmpty(etVCode.getText().toString().trim())){
		        		Toast.makeText(this, "", Toast.LENGTH_SHORT).show();	
		        		return;
		        	}
	                /**判断手机号是否已注册*/
	                isRegis();
	                
	                break;
	              case R.id.txtbound:
	            	  PreheatingDialog();
	            	  break;
	            case R.id.ib_menu_left:
	                onBackPressed();
	                break;
	            // Binding requires, in order, a non-empty and valid phone, a picture code, an SMS
	            // code, a phone that matches currentPhone, and a ticked agreement box. The first
	            // check that fails shows a toast and returns.
	            case R.id.btn2:
	                if (etphone.getText().toString().trim().equals("")) {
	                    Toast.makeText(this, "", Toast.LENGTH_SHORT).show();
	                    return;
	                }
	                if (!RegisterActivity.isValidPhone(RegisterActivity
	                        .normalizePhone(etphone.getText().toString().trim()))) {
	                    Toast.makeText(this, "", Toast.LENGTH_SHORT).show();
	                    return;
	                }
	                if(TextUtils.isEmpty(etVCode.getText().toString().trim())){
	            		Toast.makeText(this, "", Toast.LENGTH_SHORT).show();	
	            		return;
	            	}
	                if(TextUtils.isEmpty(etCode.getText().toString().trim())){
	            		Toast.makeText(this, "", Toast.LENGTH_SHORT).show();	
	            		return;
	            	}
	                // Rejects only when currentPhone is non-empty and differs from the field's
	                // current trimmed text.
	                if(!currentPhone.equals("")&&!currentPhone.equals(etphone.getText().toString().trim())){
	                	Toast.makeText(this, "当前手机号与发送验证码手机号不符", Toast.LENGTH_SHORT).show();	
           			 return;
	                }
	                if(!ckb.isChecked()){
	                	Toast.makeText(this, "请阅读用户协议", Toast.LENGTH_SHORT).show();	
	                	 return;
	                }
	                // Uses a raw map so string and non-string values can share it. uid and token
	                // come from the stored user, devId and imei both take getDeviceId2, and imsi
	                // takes the carrier.
	                Map params = new HashMap();
	                DeviceInfo deviceInfo = DeviceInfo.getInstance(BindPhoneDialogActivity.this);
	                params.put("functionId", "");
		   	         params.put("phone", RegisterActivity
			                        .normalizePhone(etphone.getText().toString().trim()));
		   	         params.put("code", etCode.getText().toString().trim());
		   	      params.put("uid", MangoApplication.getInstance().getDataManager().getUser().getId());
		            params.put("token", MangoApplication.getInstance().getDataManager().getUser().getToken());
		                params.put("deviceid", deviceid);
		   	         params.put("encryptedcode",encryptedcode);
		   	         params.put("imgcode", etVCode.getText().toString().trim());
		   	         params.put("", ApiConfig.appKey);
						params.put("version", CommonUtils.getVersionName());
						params.put("osVersion", CommonUtils.getOsVersion());
						params.put("devId", deviceInfo.getDeviceId2());
						params.put("imei", deviceInfo.getDeviceId2());
						params.put("imsi", deviceInfo.getCarrier());
						params.put("channelId", ChannelUtil.getChannelId(BindPhoneDialogActivity.this));
						params.put("mobileModel", deviceInfo.getModel());
						params.put("mobileBrand", deviceInfo.getBrand());
						params.put("resolution",deviceInfo.getScreenResolution());
			   	         
		   	         // The bindphone reply is parsed as LoginResponse and handed to
		   	         // BindPhoneDialogLoginCallback.
		   	         ApiClient.getInstance(this).sendRequestWithDefaultUrl("bindphone",
		   	                 "post",
		   	                 params, new BindPhoneDialogLoginCallback(this), LoginResponse.class);
	                break;
	        }
	    }

	   
	    @Override
	    protected void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);
	        // The layout must be set before initView calls findViewById. initListener comes after
	        // initView because it uses readagree.
	        setContentView(R.layout.activity_bound_dialog);
	        initView();
	        initListener();


	    }

	    @Override
	    public void onPause() {
	        super.onPause();
	        // Closes the page session that onResume opened under the same TAG.
	        StatisticsFacade.onPageEnd(TAG, "", "", "", "");
	    }

	    @Override
	    public void onResume() {
	        super.onResume();
	        // Paired with onPageEnd in onPause, so each visible stretch of this screen is recorded
	        // under TAG.
	        StatisticsFacade.onPageStart(TAG);

	    }

	    /**
	     * Posts sendsms with the normalized phone and the picture-code pair from getParams. Unlike
	     * the other paths, the raw field text is not trimmed before normalizing.
	     * BindPhoneDialogSmsCallback receives the SMSCodeResponse.
	     */
	    void sendSMS() {
	        post(false, "sendsms", getParams(RegisterActivity.normalizePhone(etphone.getText().toString()), "1"),
	                new BindPhoneDialogSmsCallback(this), SMSCodeResponse.class);
	    }


}
