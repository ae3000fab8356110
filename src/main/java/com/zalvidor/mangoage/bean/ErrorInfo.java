/*
 * Collects one crash report: device identity, app product and version, Android SDK and release
 * versions, the page and date of the crash, and the error text with its stack trace, all as plain
 * fields behind getters and setters.
 */
package com.zalvidor.mangoage.bean;

import java.io.Serializable;

/**
 * Implements Serializable with no declared serialVersionUID, so the JVM derives one from the class
 * shape; adding, removing or retyping a field changes it and stops instances written before the
 * change from being read back.
 */
public class ErrorInfo implements Serializable {
	private String phone_id;			// 设备唯一标识
	private String model;				// 设备model
	private String brand;				// 设备brand
	private String host;				// 设备host
	private String device;				// 设备制造厂名
	/**
	 * create_date is free text; nothing here parses or checks its format.
	 */
	private String create_date;			// 发生崩溃的日期
	private String page;				// 发生崩溃的页面
	private String product;				// 产品的名字
	private String versionName;			// 当前的版本号
	/**
	 * versionCode is a String while sdk_int_version is an int, so any comparison of two codes must
	 * parse them first, since as text "10" sorts before "9".
	 */
	private String versionCode;
	private int sdk_int_version;		// android sdk int版本
	private String sdk_version;			// android sdk 版本
	private String release_version;		// android 发布版本
	/**
	 * error_log and stack_trace are unbounded Strings, so one report can be as large as the trace
	 * it holds.
	 */
	private String error_log;			// 错误的异常
	private String stack_trace;			// 异常的堆栈信息

	public String getBrand() {
		return brand;
	}

	public String getCreate_date() {
		return create_date;
	}

	public String getDevice() {
		return device;
	}

	public String getError_log() {
		return error_log;
	}

	public String getHost() {
		return host;
	}

	public String getModel() {
		return model;
	}

	public String getPage() {
		return page;
	}

	public String getPhone_id() {
		return phone_id;
	}

	public String getProduct() {
		return product;
	}

	public String getRelease_version() {
		return release_version;
	}

	public int getSdk_int_version() {
		return sdk_int_version;
	}

	public String getSdk_version() {
		return sdk_version;
	}

	public String getStack_trace() {
		return stack_trace;
	}

	public String getVersionCode() {
		return versionCode;
	}

	public String getVersionName() {
		return versionName;
	}

	public void setBrand(String brand) {
		this.brand = brand;
	}

	public void setCreate_date(String create_date) {
		this.create_date = create_date;
	}

	public void setDevice(String device) {
		this.device = device;
	}

	public void setError_log(String error_log) {
		this.error_log = error_log;
	}

	public void setHost(String host) {
		this.host = host;
	}

	public void setModel(String model) {
		this.model = model;
	}

	public void setPage(String page) {
		this.page = page;
	}

	public void setPhone_id(String phone_id) {
		this.phone_id = phone_id;
	}

	public void setProduct(String product) {
		this.product = product;
	}

	public void setRelease_version(String release_version) {
		this.release_version = release_version;
	}

	public void setSdk_int_version(int sdk_int_version) {
		this.sdk_int_version = sdk_int_version;
	}

	public void setSdk_version(String sdk_version) {
		this.sdk_version = sdk_version;
	}

	public void setStack_trace(String stack_trace) {
		this.stack_trace = stack_trace;
	}

	public void setVersionCode(String versionCode) {
		this.versionCode = versionCode;
	}

	public void setVersionName(String versionName) {
		this.versionName = versionName;
	}

}
