/*
 * Indexed piece of FAQ text tagged as question or answer, with an extended flag.
 */
package de.selnolia.grieferinfoportal.model;

import lombok.Builder;
import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
@Builder
public class ModFAQHelper {

    private int index;
    private Type type;
    private String text;
    private boolean extended;

    public enum Type {
        QUESTION,
        ANSWER
    }
}
