/*
 * A clickable link span that colors its text cyan and passes its stored url to a LinkListener when
 * tapped; with a null listener a tap does nothing.
 */
package com.rallenor.club.view.span;

import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

import com.rallenor.club.app.login.listener.LinkListener;

public class ProtocolSpan extends ClickableSpan {

    private String url;

    private LinkListener listener;

    public ProtocolSpan(String url, LinkListener listener){
        this.url = url;
        this.listener = listener;
    }

    /**
     * Because super is not called, ClickableSpan's default link color and underline are not
     * applied.
     */
    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        ds.setColor(Color.parseColor("#39E2F9"));
    }

    @Override
    public void onClick(@NonNull View view) {

        if (listener != null) {
            listener.onClick(url);
        }
    }

    public String getUrl() {
        return url;
    }
}
