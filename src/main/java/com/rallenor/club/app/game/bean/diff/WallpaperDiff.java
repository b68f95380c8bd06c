package com.rallenor.club.app.game.bean.diff;

import com.rallenor.club.app.common.bean.diff.KeyDiff;
import com.rallenor.club.app.game.bean.resp.Wallpaper;

import java.util.List;

/**
 * Wallpapers match by ID; a changed wallpaper is rebound in full.
 */
public class WallpaperDiff extends KeyDiff<Wallpaper> {

    public WallpaperDiff(List<Wallpaper> oldList, List<Wallpaper> newList) {
        super(oldList, newList);
    }

    @Override
    protected Object key(Wallpaper item) {
        return item.getID();
    }
}
