package com.brarirex.bean;

/**
 * Promotion info of a goods detail (activeBizVO); no member is read by the screens.
 */
public class ActivityInfoBean {
}
