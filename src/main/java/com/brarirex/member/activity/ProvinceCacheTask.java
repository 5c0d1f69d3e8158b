package com.brarirex.member.activity;

import com.brarirex.bean.CityBean;
import com.brarirex.bean.DistrictBean;

import java.util.List;

// Stores the id-to-name pairs of all provinces, cities and districts
class ProvinceCacheTask implements Runnable {
   final CityListRequestListener parent;

   ProvinceCacheTask(CityListRequestListener parent) {
      this.parent = parent;
   }

   /**
    * Walks province, city and district levels in order. Entries with null or empty child lists are
    * skipped.
    */
   @Override
   public void run() {
      if (this.parent.activity.provinceList != null
            && this.parent.activity.provinceList.size() > 0) {
         for (int i = 0; i < this.parent.activity.provinceList.size(); i++) {
            // The exists check keeps the first name stored for an id, so a later duplicate id
            // never overwrites it.
            if (!this.parent.activity.userRequestHelper.exists(this.parent.activity.provinceList
                  .get(i).getProvinceId()))
               this.parent.activity.userRequestHelper.insert(
                     this.parent.activity.provinceList.get(i).getProvinceId(),
                     this.parent.activity.provinceList.get(i).getProvinceName());
            List<CityBean> cityList = this.parent.activity.provinceList.get(i)
                  .getCityList();
            // Provinces without cities still get their own name stored, because this check comes
            // after the insert.
            if (cityList == null || cityList.size() <= 0)
               continue;
            for (int j = 0; j < cityList.size(); j++) {
               if (!this.parent.activity.nameChecker.exists(cityList.get(
                     j).getCityId()))
                  this.parent.activity.nameChecker.insert(cityList.get(j)
                        .getCityId(), cityList.get(j).getCityName());
               List<DistrictBean> districtList = cityList.get(j)
                     .getDistrictList();
               if (districtList == null || districtList.size() <= 0)
                  continue;
               for (int k = 0; k < districtList.size(); k++) {
                  if (!this.parent.activity.cityLoader
                        .exists(districtList.get(k).getDistrictId()))
                     this.parent.activity.cityLoader.insert(
                           districtList.get(k).getDistrictId(),
                           districtList.get(k).getDistrictName());
               }
            }
         }
      }
   }
}
