/*
 * Converts one received shop search result into a ShopSearchEntry. Category names are resolved
 * through the shared category meta in the portal's dynamic cache and then sorted by name. The
 * citybuild string is looked up by its full name, and the remaining fields pass through unchanged.
 */
package de.selnolia.grieferinfoportal.model.dto;

import de.selnolia.grieferinfoportal.GrieferInfoPortal;
import de.selnolia.grieferinfoportal.model.CaseInsensitiveComparator;
import de.selnolia.grieferinfoportal.model.Citybuild;
import de.selnolia.grieferinfoportal.model.ShopCategory;
import de.selnolia.grieferinfoportal.model.ShopSearchEntry;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

@AllArgsConstructor
@NoArgsConstructor
@Builder
@Getter
@Setter
public class ShopSearchEntryDTO {
    private String id;
    private String home;
    private String cb;
    private List<String> categories;
    private String owner;

    /**
     * Both lists start empty when the builder leaves them unset.
     */
    @Builder.Default private List<String> trusted = new ArrayList<>();
    @Builder.Default private List<String> added = new ArrayList<>();

    public ShopSearchEntry mapToShopSearchEntry() {
        List<ShopCategory> shopCategories = new ArrayList<>();
        // A null or empty category list leaves the result empty without touching the cache;
        // otherwise the portal instance and its dynamic cache must already be set up.
        if(categories != null && categories.size() > 0) {
            shopCategories = categories.stream()
                    .map(c -> GrieferInfoPortal.getInstance().getCache().getDynamicCache().getShopCategoryMeta().resolveByName(c))
                    .collect(Collectors.toList());

            // The sort ignores case, so categories named "b" and "A" come out as "A", "b".
            shopCategories.sort(Comparator.comparing(ShopCategory::getName, new CaseInsensitiveComparator()));
        }

        return ShopSearchEntry.builder()
                .giId(id)
                .name(home)
                .cb(Citybuild.getByFullName(cb))
                .categoryList(shopCategories)
                .owner(owner)
                .trusted(trusted)
                .added(added)
                .build();
    }
}
