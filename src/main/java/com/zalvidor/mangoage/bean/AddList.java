/*
 * A plain record of one address entry: recipient name, mobile and landline numbers, and province,
 * city and area ids with area text. It also holds the street address, zip code, member ids and a
 * default flag. AddListResponse holds a list of these under the JSON key beans. Every field is a
 * String, including the ids and the flag, so any numeric use needs parsing by the caller. Nothing
 * here validates, trims or converts values.
 */
package com.zalvidor.mangoage.bean;

public class AddList {

    private String address;
    /**
     * Ids are kept as text, so "01" and "1" are different values here.
     */
    private String address_id;
    private String area_id;
    /**
     * This is free text stored beside area_id, province_id and city_id. Nothing here keeps the
     * text and the ids consistent.
     */
    private String area_info;
    private String city_id;
    /**
     * The flag is stored as a string, and no set of allowed values is defined here. Whatever text
     * is supplied is kept unchanged.
     */
    private String default_flag;
    private String member_id;
    /**
     * The mobile and landline numbers are separate fields, and either may be null when never set.
     */
    private String mob_phone;
    private String province_id;
    private String tel_phone;
    private String true_name;
    private String wx_mid;
    private String zip_code;

    /**
     * The getters and setters only return and store fields, with no null checks or formatting.
     */
    public String getAddress() {
        return address;
    }

    public String getAddress_id() {
        return address_id;
    }

    public String getArea_id() {
        return area_id;
    }

    public String getArea_info() {
        return area_info;
    }

    public String getCity_id() {
        return city_id;
    }

    public String getDefault_flag() {
        return default_flag;
    }

    public String getMember_id() {
        return member_id;
    }

    public String getMob_phone() {
        return mob_phone;
    }

    public String getProvince_id() {
        return province_id;
    }

    public String getTel_phone() {
        return tel_phone;
    }

    public String getTrue_name() {
        return true_name;
    }

    public String getWx_mid() {
        return wx_mid;
    }

    public String getZip_code() {
        return zip_code;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAddress_id(String address_id) {
        this.address_id = address_id;
    }

    public void setArea_id(String area_id) {
        this.area_id = area_id;
    }

    public void setArea_info(String area_info) {
        this.area_info = area_info;
    }

    public void setCity_id(String city_id) {
        this.city_id = city_id;
    }

    public void setDefault_flag(String default_flag) {
        this.default_flag = default_flag;
    }

    public void setMember_id(String member_id) {
        this.member_id = member_id;
    }

    public void setMob_phone(String mob_phone) {
        this.mob_phone = mob_phone;
    }

    public void setProvince_id(String province_id) {
        this.province_id = province_id;
    }

    public void setTel_phone(String tel_phone) {
        this.tel_phone = tel_phone;
    }

    public void setTrue_name(String true_name) {
        this.true_name = true_name;
    }

    public void setWx_mid(String wx_mid) {
        this.wx_mid = wx_mid;
    }

    public void setZip_code(String zip_code) {
        this.zip_code = zip_code;
    }
}
