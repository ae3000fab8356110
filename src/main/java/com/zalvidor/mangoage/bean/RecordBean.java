/*
 * Reads the beans array of a reply into a list of Record, matched by the field name.
 */
package com.zalvidor.mangoage.bean;

import java.util.List;

public class RecordBean extends BaseResponse {
	
	private List<Record> beans;
	
	public List<Record> getBeans() {
		return beans;
	}
	
	public void setBeans(List<Record> beans) {
		this.beans = beans;
	}
	
	

}
