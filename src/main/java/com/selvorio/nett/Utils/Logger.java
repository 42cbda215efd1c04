package com.selvorio.nett.Utils;

import android.util.Log;

public class Logger {

    /**
     * <h2>logsInfo</h2>
     * Does nothing.
     */
    public static void logsInfo(String tag, String msg){
    }

    /**
     * <h2>logsError</h2>
     * Does nothing.
     */
    public static void logsError(String tag, String msg){
    }

    /**
     * <h2>logsDebug</h2>
     * Use for Logs your debug information
     */
    public static void logsDebug(String tag, String msg){
        Log.d(tag,msg);
    }
}
