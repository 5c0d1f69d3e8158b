package com.brarirex.bean;

/**
 * Goods line of an order being confirmed.
 */
public class SendOrderGoodsAndSKUBean {
}
