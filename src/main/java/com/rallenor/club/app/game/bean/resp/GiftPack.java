/*
 * Turns a flat list of Gift records into one GiftPack per distinct game name.
 */
package com.rallenor.club.app.game.bean.resp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import lombok.Data;
import lombok.ToString;

@Data
@ToString
public class GiftPack {
    private String gameName;
    private List<Gift> giftInfo;

    public GiftPack(String gameName, List<Gift> giftInfo) {
        this.gameName = gameName;
        this.giftInfo = giftInfo;
    }

    /**
     * Pack order follows HashMap iteration, not input order, while each pack keeps its gifts in
     * input order; empty input gives an empty list.
     */
    public static List<GiftPack> getList(List<Gift> datas) {
        Map<String, List<Gift>> map = new HashMap<String, List<Gift>>(8);

        // Example: gifts for games A, B and A produce a pack A with two gifts and a pack B with
        // one gift.
        for (Gift data : datas) {
            String name = data.getGameName();
            List<Gift> packs = map.get(name);
            if (packs == null) {
                packs = new ArrayList<>();
            }
            packs.add(data);
            // A null game name forms its own bucket, because HashMap accepts a null key.
            map.put(name, packs);
        }

        List<GiftPack> packList = new ArrayList<>();

        Set<String> names = map.keySet();
        for (String name : names) {
            packList.add(new GiftPack(name, map.get(name)));
        }
        return packList;
    }
}
