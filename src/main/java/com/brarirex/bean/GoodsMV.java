/*
 * Persists one goods entry, with its skus, shop and order figures, through LitePal; as a
 * DataSupport subclass, its fields map to table columns. getSkuMVs reads SkuMV rows linked by
 * goodsmv_id back into skuList. Neither getSkuMVs nor setSkuList ever replaces skuList; both only
 * append to it, so getSkuList returns the same list instance for the object's whole life.
 */
package com.brarirex.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

public class GoodsMV extends DataSupport implements Serializable {
    /**
     * Fixes the serialization id, so serialized copies still match this class after compatible
     * field changes.
     */
    private static final long serialVersionUID = -4527862383054328224L;

    /**
     * The capitalised Valid flag is read by isValid and written by setValid. It is a separate flag
     * from isGoodsMV, declared further down.
     */
    private boolean Valid;
    private int id; //id
    private String goodsId; // 商品ID
    private List<SkuMV> skuList = new ArrayList<>(); //商品sku
    private String goodsName; //商品名称
    private String goodsPic; //商品图片
    private ShopMV shopmv; //公司详情
    private int moq; //最小起订量
    private int totalSKUNumber; //购物车添加数量
    private String priceladderMark; //是否是阶梯价格
    private int ischeckedNum;
    private String goodsCode; //商品code
    private String taxRate; //税率

    public boolean isValid() {
        return Valid;
    }

    public void setValid(boolean valid) {
        Valid = valid;
    }

    public String getTaxRate() {
        return taxRate;
    }

    public void setTaxRate(String taxRate) {
        this.taxRate = taxRate;
    }

    private boolean isGoodsMV;  //商品是否有效

    /**
     * Loads skus stored under this row's id, appends them (a second call adds duplicates) and
     * returns the loaded rows; an id of 0 matches no saved row.
     */
    public List<SkuMV> getSkuMVs() {
        // where() binds each ? in order to the string arguments that follow it, which is why the
        // int id is passed as text.
        List<SkuMV> skuMVs = DataSupport.where("goodsmv_id = ?", String.valueOf(id)).find(SkuMV.class);
        skuList.addAll(skuMVs);
        return skuMVs;
    }


    public int getId() {
        return id;
    }

    /**
     * Changing id changes which SkuMV rows getSkuMVs loads.
     */
    public void setId(int id) {
        this.id = id;
    }


    public boolean isGoodsMV() {
        return isGoodsMV;
    }

    public void setGoodsMV(boolean goodsMV) {
        isGoodsMV = goodsMV;
    }


    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getGoodsId() {
        return goodsId;
    }


    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsPic(String goodsPic) {
        this.goodsPic = goodsPic;
    }

    public String getGoodsPic() {
        return goodsPic;
    }

    public List<SkuMV> getSkuList() {
        return skuList;
    }

    public void setSkuList(List<SkuMV> skuList) {
        // Appends rather than replaces, so calling it twice keeps both batches. A null argument
        // makes addAll throw NullPointerException.
        this.skuList.addAll(skuList);
    }

    public ShopMV getShopmv() {
        return shopmv;
    }

    public void setShopmv(ShopMV shopmv) {
        this.shopmv = shopmv;
    }

    public int getMoq() {
        return moq;
    }

    public void setMoq(int moq) {
        this.moq = moq;
    }

    public int getIscheckedNum() {
        return ischeckedNum;
    }

    public void setIscheckedNum(int ischeckedNum) {
        this.ischeckedNum = ischeckedNum;
    }

    public String getPriceladderMark() {
        return priceladderMark;
    }

    public void setPriceladderMark(String priceladderMark) {
        this.priceladderMark = priceladderMark;
    }

    public String getGoodsCode() {
        return goodsCode;
    }

    public void setGoodsCode(String goodsCode) {
        this.goodsCode = goodsCode;
    }

    public int getTotalSKUNumber() {
        return totalSKUNumber;
    }

    public void setTotalSKUNumber(int totalSKUNumber) {
        this.totalSKUNumber = totalSKUNumber;
    }
}
