/*
 * Handles the category response. It closes the progress dialog, then saves the raw retDatas to
 * category.txt and parses retDatas into a list of CategoryFirstBean. A new CategoryAdapter is then
 * bound to gridRefresh. When execSuccess is false, the server's execMsg is shown as a toast.
 */
package com.brarirex.homepager.fragment;

import android.widget.Toast;

import com.brarirex.homepager.adapter.CategoryAdapter;
import com.brarirex.util.AppUtils;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.yy.http.core.RequestListener;

import java.lang.reflect.Type;

import org.json.JSONException;
import org.json.JSONObject;

class CategoryRequestListener implements RequestListener {
    final HomepageFragment fragment;

    CategoryRequestListener(HomepageFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void requestSuccess(String response) {
        JSONObject jsonObject = null;
        try {
            // The dialog is cancelled before parsing, so it closes even if the JSON below throws.
            fragment.progressDialog.cancel();
            jsonObject = new JSONObject(response);

            if (jsonObject.getBoolean("execSuccess")) {
                // The file is written before Gson parses the data, so the cached text is stored
                // even if deserialisation later fails.
                AppUtils.writeFile(fragment.getActivity(),jsonObject.getString("retDatas"),"category.txt");
                // The anonymous-style TypeToken supplies the full generic type. A plain List.class
                // would give Gson no element type.
                Type type = new CategoryTypeToken(this).getType();
                Gson parser = new Gson();
                fragment.categories = parser.fromJson(jsonObject.getString("retDatas"), type);
                // A new adapter is built around the freshly parsed list rather than refreshing the
                // old one.
                fragment.categoryAdapter = new CategoryAdapter(fragment.getActivity(), fragment.categories);
                fragment.gridRefresh.setAdapter(fragment.categoryAdapter);
                fragment.categoryAdapter.notifyDataSetChanged();
            } else {
                String msg = jsonObject.getString("execMsg");
                Toast.makeText(fragment.getActivity(),
                        msg, Toast.LENGTH_SHORT).show();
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
        fragment.progressDialog.cancel();
    }
}
