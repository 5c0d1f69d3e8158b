package com.brarirex.fragment;

import com.brarirex.bean.ProductionCommentBean;

import java.util.List;

/**
 * Carries the generic type List of comments for the JSON parser.
 */
class CommentListType extends com.a.a.c.a_2<List<ProductionCommentBean>> {
    final CommentRequestListener listener;

    CommentListType(CommentRequestListener commentRequestListener) {
        listener = commentRequestListener;
    }
}
