/*
 * Static logcat wrappers that tag each entry with the caller class's simple name; setting the
 * shared enabled flag to false silences all three.
 */
package com.brarirex.im.sns.log;

import android.util.Log;

public class AppLog {
    public static boolean enabled = true;

    public static void logError(Class<?> className,String errorMsg){
        // Concatenating with an empty string logs a null message as the text null.
        if(enabled)
            Log.e(className.getSimpleName(),""+errorMsg);
    }

    public static void logInfo(Class<?> className,String logMsg){
        if(enabled)
            Log.i(className.getSimpleName(),""+logMsg);
    }

    public static void logWarn(Class<?> className,String warnMsg){
        if(enabled)
            Log.w(className.getSimpleName(),""+warnMsg);
    }
}
