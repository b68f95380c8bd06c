/*
 * Pairs the interaction list view with its presenter. The presenter fetches pages and marks items
 * read, and it reports each result back through the view's loadInteract and loadStatus callbacks.
 */
package com.rallenor.club.app.message.contract;

import com.rallenor.club.app.base.BaseView;
import com.rallenor.club.app.message.bean.Interact;

import java.util.List;

public interface InteractContract {

    interface View extends BaseView {
        void loadInteract(List<Interact> list, int index, boolean loadFlag, boolean loadSucc);

        void loadStatus(String otherId, boolean loadSucc);
    }

    interface Presenter {
        void getInteractList(String msgId, String userId, int index, int pageSize);

        void changeInteractReadStatus(String otherId, String userId);
    }
}
