/*
 * Gson type token whose subclass keeps the List<DrawMoneyRecordBean> type argument at runtime, for
 * parsing record pages.
 */
package com.brarirex.member.fragment;

import com.brarirex.bean.DrawMoneyRecordBean;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class RecordListTypeToken extends TypeToken<List<DrawMoneyRecordBean>> {
    final RecordRequestListener parent;

    RecordListTypeToken(RecordRequestListener parent) {
        this.parent = parent;
    }
}
