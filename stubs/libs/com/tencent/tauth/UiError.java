/*
 * Stand-in for the QQ SDK (com.tencent.tauth), which no registry serves: the error a QQ call answers with.
 */
package com.tencent.tauth;

public class UiError {
    public String errorMessage;

    public UiError(String errorMessage) {
        this.errorMessage = errorMessage;
    }
}
