/*
 * Wraps a JsonResult response whose retDatas field holds a list of RecieverAddressBean entries.
 */
package com.brarirex.bean;

import java.util.List;

public class RecieverAddressListBean extends JsonResult {

    private List<RecieverAddressBean> retDatas;

    public List<RecieverAddressBean> getRetDatas() {
        return retDatas;
    }

    public void setRetDatas(List<RecieverAddressBean> retDatas) {
        this.retDatas = retDatas;
    }
}
