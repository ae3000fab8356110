/*
 * Keeps one shared client that turns app calls into GET or POST requests on a common request
 * queue. Each fetch or submit method fills a parameter map with a function id and usually the
 * user's id and token. It then goes through sendRequestWithDefaultUrl to sendRequest, which sends
 * an encrypted request whose listeners check the response status before the caller's callback
 * runs; sendObjectRequest sends a plain request that skips those checks. The overlay error box is
 * built here, but its state, errorShown and the window fields, is read and reset by
 * BaseResponseListener and ErrorDialogClickListener in the same package.
 */
package com.zalvidor.mangoage.network;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.app.Service;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.zalvidor.mangoage.MangoApplication;
import com.zalvidor.mangoage.R;
import com.zalvidor.mangoage.app.AppPreferences;
import com.zalvidor.mangoage.bean.BaseResponse;
import com.zalvidor.mangoage.bean.FreePurchase;
import com.zalvidor.mangoage.bean.HomeInfoResponse;
import com.zalvidor.mangoage.bean.MessageCountResponse;
import com.zalvidor.mangoage.network.request.EncryptedGsonRequest;
import com.zalvidor.mangoage.network.request.PlainGsonRequest;
import com.zalvidor.mangoage.network.request.RequestManager;
import com.zalvidor.mangoage.network.request.ResponseCallback;
import com.zalvidor.mangoage.util.ApiConfig;
import com.zalvidor.mangoage.util.Logger;
import com.zalvidor.mangoage.util.UserSession;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ApiClient {
	/**
	 * Created on the first getInstance call and never reset here, so its context is the one passed
	 * on that first call.
	 */
	private static ApiClient instance;

	private RequestManager requestQueue;

	/**
	 * Also used by HomeInfoCallback to store the home data and the server time offset, or to clear
	 * them.
	 */
	AppPreferences appPrefs;    //利用sahrepredefence保存一些信息用于判断

	/**
	 * Log tag, also used by ErrorResponseListener.
	 */
	String tag = "HttpManager";

	Context context;

	//以下元素为错误提示框用
	private WindowManager.LayoutParams windowParams;    //用于错误提示框显示用
	WindowManager windowManager;
	LinearLayout errorView;    //用于错误提示框显示用
	private Button confirmButton;    //错误提示框用
	private TextView contentView;    //错误提示框用
	/**
	 * Set by BaseResponseListener just before the box is shown and cleared by
	 * ErrorDialogClickListener when it is dismissed.
	 */
	boolean errorShown = false;    //错误提示框显示陈述变量，保持一条数据错误只有可能有一条错误框

	/**
	 * Public static lookup from fixed keys to display labels, filled once when the class loads.
	 */
	public static HashMap<String, String> loginTypeNames = new HashMap<String, String>();

	static {
		loginTypeNames.put("USRsJdYtF8AcmRmNyty024", "第三方登录");
		loginTypeNames.put("USRQydKP974KyYUn1Ps004", "手机注册");
		loginTypeNames.put("USRYWtAmGGS7Z39ZkgJ026", "忘记密码");
		loginTypeNames.put("USRDGlv78dJnNBbwbZz028", "手机号登陆");
		loginTypeNames.put("USRGywEV6DdS8WVMddg025", "绑定手机号");
	}

	/**
	 * Private so that getInstance is the only way to build the client; the queue is obtained
	 * through RequestManager.getInstance with the same context.
	 */
	private ApiClient(Context context) {
		requestQueue = RequestManager.getInstance(context);
		this.appPrefs = new AppPreferences(context);
		this.context = context;
	}

	/**
	 * Maps 0 to 2 and leaves every other value unchanged (1 stays 1, 5 stays 5);
	 * submitFreePurchase sends the result as itemType.
	 */
	private int convertGiftType(int type){
		int retType = type;
		if(retType == 1){
			retType = 1;
		}else if(retType == 0){
			retType = 2;
		}
		return retType;
	}

	/**
	 * Synchronized so that two threads calling it at once cannot both build a client; ctx is
	 * ignored once an instance exists.
	 */
	public static synchronized ApiClient getInstance(Context ctx) {
		if (instance == null)
			instance = new ApiClient(ctx);
		return instance;
	}
	/**
	 * <p>弹出错误框</p>
	 */
	void showErrorDialog(String errorMessage) {
		// Fresh layout params on each call; the window fields are overwritten, so only the most
		// recent box can be removed later.
		windowParams = new WindowManager.LayoutParams();
		windowManager = (WindowManager) context.getApplicationContext().getSystemService(Service.WINDOW_SERVICE);
		Logger.info(tag, "mWindowManager--->" + windowManager);
		//	 设置window type 
		windowParams.type = 2002;//WindowManager.LayoutParams.TYPE_PHONE;
		//	 设置图片格式，效果为背景透明 
		windowParams.format = 1;//PixelFormat.RGBA_8888;
		//	 设置Window gravity 
		windowParams.gravity = Gravity.CENTER;
		windowParams.x = 0;
		windowParams.y = 0;
		//	 设置悬浮窗口长宽数据    
		windowParams.width = -2;
		windowParams.height = -2;


		errorView = (LinearLayout) LayoutInflater.from(context.getApplicationContext()).inflate(R.layout.dialog_error, null);
		// The view is added to the window first, and its button and text are then looked up inside
		// errorView.
		windowManager.addView(errorView, windowParams);
		confirmButton = (Button) errorView.findViewById(R.id.dialog_bt);
		contentView = (TextView) errorView.findViewById(R.id.tv_content);
		contentView.setText(errorMessage);
		int w = View.MeasureSpec.makeMeasureSpec(0,
				View.MeasureSpec.UNSPECIFIED);
		int h = View.MeasureSpec.makeMeasureSpec(0,
				View.MeasureSpec.UNSPECIFIED);
		// Measuring with no limits gives the views a size before the window lays them out; those
		// sizes are only logged.
		errorView.measure(w, h);
		Logger.info(tag, "Width/2--->" + confirmButton.getMeasuredWidth() / 2);
		Logger.info(tag, "Height/2--->" + confirmButton.getMeasuredHeight() / 2);
		// The listener removes this box and resets errorShown, so another timeout can show a new
		// one.
		confirmButton.setOnClickListener(new ErrorDialogClickListener(this));
	}//end showErrorDialog();

	/**
	 * <p>功能：判断应用程序是否在前台运行</p>
	 * @params packageName:应用程序进程的名字
	 */
	boolean isAppRunning(final String packageName, final Context context) {
		// Returns true when any running process with this exact name has foreground or visible
		// importance; a null process list yields false.
		boolean isAppRunning = false;
		ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		List<RunningAppProcessInfo> appProcessList = activityManager.getRunningAppProcesses();
		if (appProcessList != null) {
			for (RunningAppProcessInfo appProcess : appProcessList) {
				if (appProcess.processName.equals(packageName)) {//pkgName是你要找的包名
					if (appProcess.importance == RunningAppProcessInfo.IMPORTANCE_FOREGROUND || appProcess.importance == RunningAppProcessInfo.IMPORTANCE_VISIBLE) {
						isAppRunning = true;
					}
				}
			}
		}
		return isAppRunning;
	}//end isAppRunning

	public void fetchHomeInfo(String requestTag, final ResponseCallback callback) {
		Map<String, Object> params = new HashMap<String, Object>();
		// uid is added only when a user is signed in, so guests can load the home page;
		// HomeInfoCallback caches the result before the caller's callback runs.
		params.put("functionId", "SAO00004");
		if (MangoApplication.getInstance().getCurrentUser() != null) {
			params.put("uid", MangoApplication.getInstance().getCurrentUser().getId());
		}
		params.put("pageId", "100");
		sendRequestWithDefaultUrl(requestTag, "post", params, new HomeInfoCallback(this, callback), HomeInfoResponse.class);
	}

	public void submitFreePurchase(String requestTag, final ResponseCallback callback, FreePurchase mFreePurchase) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("functionId", "SAO00003");
		// Dereferences the current user and its token, so a user must be signed in; the delivery
		// fields come from UserSession, and gift type 0 is sent as itemType "2".
		params.put("uid", MangoApplication.getInstance().getCurrentUser().getId());
		params.put("pageId", "360");
		params.put("free_id", mFreePurchase.getFreeId());
		params.put("consignee", UserSession.getAddConsignee());
		params.put("address", UserSession.getAddress());
		params.put("phone", UserSession.getPhone());
		params.put("itemType", "" + convertGiftType(mFreePurchase.getGiftType()));
		params.put("itemId", "" + mFreePurchase.getLid());
		params.put("token", MangoApplication.getInstance().getDataManager().getUser().getToken());
		sendRequestWithDefaultUrl(requestTag, "post", params, callback, BaseResponse.class);
	}

	/**
	 * send http request
	 */
	public void sendRequest(String requestTag, String methodType, String url,
	                        final Map params, final ResponseCallback callback,
	                        final Class clazz) {
		// Before each encrypted request, any cache file over 1,000,000 bytes is deleted;
		// directories are skipped.
		for (File cacheFile : ApiConfig.cacheDir.listFiles()) {
			Logger.error(tag, "cacheFile.length()--->" + cacheFile.length());
			if (cacheFile.isFile() && cacheFile.length() > 1000000) {
				cacheFile.delete();
				Logger.error(tag, "cacheFile.length()--->" + "缓存被清除");
			}
		}

		// Only the exact string "get" selects GET; any other value, including "GET", sends POST.
		int method = methodType.equals("get") ? Request.Method.GET:Request.Method.POST;
		EncryptedGsonRequest request = new EncryptedGsonRequest<Object>(method,
				url, clazz, params, new BaseResponseListener(this, params, callback, requestTag),
				new ErrorResponseListener(this, callback, requestTag));
		// Every request from this client is tagged with the same context, so they can only be
		// grouped by that tag, not told apart.
		request.setTag(context);
		//设置网络请求超时时间
		request.setRetryPolicy(new DefaultRetryPolicy(2000, 1, 1));
		requestQueue.addToRequestQueue(request);
	}

	public void sendRequestWithDefaultUrl(String requestTag, String methodType,
	                                      Map params, final ResponseCallback callback,
	                                      final Class clazz) {
		// Same as sendRequest with the base URL from ApiConfig.
		sendRequest(requestTag, methodType, ApiConfig.getBaseUrl(), params, callback, clazz);
	}

	/**
	 * 获取消息数 (new)
	 *
	 * @param requestTag
	 * @param callback
	 */
	public void fetchMessageCount(String requestTag, final ResponseCallback callback) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("functionId", "MSG00008");
		// Needs a signed-in user; the reply is parsed as MessageCountResponse and passed through
		// MsgCountCallback.
		params.put("uid", MangoApplication.getInstance().getCurrentUser().getId());
		params.put("token", MangoApplication.getInstance().getDataManager().getUser().getToken());
		sendRequestWithDefaultUrl(requestTag, "post", params,
				new MsgCountCallback(this, callback), MessageCountResponse.class);
	}

	public void sendObjectRequest(String requestTag, String methodType, String url,
	                              final Map params, final ResponseCallback callback,
	                              final Class clazz) {
		// Unlike sendRequest, there is no cache sweep and no status handling; the listeners only
		// forward the result or the error to callback.
		int method = methodType.equals("get") ? Request.Method.GET:Request.Method.POST;

		PlainGsonRequest request = new PlainGsonRequest<Object>(method,
				url, clazz, params, new SimpleResponseListener(this, callback, requestTag),
				new SimpleErrorListener(this, callback, requestTag));
		request.setTag(context);
		//设置网络请求超时时间
		request.setRetryPolicy(new DefaultRetryPolicy(2000, 1, 1));
		requestQueue.addToRequestQueue(request);
	}

	/**
	 * 获取未读消息数
	 * @param requestTag
	 * @param callback
     */
	public void fetchMessageStatus(String requestTag, final ResponseCallback callback) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("functionId", "MSG00007");
		// Same parameters and response type as fetchMessageCount, but with function id MSG00007
		// and the UnreadCountCallback wrapper.
		params.put("uid", MangoApplication.getInstance().getCurrentUser().getId());
		params.put("token", MangoApplication.getInstance().getDataManager().getUser().getToken());
		sendRequestWithDefaultUrl(requestTag, "post", params,
				new UnreadCountCallback(this, callback), MessageCountResponse.class);
	}
}
