/*
 * Stand-in for the Weibo SDK (com.sina.weibo.sdk), whose served build needs native libraries: the error a
 * Weibo call answers with.
 */
package com.sina.weibo.sdk.common;

public class UiError {
    public String errorMessage;

    public UiError(String errorMessage) {
        this.errorMessage = errorMessage;
    }
}
