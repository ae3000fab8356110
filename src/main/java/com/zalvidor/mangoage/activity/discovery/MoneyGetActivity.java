/*
 * Shows the prize described by a Tree passed in the intent. onCreate reads it from the "result"
 * extra and opens one of four dialogs by prize type, each with a callback object that holds this
 * activity. The package's listeners act by reading and writing this activity's package-private
 * fields: tree, luckyDialog, imageLoader, dataHelper and lastClickTime. getStatsId turns the tree
 * into the id used for statistics and sharing, buildParams turns it into the exchange request map,
 * and onResume and onPause report page start and end.
 */
package com.zalvidor.mangoage.activity.discovery;

import android.os.Bundle;
import android.view.View;

import com.zalvidor.mangoage.MangoApplication;
import com.zalvidor.mangoage.R;
import com.zalvidor.mangoage.activity.BaseActivity;
import com.zalvidor.mangoage.bean.Tree;
import com.zalvidor.mangoage.statistics.c.StatisticsUtils;
import com.zalvidor.mangoage.statistics.StatisticsFacade;
import com.zalvidor.mangoage.util.DialogFactory;
import com.zalvidor.mangoage.util.ImageOptions;
import com.zalvidor.mangoage.util.InstallationId;
import com.zalvidor.mangoage.util.UserSession;
import com.zalvidor.mangoage.view.CustomDialog2;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.HashMap;
import java.util.Map;

public class MoneyGetActivity extends BaseActivity {

	/**
	 * Image display options, created in onCreate and read by DialogCallback when it loads the
	 * prize image.
	 */
	DisplayImageOptions dataHelper;
	/**
	 * Prize dialog that ExchangeCallback, ResultCloseListener and DebouncedFinishListener dismiss
	 * or cancel through this field.
	 */
	CustomDialog2 luckyDialog;
	ImageLoader imageLoader = ImageLoader.getInstance();
	/**
	 * Prize read in onCreate. It stays null if the extra is missing, and then no dialog is shown
	 * and getStatsId and getTypeCode return "".
	 */
	Tree tree;

	private String pageName = "";

	/**
	 * Each listener captures this activity when the fields are initialized but reads its fields
	 * only when clicked, so it sees values set later in onCreate.
	 */
	View.OnClickListener backListener = new BackClickListener(this);
	View.OnClickListener resultListener = new ResultCloseListener(this);
	View.OnClickListener prizeDetailListener = new PrizeDetailListener(this);
	View.OnClickListener shareListener = new ShareGoodsListener(this);
	View.OnClickListener exchangeListener = new ExchangeClickListener(this);
	/**
	 * Read and updated by DebouncedFinishListener to drop repeated clicks.
	 */
	long lastClickTime = 0;
	View.OnClickListener finishListener = new DebouncedFinishListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_moneyget);

		dataHelper = ImageOptions.createDisplayOptions();
		// If the extra is absent, getSerializableExtra gives null, tree stays null and the screen
		// shows no dialog.
		if (getIntent() != null) {
			tree = (Tree) getIntent().getSerializableExtra("result");
			if (tree != null) {
				// Pick the prize dialog matching the prize type
				if (tree.getType() == 1) {
					// Types 1 and 5 share the save dialog. Type 1 feeds it the jname and jurl
					// fields, and type 5 the vname and vurl fields.
					showSaveDialog(luckyDialog, tree.getJname(), tree.getJurl(), "1");
				} else if (tree.getType() == 2) {
					// For type 2 the site flag picks the code: site 0 gives "20" and any other
					// site gives "21". The code is handed to MoneyGetDialogCallback.
					if (tree.getSite() == 0) {
						showImmediateDialog(luckyDialog, tree.getJname(), tree.getJurl(), "20");
					} else {
						showImmediateDialog(luckyDialog, tree.getJname(), tree.getJurl(), "21");
					}

				} else if (tree.getType() == 3) {
					// Types 3 and 4 take the same pay dialog, built from gname and murl.
					showPayDialog(luckyDialog, tree.getGname(), tree.getMurl());
				} else if (tree.getType() == 4) {
					showPayDialog(luckyDialog, tree.getGname(), tree.getMurl());
				} else if (tree.getType() == 5) {
					showSaveDialog(luckyDialog, tree.getVname(), tree.getVurl(), "5");
				} else if (tree.getType() == 6 || tree.getType() == 7) {
					// Types 6 and 7 show the coin amount as the title. A type outside 1 to 7 shows
					// nothing.
					showCoinDialog(luckyDialog);
				}
			}
		}
	}

	/**
	 * Save dialog with the lucky title and a save-box button; DialogCallback wires its button,
	 * image and layout clicks.
	 */
	private void showSaveDialog(CustomDialog2 dialog, final String title, final String url, final String presentgiftType) {
		new DialogFactory().showShakeGiftDialog(this, getString(R.string.Dialog_Lucky), "", title, getString(R.string.Save_Box), new DialogCallback(this, title, url));
	}

	/**
	 * Ticket dialog with save-box and pay buttons, whose clicks MoneyGetPrizeDialogCallback
	 * handles.
	 */
	private void showPayDialog(CustomDialog2 dialog, final String title, final String url) {
		new DialogFactory().showShakeTicketDialog(this, getString(R.string.Dialog_Lucky), "", title, getString(R.string.Save_Box), getString(R.string.get_Pay),
				new MoneyGetPrizeDialogCallback(this, title, url));
	}

	/**
	 * The same ticket dialog, but with a get-immediately button and the type code passed on to
	 * MoneyGetDialogCallback.
	 */
	private void showImmediateDialog(CustomDialog2 dialog, final String title, final String url, final String presentgiftType) {
		new DialogFactory().showShakeTicketDialog(this, getString(R.string.Dialog_Lucky), "", title, getString(R.string.Save_Box), getString(R.string.get_immediately),
				new MoneyGetDialogCallback(this, title, presentgiftType, url));
	}

	/**
	 * Reads tree directly, so it may only run once tree is set. The coin count, turned into text,
	 * becomes the dialog's title.
	 */
	private void showCoinDialog(CustomDialog2 dialog) {
		new DialogFactory().showShakeTicketDialog(this, getString(R.string.Dialog_Lucky), "", tree.getCoin() + "", getString(R.string.Title_In_Mango_Fan),
				getString(R.string.Button_Go_Back), new MoneyGetCoinDialogCallback(this));
	}

	/**
	 * Prize type as text for statistics, or "" when no tree was read.
	 */
	private String getTypeCode() {
		if (tree != null) {
			return tree.getType() + "";
		}
		return "";
	}

	/**
	 * Prize id chosen by type: types 1 and 2 give jgid, 3 and 4 give gid, 5 gives voucherId, and 6
	 * and 7 give the coin count. Any other type, or a null tree, gives "". For example, a type-3
	 * tree with gid 42 yields "42".
	 */
	final String getStatsId() {
		if (tree != null) {
			switch (tree.getType()) {
			case 1:
			case 2:
				return tree.getJgid() + "";
			case 3:
			case 4:
				return tree.getGid() + "";
			case 5:
				return tree.getVoucherId() + "";
			case 6:
			case 7:
				return tree.getCoin() + "";
			}
		}
		return "";
	}

	/**
	 * Builds the exchange request: user id and token from the data manager, the prize fields from
	 * tree, the delivery fields from UserSession, and the installation id.
	 */
	Map<String, Object> buildParams() {
		Map<String, Object> mainParams = new HashMap<String, Object>();
		mainParams.put("functionId", "");
		mainParams.put("uid", MangoApplication.getInstance().getDataManager().getUser().getId());
		mainParams.put("token", MangoApplication.getInstance().getDataManager().getUser().getToken());

		mainParams.put("jgid", tree.getJgid());
		mainParams.put("jname", tree.getJname());
		mainParams.put("pageId", "0");
		mainParams.put("pid", tree.getPid());
		mainParams.put("jappid", tree.getJappid());
		mainParams.put("jurl", tree.getJurl());
		mainParams.put("ptype", tree.getType());
		mainParams.put("", tree.getMgpuz_vid());
		mainParams.put("site", tree.getSite());
		mainParams.put("thirdflag", tree.getThirdflag());
		mainParams.put("consignee", UserSession.getAddConsignee());
		mainParams.put("address", UserSession.getAddress());
		mainParams.put("phone", UserSession.getPhone());

		mainParams.put("cdid", tree.getCdid());
		mainParams.put("", tree.getVurl());
		mainParams.put("vname", tree.getVname());
		mainParams.put("voucherId", tree.getVoucherId());

		InstallationId sid = new InstallationId();
		String deviceid = InstallationId.getInstallationId(this);
		mainParams.put("deviceid", deviceid);
		return mainParams;
	}

	/**
	 * Page-end statistics carry the stats id and type code, and both are "" when no tree was read.
	 */
	@Override
	public void onPause() {
		super.onPause();
		StatisticsFacade.onPageEnd(pageName, StatisticsUtils.getPageId(this), "", getStatsId(), getTypeCode());
	}

	@Override
	public void onResume() {
		super.onResume();
		StatisticsFacade.onPageStart(pageName);
	}
}
