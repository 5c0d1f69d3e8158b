package com.brarirex.bean;

import java.util.List;

/**
 * Here retDatas is a bare list of ProviderProductBean2, with no total field.
 */
public class ProviderProductListBean2 extends JsonResult {

    private List<ProviderProductBean2> retDatas ;

    public List<ProviderProductBean2> getRetDatas() {
        return retDatas;
    }

    public void setRetDatas(List<ProviderProductBean2> retDatas) {
        this.retDatas = retDatas;
    }
}
