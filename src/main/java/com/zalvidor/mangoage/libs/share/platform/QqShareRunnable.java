/*
 * Defers a shareToQQ call, made with the helper's SDK object, its context and the given extras,
 * reporting results to a new QqShareListener.
 */
package com.zalvidor.mangoage.libs.share.platform;

import android.os.Bundle;

class QqShareRunnable implements Runnable {
	final QQShareHelper outer;
	final Bundle extras;

	QqShareRunnable(QQShareHelper helper, Bundle extras) {
		this.outer = helper;
		this.extras = extras;
	}

	@Override
	public void run() {
		outer.tencent.shareToQQ(outer.context, extras, new QqShareListener(
				outer));
	}
}
