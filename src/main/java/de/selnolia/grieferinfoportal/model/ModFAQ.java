/*
 * One FAQ question with its answer and an extended flag.
 */
package de.selnolia.grieferinfoportal.model;

import lombok.Builder;
import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
@Builder
public class ModFAQ {

    private String question;
    private String answer;
    private boolean extended;
}
