/*
 * Holds the fields of one push message: text, status, several pk identifiers, a code, a target
 * URL, a message id and an NTS value, each with plain accessors.
 */
package com.brarirex.bean;

import java.io.Serializable;

/**
 * Serializable with no serialVersionUID, so the runtime derives one from the class structure.
 */
public class YYPushDataBean implements Serializable {
    /**
     * message and status are public as well as having accessors. Code may change them directly
     * without going through the setters.
     */
    public String message;

    public String status;
    private String pk_shops;
    private String mtCode;
    private String pk_goods;
    private String turn_url;
    private String msgId;
    private String pk_shipping;
    private String NTS;

    public void setPk_shipping(String pk_shipping) {
        this.pk_shipping = pk_shipping;
    }

    public String getPk_shipping() {
        return pk_shipping;
    }

    public void setMtCode(String mtCode) {
        this.mtCode = mtCode;
    }

    public String getMtCode() {
        return mtCode;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public String getMsgId() {
        return msgId;
    }

    /**
     * Because its first two letters are capitals, JavaBeans introspection keeps the property name
     * as NTS instead of lower-casing it.
     */
    public String getNTS() {
        return NTS;
    }

    public void setNTS(String NTS) {
        this.NTS = NTS;
    }

    public String getPk_goods() {
        return pk_goods;
    }

    public void setPk_goods(String pk_goods) {
        this.pk_goods = pk_goods;
    }

    public String getPk_shops() {
        return pk_shops;
    }

    public void setPk_shops(String pk_shops) {
        this.pk_shops = pk_shops;
    }

    public String getTurn_url() {
        return turn_url;
    }

    public void setTurn_url(String turn_url) {
        this.turn_url = turn_url;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

}
