/*
 * Carries one question as read from a response: question text, options and answers strings, four
 * int counters a_num to d_num, a score, a status and a delete flag, create and update times, an
 * image and a link string, and userStates. Every field is private, and its getter and setter only
 * read or write it, so no check or conversion happens here.
 */
package com.zalvidor.mangoage.bean;

public class PrizeGuess {
	private int a_num;
	private String answers;
	private int b_num;
	private int c_num;
	private int createTime;
	private int d_num;
	private int delflag;
	private int id;
	private String imgurl;
	/**
	 * Options and answers stay raw strings, and this class does no parsing or comparison of them.
	 */
	private String options;
	private String question;
	private int score;
	private int status;
	private String tourl;
	private int updateTime;
	private int userStates;

	public int getA_num() {
		return a_num;
	}
	public String getAnswers() {
		return answers;
	}
	public int getB_num() {
		return b_num;
	}
	public int getC_num() {
		return c_num;
	}
	public int getCreateTime() {
		return createTime;
	}
	public int getD_num() {
		return d_num;
	}
	public int getDelflag() {
		return delflag;
	}
	public int getId() {
		return id;
	}
	public String getImgurl() {
		return imgurl;
	}
	public String getOptions() {
		return options;
	}
	public String getQuestion() {
		return question;
	}
	public int getScore() {
		return score;
	}
	public int getStatus() {
		return status;
	}
	public String getTourl() {
		return tourl;
	}
	public int getUpdateTime() {
		return updateTime;
	}
	public int getUserStates() {
		return userStates;
	}
	public void setA_num(int a_num) {
		this.a_num = a_num;
	}
	public void setAnswers(String answers) {
		this.answers = answers;
	}
	public void setB_num(int b_num) {
		this.b_num = b_num;
	}
	public void setC_num(int c_num) {
		this.c_num = c_num;
	}
	public void setCreateTime(int createTime) {
		this.createTime = createTime;
	}
	public void setD_num(int d_num) {
		this.d_num = d_num;
	}
	public void setDelflag(int delflag) {
		this.delflag = delflag;
	}
	public void setId(int id) {
		this.id = id;
	}
	public void setImgurl(String imgurl) {
		this.imgurl = imgurl;
	}
	public void setOptions(String options) {
		this.options = options;
	}
	public void setQuestion(String question) {
		this.question = question;
	}
	public void setScore(int score) {
		this.score = score;
	}
	public void setStatus(int status) {
		this.status = status;
	}
	public void setTourl(String tourl) {
		this.tourl = tourl;
	}
	public void setUpdateTime(int updateTime) {
		this.updateTime = updateTime;
	}
	public void setUserStates(int userStates) {
		this.userStates = userStates;
	}
}
