/*
 * Both notices rebuild the stack from the current topPosition without resetting it, so shrunk data
 * can leave fewer cards or none.
 */
package com.zalvidor.mangoage.view.tinder;

import android.database.DataSetObserver;

/**
 * Rebuilds CardContainer's stack when its adapter's data change.
 */
class CardDataSetObserver extends DataSetObserver {
    final CardContainer container;

    CardDataSetObserver(CardContainer container) {
        this.container = container;
    }

    @Override
    public void onChanged() {
        container.fillCards();
    }

    @Override
    public void onInvalidated() {
        container.fillCards();
    }
}
