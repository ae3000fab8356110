/*
 * Holds one outcome of the weighted roll in startRecognition: type 1 sends the "shake" request,
 * any other type shows the retry hint, and percent is the width of its band.
 */
package com.zalvidor.mangoage.fragment;

class ShakeChance {

    final ListenFragment fragment;

    private int type;
    private int percent;

    public ShakeChance(final ListenFragment fragment, int type, int percent) {
        this.fragment = fragment;
        this.type = type;
        this.percent = percent;
    }

    public int getType() {
        return type;
    }

    public int getPercent() {
        return percent;
    }

}
