package com.tencent.ytcommon.util;

import android.content.Context;

/**
 * Stand-in for the face SDK's native licence check (com.tencent.ytcommon.util.YTCommonInterface,
 * libYTCommon), which can't be had. No licence can be checked here, so initAuth refuses every
 * licence: it never answers 0 ("usable"), whatever key, setting or caller.
 */
public class YTCommonInterface {
    /** The answer for a licence that is not valid. */
    public static final int LICENCE_INVALID = 1;

    public static int initAuth(Context context, String keyLicence, int mode) {
        return LICENCE_INVALID;
    }
}
