/*
 * Holds one gift record read into GiftVDResponse, with an int id and a separate int vadid, text
 * fields, an image URL, int total and inventory counts and int begin and end times, each set and
 * returned unchanged.
 */
package com.zalvidor.mangoage.bean;

public class GiftVD {
	private int vadid;
	private String vbname;
	private String vintro;
	private String vdescrip;
	private String vname;
	private String vmgpuzId;
	private String vimgUrl;
	/**
	 * vtotal and vinventory are stored as given; no code here relates the two or bounds either
	 * one.
	 */
	private int vtotal;
	private int vinventory;
	private int id;
	/**
	 * vbeginTime and vendTime are ints with no ordering check here, so an end earlier than the
	 * begin is kept as is.
	 */
	private int vbeginTime;
	private int vendTime;

	public int getId() {
		return id;
	}

	public int getVadid() {
		return vadid;
	}

	public int getVbeginTime() {
		return vbeginTime;
	}

	public String getVbname() {
		return vbname;
	}

	public String getVdescrip() {
		return vdescrip;
	}

	public int getVendTime() {
		return vendTime;
	}

	public String getVimgUrl() {
		return vimgUrl;
	}

	public String getVintro() {
		return vintro;
	}

	public int getVinventory() {
		return vinventory;
	}

	public String getVmgpuzId() {
		return vmgpuzId;
	}

	public String getVname() {
		return vname;
	}

	public int getVtotal() {
		return vtotal;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setVadid(int vadid) {
		this.vadid = vadid;
	}

	public void setVbeginTime(int vbeginTime) {
		this.vbeginTime = vbeginTime;
	}

	public void setVbname(String vbname) {
		this.vbname = vbname;
	}

	public void setVdescrip(String vdescrip) {
		this.vdescrip = vdescrip;
	}

	public void setVendTime(int vendTime) {
		this.vendTime = vendTime;
	}

	public void setVimgUrl(String vimgUrl) {
		this.vimgUrl = vimgUrl;
	}

	public void setVintro(String vintro) {
		this.vintro = vintro;
	}

	public void setVinventory(int vinventory) {
		this.vinventory = vinventory;
	}

	public void setVmgpuzId(String vmgpuzId) {
		this.vmgpuzId = vmgpuzId;
	}

	public void setVname(String vname) {
		this.vname = vname;
	}

	public void setVtotal(int vtotal) {
		this.vtotal = vtotal;
	}
}
