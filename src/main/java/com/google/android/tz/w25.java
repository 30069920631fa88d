package com.google.android.tz;

import android.os.Bundle;
import android.text.TextUtils;

public final class w25
implements p35 {
    private final String a;

    public w25(String queryInfo) {
        this.a = queryInfo;
    }

    @Override
    public final void b(Object object) {
        Bundle bundle = (Bundle)object;
        // Null or empty query info leaves the bundle untouched, so no "query_info" key appears.
        if (TextUtils.isEmpty(this.a)) {
            return;
        }
        bundle.putString("query_info", this.a);
    }
}
