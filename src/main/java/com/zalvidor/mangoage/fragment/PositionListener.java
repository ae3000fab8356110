/*
 * Callback through which a component reports that its current index has changed.
 */
package com.zalvidor.mangoage.fragment;

public interface PositionListener {
    void onIndexChanged(int index);
}
