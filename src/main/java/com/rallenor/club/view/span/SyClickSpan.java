/*
 * A clickable span that carries an integer type and a string array and passes both to a
 * SpanListener on tap. The two-argument constructor sets no listener, so those spans are colored
 * but ignore clicks. The getters let code read the data back from spans found in the text.
 */
package com.rallenor.club.view.span;

import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

import com.rallenor.club.app.common.listener.SpanListener;

public class SyClickSpan extends ClickableSpan {
    private final int type;

    private final String[] info;

    private final SpanListener listener;

    public SyClickSpan(int type, String[] info){
        this.type = type;
        this.info = info;
        this.listener = null;
    }
    public SyClickSpan(int type, String[] info, SpanListener listener){
        this.type = type;
        this.info = info;
        this.listener = listener;
    }

    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        // Fixed opaque cyan; super is not called, so the default link underline is not drawn.
        ds.setColor(Color.parseColor("#FF39E2F9"));
    }

    @Override
    public void onClick(@NonNull View view) {
        if (listener != null) {
            listener.onSpanClick(type, info);
        }
    }

    public int getType() {
        return type;
    }

    public String[] getInfo() {
        // Returns the stored array itself, so changes made by a caller are seen by the span.
        return info;
    }
}
