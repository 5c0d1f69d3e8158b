package com.brarirex.bean;

/**
 * One step of a goods price ladder; no member is read by the screens.
 */
public class PriceBean {
}
