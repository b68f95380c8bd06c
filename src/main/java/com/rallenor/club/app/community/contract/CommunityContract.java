/*
 * Pairs a view that receives community labels and sign-in results with a presenter that requests a
 * community's labels and signs a user in.
 */
package com.rallenor.club.app.community.contract;

import com.rallenor.club.app.base.BaseView;
import com.rallenor.club.app.community.bean.resp.Label;

import java.util.List;

public interface CommunityContract {

    interface View extends BaseView {
        void loadLabel(List<Label> label, boolean success);
        void loadSign(boolean success);
    }

    interface Presenter {
        void queryCommunityLabels(String communityId);
        void signCommunityInfos(String communityId, String userId);
    }

}
