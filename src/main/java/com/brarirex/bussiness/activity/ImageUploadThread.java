/*
 * Uploads an enquiry's local product images to a server in one multipart POST and, once the server
 * reports success, publishes the enquiry through the owning activity. The constructor stores the
 * activity, the target URL and the image map. On this background thread, run builds the request by
 * walking the image map through the activity's imageIndexes, then copies each returned icon id and
 * URL back into the activity's productInfos. It then turns products, selected suppliers and
 * qualification picture names into JSON arrays and calls updateEnquiry or submitEnquiry depending
 * on isEditMode.
 */
package com.brarirex.bussiness.activity;

import android.view.View;
import android.widget.Toast;

import com.google.gson.Gson;
import com.brarirex.bean.ProductionInfo;
import com.brarirex.bean.SearchResourceUpload;
import com.brarirex.bean.SearchResourceUploadResult;
import com.brarirex.bean.SupplierBean;
import com.brarirex.bean.qualificationBean;
import com.brarirex.util.ImageCompressor;

import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.ParseException;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.ContentBody;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.SystemDefaultRoutePlanner;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads and writes the activity's fields directly while running, so productInfos, imageIndexes and
 * the view fields are shared with that activity.
 */
class ImageUploadThread extends Thread
{
    final EnquiryPublishActivity activity;
    /**
     * The images map uses keys held in activity.imageIndexes and maps them to image locations as
     * Strings; url is the endpoint that receives the multipart POST.
     */
    ImageUploadThread(EnquiryPublishActivity activity, String url, HashMap images)
    {
this.activity=activity;
       this.url = url;
        this.images = images;
    }

    public void run()
    {
        StringBody stringBody ;
        MultipartEntity reqEntity ;
        String result=null;
        DefaultHttpClient defaultHttpClient = new DefaultHttpClient();
        // as on Android, the client follows the system's proxy settings
        defaultHttpClient.setRoutePlanner(new SystemDefaultRoutePlanner(null));
        try {
        HttpPost httpPost = new HttpPost(url);
            httpPost.setHeader("Accept", "application/json");
            reqEntity = new MultipartEntity();
            // OPType is sent as the text part "1", encoded in UTF-8, next to the files parts added
            // below.
            stringBody = new StringBody("1", Charset.forName("UTF-8"));
            reqEntity.addPart("OPType", stringBody);
            ContentBody fileBody;
            fileBody = null;

            // The loop runs images.size() times and uses position i to look up a key in
            // activity.imageIndexes, so imageIndexes must hold at least as many entries as the
            // map. Each local path is replaced by a compressed copy from ImageCompressor, and
            // every file goes under the same part name "files".
            for (int i = 0; i < images.size(); i++) {
                // 已是网络地址的图片不再上传
                if (!((String) images.get(activity.imageIndexes.get(i))).startsWith("http")) {
                    fileBody = new FileBody(new File(ImageCompressor.getCompressedFilePath(activity,
                            ((String) images.get(activity.imageIndexes.get(i))))));
                    reqEntity.addPart("files", fileBody);

                }
            }
           httpPost.setEntity(reqEntity);
            // execute blocks this thread until the response arrives; network failures surface as
            // IOException, which the last catch of run handles.
            HttpResponse httpResponse = defaultHttpClient.execute(httpPost);
            HttpEntity httpEntity;
            int statusCode = httpResponse.getStatusLine().getStatusCode();

            // Only 200 and 413 are acted on; any other status ends run with just the connection
            // shutdown in finally.
            if (statusCode == 200) {//服务器正常响应
                System.out.println("服务器正常响应.....");
                httpEntity = httpResponse.getEntity();
                JSONArray array;
                if (httpEntity != null) {
                    // The body is decoded as UTF-8 when the response declares no charset.
                    result = EntityUtils.toString(httpEntity, "UTF-8");
                    try {
                        JSONObject jsonResult = new JSONObject(result);
                        boolean execSuccess = false;
                        // getBoolean throws JSONException when execSuccess is missing or not
                        // boolean, which lands in the catch below and hides the loading view; a
                        // false value skips publishing entirely.
                        execSuccess = jsonResult.getBoolean("execSuccess");
                        if (execSuccess) {
                            Gson gson = new Gson();

                            SearchResourceUploadResult resourceUploadResult = gson.fromJson(result, SearchResourceUploadResult.class);
                            List<SearchResourceUpload> retDatas = resourceUploadResult.getRetData();

                            // Results are matched by position: the i-th returned entry updates the
                            // product at imageIndexes.get(i). For example, retData[0] fills the
                            // product at whatever index imageIndexes holds first.
                            for (int i = 0; i < retDatas.size(); i++) {

                                activity.productInfos.get(activity. imageIndexes.get(i)).setIconId(retDatas.get(i).getIconId());

                                activity.productInfos.get(activity. imageIndexes.get(i)).setIconUrl(retDatas.get(i).getFileUrl());

                            }

                                        /* 处理请求结果 */
                            {
                                array = new JSONArray();
                                // Every product in productInfos is serialized, not only those with
                                // uploaded images, so the array carries the icon fields set just
                                // above.
                                for (int i = 0; i < activity.productInfos.size(); i++) {


                                    ProductionInfo productInfoCell = activity.productInfos.get(i);
                                    JSONObject productObject = new JSONObject();
                                    try {
                                        productObject.put("prodNme", productInfoCell.getProdNme());
                                        productObject.put("unitNme", productInfoCell.getUnitNme());
                                        productObject.put("number", productInfoCell.getNumber());
                                        productObject.put("prodDesc", productInfoCell.getProdDesc());
                                        productObject.put("iconId", productInfoCell.getIconId());
                                        productObject.put("iconUrl", productInfoCell.getIconUrl());
                                        array.put(productObject);
                                    } catch (JSONException e2) {
                                        // A product whose fields fail to serialize is left out of
                                        // the array, while the rest are still sent.
                                        e2.printStackTrace();
                                    }
                                }


                            }

                            JSONArray shopJsonArray = new JSONArray();
                            // Each selected supplier is sent only as its shopId.
                            for (int i = 0; i < activity.selectedSuppliers.size(); i++) {
                                SupplierBean supplierCell = activity.selectedSuppliers.get(i);
                                JSONObject supplierObj = new JSONObject();
                                try {
                                    supplierObj.put("shopId", supplierCell.getShopId());
                                    shopJsonArray.put(supplierObj);
                                } catch (JSONException e) {
                                    e.printStackTrace();

                                    activity.loadingView.setVisibility(View.GONE);
                                }                            }
                            JSONArray qualificationPicArray = new JSONArray();
                            // Qualifications contribute just their picture names, as plain strings
                            // rather than objects.
                            for (int i = 0; i < activity.qualifications.size(); i++) {
                                String qualificationPic = activity. qualifications.get(i).getPicName();
                                qualificationPicArray.put(qualificationPic);
                            }
                            // Edit mode also passes pricesId so the existing enquiry is updated.
                            // The invoice choice is sent one-based, so an invoiceIndex of 0
                            // becomes "1".
                            if (activity.isEditMode)
                                activity.updateEnquiry(activity.userId, activity.pricesId, activity.titleText.getText().toString(),
                                        activity.categoryIds, array, activity.invoiceText.getText().toString(),
                                        activity.provinceId, activity.cityId, activity.deadlinesText.getText().toString(),
                                        activity.scopeType, (activity.invoiceIndex + 1) + "", activity.districtId, shopJsonArray, qualificationPicArray);
                            else activity.submitEnquiry(activity.userId, activity.titleText.getText().toString(),
                                    activity.categoryIds, array, activity.invoiceText.getText().toString(), activity.provinceId, activity.cityId,
                                    activity.deadlinesText.getText().toString(), activity.scopeType, (activity.invoiceIndex + 1) + "", activity.districtId,
                                    shopJsonArray, qualificationPicArray);
                        }

                    } catch (JSONException e1) {

                        e1.printStackTrace();

                        // Hiding the view is posted to the main thread because this catch runs on
                        // the upload thread.
                        activity.runOnUiThread(new Runnable() {
                            public void run() {
                                activity.loadingView.setVisibility(View.GONE);
                            }
                        });
                    }
                }

            } else if(statusCode ==413){
                // views and toasts may only be touched on the main thread
                activity.runOnUiThread(new Runnable() {
                    public void run() {
activity.loadingView.setVisibility(View.GONE);
                // A 413 status means the server rejected the request body as too large, which the
                // toast reports to the user as a 2M image limit.
                Toast.makeText(activity,
                        "上传图片不能超过2M", Toast.LENGTH_SHORT).show();
                    }
                });

            }
        } catch (ParseException e) {

            // A ParseException is only logged; unlike the IOException branch, it shows no message.
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
            // Covers connection and read errors during the upload or while reading the response,
            // hiding the loading view and showing a failure toast on the main thread.
            activity.runOnUiThread(new Runnable() {
                public void run() {
                    activity.loadingView.setVisibility(View.GONE);
                    Toast.makeText(activity, "图片上传失败!", Toast.LENGTH_SHORT).show();
                }
            });
        } finally {
            try {
                // Shutting down the connection manager in finally releases this client's
                // connections on every path, including exceptions; errors from the shutdown itself
                // are ignored.
                defaultHttpClient.getConnectionManager().shutdown();
            } catch (Exception ignore) {
            }

        }
    }

    /**
     * Endpoint for the upload, set once in the constructor.
     */
    final String url;
    /**
     * Raw map from imageIndexes keys to image location strings; values starting with "http" are
     * treated as already uploaded and are not sent.
     */
    final HashMap images;
}
