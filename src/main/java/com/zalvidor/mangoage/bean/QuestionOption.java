/*
 * Holds one question with its options and answers strings, an id, a status, a delete flag and
 * create and update times, in private fields with plain getters and setters. It mirrors the
 * question fields of PrizeGuess without the counters, score, links or userStates, so the two types
 * are not interchangeable and a change to one does not carry over to the other.
 */
package com.zalvidor.mangoage.bean;

public class QuestionOption {
	private String answers;
	private int createTime;
	private	int delflag;
	private int id;
	private	String options;
	private	String question;
	private	int status;
	private	int updateTime;
	public String getAnswers() {
		return answers;
	}
	public int getCreateTime() {
		return createTime;
	}
	public int getDelflag() {
		return delflag;
	}
	public int getId() {
		return id;
	}
	public String getOptions() {
		return options;
	}
	public String getQuestion() {
		return question;
	}
	public int getStatus() {
		return status;
	}
	public int getUpdateTime() {
		return updateTime;
	}
	public void setAnswers(String answers) {
		this.answers = answers;
	}
	public void setCreateTime(int createTime) {
		this.createTime = createTime;
	}
	public void setDelflag(int delflag) {
		this.delflag = delflag;
	}
	public void setId(int id) {
		this.id = id;
	}
	public void setOptions(String options) {
		this.options = options;
	}
	public void setQuestion(String question) {
		this.question = question;
	}
	public void setStatus(int status) {
		this.status = status;
	}
	public void setUpdateTime(int updateTime) {
		this.updateTime = updateTime;
	}
	

}
