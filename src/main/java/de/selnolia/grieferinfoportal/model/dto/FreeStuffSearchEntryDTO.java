/*
 * Carries one free-stuff search result and maps it into a FreeStuffSearchEntry, turning the
 * citybuild name into a Citybuild and the view url into an id.
 */
package de.selnolia.grieferinfoportal.model.dto;

import de.selnolia.grieferinfoportal.model.Citybuild;
import de.selnolia.grieferinfoportal.model.FreeStuffSearchEntry;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.Setter;

@Builder
@Getter
@Setter
@AllArgsConstructor(access = AccessLevel.PACKAGE)
public class FreeStuffSearchEntryDTO {
    private String name;
    private String cb;
    private int items;
    private String url;
    private String farm;

    public FreeStuffSearchEntry mapToFreeStuffSearchEntry() {
        return FreeStuffSearchEntry.builder()
                .name(name)
                .cb(Citybuild.getByFullName(cb))
                .items(items)
                .giId(url.replace("/freestuff/view?id=", ""))
                .farm(farm)
                .build();
    }
}
