/*
 * Sends the cart's invoice operations to a single shared endpoint as form posts. Each method
 * builds a JSONObject with the fixed service name under "AR-S", the operation under "AR-S-M", and
 * the user id plus fields for that operation. It then puts the serialized JSON into the single
 * form field "AR-WI" and calls YYRequest.post. Results never come back as return values; they
 * reach the caller's DataCallback through a listener picked for each operation. The methods are
 * static, share no state and need no particular call order.
 */
package com.brarirex.cart.activity.helper;

import android.content.Context;

import com.brarirex.bean.BankofDepositBean;
import com.brarirex.bean.InvoiceBean;
import com.brarirex.bean.PayModeRootBean;
import com.brarirex.bean.ValueAddedInvoiceBean;
import com.brarirex.cart.activity.callback.DataCallback;
import com.yy.http.YYRequest;
import com.yy.http.core.RequestParams;

import org.json.JSONException;
import org.json.JSONObject;

public class InvoiceApi {
    /**
     * Requests the user's saved invoice titles; the reply is parsed as InvoiceBean and handed to
     * InvoiceListListener, which wraps the caller's callback.
     */
    public static void queryInvoiceList(Context context, String userId, DataCallback callback) {
        JSONObject jsonObject = new JSONObject();
        try {
            // Every method sends this same service name, and only the "AR-S-M" value picks the
            // server operation. A new operation therefore needs a new value here plus its own bean
            // class and listener in the post call.
            jsonObject.put("AR-S", "MAS-S-CART-ShoppingCart");
            jsonObject.put("AR-S-M", "queryInvoiceList");
            // With org.json, putting a null value removes the key, so a null userId sends a
            // payload with no "userId" entry rather than a JSON null.
            jsonObject.put("userId", userId);
        } catch (JSONException e) {
            // A failed put is only printed here. The request still goes out, carrying whatever
            // fields were set before the failure.
            e.printStackTrace();
        }

        RequestParams getText = new RequestParams();
        // The JSON travels as a string inside one form parameter rather than as a request body, so
        // the server must read "AR-WI" and parse it.
        getText.put("AR-WI", jsonObject.toString());

        // This endpoint is repeated in all eight methods, so a change of host must be made in each
        // of them.
        final String url = "https://shop.example/NBT-CFW/sys/WebNormalAjaxSubmitAction";
        YYRequest.post(context, url, InvoiceBean.class, getText, new InvoiceListListener(callback));
    }

    /**
     * Fetches the bank list; the reply is parsed as BankofDepositBean and passed to
     * BankListListener.
     */
    public static void queryOpenBanks(Context context, String userId, DataCallback callback) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("AR-S", "MAS-S-CART-ShoppingCart");
            jsonObject.put("AR-S-M", "queryOpenBank");
            jsonObject.put("userId", userId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestParams getText = new RequestParams();
        getText.put("AR-WI", jsonObject.toString());

        final String url = "https://shop.example/NBT-CFW/sys/WebNormalAjaxSubmitAction";
        YYRequest.post(context, url, BankofDepositBean.class,
                getText, new BankListListener(callback));
    }

    /**
     * Loads the user's VAT invoice details into ValueAddedInvoiceBean, delivered through
     * VatInvoiceListener.
     */
    public static void queryVatInvoice(Context context, String userId, DataCallback callback) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("AR-S", "MAS-S-CART-ShoppingCart");
            jsonObject.put("AR-S-M", "queryVatInvoice");
            jsonObject.put("userId", userId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestParams getText = new RequestParams();
        getText.put("AR-WI", jsonObject.toString());

        final String url = "https://shop.example/NBT-CFW/sys/WebNormalAjaxSubmitAction";
        YYRequest.post(context, url, ValueAddedInvoiceBean.class,
                getText, new VatInvoiceListener(callback));
    }

    /**
     * Sends the six VAT fields without any id, unlike updateVatInvoice, which adds "invoiceId". A
     * null vatInvoice throws NullPointerException from the first getter, and the JSONException
     * catch does not stop it, so it reaches the caller.
     */
    public static void addVatInvoice(Context context, String userId,
                                     ValueAddedInvoiceBean.ValueAddedInvoice vatInvoice,
                                     DataCallback callback) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("AR-S", "MAS-S-CART-ShoppingCart");
            jsonObject.put("AR-S-M", "addVatInvoice");
            jsonObject.put("userId", userId);
            jsonObject.put("title", vatInvoice.getTitle());
            jsonObject.put("taxpayerNo", vatInvoice.getTaxpayerNo());
            jsonObject.put("regAddress", vatInvoice.getRegAddress());
            jsonObject.put("bankAccount", vatInvoice.getBankAccount());
            jsonObject.put("bankBranch", vatInvoice.getBankBranch());
            jsonObject.put("openBankEnumCode", vatInvoice.getOpenBankEnumCode());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestParams getText = new RequestParams();
        getText.put("AR-WI", jsonObject.toString());

        final String url = "https://shop.example/NBT-CFW/sys/WebNormalAjaxSubmitAction";
        YYRequest.post(context, url, ValueAddedInvoiceBean.class,
                getText, new VatSaveListener(callback));
    }

    /**
     * Builds the same payload as addVatInvoice plus the record id. The reply is parsed into the
     * same bean class but goes to ValueAddedInvoiceListener instead of VatSaveListener.
     */
    public static void updateVatInvoice(Context context, String userId, ValueAddedInvoiceBean.ValueAddedInvoice vatInvoice, DataCallback callback) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("AR-S", "MAS-S-CART-ShoppingCart");
            jsonObject.put("AR-S-M", "updateVatInvoice");
            jsonObject.put("userId", userId);
            // The id comes from vatInvoice.getId(), so the object passed in must carry the id of
            // an existing record.
            jsonObject.put("invoiceId", vatInvoice.getId());
            jsonObject.put("title", vatInvoice.getTitle());
            jsonObject.put("taxpayerNo", vatInvoice.getTaxpayerNo());
            jsonObject.put("regAddress", vatInvoice.getRegAddress());
            jsonObject.put("bankAccount", vatInvoice.getBankAccount());
            jsonObject.put("bankBranch", vatInvoice.getBankBranch());
            jsonObject.put("openBankEnumCode", vatInvoice.getOpenBankEnumCode());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestParams getText = new RequestParams();
        getText.put("AR-WI", jsonObject.toString());

        final String url = "https://shop.example/NBT-CFW/sys/WebNormalAjaxSubmitAction";
        YYRequest.post(context, url, ValueAddedInvoiceBean.class,
                getText, new ValueAddedInvoiceListener(callback));
    }

    /**
     * Creates a plain invoice holding only a title. The reply is parsed as PayModeRootBean and
     * sent to PayModeSuccessListener.
     */
    public static void addInvoice(final Context context, final String userId,
                                  String title, final DataCallback callback) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("AR-S", "MAS-S-CART-ShoppingCart");
            jsonObject.put("AR-S-M", "addInvoice");
            jsonObject.put("userId", userId);
            jsonObject.put("title", title);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestParams getText = new RequestParams();
        getText.put("AR-WI", jsonObject.toString());
        System.out.println(jsonObject.toString());
        final String url = "https://shop.example/NBT-CFW/sys/WebNormalAjaxSubmitAction";
        YYRequest.post(context,
                url, PayModeRootBean.class, getText,
                new PayModeSuccessListener(callback));
    }

    /**
     * title and invoiceId are both Strings in adjacent positions, so swapping them at a call site
     * still compiles but sends the title as the id. The reply goes to PayModeRefreshListener
     * rather than the listener addInvoice uses.
     */
    public static void updateInvoice(final Context context,
                                     final String userId,
                                     String title, String invoiceId, final DataCallback callback) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("AR-S", "MAS-S-CART-ShoppingCart");
            jsonObject.put("AR-S-M", "updateInvoice");
            jsonObject.put("userId", userId);
            jsonObject.put("title", title);
            jsonObject.put("invoiceId", invoiceId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestParams getText = new RequestParams();
        getText.put("AR-WI", jsonObject.toString());
        System.out.println(jsonObject.toString());
        final String url = "https://shop.example/NBT-CFW/sys/WebNormalAjaxSubmitAction";
        YYRequest.post(context, url, PayModeRootBean.class, getText, new PayModeRefreshListener(callback));
    }

    /**
     * Removes an invoice by id for the given user.
     */
    public static void deleteInvoice(final Context context, final String userId,
                                     String invoiceId, final DataCallback callback) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("AR-S", "MAS-S-CART-ShoppingCart");
            jsonObject.put("AR-S-M", "deleteInvoice");
            jsonObject.put("userId", userId);
            jsonObject.put("invoiceId", invoiceId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestParams getText = new RequestParams();
        getText.put("AR-WI", jsonObject.toString());
        System.out.println(jsonObject.toString());
        final String url = "https://shop.example/NBT-CFW/sys/WebNormalAjaxSubmitAction";
        // This post call passes no bean class, unlike the others. It is also the only listener in
        // this class that receives the context along with the callback.
        YYRequest.post(context, url, getText, new CartOperationListener(callback, context));
    }
}
