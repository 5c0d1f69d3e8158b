/*
 * Subclasses Gson's TypeToken so getType() yields List<UnRespondSourceBean>, letting the source
 * list listener parse retDatas into a typed list.
 */
package com.brarirex.bussiness.activity;

import com.brarirex.bean.UnRespondSourceBean;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class UnRespondSourceTypeToken extends TypeToken<List<UnRespondSourceBean>> {
     final SeekSourceListRequestListener activity;

    UnRespondSourceTypeToken(SeekSourceListRequestListener activity) {
        this.activity = activity;
    }
}
