/*
 * Holds a help topic's name, short and long descriptions and its links, and maps them into a
 * HelpEntry. Its constructor has package access, so other packages build it through the builder.
 */
package de.selnolia.grieferinfoportal.model.dto;

import de.selnolia.grieferinfoportal.model.HelpEntry;
import de.selnolia.grieferinfoportal.model.HelpLink;

import java.util.List;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.Setter;

@Builder
@Setter
@Getter
@AllArgsConstructor(access = AccessLevel.PACKAGE)
public class HelpEntryDTO {
    private String name;
    private String shortDescription;
    private String longDescription;
    /**
     * The links are already HelpLink objects, so mapping passes them on without converting each
     * one.
     */
    private List<HelpLink> helpLinks;

    public HelpEntry mapToHelpEntry() {
        return HelpEntry.builder()
                .name(name)
                .shortDescription(shortDescription)
                .longDescription(longDescription)
                .helpLinks(helpLinks)
                .build();
    }
}
