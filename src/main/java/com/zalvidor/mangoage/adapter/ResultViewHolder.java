/*
 * Holds a result row's name view and the adapter that created it.
 */
package com.zalvidor.mangoage.adapter;

import android.widget.TextView;

public final class ResultViewHolder {
	public TextView name;
	final ResultListAdapter adapter;
	public ResultViewHolder(ResultListAdapter adapter) {
		this.adapter=adapter;
	}

}
