/* Stand-in for the outside database library LitePal: the application class that keeps the context the database opens with. */
package org.litepal;

import android.app.Application;
import android.content.Context;

public class LitePalApplication extends Application {
	private static Context context;

	public LitePalApplication() {
		context = this;
	}

	public static Context getContext() {
		return context;
	}
}
