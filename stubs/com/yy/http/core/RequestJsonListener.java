/* Stand-in for the outside HTTP helper library (com.yy.http): callbacks of a request whose JSON answer is parsed into the class given with it. */
package com.yy.http.core;

import com.android.volley.VolleyError;

public interface RequestJsonListener {
	void requestSuccess(Object result);

	void requestError(VolleyError error);
}
