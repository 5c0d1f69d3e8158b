/*
 * Builds and posts the shopping cart's server requests: shipping addresses, the checked purchase
 * list, payment modes, delivery modes and order submission. Each method fills a JSONObject with a
 * service key (AR-S), a method key (AR-S-M) and the call's parameters. It sends that object as the
 * single form field AR-WI to one shared endpoint and returns at once. The answer arrives later
 * through the ResultCallback, wrapped by a listener that tags it with one of the RESULT_ codes
 * below. Calls that name a bean class get a parsed bean; the others get the raw response string.
 */
package com.brarirex.cart.activity.helper;

import android.content.Context;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.google.gson.Gson;
import com.brarirex.bean.AddOrderRootBean;
import com.brarirex.bean.DeliveryModeBean;
import com.brarirex.bean.InvoiceBean;
import com.brarirex.bean.PayModeBean;
import com.brarirex.bean.PayModeRootBean;
import com.brarirex.bean.PaymentModeBean;
import com.brarirex.bean.PurchaseRequesRootBean;
import com.brarirex.bean.PurchaseShopBean;
import com.brarirex.bean.RecieverAddressBean;
import com.brarirex.bean.ValueAddedInvoiceBean;
import com.brarirex.cart.activity.callback.ResultCallback;
import com.yy.http.YYRequest;
import com.yy.http.core.RequestParams;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CartApi {

    /**
     * These result codes tell a ResultCallback which request answered. Each listener uses its own
     * code, on success and on failure alike.
     */
    public static final int RESULT_PURCHASE_LIST = 0;
    public static final int RESULT_PAY_MODE = 1;
    public static final int RESULT_DELIVERY_MODE = 2;
    public static final int RESULT_ADDRESS = 3;
    public static final int RESULT_ADD_ORDER = 4;

    /**
     * The answer reaches the callback as a raw string under RESULT_ADDRESS, or as null on error.
     */
    public static void queryShippingAddresses(Context context,
                                              ResultCallback callback,
                                              String reqloginTel) {

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("AR-S", "MAS-S-MS-User");
            jsonObject.put("AR-S-M", "queryShippingAddrAll");
            jsonObject.put("userId", reqloginTel);

        } catch (JSONException e) {
            // Here and in every method below, a JSONException is only printed, and the request is
            // still sent with whatever keys were added before it.
            e.printStackTrace();
        }
        RequestParams getText = new RequestParams();
        // The whole request travels as one JSON string inside this form field.
        getText.put("AR-WI", jsonObject.toString());

        final String url = "http://shop.example/NBT-CFW/sys/WebNormalAjaxSubmitAction";
        // No bean class is passed, so ShippingAddrListener, a plain RequestListener, receives the
        // unparsed body.
        YYRequest.post(context, url, getText, new ShippingAddrListener(callback));

    }

    /**
     * Asks for the checked cart items of a quotation for a given province, city, district and
     * delivery way. The callback receives the inner PurchaseShopBean, or null, under
     * RESULT_PURCHASE_LIST.
     */
    public static void queryCheckedPurchase(Context context,
                                            final List<PurchaseShopBean.ShopListBean> childList,
                                            String reqloginTel,
                                            ResultCallback callback,
                                            String quotationId,
                                            String cityProvince, String cityCode, String districtCode,
                                            String deliverId) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("AR-S", "MAS-S-CART-ShoppingCart");
            jsonObject.put("AR-S-M", "queryCheckedList");
            jsonObject.put("userId", reqloginTel);
            jsonObject.put("quotationBillId", quotationId);
            jsonObject.put("provinceId", cityProvince);//省级ID
            jsonObject.put("cityId", cityCode);//市级ID
            jsonObject.put("districtId", districtCode);//县级ID
            jsonObject.put("deliveryWayId", deliverId);//配送方式Id
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestParams getText = new RequestParams();
        getText.put("AR-WI", jsonObject.toString());
        // PurchaseShopListener casts what it receives to PurchaseRequesRootBean, the class named
        // here.
        YYRequest.post(context, "http://shop.example/NBT-CFW/sys/WebNormalAjaxSubmitAction",
                PurchaseRequesRootBean.class, getText,
                new PurchaseShopListener(callback));
    }

    /**
     * Asks which payment modes apply to the given shops of a quotation. The callback gets a
     * PayModeRootBean, or null on error, under RESULT_PAY_MODE.
     */
    public static void queryPayment(Context context,
                                    String reqloginTel,
                                    String tag, String quotationBillId,
                                    ResultCallback callback,
                                    RecieverAddressBean addressBean) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("AR-S", "MAS-S-CART-ShoppingCart");
            jsonObject.put("AR-S-M", "queryPayment");
            jsonObject.put("userId", reqloginTel);
            jsonObject.put("shopIds", tag);
            jsonObject.put("quotationBillId", quotationBillId);
            if (addressBean != null) {
                jsonObject.put("receiptProvinceId", addressBean.getProvinceId());
                jsonObject.put("receiptCityId", addressBean.getCityId());
                jsonObject.put("receiptDistrictId", addressBean.getDistrictId());
            } else {
                // Without an address, the three receipt keys are still sent as empty strings, so
                // the request always carries them.
                jsonObject.put("receiptProvinceId", "");
                jsonObject.put("receiptCityId", "");
                jsonObject.put("receiptDistrictId", "");
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestParams getText = new RequestParams();
        getText.put("AR-WI", jsonObject.toString());
        YYRequest.post(context,
                "http://shop.example/NBT-CFW/sys/WebNormalAjaxSubmitAction",
                PayModeRootBean.class,
                getText, new PayModeListener(callback));

    }

    /**
     * Asks for the delivery modes for the given shops, corp and phone number. The callback gets
     * the raw response string, or null, under RESULT_DELIVERY_MODE.
     */
    public static void queryDeliveryWay(Context context,
                                        String reqloginTel,
                                        ResultCallback callback, String tag, String corpId,
                                        String showDataLink, String quotationId) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("AR-S", "MAS-S-CART-ShoppingCart");
            jsonObject.put("AR-S-M", "queryDeliveryWay");
            jsonObject.put("userId", reqloginTel);
            jsonObject.put("shopIds", tag);
            jsonObject.put("corpId", corpId);
            jsonObject.put("phoneNum", showDataLink);
            jsonObject.put("quotationBillId", quotationId);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestParams getText = new RequestParams();
        getText.put("AR-WI", jsonObject.toString());
        final String url = "http://shop.example/NBT-CFW/sys/WebNormalAjaxSubmitAction";
        YYRequest.post(context, url, getText, new DeliveryModeListener(callback));
    }

    /**
     * Submits the order with the receiver address, the delivery choice, the invoice, the pay way,
     * the checked payment ways and one memo per shop entry. The address, delivery and pay-mode
     * beans, and childList, must be non-null. A NullPointerException from any of them is not a
     * JSONException, so it escapes this method before anything is sent.
     */
    public static void addOrder(Context context,
                                List<PurchaseShopBean.ShopListBean> childList,
                                ResultCallback callback,
                                String reqloginTel,
                                String quotationId,
                                RecieverAddressBean refreshRecieverAddre,
                                DeliveryModeBean deliveryModeBean,
                                InvoiceBean.RetDatas checkedInvoice,
                                ValueAddedInvoiceBean.ValueAddedInvoice
                                        checkedVatInvoice,
                                PayModeBean payModeBean,
                                List<PaymentModeBean>
                                        paymentModes) {
        JSONObject jsonObject = new JSONObject();
        try {
            JSONObject addressObject = new JSONObject();
            addressObject.put("cityId", refreshRecieverAddre.getCityId());
            addressObject.put("receiveAdress", refreshRecieverAddre.getRecAdds());
            addressObject.put("receiveName", refreshRecieverAddre.getRecName());
            addressObject.put("provinceId", refreshRecieverAddre.getProvinceId());
            addressObject.put("mobile", refreshRecieverAddre.getMobile());
            addressObject.put("telephone", refreshRecieverAddre.getTelPhone());
            addressObject.put("districtId", refreshRecieverAddre.getDistrictId());
            addressObject.put("receiveAdressId", refreshRecieverAddre.getReceiveinfoId());
            JSONObject logisticsVO = new JSONObject();
            // Integration fields fall back to empty strings when no integration bean is chosen.
            // When one is set, its getBeanSecond() must be non-null.
            logisticsVO.put("igtsevrangeId", deliveryModeBean.getIntegrationBean() == null ? "" : deliveryModeBean.getIntegrationBean().getBeanSecond().getIgtsevrangeId());
            logisticsVO.put("corpbasName", deliveryModeBean.getIntegrationBean() == null ? "" : deliveryModeBean.getIntegrationBean().getIgtctmCorpName());
            logisticsVO.put("igtsevrangeAddress", deliveryModeBean.getIntegrationBean() == null ? "" : deliveryModeBean.getIntegrationBean().getBeanSecond().getIgtctmAddress());
            // Pickup fields are filled the same way from the self-pickup bean, so an order with
            // neither choice sends six empty strings.
            logisticsVO.put("pickupId", deliveryModeBean.getSelfPickupBean() == null ? "" : deliveryModeBean.getSelfPickupBean().getPickupId());
            logisticsVO.put("pickupName", deliveryModeBean.getSelfPickupBean() == null ? "" : deliveryModeBean.getSelfPickupBean().getPickupName());
            logisticsVO.put("pickupAddress", deliveryModeBean.getSelfPickupBean() == null ? "" : deliveryModeBean.getSelfPickupBean().getPickupAddress());
            JSONObject invoiceResultBean = new JSONObject();
            // The value-added invoice takes precedence: if both kinds are chosen, only this one is
            // sent, with its type fixed to "2".
            if (checkedVatInvoice != null) {
                invoiceResultBean.put("title", checkedVatInvoice.getTitle());
                invoiceResultBean.put("type", "2");//类型
                invoiceResultBean.put("invoiceId", checkedVatInvoice.getId());
            } else if (checkedInvoice != null) {
                // An ordinary invoice sends its own type value.
                invoiceResultBean.put("title", checkedInvoice.getTitle());
                invoiceResultBean.put("type", checkedInvoice.getType());//类型
                invoiceResultBean.put("invoiceId", checkedInvoice.getId());
            } else {//无发票
                // With no invoice, the three keys are still sent, each as an empty string.
                invoiceResultBean.put("title", "");
                invoiceResultBean.put("type", "");//类型
                invoiceResultBean.put("invoiceId", "");
            }
            jsonObject.put("invoiceVO", invoiceResultBean);

            jsonObject.put("AR-S", "MAS-S-CART-ShoppingCart");
            jsonObject.put("AR-S-M", "addOrder");
            jsonObject.put("userId", reqloginTel);
            jsonObject.put("receiveAdressVO", addressObject);
            jsonObject.put("payWayId", payModeBean.getPayWayId());

            jsonObject.put("deliveryWayId", deliveryModeBean.getDeliveryWayId());
            jsonObject.put("logisticsVO", logisticsVO);
            jsonObject.put("quotationBillId", quotationId);
            // This line only logs; the list is serialized again with Gson below for the request.
            Log.i("test", "addOrder: " + JSONArray.parseArray(JSON.toJSONString(paymentModes)));
            // Gson turns the payment modes into a JSON array string. That string is re-parsed into
            // an org.json array so that it nests as an array rather than as a quoted string.
            jsonObject.put("checkedPaymentWayList", new org.json.JSONArray(new Gson().toJson(paymentModes)));
            org.json.JSONArray messageArray = new org.json.JSONArray();
            // Memos keep the order of childList: entry i's message goes to index i, and an empty
            // childList sends an empty array.
            for (int i = 0; i < childList.size(); i++) {
                messageArray.put(i, childList.get(i).getMessage());
            }
            jsonObject.put("memoList", messageArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestParams getText = new RequestParams();
        getText.put("AR-WI", jsonObject.toString());

        // The callback gets the AddOrderRootBean under RESULT_ADD_ORDER whatever its success flag
        // says, or null if the request fails.
        YYRequest.post(context, "http://shop.example/NBT-CFW/sys/WebNormalAjaxSubmitAction",
                AddOrderRootBean.class, getText,
                new AddOrderListener(callback));
    }
}
