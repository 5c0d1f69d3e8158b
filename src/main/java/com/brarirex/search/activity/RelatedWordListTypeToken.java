/*
 * Gson TypeToken subclass that captures List<SearchRelatedWordBean>, so RelatedWordRequestListener
 * can deserialise a typed list; the parent reference is only stored.
 */
package com.brarirex.search.activity;

import com.brarirex.bean.SearchRelatedWordBean;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class RelatedWordListTypeToken extends TypeToken<List<SearchRelatedWordBean>> {
    final RelatedWordRequestListener parent;

    RelatedWordListTypeToken(RelatedWordRequestListener parent) {
        this.parent = parent;
    }
}
