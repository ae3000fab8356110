/*
 * Holds fling physics values: the system scroll friction, a deceleration exponent and a gravity
 * coefficient in pixels per second squared.
 */
package com.zalvidor.mangoage.libs.headsUp;

import android.content.Context;
import android.view.ViewConfiguration;

public class FlingScroller {
  private static final float DECELERATION_RATE =
      (float) (Math.log(0.78) / Math.log(0.9));
  private float friction;

  private float physicalCoeff;

  public FlingScroller(Context context) {
    friction = ViewConfiguration.getScrollFriction();
    // 386.0878 is earth's gravity in inches per second squared
    physicalCoeff =
        context.getResources().getDisplayMetrics().density
            * 160.0f
            * 386.0878f
            * 0.84f;
  }
}
