/*
 * Immutable pair of a GI API query id and a full name.
 */
package de.selnolia.grieferinfoportal.model;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;

@AllArgsConstructor
@Getter
@Builder
public class Item {

    private final String queryParamGiApi;
    private final String fullName;

    @Override
    public String toString() {
        return fullName;
    }
}
