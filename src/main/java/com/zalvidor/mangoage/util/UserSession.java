/*
 * Keeps small pieces of app state as typed values in several SharedPreferences files, opened by
 * name through MangoApplication.appContext on every call. Each setter writes one key with commit,
 * which writes to disk synchronously on the calling thread, and the matching getter reads the same
 * file and key, returning a fixed default until that key is set. Files group related keys:
 * Mangoage_add holds consignee, address, phone, status, Order and Address; gift_add holds the gift
 * tokens and the button and adapter status; mangofan holds both an int balance and a pick string.
 * saveTraeasureList is the one bulk writer, storing a whole TraeasureList in giftex.
 */
package com.zalvidor.mangoage.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import com.zalvidor.mangoage.MangoApplication;
import com.zalvidor.mangoage.bean.TraeasureList;

public class UserSession {


    /**
     * Returns "" until setAddConsignee has stored a value in Mangoage_add.
     */
    public static String getAddConsignee() {
        SharedPreferences preferences = MangoApplication.appContext.getSharedPreferences("Mangoage_add",
                Context.MODE_PRIVATE);
        return preferences.getString("add_consignee", "");

    }

    /**
     * Stores the int under mangob in the mangofan file, beside the string key mangofan_pick;
     * getMangob returns 0 before any write.
     */
    public static void setMangob(int mangob) {
        SharedPreferences preferences = MangoApplication.appContext.getSharedPreferences("mangofan",
                Context.MODE_PRIVATE);
        Editor editor = preferences.edit();
        editor.putInt("mangob", mangob);// 动态设置
        editor.commit();
    }

    /**
     * Puts every field through one editor and one commit, so a reader sees either all of them or
     * none; a null string from a getter removes its key, as putString with null does.
     */
    public static void saveTraeasureList(TraeasureList traeasureList) {
        SharedPreferences preferences = MangoApplication.appContext.getSharedPreferences("giftex",
                Context.MODE_PRIVATE);
        Editor editor = preferences.edit();
        editor.putInt("jgid", traeasureList.getJgid());
        editor.putString("jname", traeasureList.getJname());
        editor.putString("jurl", traeasureList.getJurl());
        // pageId is always stored as "0", whatever the list holds.
        editor.putString("pageId", "0");
        editor.putInt("pid", traeasureList.getPid());
        editor.putInt("tpuid", traeasureList.getTpuid());
        editor.putInt("ptype", traeasureList.getPtype());
        editor.putInt("cdid", traeasureList.getCdid());
        editor.putString("vurl", traeasureList.getVurl());
        editor.putString("vname", traeasureList.getVname());
        editor.putInt("voucherId", traeasureList.getVoucherId());
        editor.putString("mgpuzVid", traeasureList.getMgpuzVid());
        editor.putInt("site", traeasureList.getSite());
        editor.putString("jappid", traeasureList.getJappid());
        editor.putString("thirdflag", traeasureList.getThirdflag());
        editor.commit();
    }

    /**
     * Passing null removes the key, so getAddConsignee returns "" again.
     */
    public static void setAddConsignee(String add_consignee) {
        SharedPreferences preferences = MangoApplication.appContext.getSharedPreferences("Mangoage_add",
                Context.MODE_PRIVATE);
        Editor editor = preferences.edit();
        editor.putString("add_consignee", add_consignee);// 动态设置
        editor.commit();

    }


    /**
     * Lowercase key address; getShippingAddress uses Address in the same file, and since keys are
     * case-sensitive the two values are independent.
     */
    public static String getAddress() {
        SharedPreferences preferences = MangoApplication.appContext.getSharedPreferences("Mangoage_add",
                Context.MODE_PRIVATE);
        return preferences.getString("address", "");
    }

    /**
     * Its own file giftNum with one int key; 0 before any setGiftNum.
     */
    public static int getGiftNum() {
        SharedPreferences preferences = MangoApplication.appContext.getSharedPreferences("giftNum",
                Context.MODE_PRIVATE);
        return preferences.getInt("giftNum", 0);
    }

    public static void setGiftNum(int giftNum) {
        SharedPreferences preferences = MangoApplication.appContext.getSharedPreferences("giftNum",
                Context.MODE_PRIVATE);
        Editor editor = preferences.edit();
        editor.putInt("giftNum", giftNum);// 动态设置
        editor.commit();
    }

    public static void setAddress(String address) {
        SharedPreferences preferences = MangoApplication.appContext.getSharedPreferences("Mangoage_add",
                Context.MODE_PRIVATE);
        Editor editor = preferences.edit();
        editor.putString("address", address);// 动态设置
        editor.commit();
    }

    /**
     * Phone number from Mangoage_add; "" before any setPhone.
     */
    public static String getPhone() {
        SharedPreferences preferences = MangoApplication.appContext.getSharedPreferences("Mangoage_add",
                Context.MODE_PRIVATE);
        return preferences.getString("phone", "");
    }

    /**
     * 0 until setVersionStatus has stored a value.
     */
    public static int getVersionStatus() {
        SharedPreferences preferences = MangoApplication.appContext.getSharedPreferences("VersionStatus",
                Context.MODE_PRIVATE);
        return preferences.getInt("VersionStatus", 0);
    }

    public static void setVersionStatus(int VersionStatus) {
        SharedPreferences preferences = MangoApplication.appContext.getSharedPreferences("VersionStatus",
                Context.MODE_PRIVATE);
        Editor editor = preferences.edit();
        editor.putInt("VersionStatus", VersionStatus);// 动态设置
        editor.commit();
    }

    /**
     * Reads a stored value, not the installed package as CommonUtils.getVersionCode does; both
     * give 0 when nothing is found.
     */
    public static int getVersionCode() {
        SharedPreferences preferences = MangoApplication.appContext.getSharedPreferences("VersionCode",
                Context.MODE_PRIVATE);
        return preferences.getInt("VersionCode", 0);
    }

    public static void setVersionCode(int VersionCode) {
        SharedPreferences preferences = MangoApplication.appContext.getSharedPreferences("VersionCode",
                Context.MODE_PRIVATE);
        Editor editor = preferences.edit();
        editor.putInt("VersionCode", VersionCode);// 动态设置
        editor.commit();
    }

    public static void setPhone(String phone) {
        SharedPreferences preferences = MangoApplication.appContext.getSharedPreferences("Mangoage_add",
                Context.MODE_PRIVATE);
        Editor editor = preferences.edit();
        editor.putString("phone", phone);// 动态设置
        editor.commit();
    }

    /**
     * status in Mangoage_add is a separate key from status_bt in gift_add.
     */
    public static String getStatus() {
        SharedPreferences preferences = MangoApplication.appContext.getSharedPreferences("Mangoage_add",
                Context.MODE_PRIVATE);
        return preferences.getString("status", "");
    }

    public static void setStatus(String status) {
        SharedPreferences preferences = MangoApplication.appContext.getSharedPreferences("Mangoage_add",
                Context.MODE_PRIVATE);
        Editor editor = preferences.edit();
        editor.putString("status", status);// 动态设置
        editor.commit();
    }

    /**
     * status_bt is kept in gift_add beside adapter_status, gift and gift_id.
     */
    public static String getStatusBt() {
        SharedPreferences preferences = MangoApplication.appContext.getSharedPreferences("gift_add",
                Context.MODE_PRIVATE);
        return preferences.getString("status_bt", "");
    }

    public static void setStatusBt(String status_bt) {
        SharedPreferences preferences = MangoApplication.appContext.getSharedPreferences("gift_add",
                Context.MODE_PRIVATE);
        Editor editor = preferences.edit();
        editor.putString("status_bt", status_bt);// 动态设置
        editor.commit();
    }

    public static String getAdapterStatus() {
        SharedPreferences preferences = MangoApplication.appContext.getSharedPreferences("gift_add",
                Context.MODE_PRIVATE);
        return preferences.getString("adapter_status", "");
    }

    public static void setAdapterStatus(String adapter_status) {
        SharedPreferences preferences = MangoApplication.appContext.getSharedPreferences("gift_add",
                Context.MODE_PRIVATE);
        Editor editor = preferences.edit();
        editor.putString("adapter_status", adapter_status);// 动态设置
        editor.commit();
    }

    /**
     * Key Order with a capital O in Mangoage_add; "" before any setOrder.
     */
    public static String getOrder() {
        SharedPreferences preferences = MangoApplication.appContext.getSharedPreferences("Mangoage_add",
                Context.MODE_PRIVATE);
        return preferences.getString("Order", "");
    }

    public static void setOrder(String order) {
        SharedPreferences preferences = MangoApplication.appContext.getSharedPreferences("Mangoage_add",
                Context.MODE_PRIVATE);
        Editor editor = preferences.edit();
        editor.putString("Order", order);// 动态设置
        editor.commit();
    }

    public static String getShippingAddress() {

        SharedPreferences preferences = MangoApplication.appContext.getSharedPreferences("Mangoage_add",
                Context.MODE_PRIVATE);
        return preferences.getString("Address", "");
    }

    /**
     * The parameter named order is stored as the shipping address under Address.
     */
    public static void setShippingAddress(String order) {
        SharedPreferences preferences = MangoApplication.appContext.getSharedPreferences("Mangoage_add",
                Context.MODE_PRIVATE);
        Editor editor = preferences.edit();
        editor.putString("Address", order);// 动态设置
        editor.commit();
    }

    /**
     * Kept in its own file Mangoage_youhuo; "" before any setYouhuo.
     */
    public static String getYouhuo() {
        SharedPreferences preferences = MangoApplication.appContext.getSharedPreferences("Mangoage_youhuo",
                Context.MODE_PRIVATE);
        return preferences.getString("Youhuo", "");
    }

    /**
     * The jgid argument is stored as a string under Youhuo.
     */
    public static void setYouhuo(String jgid) {
        SharedPreferences preferences = MangoApplication.appContext.getSharedPreferences("Mangoage_youhuo",
                Context.MODE_PRIVATE);
        Editor editor = preferences.edit();
        editor.putString("Youhuo", jgid);// 动态设置
        editor.commit();
    }


    /**
     * Reads jname from the gift file, which is separate from giftex where saveTraeasureList also
     * writes a jname, so the two values are not linked.
     */
    public static String getJname() {
        SharedPreferences preferences = MangoApplication.appContext.getSharedPreferences("gift",
                Context.MODE_PRIVATE);
        return preferences.getString("jname", "");
    }

    public static void setJname(String jname) {
        SharedPreferences preferences = MangoApplication.appContext.getSharedPreferences("gift",
                Context.MODE_PRIVATE);
        Editor editor = preferences.edit();
        editor.putString("jname", jname);// 动态设置
        editor.commit();
    }

    /**
     * Int balance in mangofan; same file as the mangofan_pick string of getMangoFan, but a
     * different key.
     */
    public static int getMangob() {
        SharedPreferences preferences = MangoApplication.appContext.getSharedPreferences("mangofan",
                Context.MODE_PRIVATE);
        return preferences.getInt("mangob", 0);
    }

    /**
     * Token of the address pick for a gift: written as the "gift" extra comes back from
     * AddListActivity (and as "-2" once its dialog has shown). Differs from getGiftId ("-1") by
     * default, so no dialog shows before a pick.
     */
    public static String getGift() {
        SharedPreferences preferences = MangoApplication.appContext.getSharedPreferences("gift_add",
                Context.MODE_PRIVATE);
        return preferences.getString("gift", "-2");
    }

    /**
     * setGift and setGiftId commit separately, so a reader between the two calls sees only one of
     * them updated.
     */
    public static void setGift(String gift) {
        SharedPreferences preferences = MangoApplication.appContext.getSharedPreferences("gift_add",
                Context.MODE_PRIVATE);
        Editor editor = preferences.edit();
        editor.putString("gift", gift);
        editor.commit();
    }

    /**
     * Token written before AddListActivity opens for a gift (and "-1" once its dialog has shown);
     * equal to getGift once an address was picked for that gift.
     */
    public static String getGiftId() {
        SharedPreferences preferences = MangoApplication.appContext.getSharedPreferences("gift_add",
                Context.MODE_PRIVATE);
        return preferences.getString("gift_id", "-1");
    }

    public static void setGiftId(String giftId) {
        SharedPreferences preferences = MangoApplication.appContext.getSharedPreferences("gift_add",
                Context.MODE_PRIVATE);
        Editor editor = preferences.edit();
        editor.putString("gift_id", giftId);
        editor.commit();
    }

    /**
     * Token of the address pick for a Mango Fan exchange: the "mangofan" extra as it comes back
     * from AddListActivity.
     */
    public static String getMangoFan() {
        SharedPreferences preferences = MangoApplication.appContext.getSharedPreferences("mangofan",
                Context.MODE_PRIVATE);
        // Empty string until setMangoFan stores a pick.
        return preferences.getString("mangofan_pick", "");
    }

    public static void setMangoFan(String mangoFan) {
        SharedPreferences preferences = MangoApplication.appContext.getSharedPreferences("mangofan",
                Context.MODE_PRIVATE);
        Editor editor = preferences.edit();
        editor.putString("mangofan_pick", mangoFan);
        editor.commit();
    }

}
