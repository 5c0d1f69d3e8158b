/*
 * A Gson TypeToken for ImageSourceDeatailBean, used by ImageSourceDetailRequestListener to get the
 * target type.
 */
package com.brarirex.bussiness.activity;

import com.brarirex.bean.ImageSourceDeatailBean;

class ImageSourceDetailTypeToken extends com.google.gson.reflect.TypeToken<ImageSourceDeatailBean> {
    final ImageSourceDetailRequestListener owner;

    ImageSourceDetailTypeToken(ImageSourceDetailRequestListener owner) {
        this.owner = owner;
    }
}
