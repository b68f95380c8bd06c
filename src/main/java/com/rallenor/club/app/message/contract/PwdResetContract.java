/*
 * Contract for the password-reset screen: the presenter looks up an account by phone and requests
 * a code, and the view receives the results.
 */
package com.rallenor.club.app.message.contract;

import com.rallenor.club.app.login.contract.PwdForgetContract;

public interface PwdResetContract {

    interface View extends PwdForgetContract.View {

        void loadAccount(String token, boolean respSucc, boolean needFind);

        void codeReceived();
    }

    interface Presenter {
        void queryAccount(String phone);

        void fetchCode(String phone);
    }
}
