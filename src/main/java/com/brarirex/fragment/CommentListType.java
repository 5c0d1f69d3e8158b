/*
 * Gson type token for List<ProductionCommentBean>, used by CommentRequestListener to parse the
 * "retDatas" comment page.
 */
package com.brarirex.fragment;

import com.brarirex.bean.ProductionCommentBean;

import java.util.List;

class CommentListType extends com.google.gson.reflect.TypeToken<List<ProductionCommentBean>> {
    final CommentRequestListener listener;

    CommentListType(CommentRequestListener commentRequestListener) {
        listener = commentRequestListener;
    }
}
