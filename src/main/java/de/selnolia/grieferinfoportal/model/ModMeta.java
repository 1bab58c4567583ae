/*
 * Mutable holder for latest version and farm user info, with empty and full constructors.
 */
package de.selnolia.grieferinfoportal.model;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Setter
@Getter
@NoArgsConstructor
@AllArgsConstructor
public class ModMeta {

    private String latestVersion;
    private String farmCustomUserInfo;
}
