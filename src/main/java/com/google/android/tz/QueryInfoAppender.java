/*
 * Adds a stored query info string to a Bundle under the key query_info, and only when the string
 * is non-empty.
 */
package com.google.android.tz;

import android.os.Bundle;
import android.text.TextUtils;

public final class QueryInfoAppender
implements Appender {
    private final String queryInfo;

    public QueryInfoAppender(String queryInfo) {
        this.queryInfo = queryInfo;
    }

    @Override
    public final void appendTo(Object object) {
        // The cast runs before the empty check, so anything but a Bundle throws ClassCastException
        // even when there is nothing to add.
        Bundle bundle = (Bundle)object;
        // Null or empty query info leaves the bundle untouched, so no "query_info" key appears.
        if (TextUtils.isEmpty(this.queryInfo)) {
            return;
        }
        bundle.putString("query_info", this.queryInfo);
    }
}
