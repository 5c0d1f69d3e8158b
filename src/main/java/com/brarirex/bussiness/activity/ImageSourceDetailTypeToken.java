package com.brarirex.bussiness.activity;

import com.brarirex.bean.ImageSourceDeatailBean;

class ImageSourceDetailTypeToken extends com.a.a.c.a_2<ImageSourceDeatailBean> {
    final ImageSourceDetailRequestListener owner;

    ImageSourceDetailTypeToken(ImageSourceDetailRequestListener owner) {
        this.owner = owner;
    }
}
