/*
 * Holds one question record with its options, image and link strings, a group number, a coin count
 * and an int time, each in a private field with a plain getter and setter. When it is read as the
 * beans of PrizeAnwserResponse through Gson, each field takes the JSON key of the same name, and a
 * missing key leaves an int at 0 and a String at null.
 */
package com.zalvidor.mangoage.bean;

public class PrizeAnwser {
	private int adid;
	
	private int qid;
	private	String question;
	private int ctime;
	private	String options;
	private	String imgUrl;
	private	String toUrl;
	private	int groupId;
	private int  curCoin;
	
	public int getAdid() {
		return adid;
	}
	public int getCtime() {
		return ctime;
	}
	public int getCurCoin() {
		return curCoin;
	}
	public int getGroupId() {
		return groupId;
	}
	public String getImgUrl() {
		return imgUrl;
	}
	public String getOptions() {
		return options;
	}
	public int getQid() {
		return qid;
	}
	public String getQuestion() {
		return question;
	}
	public String getToUrl() {
		return toUrl;
	}
	public void setAdid(int adid) {
		this.adid = adid;
	}
	public void setCtime(int ctime) {
		this.ctime = ctime;
	}
	public void setCurCoin(int curCoin) {
		this.curCoin = curCoin;
	}
	public void setGroupId(int groupId) {
		this.groupId = groupId;
	}
	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}
	public void setOptions(String options) {
		this.options = options;
	}
	public void setQid(int qid) {
		this.qid = qid;
	}
	public void setQuestion(String question) {
		this.question = question;
	}
	public void setToUrl(String toUrl) {
		this.toUrl = toUrl;
	}
	

}
