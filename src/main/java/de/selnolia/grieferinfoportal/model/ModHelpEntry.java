/*
 * Mod help topic with a name, a description and its FAQ list.
 */
package de.selnolia.grieferinfoportal.model;

import java.util.List;

import lombok.Builder;
import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
@Builder
public class ModHelpEntry {

    private String name;
    private String description;
    private List<ModFAQ> faqs;

}
