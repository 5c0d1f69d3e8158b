/*
 * Gson type token for List<MyStoreBean>. getType on an instance gives the parameterised list type
 * that the goods response is parsed into.
 */
package com.brarirex.member.mystore.fragment;

import com.brarirex.bean.MyStoreBean;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class GoodsTypeToken extends TypeToken<List<MyStoreBean>> {

	private final GoodsResponseListener responseListener;
	
	GoodsTypeToken(GoodsResponseListener responseListener){
		this.responseListener = responseListener;
	}

}
