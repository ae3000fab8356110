package com.zalvidor.mangoage.libs.headsUp;

/**
 * Direction a drag on a HeadsUpView has taken: none yet, sideways, or upwards.
 */
public enum SwipeMode {
    NONE, HORIZONTAL, VERTICAL
}
