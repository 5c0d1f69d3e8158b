package com.brarirex.bussiness.activity;

import com.a.a.c.TypeToken;
import com.brarirex.bean.CategoryFirstBean;

import java.util.List;

class CategoryFirstTypeToken extends TypeToken<List<CategoryFirstBean>> {
    final CommitOfferActivity activity;

    CategoryFirstTypeToken(CommitOfferActivity activity)
    {
this.activity = activity;
    }
}
