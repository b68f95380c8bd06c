package com.rallenor.club.app.game.bean.diff;

import androidx.recyclerview.widget.DiffUtil;

import com.rallenor.club.app.game.bean.resp.Wallpaper;

import java.util.List;
import java.util.Objects;

/**
 * Wallpapers match by ID; a changed wallpaper is rebound in full.
 */
public class WallpaperDiff extends DiffUtil.Callback {
    private final List<Wallpaper> oldList, newList;

    public WallpaperDiff(List<Wallpaper> oldList, List<Wallpaper> newList) {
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
        return Objects.equals(oldList.get(oldItemPosition).getID(), newList.get(newItemPosition).getID());
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        return Objects.equals(oldList.get(oldItemPosition), newList.get(newItemPosition));
    }
}
