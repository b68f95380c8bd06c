/*
 * Callback through which the atlas pages report the tapped entry to their host.
 */
package com.rallenor.club.app.game.listener;

import com.rallenor.club.app.atlas.bean.resp.Atlas;

public interface AtlasListener {
    void onAtlasSelected(Atlas atlas);
}
