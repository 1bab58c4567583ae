/*
 * Pairs an item with a free-text info string, built via builder.
 */
package de.selnolia.grieferinfoportal.model;

import lombok.Builder;
import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
@Builder
public class FreeStuffDetail {

    private Item item;
    private String info;
}
