/*
 * Holds a help entry's name, description and FAQs and turns them into a ModHelpEntry model.
 */
package de.selnolia.grieferinfoportal.model.dto;

import de.selnolia.grieferinfoportal.model.ModFAQ;
import de.selnolia.grieferinfoportal.model.ModHelpEntry;

import lombok.Builder;
import lombok.Getter;
import lombok.Setter;

import java.util.List;

@Builder
@Getter
@Setter
public class ModHelpEntryDTO {

    private String name;
    private String description;
    private List<ModFAQ> faqs;

    /**
     * Copies each field onto the field of the same name; any field never set passes on as null.
     */
    public ModHelpEntry mapToModHelpEntry() {
        return ModHelpEntry.builder()
                .name(name)
                .description(description)
                .faqs(faqs)
                .build();
    }
}
