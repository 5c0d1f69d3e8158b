/*
 * Pairs the inherited JsonResult fields with a list of GoodsGBean entries in retDatas, which is
 * null until set.
 */
package com.brarirex.bean;

import java.util.List;

public class GoodsListGBean extends JsonResult {

    private List<GoodsGBean> retDatas;

    public List<GoodsGBean> getRetDatas() {
        return retDatas;
    }

    public void setRetDatas(List<GoodsGBean> retDatas) {
        this.retDatas = retDatas;
    }


}
