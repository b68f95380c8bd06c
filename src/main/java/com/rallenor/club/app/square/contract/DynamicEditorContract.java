/*
 * Publishes or forwards a post; the view gets the resulting dynamicId and a flag saying whether it
 * was a forward.
 */
package com.rallenor.club.app.square.contract;

import com.rallenor.club.app.base.BaseView;
import com.rallenor.club.app.square.bean.req.DynamicAddReq;

public interface DynamicEditorContract {

    interface View extends BaseView {

        void load(String dynamicId, boolean isForward);

    }

    interface Presenter {

        void releaseDynamic(DynamicAddReq req);

        void forwardDynamic(DynamicAddReq req);

    }
}
