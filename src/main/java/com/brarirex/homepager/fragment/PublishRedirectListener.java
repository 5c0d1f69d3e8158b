/*
 * Opens a publish screen after a server check. It closes the progress dialog first. When
 * execSuccess is true, it opens PublishSourcing for type 0 or EnquiryPublishActivity for any other
 * type, passing retDatas.contactName as an extra. Errors and dismissProgress also close the
 * dialog.
 */
package com.brarirex.homepager.fragment;

import android.content.Intent;

import com.brarirex.bussiness.activity.EnquiryPublishActivity;
import com.brarirex.bussiness.activity.PublishSourcing;
import com.android.volley.VolleyError;
import com.yy.http.core.RequestListener;

import org.json.JSONException;
import org.json.JSONObject;

class PublishRedirectListener implements RequestListener {
    final HomepageFragment fragment;
    /**
     * A value of 0 selects PublishSourcing, and any other value selects EnquiryPublishActivity.
     */
    final int type;

    PublishRedirectListener(HomepageFragment fragment, int type)
    {
        this.fragment = fragment;
        this.type = type;
    }

    @Override
    public void requestSuccess(String response) {
        // Dismissing before parsing closes the dialog even when the response is malformed or
        // execSuccess is false.
        fragment.progressDialog.dismiss();
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(response);
            // A false execSuccess opens nothing and shows no message.
            if (jsonObject.getBoolean("execSuccess")) {
                // getJSONObject throws JSONException when retDatas is missing or not an object.
                // The catch below prints it, and no screen opens.
                JSONObject bean = jsonObject.getJSONObject("retDatas");
                if(bean != null){
                    if(type == 0){
                        Intent intent = new Intent(fragment.getActivity(), PublishSourcing.class);
                        // A missing contactName becomes "", so the target screen gets a non-null
                        // string under that key.
                        if(bean.has("contactName")){
                            intent.putExtra("contactName",bean.getString("contactName"));
                        }else{
                            intent.putExtra("contactName","");
                        }
                        fragment.startActivity(intent);
                    }else{
                        Intent intent = new Intent(fragment.getActivity(), EnquiryPublishActivity.class);
                        if(bean.has("contactName")){
                            intent.putExtra("contactName",bean.getString("contactName"));
                        }else{
                            intent.putExtra("contactName","");
                        }
                        fragment.startActivity(intent);
                    }
                }else{
                    if (type == 0) {
                        Intent intent = new Intent(fragment.getActivity(), PublishSourcing.class);
                        if(bean.has("contactName")){
                            intent.putExtra("contactName",bean.getString("contactName"));
                        }else{
                            intent.putExtra("contactName","");
                        }
                        fragment.startActivity(intent);
                    } else {
                        Intent intent = new Intent(fragment.getActivity(), EnquiryPublishActivity.class);
                        if(bean.has("contactName")){
                            intent.putExtra("contactName",bean.getString("contactName"));
                        }else{
                            intent.putExtra("contactName","");
                        }
                        fragment.startActivity(intent);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void requestError(VolleyError error) {
        // A failed request also closes the dialog, leaving the user on the homepage.
        fragment.progressDialog.dismiss();
    }

    @Override
    public void dismissProgress() {
        fragment.progressDialog.dismiss();
    }
}
