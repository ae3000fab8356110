/*
 * Describes one program entry: an id, a name, an image, an item type, a begin status, begin and
 * end show times, a reservation flag and a date split into year, month and day ints. It only
 * stores values through getters and setters and keeps no rule linking the fields, such as a begin
 * time before an end time.
 */
package com.zalvidor.mangoage.bean;

public class ProgramData {
	private int beginShowTime;
	private int beginStatus;
	private int endShowTime;
	private String imageUrl;
	/**
	 * This is a boxed Boolean, so it is null when never set or when missing from the input.
	 * Unboxing getIsReserved() in an if or a boolean assignment then throws NullPointerException.
	 */
	private Boolean isReserved;
	private int itemType;
	private int programId;
	private String programName;
	/**
	 * The date parts are separate ints with no range check, so a missing part reads as 0.
	 */
	private int timeDay;
	private int timeMonth;
	private int timeYear;
	public int getBeginShowTime() {
		return beginShowTime;
	}
	public int getBeginStatus() {
		return beginStatus;
	}
	public int getEndShowTime() {
		return endShowTime;
	}
	public String getImageUrl() {
		return imageUrl;
	}
	public Boolean getIsReserved() {
		return isReserved;
	}
	public int getItemType() {
		return itemType;
	}
	public int getProgramId() {
		return programId;
	}
	public String getProgramName() {
		return programName;
	}
	public int getTimeDay() {
		return timeDay;
	}
	public int getTimeMonth() {
		return timeMonth;
	}
	public int getTimeYear() {
		return timeYear;
	}
	public void setBeginShowTime(int beginShowTime) {
		this.beginShowTime = beginShowTime;
	}
	public void setBeginStatus(int beginStatus) {
		this.beginStatus = beginStatus;
	}
	public void setEndShowTime(int endShowTime) {
		this.endShowTime = endShowTime;
	}
	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}
	public void setIsReserved(Boolean isReserved) {
		this.isReserved = isReserved;
	}
	public void setItemType(int itemType) {
		this.itemType = itemType;
	}
	public void setProgramId(int programId) {
		this.programId = programId;
	}
	public void setProgramName(String programName) {
		this.programName = programName;
	}
	public void setTimeDay(int timeDay) {
		this.timeDay = timeDay;
	}
	public void setTimeMonth(int timeMonth) {
		this.timeMonth = timeMonth;
	}
	public void setTimeYear(int timeYear) {
		this.timeYear = timeYear;
	}
	
	
	
}
