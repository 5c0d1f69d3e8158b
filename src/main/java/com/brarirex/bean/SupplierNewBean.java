/*
 * Pairs a group name with a list of SupplierBean entries. The setter keeps the given list
 * reference as it is, and the list stays null until set.
 */
package com.brarirex.bean;

import java.util.List;

/**
 * 供应商实体类
 */
public class SupplierNewBean {
    private String grpName;
    private List<SupplierBean> suppliersList;

    public String getGrpName() {
        return grpName;
    }

    public List<SupplierBean> getSuppliersList() {
        return suppliersList;
    }

    public void setGrpName(String grpName) {
        this.grpName = grpName;
    }

    public void setSuppliersList(List<SupplierBean> suppliersList) {
        this.suppliersList = suppliersList;
    }

}
