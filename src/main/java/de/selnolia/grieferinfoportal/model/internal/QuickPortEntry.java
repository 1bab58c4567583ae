/*
 * Quick-port target that is stored as JSON by ModCache and keyed by its UUID id.
 */
package de.selnolia.grieferinfoportal.model.internal;

import de.selnolia.grieferinfoportal.model.Citybuild;
import de.selnolia.grieferinfoportal.model.TargetType;

import java.io.Serializable;
import java.util.UUID;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Getter @Setter
@AllArgsConstructor
@NoArgsConstructor
@Builder
public class QuickPortEntry implements Serializable {
    /**
     * The builder gives each built entry a new random id unless one is set; updates in ModCache
     * keep this id.
     */
    @Builder.Default private UUID id = UUID.randomUUID();
    private Citybuild cb;
    private String homeName;
    private String description;
    private TargetType targetType;
    /**
     * Entries built without a category fall into the store's default category.
     */
    @Builder.Default private String category = QuickPortEntryStore.DEFAULT_CATEGORY_NAME;
}
