/*
 * Gson TypeToken subclass that captures the generic type List<PicBean>, used to parse retDatas in
 * the upload reply.
 */
package com.brarirex.orders.activity;

import com.brarirex.bean.PicBean;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class PicListTypeToken extends TypeToken<List<PicBean>> {
    final ImageUploadThread owner;

    PicListTypeToken(ImageUploadThread owner) {
        this.owner = owner;
    }
}
