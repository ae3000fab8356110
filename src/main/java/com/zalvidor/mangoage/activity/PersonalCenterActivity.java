/*
 * Runs the personal center screen: it shows the current user's avatar, name and points, routes
 * taps on its rows and avatar to dedicated listener classes, and keeps an unread indicator up to
 * date. onCreate builds image options, looks up views, binds listeners and fills in user data,
 * then asks the notifier for message status and count under the keys "message" and "notice". Those
 * results and the POST request keyed "tag1" all arrive in onSuccess, which dispatches on the key.
 * onResume repeats the user display and the unread check. captureWindow is a static helper that
 * returns a dimmed copy of an activity's window.
 */
package com.zalvidor.mangoage.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalvidor.mangoage.MangoApplication;
import com.zalvidor.mangoage.R;
import com.zalvidor.mangoage.bean.SameResponse;
import com.zalvidor.mangoage.statistics.StatisticsFacade;
import com.zalvidor.mangoage.statistics.c.StatisticsUtils;
import com.zalvidor.mangoage.util.ImageOptions;
import com.zalvidor.mangoage.util.UserSession;
import com.zalvidor.mangoage.libs.headsUp.widget.CircleImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.HashMap;
import java.util.Map;

public class PersonalCenterActivity extends BaseLoadingActivity implements View.OnClickListener {

    private RelativeLayout treasureLayout, addressLayout,
            orderLayout;
    private TextView userNameView, userIdView, integralView;
    private CircleImageView userPhoto;
    private Button actionButton;
    public static Bitmap screenshot;
	protected ImageLoader loader = ImageLoader.getInstance();
	private ImageView unreadStatusView;
	private String messageKey = "message";
	private String noticeKey = "notice";
	DisplayImageOptions imageLoader;
	private String tag = PersonalCenterActivity.class.getSimpleName();

    /**
     * Takes the decor view's drawing cache, cuts off the top rows covered by the status bar (the
     * visible frame's top) and crops to the display width. For example, with rect.top 60 and a
     * 1920-row cache, the copy starts at y 60 and is 1860 rows tall.
     */
    static Bitmap captureWindow(Activity context) {
        View view = context.getWindow().getDecorView();
        view.setDrawingCacheEnabled(true);
        view.buildDrawingCache();
        Bitmap bitmap = view.getDrawingCache();
        Rect rect = new Rect();
        context.getWindow().getDecorView()
                .getWindowVisibleDisplayFrame(rect);
        int statusBarHeight = rect.top;
        int width = context.getWindowManager().getDefaultDisplay()
                .getWidth();
        int height = context.getWindowManager().getDefaultDisplay()
                .getHeight();
        Bitmap screenshot = Bitmap.createBitmap(bitmap, 0, statusBarHeight, width,
        		bitmap.getHeight() - statusBarHeight);
        // The cache is destroyed only after the cropped bitmap has been made from it.
        view.destroyDrawingCache();
        Canvas canvas = new Canvas(screenshot);
        Paint paint = new Paint();
        // Paints black at alpha 150 of 255, about 59% opacity, over the whole copy to dim it.
        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.FILL);
        paint.setAlpha(150);
        paint.setStrokeWidth(3);
        canvas.drawRect(new Rect(0, 0, screenshot.getWidth(),
                screenshot.getHeight()), paint);
        canvas.save(Canvas.ALL_SAVE_FLAG);
        canvas.restore();
        return screenshot;
    }

    RelativeLayout customServiceLayout;
    private void initUserInfo() {
        setTitleCode(this, 5, getString(R.string.Title_Personal_Center));

        loader.displayImage( MangoApplication.getInstance().getDataManager().getUser().getHeadImg(), this.userPhoto, imageLoader);
        // The displayed name falls back from nickname to phone number to empty text. onResume
        // repeats the same chain.
        if(!TextUtils.isEmpty(MangoApplication.getInstance().getDataManager().getUser().getNickname()))
        this.userNameView.setText(MangoApplication.getInstance().getDataManager().getUser().getNickname());
        else if(!TextUtils.isEmpty(MangoApplication.getInstance().getDataManager().getUser().getPhone()))
        	this.userNameView.setText(MangoApplication.getInstance().getDataManager().getUser().getPhone());
        else
        	this.userNameView.setText("");
        // Points come from UserSession and are turned into text by joining them to an empty
        // string.
        this.integralView.setText(""+UserSession.getMangob());
        // userIdView shows a fixed escaped text rather than the user id.
        this.userIdView.setText("\u5b8c\u5584\u8d44\u6599\u6709\u5956\u52b1\u54e6");
    }

	private String beans;
    /**
     * Each tappable area gets its own listener object built with this activity. The message row is
     * wired separately in findViews.
     */
    private void bindClicks() {
        treasureLayout.setOnClickListener(new TreasureOpenListener(this));
        addressLayout.setOnClickListener(new AddressManagerClickListener(this));
        userPhoto.setOnClickListener(new AvatarClickListener(this));
        userNameView.setOnClickListener(new UserInfoClickListener(this));
        orderLayout.setOnClickListener(new MyOrdersClickListener(this));
        actionButton.setOnClickListener(new ExchangeOpenListener(this));
        customServiceLayout.setOnClickListener(new CustomServiceClickListener(this));
    }

    
    private void findViews() {
        treasureLayout = (RelativeLayout) findViewById(R.id.personal_traeasure_rl);
        addressLayout = (RelativeLayout) findViewById(R.id.personal_add_rl);
        orderLayout = (RelativeLayout) findViewById(R.id.personal_order_rl);
        userPhoto = (CircleImageView) findViewById(R.id.personal_user_photo);
        integralView = (TextView) findViewById(R.id.personal_integral);
        userNameView = (TextView) findViewById(R.id.personal_user_name);
        userIdView = (TextView) findViewById(R.id.personal_user_id);
        customServiceLayout = (RelativeLayout) findViewById(R.id.layoutcustomservice);	
        messageLayout = (RelativeLayout) findViewById(R.id.msg_layout);
        // The message row uses this activity as its listener, so its taps go to onClick below.
        messageLayout.setOnClickListener(this);
        unreadStatusView = (ImageView) findViewById(R.id.unread_status);
    }

    /**
     * The body is nested: the outer map holds one entry, "tag1", whose value is the parameter map.
     * onSuccess recognises the response by the same key.
     */
    @Override
    protected Map<String, Object> getRequestParams() {
        Map<String, Object> params = new HashMap<String, Object>();
        Map<String, Object> Childparams = new HashMap<String,Object>();
        Childparams.put("functionId","");
        Childparams.put("uid", MangoApplication.getInstance().getDataManager().getUser().getId());
        Childparams.put("token",MangoApplication.getInstance().getDataManager().getUser().getToken());
        params.put("tag1", Childparams);
        return params;
    }

    @Override
    public void onSuccess(String key, Object data) {
    	super.onSuccess(key, data);
    	// Only the "tag1" response is read as SameResponse. Status 1 stores its beans, and 10002
    	// and 10003 clear the stored data and show the "single" or "failure" dialog.
    	if (key.equals("tag1")) {
    		if (data != null) {
    			SameResponse response = (SameResponse) data;
    			if (response.getStatus() == 1) {
    				beans = response.getBeans();
    				} else if (response.getStatus() == 10002) {
    					MangoApplication.getInstance().getDataManager().clearAll();
    					singleDialog(this, "single");
    					} else if (response.getStatus() == 10003) {
    						MangoApplication.getInstance().getDataManager().clearAll();
    						singleDialog(this, "failure");
    						}
    			}
    		} else if (key.equals(messageKey) || key.equals(noticeKey)) {
    			updateUnreadStatus();
    		}
    }
    
    @Override
    protected String getRequestMethod() {
    	return "post";
    }
    
    @Override
    protected Class getResponseClass() {
    	return SameResponse.class;
    }
    private RelativeLayout messageLayout;

    
    @Override
    public void onClick(View v) {
		if (v.getId() == R.id.msg_layout) {
			startActivity(new Intent(this, MessageActivity.class));
		}
}

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal);
        imageLoader = ImageOptions.createDisplayOptions();
        findViews();
        bindClicks();
        initUserInfo();
        // Both notifier calls pass this activity as the callback, so their results reach onSuccess
        // under the given keys.
        getNotifier().fetchMessageStatus(messageKey,  this);
        getNotifier().fetchMessageCount(noticeKey, this);
    }

    /**
     * The dot is visible when either the notice or the message unread flag in settings is set.
     * Otherwise it is made INVISIBLE, which keeps its layout space.
     */
    private void updateUnreadStatus() {
        boolean unRead = getSettings().isNoticeUnread.read();
        if (getSettings().isMessageUnread.read() || unRead) {
            unreadStatusView.setVisibility(View.VISIBLE);
        } else {
            unreadStatusView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Closes the page record under the class's simple name and the page id from
        // StatisticsUtils, pairing with onPageStart in onResume.
        StatisticsFacade.onPageEnd(tag, StatisticsUtils.getPageId(this),"","","");
    }

    @Override
    public void onResume() {
        super.onResume();
        StatisticsFacade.onPageStart(tag);
        // The avatar, name and unread dot are refreshed here as well as in onCreate, so changes to
        // the stored user show each time the screen resumes.
        loader.displayImage( MangoApplication.getInstance().getDataManager().getUser().getHeadImg(), this.userPhoto, imageLoader);
        if(!TextUtils.isEmpty(MangoApplication.getInstance().getDataManager().getUser().getNickname()))
        this.userNameView.setText(MangoApplication.getInstance().getDataManager().getUser().getNickname());
        else if(!TextUtils.isEmpty(MangoApplication.getInstance().getDataManager().getUser().getPhone()))
        	this.userNameView.setText(MangoApplication.getInstance().getDataManager().getUser().getPhone());
        else
        	this.userNameView.setText("");
        updateUnreadStatus();
    }
}
