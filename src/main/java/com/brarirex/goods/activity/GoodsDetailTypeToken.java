/*
 * TypeToken subclass whose getType gives GoodsDetailBean, which GoodsDetailListener uses to parse
 * retDatas with Gson.
 */
package com.brarirex.goods.activity;

import com.brarirex.bean.GoodsDetailBean;
import com.google.gson.reflect.TypeToken;

class GoodsDetailTypeToken extends TypeToken<GoodsDetailBean>
{
    final GoodsDetailListener listener;

    GoodsDetailTypeToken(
            final GoodsDetailListener listener)
    {
        this.listener = listener;
    }
}
