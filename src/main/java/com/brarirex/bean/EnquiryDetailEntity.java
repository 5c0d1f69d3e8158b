/*
 * Holds one line of an enquiry: the owning request id, an item id, product name and description,
 * quantity and unit, picture instructions, a seal mark, a memo, creation data and three sdvar
 * slots. EnquiryPublishBean keeps a list of these as pricesDetailList. Field and accessor names
 * keep their underscores, so names like getPk_creator are what callers and any name-based mapping
 * see.
 */
package com.brarirex.bean;

public class EnquiryDetailEntity {
    /**
     * dtcreate is a string, so its date format is whatever was set and nothing here parses it.
     */
    private String dtcreate;
    private String pk_creator;
    /**
     * The three sdvar fields are plain strings with no meaning fixed by this class; whatever is
     * set is returned unchanged.
     */
    private String sdvar01;
    private String sdvar02;
    private String sdvar03;
    private String pk_purchaseGrp;
    private String request_id;
    /**
     * item_id and number are primitive ints: absent values read as 0, which callers cannot tell
     * apart from a real zero, and values beyond the int range cannot be stored.
     */
    private int item_id;
    private String prod_name;
    private int number;
    private String unit_name;
    private String prod_desc;
    private String pic_instructions;
    private String sealmark;
    private String memo;


    public String getDtcreate() {
        return dtcreate;
    }

    public void setDtcreate(String dtcreate) {
        this.dtcreate = dtcreate;
    }

    public String getPk_creator() {
        return pk_creator;
    }

    public void setPk_creator(String pk_creator) {
        this.pk_creator = pk_creator;
    }

    public String getSdvar01() {
        return sdvar01;
    }

    public void setSdvar01(String sdvar01) {
        this.sdvar01 = sdvar01;
    }

    public String getSdvar02() {
        return sdvar02;
    }

    public void setSdvar02(String sdvar02) {
        this.sdvar02 = sdvar02;
    }

    public String getSdvar03() {
        return sdvar03;
    }

    public void setSdvar03(String sdvar03) {
        this.sdvar03 = sdvar03;
    }

    public String getPk_purchaseGrp() {
        return pk_purchaseGrp;
    }

    public void setPk_purchaseGrp(String pk_purchaseGrp) {
        this.pk_purchaseGrp = pk_purchaseGrp;
    }

    public String getRequest_id() {
        return request_id;
    }

    public void setRequest_id(String request_id) {
        this.request_id = request_id;
    }

    public int getItem_id() {
        return item_id;
    }

    public void setItem_id(int item_id) {
        this.item_id = item_id;
    }

    public String getProd_name() {
        return prod_name;
    }

    public void setProd_name(String prod_name) {
        this.prod_name = prod_name;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public String getUnit_name() {
        return unit_name;
    }

    public void setUnit_name(String unit_name) {
        this.unit_name = unit_name;
    }

    public String getProd_desc() {
        return prod_desc;
    }

    public void setProd_desc(String prod_desc) {
        this.prod_desc = prod_desc;
    }

    public String getPic_instructions() {
        return pic_instructions;
    }

    public void setPic_instructions(String pic_instructions) {
        this.pic_instructions = pic_instructions;
    }

    public String getSealmark() {
        return sealmark;
    }

    public void setSealmark(String sealmark) {
        this.sealmark = sealmark;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }
}
