package com.brarirex.bean;

/**
 * One evaluation in a goods detail (evalList); no member is read by the screens.
 */
public class CommentBean {
}
