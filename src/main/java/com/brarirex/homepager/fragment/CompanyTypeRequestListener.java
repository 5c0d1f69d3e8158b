/*
 * Loads company number and property lookups from the server. When execSuccess is true, it writes
 * retDatas to person.txt, then parses the full response into CompanyTypeNumListBean. It fills two
 * fragment caches: cityCache maps corpNumCode to corpNumName, and personCache maps
 * corpPropertyCode to corpPropertyName. Both use insert-if-absent, so repeated loads add only new
 * codes. Errors are printed, and no dialog is involved.
 */
package com.brarirex.homepager.fragment;

import android.util.Log;

import com.brarirex.bean.CompanyTypeNumListBean;
import com.brarirex.util.AppUtils;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.yy.http.core.RequestListener;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

class CompanyTypeRequestListener implements RequestListener {
    final HomepageFragment fragment;

    CompanyTypeRequestListener(HomepageFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void requestSuccess(String response) {
        JSONObject jsonObject = null;
        try {
            // The raw response is logged before parsing, so it appears in the log even when
            // parsing later fails.
            Log.e("HomePageFragment--load", response);

            jsonObject = new JSONObject(response);
            if (jsonObject.getBoolean("execSuccess")) {
                // The file is written before any parsing by Gson, so the cache file is refreshed
                // whenever execSuccess is true.
                AppUtils.writeFile(fragment.getActivity(),jsonObject.getString("retDatas"),"person.txt");
                String str=jsonObject.getString("retDatas");
                Gson parser = new Gson();
                // Parses the full response, not retDatas, so CompanyTypeNumListBean must match
                // the outer envelope.
                CompanyTypeNumListBean bean = parser.fromJson(response,CompanyTypeNumListBean.class);
                CompanyTypeNumListBean.CompanyTypeNumLists companyTypeNumLists = null;
                companyTypeNumLists = bean.getRetDatas();
                // A response with no retDatas leaves both caches untouched.
                if (companyTypeNumLists != null) {
                    List<CompanyTypeNumListBean.CompanyNum> companyNums = companyTypeNumLists.getNumList();
                    // A null or empty number list is skipped, and the property list below is still
                    // processed independently.
                    if (companyNums != null && companyNums.size() > 0) {
                        for (int i = 0; i < companyNums.size(); i++) {
                            // exists is called with a code; only codes not yet present are
                            // added, so existing names are never overwritten.
                            if (!fragment.cityCache.exists(companyNums.get(i).getCorpNumCode())) {
                                fragment.cityCache.insert(companyNums.get(i).getCorpNumCode(), companyNums
                                        .get(i).getCorpNumName());
                            }
                        }
                    }
                    List<CompanyTypeNumListBean.CompanyProperty> companyProperties = companyTypeNumLists.getPropertyList();
                    // The same null-or-empty guard applies here. For example, a response with
                    // three properties and no numbers still adds up to three codes to personCache.
                    if (companyProperties != null && companyProperties.size() > 0) {
                        for (int i = 0; i < companyProperties.size(); i++) {
                            // As with cityCache, a code already present keeps its stored name.
                            if (!fragment.personCache.exists(companyProperties.get(i).getCorpPropertyCode())) {
                                fragment.personCache.insert(companyProperties.get(i).getCorpPropertyCode(), companyProperties.get(i)
                                        .getCorpPropertyName());
                            }
                        }
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void requestError(VolleyError error) {
        error.printStackTrace();
    }

    @Override
    public void dismissProgress() {
    }
}
