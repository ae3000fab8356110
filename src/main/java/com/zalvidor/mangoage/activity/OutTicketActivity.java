/*
 * Shows a screen for claiming an item through another app. It receives a prize object from one of
 * four Intent extras, records the source in sourceType and hands its button's clicks to
 * ExitLinkClickListener. launchOrDownload opens the target app's launcher activity when that
 * package is installed and otherwise opens the item's download URL. The three build…Params methods
 * assemble POST bodies from the treasure, shake or tree item, adding session address data, the
 * typed phone number and a device id. Each of them reads a field that initFromIntent fills, so
 * initFromIntent must run first. Page start and end are reported to StatisticsFacade on resume and
 * pause.
 */
package com.zalvidor.mangoage.activity;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.zalvidor.mangoage.MangoApplication;
import com.zalvidor.mangoage.R;
import com.zalvidor.mangoage.bean.SameResponse;
import com.zalvidor.mangoage.bean.ShakeResult;
import com.zalvidor.mangoage.bean.TraeasureList;
import com.zalvidor.mangoage.bean.Tree;
import com.zalvidor.mangoage.statistics.StatisticsFacade;
import com.zalvidor.mangoage.statistics.c.StatisticsUtils;
import com.zalvidor.mangoage.util.InstallationId;
import com.zalvidor.mangoage.util.ToastUtils;
import com.zalvidor.mangoage.util.UserSession;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OutTicketActivity extends BaseLoadingActivity implements View.OnClickListener{
    private String tag = OutTicketActivity.class.getSimpleName();
	private Button ticketButton;
	private LinearLayout ticketLayout;
	EditText phoneInput;
	TraeasureList treasureItem;
	ShakeResult shakeResult;
	String sourceType;
	Tree treeItem;
	@Override
	public void onClick(View v) {
	}

	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_out_ticket);
        // Views are looked up before listeners are bound and before initFromIntent, which uses
        // ticketButton.
        initViews();
        bindListeners();
        initFromIntent();
    }

    /**
     * Checks the extras in a fixed order, so when several are present the first match wins:
     * traeasureList1 gives source "1", traeasureList2 gives "4", shakeResult gives "2" and tree
     * gives "3". With none of them present, only a toast is shown and all three item fields stay
     * null.
     */
    private void initFromIntent() {
		setTitleCode(this, 3, getString(R.string.Title_Out_Ticket));
		ticketButton.getPaint().setFakeBoldText(true);
		Intent intent = getIntent();
		if (intent.getSerializableExtra("traeasureList1") != null) {
			treasureItem = (TraeasureList) intent.getSerializableExtra("traeasureList1");
			sourceType = "1";
		} else if (intent.getSerializableExtra("traeasureList2") != null) {
			treasureItem = (TraeasureList) intent.getSerializableExtra("traeasureList2");
			sourceType = "4";
		} else if (intent.getSerializableExtra("shakeResult") != null) {
			shakeResult = (ShakeResult) intent.getSerializableExtra("shakeResult");
			sourceType = "2";
		} else if (intent.getSerializableExtra("tree") != null) {
			treeItem = (Tree) intent.getSerializableExtra("tree");
			sourceType = "3";
		} else {
			ToastUtils.showShortToast(this, "");
			
		}
	}

	private void bindListeners() {
        // The click behaviour lives in ExitLinkClickListener, which receives this activity.
        ticketButton.setOnClickListener(new ExitLinkClickListener(this));
    }
	
    private void initViews() {
    	ticketButton = (Button)findViewById(R.id.out_ticket_button);
    	phoneInput = (EditText) findViewById(R.id.out_ticket_phone);
    	ticketLayout = (LinearLayout) findViewById(R.id.out_ticket_ll);
	}
    
	/**
	 * Supplies no parameter map to the base class.
	 */
	@Override
    protected Map getRequestParams() {
        return null;
    }

	/**
	 * The type string picks whose download URL is used: "gift" uses treasureItem, "tree" uses
	 * treeItem, an empty string uses shakeResult, and any other value uses an empty URI. The
	 * chosen item must already have been set by initFromIntent.
	 */
	public void launchOrDownload(String packageName, Context context, String type){
        final PackageManager pm = context.getPackageManager();
        PackageInfo pi = null ;
        // getPackageInfo throws NameNotFoundException when the package is not installed. That case
        // is turned into null so the download branch runs.
        try {
            pi = pm.getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            pi = null ;
        }

        if(pi == null || pi.equals("")){                        //没有安装该APP，下载
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            if(type.equals("gift")){
            	intent.setData(Uri.parse(treasureItem.getJapp_apkurl()));
            } else if (type.equals("")) {
            	intent.setData(Uri.parse(shakeResult.getJapp_apkurl()));
            } else if (type.equals("tree")) {
            	intent.setData(Uri.parse(treeItem.getJapp_apkurl()));
            }else{
            	intent.setData(Uri.parse(""));
            }
            
            startActivity(intent);
            // Returning here means the launch code below runs only for installed packages.
            return ;
        }
              
        // Asks the package manager for the package's launcher activities and starts the first one
        // by explicit component, using the passed context rather than this activity.
        Intent resolveIntent = new Intent(Intent.ACTION_MAIN, null);
        resolveIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        resolveIntent.setPackage(pi.packageName);
        List<ResolveInfo> apps = pm.queryIntentActivities(resolveIntent, 0);
              
        ResolveInfo ri = apps.iterator().next();
        if(ri != null){
            String className = ri.activityInfo.name;

            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_LAUNCHER);

            ComponentName cn = new ComponentName(packageName, className);

            intent.setComponent(cn);
            context.startActivity(intent);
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
	
	/**
	 * Builds the body from treasureItem. Only this version sends tpuid, and its jurl comes from
	 * getJurl. jPhone is the text in phoneInput with surrounding whitespace trimmed, while phone
	 * comes from UserSession.
	 */
	Map<String, Object> buildTreasureParams(){
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("functionId","");
		params.put("uid", MangoApplication.getInstance().getDataManager().getUser().getId());
		params.put("token", MangoApplication.getInstance().getDataManager().getUser().getToken());

		params.put("jgid", treasureItem.getJgid());
		params.put("jname", treasureItem.getJname());
		params.put("jurl", treasureItem.getJurl());
		params.put("consignee", UserSession.getAddConsignee());
		params.put("address", UserSession.getAddress());
		params.put("phone", UserSession.getPhone());

		params.put("pageId", "0");
		params.put("pid", treasureItem.getPid());
		params.put("tpuid", treasureItem.getTpuid());
		params.put("ptype", treasureItem.getPtype());
		params.put("cdid", treasureItem.getCdid());
		params.put("", treasureItem.getVurl());
		params.put("vname", treasureItem.getVname());
		params.put("voucherId", treasureItem.getVoucherId());
		params.put("", treasureItem.getMgpuzVid());
		params.put("site", treasureItem.getSite());
		params.put("jPhone", phoneInput.getText().toString().trim());
		params.put("jappid", treasureItem.getJappid());
		params.put("thirdflag", treasureItem.getThirdflag());
        // A new InstallationId is created on every call to supply deviceid.
        InstallationId installationId = new InstallationId();
		params.put("deviceid", installationId.getInstallationId(this));

		return params;
		
	}
	
	/**
	 * Same layout as buildTreasureParams but read from shakeResult: jurl comes from getJimgUrl,
	 * ptype comes from getType, and no tpuid is sent.
	 */
	Map<String, Object> buildShakeParams(){
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("functionId","");
		params.put("uid", MangoApplication.getInstance().getDataManager().getUser().getId());
		params.put("token", MangoApplication.getInstance().getDataManager().getUser().getToken());

		params.put("jgid", shakeResult.getJgid());
		params.put("jname", shakeResult.getJname());
		params.put("jurl", shakeResult.getJimgUrl());
		params.put("consignee", UserSession.getAddConsignee());
		params.put("address", UserSession.getAddress());
		params.put("phone", UserSession.getPhone());

		params.put("pageId", "0");
		params.put("pid", shakeResult.getPid());
		params.put("ptype", shakeResult.getType());
		params.put("cdid", shakeResult.getCdid());
		params.put("", shakeResult.getVimgUrl());
		params.put("vname", shakeResult.getVname());
		params.put("voucherId", shakeResult.getVoucherid());
		params.put("", shakeResult.getMgpuz_vid());
		params.put("site", shakeResult.getSite());
		params.put("jPhone", phoneInput.getText().toString().trim());
		params.put("jappid", shakeResult.getJappid());
		params.put("thirdflag", shakeResult.getThirdflag());
        InstallationId installationId = new InstallationId();
		params.put("deviceid", installationId.getInstallationId(this));

		return params;
		
	}
	
	
	/**
	 * Tree version of the same body: like the shake version it sends no tpuid and takes ptype from
	 * getType.
	 */
	Map<String, Object> buildTreeParams(){
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("functionId","");
		params.put("uid", MangoApplication.getInstance().getDataManager().getUser().getId());
		params.put("token", MangoApplication.getInstance().getDataManager().getUser().getToken());

		params.put("jgid", treeItem.getJgid());
		params.put("jname", treeItem.getJname());
		params.put("jurl", treeItem.getJurl());
		params.put("consignee", UserSession.getAddConsignee());
		params.put("address", UserSession.getAddress());
		params.put("phone", UserSession.getPhone());

		params.put("pageId", "0");
		params.put("pid", treeItem.getPid());
		params.put("ptype", treeItem.getType());
		params.put("cdid", treeItem.getCdid());
		params.put("", treeItem.getVurl());
		params.put("vname", treeItem.getVname());
		params.put("voucherId", treeItem.getVoucherId());
		params.put("", treeItem.getMgpuz_vid());
		params.put("site", treeItem.getSite());
		params.put("jPhone", phoneInput.getText().toString().trim());
		params.put("jappid", treeItem.getJappid());
		params.put("thirdflag", treeItem.getThirdflag());
        InstallationId installationId = new InstallationId();
		params.put("deviceid", installationId.getInstallationId(this));

		return params;
		
	}
    @Override
    public void onPause() {
        super.onPause();
        // Closes the page record under the class's simple name and the page id from
        // StatisticsUtils, pairing with the onPageStart call in onResume.
        StatisticsFacade.onPageEnd(tag, StatisticsUtils.getPageId(this),"","","");
    }

    @Override
    public void onResume() {
        super.onResume();
        StatisticsFacade.onPageStart(tag);
    }

}
