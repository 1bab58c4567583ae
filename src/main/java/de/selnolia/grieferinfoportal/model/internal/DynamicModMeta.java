/*
 * Holds one string, settable but without a getter.
 */
package de.selnolia.grieferinfoportal.model.internal;

import lombok.AllArgsConstructor;
import lombok.Setter;

@Setter
@AllArgsConstructor
public class DynamicModMeta {
    private String farmCustomUserInfo;
}
