/*
 * TypeToken subclass whose getType gives SearchProductFilter, the type SearchFilterListener parses
 * retDatas into with Gson.
 */
package com.brarirex.goods.activity;

import com.brarirex.bean.SearchProductFilter;
import com.google.gson.reflect.TypeToken;

class SearchFilterTypeToken extends TypeToken<SearchProductFilter>
{
    final SearchFilterListener listener;
    
    SearchFilterTypeToken(
            final SearchFilterListener listener)
    {
        this.listener = listener;
    }
}
