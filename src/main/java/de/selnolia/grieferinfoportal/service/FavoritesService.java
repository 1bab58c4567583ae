/*
 * Flags search-result entries as favorites. Each stored favorite ID from the cached
 * FavoritesSettings is compared with the entries' getGiId values, and setFavorite(true) is called
 * on the first entry that matches. Each of the four methods handles one entry type and its own
 * favorites list. Flags are only ever set, never cleared, and an ID that appears on several
 * entries marks only the first one. The cost grows with favorites times entries.
 */
package de.selnolia.grieferinfoportal.service;

import de.selnolia.grieferinfoportal.GrieferInfoPortal;
import de.selnolia.grieferinfoportal.model.BotShopSearchEntry;
import de.selnolia.grieferinfoportal.model.FarmSearchEntry;
import de.selnolia.grieferinfoportal.model.FreeStuffSearchEntry;
import de.selnolia.grieferinfoportal.model.ShopSearchEntry;
import de.selnolia.grieferinfoportal.model.internal.FavoritesSettings;

import java.util.List;
import java.util.Objects;

public class FavoritesService {

    /**
     * Reads the settings once, when this service is constructed, so GrieferInfoPortal's instance
     * and cache must already be available then. If the cache later returns a different settings
     * object, this instance keeps the old one.
     */
    final FavoritesSettings favoritesSettings = GrieferInfoPortal.getInstance().getCache().getFavoritesSettings();

    /**
     * Calls equals on each entry's ID, so every free-stuff entry must have a non-null getGiId.
     */
    public void markFreeStuffFavorites(List<FreeStuffSearchEntry> freeStuffSearchEntries) {
        favoritesSettings.getFreeStuffFavorites().getFavorites()
                .forEach(fav -> freeStuffSearchEntries.stream()
                        .filter(freeStuffSearchEntry -> freeStuffSearchEntry.getGiId().equals(fav))
                        .findFirst()
                        .ifPresent(freeStuffSearchEntry -> freeStuffSearchEntry.setFavorite(true)));
    }

    /**
     * Like the free-stuff method, this calls equals on the entry's ID, so farm entries need
     * non-null IDs.
     */
    public void markFarmFavorites(List<FarmSearchEntry> farmSearchEntries) {
        favoritesSettings.getFarmFavorites().getFavorites()
                .forEach(fav -> farmSearchEntries.stream()
                        .filter(farmSearchEntry -> farmSearchEntry.getGiId().equals(fav))
                        .findFirst()
                        .ifPresent(farmSearchEntry -> farmSearchEntry.setFavorite(true)));
    }

    /**
     * Drops null favorites first and calls equals on the favorite, so both null favorites and
     * entries with null IDs are simply skipped.
     */
    public void markBotShopFavorites(List<BotShopSearchEntry> botShopSearchEntries) {
        favoritesSettings.getBotFavorites().getFavorites()
                .stream()
                .filter(Objects::nonNull)
                .forEach(fav -> botShopSearchEntries.stream()
                        .filter(botShopSearchEntry -> fav.equals(botShopSearchEntry.getGiId()))
                        .findFirst()
                        .ifPresent(botShopSearchEntry -> botShopSearchEntry.setFavorite(true)));
    }

    /**
     * Calls equals on the favorite without a null filter, so shop favorites must be non-null,
     * while entries with null IDs just don't match.
     */
    public void markShopFavorites(List<ShopSearchEntry> shopSearchEntries) {
        favoritesSettings.getShopFavorites().getFavorites()
                .forEach(fav -> shopSearchEntries.stream()
                        .filter(shopSearchEntry -> fav.equals(shopSearchEntry.getGiId()))
                        .findFirst()
                        .ifPresent(shopSearchEntry -> shopSearchEntry.setFavorite(true)));
    }
}
