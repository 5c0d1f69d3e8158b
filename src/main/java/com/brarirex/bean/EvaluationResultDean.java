/*
 * Carries a response payload (extends JsonResult) whose retDatas is one evaluation: its id, text
 * content, date string and a list of picture strings. EvaluationDetailBean is a non-static inner
 * class, so each instance requires an enclosing EvaluationResultDean.
 */
package com.brarirex.bean;

import java.util.List;

public class EvaluationResultDean extends JsonResult{
    private EvaluationDetailBean retDatas;
    public EvaluationDetailBean getRetDatas() {
        return retDatas;
    }
    public void setRetDatas(EvaluationDetailBean retDatas) {
        this.retDatas = retDatas;
    }
    public class EvaluationDetailBean{
        private String evalContent;
        private String evalDate;
        private String goodsEvalId;
        /**
         * Returned by reference and null until set, so callers must check for null before
         * iterating.
         */
        private List<String> evalPicList;

        public String getEvalContent() {
            return evalContent;
        }

        public void setEvalContent(String evalContent) {
            this.evalContent = evalContent;
        }

        public String getEvalDate() {
            return evalDate;
        }

        public void setEvalDate(String evalDate) {
            this.evalDate = evalDate;
        }

        public List<String> getEvalPicList() {
            return evalPicList;
        }

        public void setEvalPicList(List<String> evalPicList) {
            this.evalPicList = evalPicList;
        }

        public String getGoodsEvalId() {
            return goodsEvalId;
        }

        public void setGoodsEvalId(String goodsEvalId) {
            this.goodsEvalId = goodsEvalId;
        }
    }
}
