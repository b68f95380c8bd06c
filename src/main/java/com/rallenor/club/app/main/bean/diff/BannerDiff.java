package com.rallenor.club.app.main.bean.diff;

import com.rallenor.club.app.common.bean.diff.ListDiff;
import com.rallenor.club.app.game.bean.resp.Banner;

import java.util.List;
import java.util.Objects;

/**
 * Banners have no id, so one is the same item as another when its content id and type match, or
 * when both show the same image.
 */
public class BannerDiff extends ListDiff<Banner> {

    public BannerDiff(List<Banner> oldList, List<Banner> newList) {
        super(oldList, newList);
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        Banner ob = oldList.get(oldItemPosition);
        Banner nb = newList.get(newItemPosition);
        if (ob.getContentId() != null && Objects.equals(ob.getContentId(), nb.getContentId())) {
            return Objects.equals(ob.getType(), nb.getType());
        }
        return ob.getImageUrl() != null && Objects.equals(ob.getImageUrl(), nb.getImageUrl());
    }
}
