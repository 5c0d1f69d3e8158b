/*
 * Gathers everything about one goods item into a single mutable holder: names, codes, status,
 * quantities, price range and units, content URLs, seller CorpDetail, and related lists such as
 * skus, price ladder, comments, recommendations and dynamic parameters. Unlike the list beans, it
 * does not extend JsonResult. Each accessor reads or writes one field directly, with no
 * validation, conversion or copying. A list passed to a setter is the same list that is later
 * returned, so a change made through either reference is seen through both. Fields given an
 * initial value ("" or an empty list) read back as that value until set, and the rest read back as
 * null or zero.
 */
package com.brarirex.bean;

import java.util.ArrayList;
import java.util.List;

public class GoodsDetailBean {
    //活动信息
    private ActivityInfoBean activeBizVO;
    private String brandcode;
    /**
     * dealQuantity and saleQuantity are held as text, so counting or comparing them needs parsing
     * first, and nothing here checks that they are numeric.
     */
    private String dealQuantity; //销量
    private String saleQuantity; // 总数
    private String goodsEvalUrl = ""; // 产品评论
    /**
     * goodsStatus is an int that reads 0 until set, while most other codes in this class are kept
     * as text.
     */
    private int goodsStatus = 0;
    /**
     * id is a primitive int that reads 0 until set. It is separate from goodsId, which is text and
     * reads null until set.
     */
    private int id;
    private String goodsId = null;
    private String gscode = null;
    private String shopId = null;
    /**
     * ssname and gsname start as empty strings, so code that reads them gets "" rather than null
     * when they were never set.
     */
    private String ssname = "";
    private String gsname = "";
    private String brandId = null;
    private String brandname = ""; //品牌名称
    /**
     * The three content URLs, like goodsEvalUrl above, start as "", so an unset URL reads as empty
     * text; callers testing for absence should check for an empty string, not null.
     */
    private String introduceUrl = ""; //产品介绍
    private String specificationUrl = ""; //规格参数
    private String packSaleUrl = ""; // 包装销售
    /**
     * corpLogo and corpId here are separate from the same-named fields inside CorpDetail, and
     * setting one never updates the other. These outer copies start as null, while CorpDetail's
     * copies start as "".
     */
    private String corpLogo;
    private boolean selfPickUp;
    /**
     * recommendList, priceLadderList, evalList, skuList and dyParamList all start as null, so
     * callers must null-check them before iterating.
     */
    private List<RecommendGoodsBean> recommendList;
    private List<PriceBean> priceLadderList;
    /**
     * gsIcon is the only list created up front, so getGsIcon returns an empty, modifiable list
     * rather than null until setGsIcon replaces it.
     */
    private List<String> gsIcon = new ArrayList();
    private String grade = "";
    private String goodsModel;
    /**
     * cityName starts as ""; CorpDetail keeps its own cityName alongside provinceName and
     * districtName.
     */
    private String cityName = "";
    private List<CommentBean> evalList; // 商品评论
    private List<SkuNewBean> skuList; // 规格参数(所有sku信息)
    private String fileurl;
    private String unitName = "";
    /**
     * proportion is kept as a string, and no format is enforced on it here.
     */
    private String proportion;
    private String corpId;
    /**
     * priceMax and priceMin are kept as text, so a numeric range check has to parse both first.
     */
    private String priceMax;
    private String priceMin;
    private String deliveryPaywayId;
    /**
     * corpDetail is null until set, so code reaching CorpDetail fields needs a null check on
     * getCorpDetail() first.
     */
    private CorpDetail corpDetail;
    private List<DyParamtersBean> dyParamList;

    public ActivityInfoBean getActiveBizVO() {
        return activeBizVO;
    }

    /**
     * Stores the given ActivityInfoBean reference as is; null is accepted and read back unchanged.
     */
    public void setActiveBizVO(ActivityInfoBean activeBizVO) {
        this.activeBizVO = activeBizVO;
    }

    public String getBrandcode() {
        return brandcode;
    }

    public void setBrandcode(String brandcode) {
        this.brandcode = brandcode;
    }

    public String getDealQuantity() {
        return dealQuantity;
    }

    public void setDealQuantity(String dealQuantity) {
        this.dealQuantity = dealQuantity;
    }

    public String getSaleQuantity() {
        return saleQuantity;
    }

    public void setSaleQuantity(String saleQuantity) {
        this.saleQuantity = saleQuantity;
    }

    public String getGoodsEvalUrl() {
        return goodsEvalUrl;
    }

    public void setGoodsEvalUrl(String goodsEvalUrl) {
        this.goodsEvalUrl = goodsEvalUrl;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getGscode() {
        return gscode;
    }

    public void setGscode(String gscode) {
        this.gscode = gscode;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public String getSsname() {
        return ssname;
    }

    public void setSsname(String ssname) {
        this.ssname = ssname;
    }

    public String getGsname() {
        return gsname;
    }

    public void setGsname(String gsname) {
        this.gsname = gsname;
    }

    public String getBrandId() {
        return brandId;
    }

    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }

    public String getBrandname() {
        return brandname;
    }

    public void setBrandname(String brandname) {
        this.brandname = brandname;
    }

    public String getIntroduceUrl() {
        return introduceUrl;
    }

    public void setIntroduceUrl(String introduceUrl) {
        this.introduceUrl = introduceUrl;
    }

    public String getSpecificationUrl() {
        return specificationUrl;
    }

    public void setSpecificationUrl(String specificationUrl) {
        this.specificationUrl = specificationUrl;
    }

    public String getPackSaleUrl() {
        return packSaleUrl;
    }

    public void setPackSaleUrl(String packSaleUrl) {
        this.packSaleUrl = packSaleUrl;
    }

    public String getCorpLogo() {
        return corpLogo;
    }

    public void setCorpLogo(String corpLogo) {
        this.corpLogo = corpLogo;
    }

    public boolean isSelfPickUp() {
        return selfPickUp;
    }

    public void setSelfPickUp(boolean selfPickUp) {
        this.selfPickUp = selfPickUp;
    }

    public List<RecommendGoodsBean> getRecommendList() {
        return recommendList;
    }

    /**
     * Stores the caller's own list, so later changes to that list show through getRecommendList.
     */
    public void setRecommendList(List<RecommendGoodsBean> recommendList) {
        this.recommendList = recommendList;
    }

    public List<PriceBean> getPriceLadderList() {
        return priceLadderList;
    }

    public void setPriceLadderList(List<PriceBean> priceLadderList) {
        this.priceLadderList = priceLadderList;
    }

    public List<String> getGsIcon() {
        return gsIcon;
    }

    /**
     * Replaces the initial empty list; after setGsIcon(null), getGsIcon returns null.
     */
    public void setGsIcon(List<String> gsIcon) {
        this.gsIcon = gsIcon;
    }

    public String getGrade() {
        return grade;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public List<CommentBean> getEvalList() {
        return evalList;
    }

    public void setEvalList(List<CommentBean> evalList) {
        this.evalList = evalList;
    }

    public List<SkuNewBean> getSkuList() {
        return skuList;
    }

    public void setSkuList(List<SkuNewBean> skuList) {
        this.skuList = skuList;
    }

    public String getFileurl() {
        return fileurl;
    }

    public void setFileurl(String fileurl) {
        this.fileurl = fileurl;
    }

    public String getUnitName() {
        return unitName;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    public String getCorpId() {
        return corpId;
    }

    public void setCorpId(String corpId) {
        this.corpId = corpId;
    }

    public String getPriceMax() {
        return priceMax;
    }

    public void setPriceMax(String priceMax) {
        this.priceMax = priceMax;
    }

    public String getPriceMin() {
        return priceMin;
    }

    public void setPriceMin(String priceMin) {
        this.priceMin = priceMin;
    }

    public String getDeliveryPaywayId() {
        return deliveryPaywayId;
    }

    public void setDeliveryPaywayId(String deliveryPaywayId) {
        this.deliveryPaywayId = deliveryPaywayId;
    }

    public CorpDetail getCorpDetail() {
        return corpDetail;
    }

    public void setCorpDetail(CorpDetail corpDetail) {
        this.corpDetail = corpDetail;
    }

    public List<DyParamtersBean> getDyParamList() {
        return dyParamList;
    }

    public void setDyParamList(List<DyParamtersBean> dyParamList) {
        this.dyParamList = dyParamList;
    }

    public String getGoodsModel() {
        return goodsModel;
    }

    public void setGoodsModel(String goodsModel) {
        this.goodsModel = goodsModel;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getProportion() {
        return proportion;
    }

    public void setProportion(String proportion) {
        this.proportion = proportion;
    }

    public int getGoodsStatus() {
        return goodsStatus;
    }

    public void setGoodsStatus(int goodsStatus) {
        this.goodsStatus = goodsStatus;
    }

    /**
     * DyParamtersBean is a non-static inner class, so each instance needs an enclosing
     * GoodsDetailBean. Its three strings start as "", so unset values come back as empty text
     * rather than null.
     */
    public class DyParamtersBean {
        private String paramName = "";
        private String paramValue = "";
        private String seachMark = "";

        public String getParamName() {
            return paramName;
        }

        public void setParamName(String paramName) {
            this.paramName = paramName;
        }

        public String getParamValue() {
            return paramValue;
        }

        public void setParamValue(String paramValue) {
            this.paramValue = paramValue;
        }

        public String getSeachMark() {
            return seachMark;
        }

        public void setSeachMark(String seachMark) {
            this.seachMark = seachMark;
        }
    }

    /**
     * CorpDetail is also a non-static inner class. All twelve of its string fields start as "", so
     * its getters return null only after a setter is given null.
     */
    public class CorpDetail {
        private String corpId = "";
        private String corpName = "";
        /**
         * Location ids and location names are stored as independent strings, and nothing here
         * keeps an id and a name in agreement.
         */
        private String cityId = "";
        private String corpLogo = "";
        private String districtId = "";
        private String gradeName = "";
        private String provinceId = "";
        /**
         * registeredCapital is text like the other fields here, so any arithmetic on it needs
         * parsing first.
         */
        private String registeredCapital = "";
        private String provinceName = "";
        private String cityName = "";
        private String districtName = "";
        private String mainIndustry = "";

        public String getCorpId() {
            return corpId;
        }

        public void setCorpId(String corpId) {
            this.corpId = corpId;
        }

        public String getCorpName() {
            return corpName;
        }

        public void setCorpName(String corpName) {
            this.corpName = corpName;
        }

        public String getMainIndustry() {
            return mainIndustry;
        }

        public void setMainIndustry(String mainIndustry) {
            this.mainIndustry = mainIndustry;
        }

        public String getCityId() {
            return cityId;
        }

        public void setCityId(String cityId) {
            this.cityId = cityId;
        }

        public String getCorpLogo() {
            return corpLogo;
        }

        public void setCorpLogo(String corpLogo) {
            this.corpLogo = corpLogo;
        }

        public String getDistrictId() {
            return districtId;
        }

        public void setDistrictId(String districtId) {
            this.districtId = districtId;
        }

        public String getGradeName() {
            return gradeName;
        }

        public void setGradeName(String gradeName) {
            this.gradeName = gradeName;
        }

        public String getProvinceId() {
            return provinceId;
        }

        public void setProvinceId(String provinceId) {
            this.provinceId = provinceId;
        }

        public String getRegisteredCapital() {
            return registeredCapital;
        }

        public void setRegisteredCapital(String registeredCapital) {
            this.registeredCapital = registeredCapital;
        }

        public String getProvinceName() {
            return provinceName;
        }

        public void setProvinceName(String provinceName) {
            this.provinceName = provinceName;
        }

        public String getCityName() {
            return cityName;
        }

        public void setCityName(String cityName) {
            this.cityName = cityName;
        }

        public String getDistrictName() {
            return districtName;
        }

        public void setDistrictName(String districtName) {
            this.districtName = districtName;
        }
    }


}
