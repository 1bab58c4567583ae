/*
 * Groups four separate cache maps, one per kind of item already sent, created once and never
 * replaced.
 */
package de.selnolia.grieferinfoportal.model.internal;

import lombok.Getter;

public class QrCache {
    @Getter
    private final CacheMapCbId sentFarms;

    @Getter
    private final CacheMapCbId sentFreeStuff;

    @Getter
    private final CacheMapCbId sentBots;

    @Getter
    private final CacheMapCbId sentShops;

    public QrCache() {
        sentFarms = new CacheMapCbId();
        sentFreeStuff = new CacheMapCbId();
        sentBots = new CacheMapCbId();
        sentShops = new CacheMapCbId();
    }
}
