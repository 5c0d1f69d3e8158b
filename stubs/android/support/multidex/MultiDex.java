/* Stand-in for the outside multidex support library: the runtime here loads every class itself, so install has nothing to do. */
package android.support.multidex;

import android.content.Context;

public class MultiDex {
	public static void install(Context context) {
	}
}
