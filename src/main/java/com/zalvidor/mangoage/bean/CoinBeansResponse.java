/*
 * Declares a class that has no fields or methods and extends only Object.
 */
package com.zalvidor.mangoage.bean;

public class CoinBeansResponse {
}
