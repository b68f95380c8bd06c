package com.rallenor.club.app.main.bean.diff;

import androidx.recyclerview.widget.DiffUtil;

import com.rallenor.club.app.game.bean.resp.Banner;

import java.util.List;
import java.util.Objects;

/**
 * Banners have no id, so one is the same item as another when its content id and type match, or
 * when both show the same image.
 */
public class BannerDiff extends DiffUtil.Callback {
    private final List<Banner> oldList;
    private final List<Banner> newList;

    public BannerDiff(List<Banner> oldList, List<Banner> newList) {
        this.oldList = oldList;
        this.newList = newList;
    }

    @Override
    public int getOldListSize() {
        return oldList.size();
    }

    @Override
    public int getNewListSize() {
        return newList.size();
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

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        return Objects.equals(oldList.get(oldItemPosition), newList.get(newItemPosition));
    }
}
