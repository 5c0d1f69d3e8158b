/*
 * Holds a response payload (extends JsonResult) whose retDatas groups two lists of code/name
 * pairs, one of CompanyNum entries and one of CompanyProperty entries. Both entry types extend
 * LitePal's DataSupport, so besides carrying values they inherit its persistence methods. All
 * three nested types are non-static inner classes, so each instance is tied to an enclosing
 * CompanyTypeNumListBean and cannot be created without one.
 */
package com.brarirex.bean;

import java.util.List;

import org.litepal.crud.DataSupport;

public class CompanyTypeNumListBean extends JsonResult {
    private CompanyTypeNumLists retDatas;

    public CompanyTypeNumLists getRetDatas() {
        return retDatas;
    }

    public void setRetDatas(CompanyTypeNumLists retDatas) {
        this.retDatas = retDatas;
    }

    //公司规模
    public   class CompanyNum extends DataSupport {
        /**
         * Code and name are stored independently; nothing keeps them consistent, and either may be
         * null when unset.
         */
        private String corpNumCode;
        private String corpNumName;


        public String getCorpNumCode() {
            return corpNumCode;
        }

        public void setCorpNumCode(String corpNumCode) {
            this.corpNumCode = corpNumCode;
        }

        public String getCorpNumName() {
            return corpNumName;
        }

        public void setCorpNumName(String corpNumName) {
            this.corpNumName = corpNumName;

        }
    }

    //经营类型
    public class CompanyProperty extends  DataSupport {
        private String corpPropertyCode;
        private String corpPropertyName;

        public String getCorpPropertyCode() {
            return corpPropertyCode;
        }

        public void setCorpPropertyCode(String corpPropertyCode) {
            this.corpPropertyCode = corpPropertyCode;
        }

        public String getCorpPropertyName() {
            return corpPropertyName;
        }

        public void setCorpPropertyName(String corpPropertyName) {
            this.corpPropertyName = corpPropertyName;
        }
    }
   public class CompanyTypeNumLists{
       /**
        * Both lists are stored and returned by reference, so changes made through a getter's
        * result alter this payload; each is null until set.
        */
       private List<CompanyNum> numList;
       private List<CompanyProperty> propertyList;

        public List<CompanyNum> getNumList() {
            return numList;
        }

        public void setNumList(List<CompanyNum> numList) {
            this.numList = numList;
        }

        public List<CompanyProperty> getPropertyList() {
            return propertyList;
        }

        public void setPropertyList(List<CompanyProperty> propertyList) {
            this.propertyList = propertyList;
        }
    }



}
