/*
 * Shows and edits the signed-in user's profile: head image, nickname, gender, birthday and bound
 * phone, all read from the user cached in the application's data manager. onCreate binds the views
 * and the row listeners. onResume re-reads the cached user through refreshUserInfo, which also
 * splits the stored birthday into the year, month and day that seed the date picker in
 * onCreateDialog. Changes go to the server through uploadInfo, whose params include the birthday
 * field, or through submitUserInfo, which sends only identity params. Two public static date
 * parsers and a helper that darkens a screenshot of the window sit alongside.
 */
package com.zalvidor.mangoage.activity;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalvidor.mangoage.MangoApplication;
import com.zalvidor.mangoage.R;
import com.zalvidor.mangoage.bean.BaseResponse;
import com.zalvidor.mangoage.bean.SameResponse;
import com.zalvidor.mangoage.network.ApiClient;
import com.zalvidor.mangoage.statistics.c.StatisticsUtils;
import com.zalvidor.mangoage.statistics.StatisticsFacade;
import com.zalvidor.mangoage.util.ImageOptions;
import com.zalvidor.mangoage.libs.headsUp.widget.CircleImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class UserInfoSetActivity extends BaseLoadingActivity implements View.OnClickListener {

    private String messageTag = "message";
    private String noticeTag = "notice";
    String logTag = UserInfoSetActivity.class.getSimpleName();
    private RelativeLayout headLayout;
    private RelativeLayout nicknameLayout;
    private RelativeLayout genderLayout;
    private RelativeLayout birthdayLayout;
    private RelativeLayout bindLayout;
    private TextView nicknameText;
    private TextView genderText;
    TextView birthdayText;
    private TextView bindPhoneText;
    protected ImageLoader imageLoader = ImageLoader.getInstance();
    private CircleImageView headImage;
    DisplayImageOptions displayOptions;
    public static Bitmap blurredBackground;
    private Button submitButton;
    /**
     * Birthday parts in DatePickerDialog form: full year, zero-based month and day of month.
     * refreshUserInfo fills them, and onCreateDialog sets defaults while birthYear is still 0.
     */
    int birthYear;
    int birthMonth;
    int birthDay;
    /**
     * Dash-form birthday sent as the birthday param by getRequestParams. It stays null when the
     * cached user has no birthday.
     */
    String birthday;
    Calendar calendar;
    com.zalvidor.widget.birthday.BirthdayPopup birthdayPicker;

    /**
     * Trims, then parses with single-letter month and day fields. The ParsePosition overload
     * returns null instead of throwing when the text does not match.
     */
    public static Date parseLooseDate(String date) {
        date = date.trim();
        SimpleDateFormat format1 = new SimpleDateFormat("yyyy-M-d");
        return format1.parse(date, new ParsePosition(0));
    }

    /**
     * Same as parseLooseDate but with the yyyy-MM-dd pattern. refreshUserInfo uses this one.
     */
    public static Date parseDate(String date) {
        date = date.trim();
        SimpleDateFormat format1 = new SimpleDateFormat("yyyy-MM-dd");
        return format1.parse(date, new ParsePosition(0));
    }

    /**
     * Each row gets its own listener holding this activity. findViews must have run first, or
     * these views are null.
     */
    private void bindClickListeners() {
        headLayout.setOnClickListener(new OpenHeadUploadListener(this));
        nicknameLayout.setOnClickListener(new OpenNicknameListener(this));
        genderLayout.setOnClickListener(new OpenGenderListener(this));
        birthdayLayout.setOnClickListener(new ShowBirthdayPickerListener(this));
        bindLayout.setOnClickListener(new BindPhoneClickListener(this));
        submitButton.setOnClickListener(new UserInfoClickListener2(this));
    }

    /**
     * Copies the cached user into the views. It runs from onResume, so edits made on the screens
     * opened from here show up on return.
     */
    private void refreshUserInfo() {
        if (!TextUtils.isEmpty(MangoApplication.getInstance().getDataManager().getUser().getPhone())) {
            bindPhoneText.setText(MangoApplication.getInstance().getDataManager().getUser().getPhone());
        } else {
            bindPhoneText.setText("请绑定手机号");
        }
        if (!TextUtils.isEmpty(MangoApplication.getInstance().getDataManager().getUser().getNickname())) {
            // Long nicknames are cut: a 15-character name shows its first 12 characters followed
            // by "...".
            if (MangoApplication.getInstance().getDataManager().getUser().getNickname().length() > 12) {
                nicknameText.setText(MangoApplication.getInstance().getDataManager().getUser().getNickname()
                        .substring(0, 12) + "...");
            } else {
                nicknameText.setText(MangoApplication.getInstance().getDataManager().getUser()
                        .getNickname());
            }
        } else {
            nicknameText.setText("");
        }
        if (MangoApplication.getInstance().getDataManager().getUser().getGender() == 2) {
            genderText.setText("");
        } else if (MangoApplication.getInstance().getDataManager().getUser().getGender() == 1) {
            genderText.setText("");
        } else {
            genderText.setText("");
        }
        if (!TextUtils.isEmpty(MangoApplication.getInstance().getDataManager().getUser().getBirthday())) {
            birthdayText.setText(MangoApplication.getInstance().getDataManager().getUser()
                    .getBirthday());
            birthday = MangoApplication.getInstance().getDataManager().getUser().getBirthday();
            // Slashes become dashes so the yyyy-MM-dd parse accepts either form: "1990/05/03"
            // becomes "1990-05-03".
            if (birthday.contains("/")) {
                birthday = birthday.replace("/", "-");
            }
            // Date.getYear counts from 1900 and getMonth from 0, which matches DatePickerDialog:
            // "1990-05-03" gives birthYear 1990, birthMonth 4 and birthDay 3.
            birthYear = parseDate(birthday).getYear() + 1900;
            birthMonth = parseDate(birthday).getMonth();
            birthDay = parseDate(birthday).getDate();
        } else {
            birthdayText.setText("");
        }
        imageLoader.displayImage(MangoApplication.getInstance().getDataManager().getUser().getHeadImg(),
                headImage, displayOptions);
        // A profile marked complete (1) hides the submit button, and nothing in this class shows
        // it again.
        if (MangoApplication.getInstance().getDataManager().getUser().getHasComplet() == 1) {
            submitButton.setVisibility(View.GONE);
        }
    }

    private void findViews() {
        headLayout = (RelativeLayout) findViewById(R.id.data_head_rl);
        nicknameLayout = (RelativeLayout) findViewById(R.id.data_nickname_rl);
        genderLayout = (RelativeLayout) findViewById(R.id.data_gender_rl);
        birthdayLayout = (RelativeLayout) findViewById(R.id.data_date_rl);
        bindLayout = (RelativeLayout) findViewById(R.id.data_bind_rl);
        nicknameText = (TextView) findViewById(R.id.data_nickname_tv);
        genderText = (TextView) findViewById(R.id.data_gender_tv);
        birthdayText = (TextView) findViewById(R.id.data_date_tv);
        bindPhoneText = (TextView) findViewById(R.id.data_bind_tv);
        headImage = (CircleImageView) findViewById(R.id.data_user_photo);
        submitButton = (Button) findViewById(R.id.data_submit_bt);
    }

    /**
     * Posts the common uid and token params through ApiClient's default url with request id "1".
     * The reply is handled as a SameResponse by SameResponseCallback.
     */
    final void submitUserInfo() {
        ApiClient
                .getInstance(this)
                .sendRequestWithDefaultUrl("1",
                        "post", buildCommonParams(), new SameResponseCallback(this),
                        SameResponse.class);
    }

    private Map<String, Object> buildCommonParams() {
        Map<String, Object> loginParams = new HashMap<String, Object>();
        loginParams.put("functionId", "");
        loginParams.put("uid", MangoApplication.getInstance().getDataManager().getUser().getId());
        loginParams.put("token", MangoApplication.getInstance().getDataManager().getUser().getToken());
        return loginParams;
    }

    /**
     * Turns the current window into a darkened backdrop: the decor view's drawing cache is copied
     * without the status bar, then covered with translucent black.
     */
    protected Bitmap captureScreenBitmap(UserInfoSetActivity activity) {
        // 获取窗口的绘图缓存
        View view = activity.getWindow().getDecorView();
        view.setDrawingCacheEnabled(true);
        view.buildDrawingCache();
        Bitmap bitmap = view.getDrawingCache();
        // 获取状态栏高度
        Rect rect = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        // The top of the visible display frame equals the status bar height, which the crop below
        // skips.
        int statusBarHeight = rect.top;
        int width = activity.getWindowManager().getDefaultDisplay().getWidth();
        int height = activity.getWindowManager().getDefaultDisplay().getHeight();
        // 去掉状态栏 Bitmap后面两个参数是裁剪的宽高
        bitmap = Bitmap.createBitmap(bitmap, 0, statusBarHeight, width,bitmap.getHeight() - statusBarHeight);
        // The copy is taken before the cache is destroyed. For example, a 1080x1920 cache with a
        // 72-pixel status bar yields a 1080x1848 bitmap.
        view.destroyDrawingCache();
        // 设置画布和画笔
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        // 把透明黑色蒙版画在画布上
        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.FILL);
        // Alpha 150 out of 255 makes the black fill about 59% opaque, so the screenshot stays
        // visible but dimmed.
        paint.setAlpha(150);
        paint.setStrokeWidth(3);
        canvas.drawRect(new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()), paint);
        // 保存画布状态
        canvas.save(Canvas.ALL_SAVE_FLAG);
        // 画完之后恢复画布
        canvas.restore();
        return bitmap;
    }

    @Override
    protected String getRequestMethod() {
        return null;
    }

    @Override
    protected Class getResponseClass() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_userinfo);
        // The options are built here, before onResume, because refreshUserInfo passes them to the
        // image loader for the head image.
        displayOptions = ImageOptions.createDisplayOptions();
        setTitleCode(UserInfoSetActivity.this, 3, "");
        findViews();
        bindClickListeners();
        // Message status is fetched under the "message" tag and the message count under the
        // "notice" tag.
        getNotifier().fetchMessageStatus(messageTag, this);
        getNotifier().fetchMessageCount(noticeTag, this);
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        Dialog dialog = null;
        switch (id) {
            case 0:
                calendar = Calendar.getInstance();
                // birthYear is 0 only when refreshUserInfo found no birthday, so the picker then
                // opens on year 1980, month 0, day 1.
                if (birthYear == 0) {
                    birthYear = 1980;
                    birthMonth = 0;
                    birthDay = 1;
                }
                dialog = new DatePickerDialog(this,  new BirthdayDateSetListener(this),
                        birthYear, birthMonth, birthDay);
                break;
        }
        return dialog;
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshUserInfo();
        StatisticsFacade.onPageStart(logTag);
    }

    @Override
    protected Map<String, Object> getRequestParams() {
        Map<String, Object> userinfoparams = new HashMap<String, Object>();
        userinfoparams.put("functionId", "");
        userinfoparams.put("token", MangoApplication.getInstance().getDataManager().getUser().getToken());
        userinfoparams.put("uid", MangoApplication.getInstance().getDataManager().getUser().getId());
        userinfoparams.put("birthday", birthday);
        userinfoparams.put("gender", MangoApplication.getInstance().getDataManager().getUser().getGender());
        return userinfoparams;
    }

    /**
     * Posts getRequestParams to "userinfo" through the base class post, with UserInfoPostCallback
     * handling the BaseResponse.
     */
    void uploadInfo() {
        post(false, "userinfo", getRequestParams(),
                new UserInfoPostCallback(this), BaseResponse.class);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Closes the statistics page opened in onResume under the same logTag.
        StatisticsFacade.onPageEnd(logTag, StatisticsUtils.getPageId(this), "", "", "");
    }
}
