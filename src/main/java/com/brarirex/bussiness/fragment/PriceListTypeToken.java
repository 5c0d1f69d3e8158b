/*
 * Captures the generic type List<UnRespondPriceBean> for Gson, so that PriceRequestListener can
 * parse the retDatas array into beans.
 */
package com.brarirex.bussiness.fragment;

import com.google.gson.reflect.TypeToken;
import com.brarirex.bean.UnRespondPriceBean;

import java.util.List;

class PriceListTypeToken extends TypeToken<List<UnRespondPriceBean>>{
		
		final PriceRequestListener listener;
		
		PriceListTypeToken(final PriceRequestListener listener){
			this.listener = listener;
		}
	}
