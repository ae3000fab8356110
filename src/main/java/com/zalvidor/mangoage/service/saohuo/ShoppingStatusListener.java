/*
 * Receives a new ShoppingStatus; SaohuoBroadcastManager keeps one listener in its statusListener
 * field.
 */
package com.zalvidor.mangoage.service.saohuo;

public interface ShoppingStatusListener {

    void onStatusChanged(ShoppingStatus status);
}
