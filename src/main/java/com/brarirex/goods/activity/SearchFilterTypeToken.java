package com.brarirex.goods.activity;

import com.brarirex.bean.SearchProductFilter;
import com.a.a.c.TypeToken;

/**
 * Keeps the SearchProductFilter type for Gson's fromJson call in SearchFilterListener.
 */
class SearchFilterTypeToken extends TypeToken<SearchProductFilter>
{
    final SearchFilterListener listener;
    
    SearchFilterTypeToken(
            final SearchFilterListener listener)
    {
        this.listener = listener;
    }
}
