/*
 * An empty final class that declares no constants, state or behaviour.
 */
package com.zalvidor.mangoage;

public final class Constants {

}
