/*
 * Groups four separate favorite lists, for farms, bots, shops and free stuff. Each starts empty
 * unless one is passed to the all-args constructor.
 */
package de.selnolia.grieferinfoportal.model.internal;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;

@NoArgsConstructor
@AllArgsConstructor
public class FavoritesSettings {
    @Getter
    private FavoritesList farmFavorites = new FavoritesList();
    @Getter
    private FavoritesList botFavorites = new FavoritesList();
    @Getter
    private FavoritesList shopFavorites = new FavoritesList();
    @Getter
    private FavoritesList freeStuffFavorites = new FavoritesList();
}
