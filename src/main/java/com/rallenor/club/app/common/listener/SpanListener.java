/*
 * Callback for a tapped span, with a type code and data strings.
 */
package com.rallenor.club.app.common.listener;

public interface SpanListener {
    void onSpanClick(int type, String[] data);
}
