/*
 * Gson type token for a List of MyProviderBean that also keeps the ProviderResponseListener passed
 * to its constructor in a final field.
 */
package com.brarirex.member.mystore.fragment;

import com.brarirex.bean.MyProviderBean;
import com.brarirex.member.mystore.fragment.ProviderResponseListener;

import java.util.List;

import com.google.gson.reflect.TypeToken;

/**
 * 供应商列表的类型令牌，用于 JSON 反序列化.
 */
class ProviderListCallback extends TypeToken<List<MyProviderBean>> {
    final ProviderResponseListener listener;

    ProviderListCallback(ProviderResponseListener listener) {
        this.listener = listener;
    }
}
