/*
 * Collects user feedback: a phone number and a message, each field with its own text watcher, sent
 * by a submit listener that holds this activity. buildSuggestionParams assembles the request with
 * the user's token and id, and showThanksDialog shows the confirmation. Page timing is reported to
 * statistics between onResume and onPause.
 */
package com.zalvidor.mangoage.activity;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalvidor.mangoage.MangoApplication;
import com.zalvidor.mangoage.R;
import com.zalvidor.mangoage.statistics.c.StatisticsUtils;
import com.zalvidor.mangoage.statistics.StatisticsFacade;
import com.zalvidor.mangoage.view.CustomDialog2;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public class UserSuggestionActivity extends BaseActivity {
    EditText phoneEdit;
    EditText contentEdit;
    Button submitButton;
    long lastClickTime = 0;
    String logTag = UserSuggestionActivity.class.getSimpleName();
    AsyncTask submitTask = new BlurBackgroundTask(this);

    /**
     * Both the phone and the trimmed message pass through RegisterActivity.normalizePhone. The
     * message is then URL-encoded by the one-argument URLEncoder.encode, which uses the platform
     * default charset.
     */
    Map<String, Object> buildSuggestionParams() {
        final Map<String, Object> params = new HashMap<String, Object>();
        params.put("functionId", "APP00004");
        params.put("token",MangoApplication.getInstance().getDataManager().getUser().getToken());
        params.put("uid", MangoApplication.getInstance().getDataManager().getUser().getId());
        params.put("phone", RegisterActivity.normalizePhone(phoneEdit.getText().toString()));
        params.put("msg", URLEncoder.encode(RegisterActivity.normalizePhone(contentEdit.getText().toString().trim())));
        return params;
    }

    /**
     * Reuses the dialog_login_offline_kt layout as a thank-you: it swaps in a happy image and the
     * message and hides the action button. Only the cancel area remains, and it closes the dialog
     * through DialogCancelListener. The views are looked up in the inflated view, so calling show
     * first does not affect them.
     */
    void showThanksDialog() {
        View view = getLayoutInflater().inflate(R.layout.dialog_login_offline_kt, null);
        CustomDialog2 dialog;
        dialog = new CustomDialog2(this, view, R.style.mystyle);
        dialog.show();
        TextView title = (TextView) view.findViewById(R.id.tv_title);
        TextView content = (TextView) view.findViewById(R.id.tv_content);
        ImageView imageView2 = (ImageView) view.findViewById(R.id.imageView2);
        imageView2.setImageResource(R.drawable.part0_happy);
        title.setText("");
        content.setText("您的反馈信息已成功提交，我们会尽快查看和处理。");
        View button2 = view.findViewById(R.id.dialog_bt);
        button2.setVisibility(View.GONE);
        View cancel = view.findViewById(R.id.ll_cancel);
        cancel.setOnClickListener(new DialogCancelListener(this, dialog));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The left title-bar button behaves like the system back key.
            case R.id.ib_menu_left:
                onBackPressed();
                break;

            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_usersuggestion);
        setTitleCode(UserSuggestionActivity.this, 3, "");
        phoneEdit = (EditText) findViewById(R.id.etphone);
        contentEdit = (EditText) findViewById(R.id.etcontent);
        submitButton = (Button) findViewById(R.id.btn);
        phoneEdit.addTextChangedListener(new PhoneFormatWatcher(this));
        contentEdit.addTextChangedListener(new CharLimitWatcher(this));
        submitButton.setOnClickListener(new SuggestionSubmitListener(this));
    }

    @Override
    public void onPause() {
        super.onPause();
        StatisticsFacade.onPageEnd(logTag, StatisticsUtils.getPageId(this), "", "", "");
    }

    @Override
    public void onResume() {
        super.onResume();
        StatisticsFacade.onPageStart(logTag);
    }
}
