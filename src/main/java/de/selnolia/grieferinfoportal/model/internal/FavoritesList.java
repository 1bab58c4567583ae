/*
 * Keeps an ordered list of favorite ids, and follows every add or remove with a save through the
 * application's cache.
 */
package de.selnolia.grieferinfoportal.model.internal;

import de.selnolia.grieferinfoportal.GrieferInfoPortal;

import java.util.ArrayList;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;

@NoArgsConstructor
@AllArgsConstructor
public class FavoritesList {
    @Getter
    private List<String> favorites = new ArrayList<>();

    /**
     * Removes only the first matching id, and the save runs even when no id matched.
     */
    public void removeFavorite(String id) {
        favorites.remove(id);
        updatePersistedData();
    }

    /**
     * Duplicates are not checked, so adding an id twice stores it twice.
     */
    public void addFavorite(String id) {
        favorites.add(id);
        updatePersistedData();
    }

    private void updatePersistedData() {
        GrieferInfoPortal.getInstance().getCache().saveFavorites();
    }
}
