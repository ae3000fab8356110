package com.zalvidor.mangoage.service.saohuo;

/**
 * Sent as a serializable broadcast extra, so sender and receiver must share these constants.
 */
public enum ShoppingStatus {

    OFF,        //关 ：（无扫货）
    ON,         //开 ：（扫货中）开始晒货
    PRE,        //预 ：（预热）
    VCR,        //VCR：录像播放时段
    CLOSE       //关 ：（无扫货）晒货已过

}
