/*
 * Help topic with a name, short and long description and a list of links, built via builder.
 */
package de.selnolia.grieferinfoportal.model;

import java.util.List;

import lombok.Builder;
import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
@Builder
public class HelpEntry {

    private String name;
    private String shortDescription;
    private String longDescription;
    private List<HelpLink> helpLinks;
}
