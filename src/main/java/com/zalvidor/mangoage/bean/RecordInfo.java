/*
 * Serializable holder for a list of AuctionRelease2; writing it with Java serialization also
 * writes the list and its elements.
 */
package com.zalvidor.mangoage.bean;

import java.io.Serializable;
import java.util.List;

public class RecordInfo implements Serializable{
	private List<AuctionRelease2> recordList;

	public List<AuctionRelease2> getRecordList() {
		return recordList;
	}

	public void setRecordList(List<AuctionRelease2> recordList) {
		this.recordList = recordList;
	}
	
}
