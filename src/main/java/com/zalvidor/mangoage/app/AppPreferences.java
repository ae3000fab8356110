/*
 * Typed settings kept in one private SharedPreferences file. Each field is a Preference object
 * bound to this owner and a key, so callers read, write and reset values through those objects
 * rather than raw keys. saveUser and getUser move a User to and from the user fields, and
 * getHomeInfo parses cached home data stored as JSON. clearExpiredHomeInfo and clearAll reset
 * groups of keys. The fields are built before the constructor opens the file, which works because
 * they only touch preferences when read or written.
 */
package com.zalvidor.mangoage.app;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.zalvidor.mangoage.bean.HomeInfo;
import com.zalvidor.mangoage.bean.User;
import com.zalvidor.mangoage.service.saohuo.ShoppingStatus;
import com.zalvidor.mangoage.util.CommonUtils;
import com.zalvidor.mangoage.util.Logger;
import com.zalvidor.mangoage.util.UserSession;

public class AppPreferences {
	private final String SHARE_PREFERENCE = "com.zalvidor.mangoage.settings";
	private String logTag = "MangoSettings";
	public final BooleanPref isFirst = new BooleanPref(this, "is_first", false);
	public final BooleanPref isInitUser = new BooleanPref(this, "is_init_user", false);
	public final StringPref userId = createStringPref("user_id");
	public final StringPref userNickName = createStringPref("user_nick_name");
	public final StringPref userHeader = createStringPref("user_header");
	public final StringPref userShareUrl = createStringPref("user_share_url");
	public final IntPref userGender = createIntPref("user_gender");
	public final IntPref userAge = createIntPref("user_age");
	public final StringPref userPhone = createStringPref("user_phone");
	public final StringPref userToken = createStringPref("user_token");
	public final StringPref userBirthday = createStringPref("user_birthday");
	public final StringPref userCoin = createStringPref("user_coin");
	public final IntPref userPushStatus = createIntPref("user_pushstatus");
	public final IntPref userHasComplete = createIntPref("user_hascomplet");
	public final StringPref homeInfo = createStringPref("homeinfo");
	public final LongPref timeOffset = createLongPref("time_offset");
	public final LongPref statistics = createLongPref("statistics");
	/**
	 * Stored as the enum's ordinal, so reordering ShoppingStatus constants changes what saved
	 * values mean; the default is OFF.
	 */
	public final EnumPref<ShoppingStatus> shoppingStatus = createEnumPref("shoping_status", ShoppingStatus.OFF);
	public final BooleanPref isMessageUnread = new BooleanPref(this, "is_message_unread", false);
	public final BooleanPref isNoticeUnread = new BooleanPref(this, "is_notice_unread", false);
	public final BooleanPref needRefresh = new BooleanPref(this, "need_refresh", false);
	public final BooleanPref auctionJoinFlag = new BooleanPref(this, "auction_join_flag", false);

	private final Context context;
	/**
	 * Package-private so the Preference subclasses in this package can reach it through their
	 * owner.
	 */
	SharedPreferences preferences;

	public AppPreferences(Context context) {
		this.context = context;
		preferences = context.getSharedPreferences(SHARE_PREFERENCE, Context.MODE_PRIVATE);
	}

	/**
	 * Defaults to true, unlike the boolean fields declared above, which pass false.
	 */
	public BooleanPref createBooleanPref(String key) {
		return new BooleanPref(this, key, true);
	}

	public LongPref createLongPref(String key) {
		return new LongPref(this, key, 0L);
	}

	private EnumPref<ShoppingStatus> createEnumPref(String key, ShoppingStatus theDefault) {
		return new EnumPref<ShoppingStatus>(this, key, theDefault, ShoppingStatus.values());
	}

	private StringPref createStringPref(String key) {
		return new StringPref(this, key, "");
	}

	private IntPref createIntPref(String key) {
		return new IntPref(this, key, 0);
	}

	/**
	 * Each write commits on its own. The coin value goes to UserSession instead of userCoin, and
	 * userAge, userShareUrl and userCoin are not written here.
	 */
	public void saveUser(User user) {
		Logger.info(logTag, "persistenceUser");
		Logger.error(logTag, "uid---->" + user.getId());
		// The id is stored as text, for example 42 becomes "42", and getUser parses it back with
		// Integer.parseInt.
		userId.write("" + user.getId());
		userNickName.write(user.getNickname());
		userHeader.write(user.getHeadImg());
		userGender.write(user.getGender());
		userPhone.write(user.getPhone());
		userToken.write(user.getToken());
		userBirthday.write(user.getBirthday());
		userPushStatus.write(user.getPushStatus());
		userHasComplete.write(user.getHasComplet());
		UserSession.setMangob(user.getCoin());
	}

	public User getUser() {
		User user = null;
		String uid = userId.read();
		Logger.error(logTag, "uid---->" + uid);
		// An empty stored id still yields a new User rather than null, so callers get an object in
		// both cases.
		if (!TextUtils.isEmpty(uid)) {
			user = new User();
			user.setId(Integer.parseInt(uid));
			user.setGender(userGender.read());
			user.setHeadImg(userHeader.read());
			user.setNickname(userNickName.read());
			user.setPhone(userPhone.read());
			user.setToken(userToken.read());
			user.setBirthday(userBirthday.read());
			user.setPushStatus(userPushStatus.read());
			user.setHasComplet(userHasComplete.read());
		} else {
			user = new User();
		}

		return user;
	}

	public HomeInfo getHomeInfo() {
		String hString = homeInfo.read();
		if (!TextUtils.isEmpty(hString)) {
			// Gson throws if the stored text is not valid JSON for HomeInfo.
			return new Gson().fromJson(hString, HomeInfo.class);
		} else {
			return null;
		}

	}

	/**
	 * Resets home info, time offset and shopping status together once the current time, passed
	 * through toServerTime, is later than the home info's end show time passed through
	 * secondsToMillis; nothing happens when no home info is cached.
	 */
	public void clearExpiredHomeInfo() {
		HomeInfo homeInfo = getHomeInfo();
		if (homeInfo != null) {
			long pregTime = CommonUtils.toServerTime(System.currentTimeMillis());
			long aboutTime = CommonUtils.secondsToMillis(homeInfo.getEndShowTime());
			if (pregTime > aboutTime) {
				this.homeInfo.reset();
				this.timeOffset.reset();
				this.shoppingStatus.reset();
			}
		}
	}

	/**
	 * Birthday, push status, completion flag, age, share URL, coin, statistics and every boolean
	 * flag keep their values.
	 */
	public void clearAll() {
		userId.reset();
		userNickName.reset();
		userHeader.reset();
		userGender.reset();
		userPhone.reset();
		userToken.reset();
		homeInfo.reset();
		timeOffset.reset();
		shoppingStatus.reset();
	}
}
