package com.brarirex.bussiness.fragment;

import com.a.a.c.a_2;
import com.brarirex.bean.UnRespondPriceBean;

import java.util.List;

/**
 * Carries the generic type List<UnRespondPriceBean> into the superclass, which keeps type
 * arguments of its subclasses at runtime.
 */
class PriceListTypeToken extends a_2<List<UnRespondPriceBean>>{
		
		final PriceRequestListener listener;
		
		PriceListTypeToken(final PriceRequestListener listener){
			this.listener = listener;
		}
	}
