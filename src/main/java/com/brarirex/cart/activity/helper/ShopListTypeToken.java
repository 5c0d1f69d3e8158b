/*
 * Subclasses Gson's TypeToken so the generic type List<ShopMV> survives erasure and can be passed
 * to fromJson.
 */
package com.brarirex.cart.activity.helper;

import com.brarirex.bean.ShopMV;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class ShopListTypeToken extends TypeToken<List<ShopMV>> {
    final CartListListener listener;
    ShopListTypeToken(CartListListener listener)
    {
        this.listener=listener;
    }
}
