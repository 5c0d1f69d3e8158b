/*
 * Gson type token for List<UnRespondSourceBean>, used by ImageSourceRequestListener to parse the
 * "retDatas" page of sources.
 */
package com.brarirex.fragment;

import com.brarirex.bean.UnRespondSourceBean;

import java.util.List;

class ImageSourceListType extends com.google.gson.reflect.TypeToken<List<UnRespondSourceBean>> {
    final ImageSourceRequestListener listener;

    ImageSourceListType(ImageSourceRequestListener imageSourceRequestListener) {
        listener = imageSourceRequestListener;
    }
}
