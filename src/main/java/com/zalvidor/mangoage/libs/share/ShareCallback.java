/*
 * Reports a share's outcome, passing the channel name, such as "qq".
 */
package com.zalvidor.mangoage.libs.share;

public interface ShareCallback {

	public void onSuccess(String channel);

	public void onCancel(String channel);
}
