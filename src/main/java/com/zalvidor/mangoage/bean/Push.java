/*
 * Response type that adds one int pushStatus to BaseResponse; pushStatus reads as 0 when its key
 * is absent.
 */
package com.zalvidor.mangoage.bean;

public class Push extends BaseResponse {
private int pushStatus;
public int getPushStatus() {
	return pushStatus;
}

public void setPushStatus(int pushStatus) {
	this.pushStatus = pushStatus;
}

}
