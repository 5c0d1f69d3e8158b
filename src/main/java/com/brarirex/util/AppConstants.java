/*
 * Static constants shared across the app: storage file and directory names, preference and bundle
 * keys, and label arrays that are read by position. The one mutable member, version, is a plain
 * static int and has no synchronization.
 */
package com.brarirex.util;

public class AppConstants {

     public static int version;

    public static final String CITY_FILE = "city.txt";

    public static final String CATEGORY_FILE = "category.txt";
    public static final String SEARCH_HISTORY_FILE = "search_history";


    /**
     * Any code that indexes this array by a status number depends on the order of its entries, so
     * inserting or reordering entries shifts the label for every later number.
     */
    public static final String[] ORDER_STATUS_LABELS = { "已报价", "已撤销","已生成订单","","待报价"};
    public static final String[] RETURN_STATUS_LABELS = { "待审核", "报价中", "已截止",
            "已撤销", "审核未通过", "已下单"};


    public static final String REASON_FILE = "reason.txt";

    public static final String LOGISTICS_FILE = "logistics.txt";

    public static final String PERSON_FILE = "person.txt";

    public static final String[] INVOICE_TYPE_LABELS = { "普通发票", "增值发票", "无需发票" };

	public static final String SELF_PICKUP_FILE = "selfpickup.txt";

    public static final String RETURN_REASON_FILE = "return_reason.txt";

    public static final String REFUND_REASON_FILE = "refund_reason.txt";
    /**
     * 用户数据存储路径
     */
    public static final String DATA_DIR = "365ME/data/";

    /**
     * UDID文件
     */
    public static final String UDID_FILE = "udid.txt";

    /**
     * SET_STAT配置文件
     */
    public static final String SET_STAT_PREF = "SET_STAT";

    /**
     * SET_STAT中的标志位键
     */
    public static final String SET_FLAG_KEY = "set_flag";

    public static final String CAMERA_DIR = "/DCIM/Camera";

    public static final String LAUNCH_BUNDLE_KEY = "launchBundle";

    public static final String SEARCH_TYPE = "search";

    public static final String MKT_VERSION_KEY = "mktVer";

    public static final String MARKETING_CLASSIFICATION_KEY = "marketing_classification";
}
