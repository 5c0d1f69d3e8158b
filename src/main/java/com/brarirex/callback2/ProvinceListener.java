/*
 * Callback that receives the list of provinces once they have been loaded.
 */
package com.brarirex.callback2;

import com.brarirex.bean.ProvinceBean;

import java.util.List;

public interface ProvinceListener {

    public void onProvincesLoaded(List<ProvinceBean> provinces);

}
