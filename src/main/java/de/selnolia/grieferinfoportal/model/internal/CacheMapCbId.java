/*
 * Records which plot ids are known for each citybuild, so callers can later check whether an exact
 * pair was added.
 */
package de.selnolia.grieferinfoportal.model.internal;

import com.google.common.collect.Sets;

import de.selnolia.grieferinfoportal.model.Citybuild;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class CacheMapCbId {
    private final Map<Citybuild, Set<String>> map = new HashMap<>();
    
    /**
     * Adds to the citybuild's existing set, or starts a new mutable set with just this id; adding
     * the same id twice keeps one entry.
     */
    public void add(Citybuild citybuild, String plotId) {
        if (map.containsKey(citybuild)) {
            map.get(citybuild).add(plotId);
            return;
        }
        map.put(citybuild, Sets.newHashSet(plotId));
    }
    
    /**
     * Short-circuits on an unknown citybuild, so map.get is only called for a citybuild that has a
     * set.
     */
    public boolean contains(Citybuild citybuild, String plotId) {
        return map.containsKey(citybuild) && map.get(citybuild).contains(plotId);
    }
}
