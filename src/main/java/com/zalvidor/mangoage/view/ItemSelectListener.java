/*
 * Callback contract that receives a selected position as an int.
 */
package com.zalvidor.mangoage.view;

public interface ItemSelectListener {
    void onPositionSelected(int pos);
}
