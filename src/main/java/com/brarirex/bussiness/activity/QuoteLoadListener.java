/*
 * Fills CommitQuoteActivity from the reply that loads a quote. On execSuccess true, it parses
 * retDatas into the quoted items, refreshes their adapter and shows item 0. It then reads
 * otherDatas for the qualification list, the contact name, the mobile number and a dashed
 * landline. Finally it shows or hides the qualification label depending on whether any
 * qualifications came back. On false, the server's execMsg is toasted; a network error toasts the
 * error message.
 */
package com.brarirex.bussiness.activity;

import android.view.View;
import android.widget.Toast;

import com.brarirex.bean.CommitQuoteBean;
import com.brarirex.bean.qualificationBean;
import com.android.volley.VolleyError;
import com.yy.http.core.RequestListener;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

class QuoteLoadListener implements RequestListener {
	final CommitQuoteActivity activity;

    QuoteLoadListener(CommitQuoteActivity activity) {
		this.activity = activity;
	}

	public void requestSuccess(String s)
    {
        try
        {
            JSONObject jsonObject = new JSONObject(s);
            boolean success = jsonObject.getBoolean("execSuccess");
            if(success==true)
            {
                Type type = (new QuoteBeanTypeToken(this)).getType();
                com.google.gson.Gson gson = new com.google.gson.Gson();
                activity.quotedItems = (List<CommitQuoteBean>)gson.fromJson(jsonObject.getString("retDatas"), type);
                activity.quotedItemAdapter.updateQuotes(activity.quotedItems, activity.currentIndex);
                // showItem(0) runs before otherDatas is read, so the first item is already shown
                // even if a later missing key throws and skips the rest.
                activity.showItem(0);


                //qualifications
                Type type2 = (new QualificationTypeToken(this)).getType();
                // A missing otherDatas or quaList key throws here, so the contact fields and the
                // label update below are skipped.
                activity.qualifications = (List<qualificationBean>)gson.fromJson(jsonObject.getJSONObject("otherDatas").getString("quaList"), type2);

                JSONObject otherJsonObject=jsonObject.getJSONObject("otherDatas");
                activity.contactNameEdit.setText(otherJsonObject.getString("contact"));
                activity.contactMobileEdit.setText(otherJsonObject.getString("phone"));
                // getString throws when telphone is absent, which also leaves the qualification
                // label's visibility unchanged.
                String telEd=otherJsonObject.getString("telphone");
                // landline is stored as area code-number[-extension]
                if(telEd.contains("-")){
                    // A value such as 010-1234-56 splits into area code, number and extension. If
                    // the dash is the last character, item has length 1 and only the area code is set.
                    String[]item=telEd.split("-");
                    // A telphone value of just "-" splits into an empty array, which this length
                    // check skips.
                    if(item!=null&&item.length>0){
                        activity.contactTelAreaCodeEdit.setText(item[0]);
                        if(item.length>1){
                            activity.contactTelPhoneEdit.setText(item[1]);
                        }
                        // Four segments, as in 010-1234-56-7, fail the length==3 test, so the area
                        // code and number are set but no extension.
                        if(item.length==3){
                            activity.contactTelExtensionEdit.setText(item[2]);
                        }
                    }

                }

                if(activity.qualifications!=null&&activity.qualifications.size()>0){
                    activity.qualificationLabel.setVisibility(View.VISIBLE);
                    activity.qualificationAdapter.setItems(activity.qualifications);
                }else{
                    // With a null or empty list the label is hidden, but the adapter keeps
                    // whatever items it had before.
                    activity.qualificationLabel.setVisibility(View.GONE);
                }
            }else
            {
                Toast.makeText(activity, jsonObject.getString("execMsg"), Toast.LENGTH_SHORT).show();
            }
        }
        catch(JSONException e)
        {
            // A non-JSON reply or missing execSuccess key is only printed, with no toast.
            e.printStackTrace();
        }
    }

    public void requestError(VolleyError error){
        Toast.makeText(activity, error.getMessage(), Toast.LENGTH_SHORT).show();
    }

    public void dismissProgress() {
    }
}
