/* Stand-in for the outside HTTP helper library (com.yy.http): callbacks of a request answered as text. */
package com.yy.http.core;

import com.android.volley.VolleyError;

public interface RequestListener {
	void requestSuccess(String result);

	void requestError(VolleyError error);

	/** Called when the request ends, before requestSuccess or requestError. */
	void dismissProgress();
}
