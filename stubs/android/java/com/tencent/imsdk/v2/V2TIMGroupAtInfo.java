package com.tencent.imsdk.v2;

import java.io.Serializable;

/**
 * Stand-in for the Tencent IM SDK (imsdk v2): an @ mention in a group conversation
 * (1 = someone @ me, 2 = @ all).
 */
public class V2TIMGroupAtInfo implements Serializable {
    private int atType;

    public int getAtType() {
        return atType;
    }
}
