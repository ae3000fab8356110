/*
 * Adds nothing to BaseResponse, so it carries only status, message and notice data.
 */
package com.zalvidor.mangoage.bean;

public class AuctionGoodsRecord  extends BaseResponse{
}
