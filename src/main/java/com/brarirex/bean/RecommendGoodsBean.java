package com.brarirex.bean;

/**
 * Recommended goods of a goods detail; no member is read by the screens.
 */
public class RecommendGoodsBean {
}
