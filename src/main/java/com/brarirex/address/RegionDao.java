/*
 * Reads and saves province, city and district beans through the LitePal ORM instead of DbHelper.
 * The constructor grabs LitePal's database handle, which only close uses. getInstance lazily
 * builds one shared instance under a lock, though the public constructor still allows separate
 * ones. District lookups go through the city that owns them.
 */
package com.brarirex.address;

import android.database.sqlite.SQLiteDatabase;

import com.brarirex.bean.CityBean;
import com.brarirex.bean.DistrictBean;
import com.brarirex.bean.ProvinceBean;

import java.util.List;

import org.litepal.crud.DataSupport;
import org.litepal.tablemanager.Connector;

public class RegionDao {
    private static RegionDao instance;

    private SQLiteDatabase database;

    public RegionDao() {
        database = Connector.getDatabase();
    }

    /**
     * 获取RegionDao对象的单例实例
     */
    public static synchronized RegionDao getInstance() {
        if (null == instance) {
            instance = new RegionDao();
        }
        return instance;
    }

    /**
     * 根据城市代号返回对应的所有县/区列表
     *
     * @param cityCode 城市代码
     * @return 返回所有县/区列表
     */
    public List<DistrictBean> findDistrictsByCityCode(String cityCode) {
        // Passing true makes LitePal load associated rows eagerly, which fills the district list
        // read below.
        List<CityBean> cityList = DataSupport.where("cityCode = ?", cityCode).find(CityBean.class, true);
        // If no city has this code the list is empty and get(0) throws IndexOutOfBoundsException.
        // With several cities, the first one returned is used.
        CityBean cityBean = cityList.get(0);
        return cityBean.getDistrictList();
    }

    /**
     * 将省份对象保存到数据库
     *
     * @param provinceBean 省份对象
     */
    public void saveProvince(ProvinceBean provinceBean) {
        // A null bean is skipped silently. saveCity and saveDistrict follow the same rule.
        if (provinceBean != null) {
            provinceBean.save();
        }
    }

    /**
     * 返回所有省份列表
     *
     * @return 返回所有省份列表
     */
    public List<ProvinceBean> findAllProvinces() {
        return DataSupport.findAll(ProvinceBean.class);
    }

    /**
     * 将城市对象保存到数据库
     *
     * @param cityBean 城市对象
     */
    public void saveCity(CityBean cityBean) {
        if (cityBean != null) {
            cityBean.save();
        }
    }

    /**
     * 将县区对象保存到数据库
     *
     * @param districtBean 县区对象
     */
    public void saveDistrict(DistrictBean districtBean) {
        if (districtBean != null) {
            districtBean.save();
        }
    }

    public void close() {
        // Closes the handle taken in the constructor. The cached singleton is still returned by
        // getInstance afterwards.
        if (database != null) {
            database.close();
        }
    }
}
