/*
 * Holds a two-level category tree alongside the inherited JsonResult fields. Each GoodsFT in
 * retDatas pairs one FirstGoods with the SecondGoods rows beneath it. Every class here only stores
 * and returns references, with no checks, copies or defaults, so its lists and strings stay null
 * until set.
 */
package com.brarirex.bean;

import java.util.List;

public class GoodsClassifyBean extends JsonResult {

    private List<GoodsFT> retDatas;

    public List<GoodsFT> getRetDatas() {
        return retDatas;
    }

    public void setRetDatas(List<GoodsFT> retDatas) {
        this.retDatas = retDatas;
    }

    /**
     * GoodsFT is a non-static inner class, so each instance is tied to an enclosing
     * GoodsClassifyBean and must be created as outer.new GoodsFT().
     */
    public class GoodsFT {
        private FirstGoods fCategory;
        private List<SecondGoods> rows;

        public FirstGoods getfCategory() {
            return fCategory;
        }

        public void setfCategory(FirstGoods fCategory) {
            this.fCategory = fCategory;
        }

        public List<SecondGoods> getRows() {
            return rows;
        }

        public void setRows(List<SecondGoods> rows) {
            this.rows = rows;
        }
    }

    /**
     * FirstGoods and SecondGoods carry the same two string fields, but they are separate types, so
     * one cannot be stored where the other is expected.
     */
    public class FirstGoods {
        private String cateName;
        private String sdcategoryId;

        public String getCateName() {
            return cateName;
        }

        public void setCateName(String cateName) {
            this.cateName = cateName;
        }

        public String getSdcategoryId() {
            return sdcategoryId;
        }

        public void setSdcategoryId(String sdcategoryId) {
            this.sdcategoryId = sdcategoryId;
        }
    }

    public class SecondGoods {
        private String cateName;
        private String sdcategoryId;

        public String getCateName() {
            return cateName;
        }

        public void setCateName(String cateName) {
            this.cateName = cateName;
        }

        public String getSdcategoryId() {
            return sdcategoryId;
        }

        public void setSdcategoryId(String sdcategoryId) {
            this.sdcategoryId = sdcategoryId;
        }
    }
}
