/*
 * Describes one delivery choice: ids for the delivery and payment way, a code and display name, a
 * pick-up or courier detail object, a time string, a list of pick-up time slots, and a flag for
 * whether the payment mode is selected. It is Serializable, so it can be passed as a whole
 * wherever Java serialization is used.
 */
package com.brarirex.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 物流方式
 */
public class DeliveryModeBean implements Serializable{

    /**
     * Kept fixed so serialized instances stay readable across builds; changing it makes previously
     * serialized data fail to load.
     */
    private static final long serialVersionUID = 7263770495478748761L;
    /** 快递类别id*/
    private String deliveryWayId;

    /** 支付方式*/
    private String payWayId;

    /**
     * 支付方式是否被选的标记
     */
    private boolean isPayModeTag;

    /** 物流方式代码*/
    private String code;
    /** 物流方式*/
    private String name;
    /** 物流方式 ： 自提的对象*/
    private SelfPickupBeanRetDatas.SelfPickupBean selfPickupBean;
    /** 物流方式 ： 统一配送到小区的对象*/
    private String time;
    /** 物流方式 ： 快递的对象 与自提的对象共用*/
    private IntegrationBeanRetDatas.IntegrationBean integrationBean;
    /** 到仓自提的时间段*/
    private List<PickUpTime> pickUpTimeList;

    public String getDeliveryWayId() {
        return deliveryWayId;
    }

    public void setDeliveryWayId(String deliveryWayId) {
        this.deliveryWayId = deliveryWayId;
    }

    /**
     * The field keeps its is prefix while the accessors expose the property as payModeTag; it
     * reads false until setPayModeTag is called.
     */
    public boolean isPayModeTag() {
        return isPayModeTag;
    }

    public void setPayModeTag(boolean payModeTag) {
        isPayModeTag = payModeTag;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setPayWayId(String payWayId) {
        this.payWayId = payWayId;
    }

    public String getPayWayId() {
        return payWayId;
    }

    public SelfPickupBeanRetDatas.SelfPickupBean getSelfPickupBean() {
        return selfPickupBean;
    }

    public void setSelfPickupBean(SelfPickupBeanRetDatas.SelfPickupBean selfPickupBean) {
        this.selfPickupBean = selfPickupBean;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public IntegrationBeanRetDatas.IntegrationBean getIntegrationBean() {
        return integrationBean;
    }

    public void setIntegrationBean(IntegrationBeanRetDatas.IntegrationBean integrationBean) {
        this.integrationBean = integrationBean;
    }

    /**
     * Serializing this bean succeeds only if the referenced pick-up object, the courier object and
     * every time-slot entry are serializable or null.
     */
    public List<PickUpTime> getPickUpTimeList() {
        return pickUpTimeList;
    }

    public void setPickUpTimeList(List<PickUpTime> pickUpTimeList) {
        this.pickUpTimeList = pickUpTimeList;
    }
}
