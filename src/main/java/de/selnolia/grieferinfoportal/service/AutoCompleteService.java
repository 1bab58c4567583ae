/*
 * Cycles tab-completion proposals from a fixed source list. handleTextChange records the typed
 * text and marks the proposals stale; the next handleTabbing rebuilds the prefix matches once and
 * then returns them one per call, wrapping back to the first.
 */
package de.selnolia.grieferinfoportal.service;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import javax.annotation.Nonnull;

public class AutoCompleteService {

    private final List<String> autocompleteSource;
    private List<String> proposals;
    private boolean proposalsOutdated = true;
    private int lastProposalIndex;
    private String typedText = "";

    public AutoCompleteService(@Nonnull List<String> autocompleteSource) {
        this.autocompleteSource = autocompleteSource;
        this.proposals = new ArrayList<>();
    }

    public String handleTabbing() {
        if (proposalsOutdated) {
            // Matching ignores case. Example: the source is [Apple, apricot, Banana] and the typed
            // text is "ap", so proposals become [Apple, apricot]. Repeated tabs then return Apple,
            // apricot, Apple, and so on. Empty typed text matches every entry.
            proposals = autocompleteSource.stream().filter(s -> s.toLowerCase().startsWith(typedText.toLowerCase())).collect(Collectors.toList());
            proposalsOutdated = false;
            lastProposalIndex = -1;
        }

        // When nothing matches, returns an empty string, and every later tab does the same until
        // the text changes.
        if (proposals.isEmpty()) return "";

        final String returnValue;

        // The index is -1 right after a rebuild, so the first tab returns entry 0; after the last
        // entry it wraps back to entry 0.
        if (lastProposalIndex == -1 || lastProposalIndex == proposals.size() - 1) {
            returnValue = proposals.get(0);
            lastProposalIndex = 0;
        } else {
            returnValue = proposals.get(++lastProposalIndex);
        }

        return returnValue;
    }

    public void handleTextChange(String text) {
        typedText = text;
        proposalsOutdated = true;
        lastProposalIndex = -1;
    }
}
