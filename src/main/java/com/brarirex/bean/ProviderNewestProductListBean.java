package com.brarirex.bean;

import java.util.List;

/**
 * Here retDatas is a bare list of ProviderNewestProductBean, with no total field.
 */
public class ProviderNewestProductListBean extends JsonResult {

    /**
     * Null until set. Check it before iterating, since no count field comes with it.
     */
    private List<ProviderNewestProductBean> retDatas ;

    public List<ProviderNewestProductBean> getRetDatas() {
        return retDatas;
    }

    public void setRetDatas(List<ProviderNewestProductBean> retDatas) {
        this.retDatas = retDatas;
    }
}
