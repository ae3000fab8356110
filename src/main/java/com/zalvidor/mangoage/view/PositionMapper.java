/*
 * Callback contract that converts one int position into another int position.
 */
package com.zalvidor.mangoage.view;

public interface PositionMapper {
    int toRealPosition(int pos);
}
