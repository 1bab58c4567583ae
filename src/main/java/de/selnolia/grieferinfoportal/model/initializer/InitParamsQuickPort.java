/*
 * Holds a category string and a QuickPortEntry as starting settings, created through builder().
 * The builder's two chained methods record the values, and build() passes both to the
 * package-private constructor. Either value left unset is null in the result, and the setters can
 * replace both afterward without any check.
 */
package de.selnolia.grieferinfoportal.model.initializer;

import de.selnolia.grieferinfoportal.model.internal.QuickPortEntry;

public class InitParamsQuickPort {

    private String category;
    private QuickPortEntry quickPortEntry;

    InitParamsQuickPort(String category, QuickPortEntry quickPortEntry) {
        this.category = category;
        this.quickPortEntry = quickPortEntry;
    }

    public static InitParamsQuickPortBuilder builder() {
        return new InitParamsQuickPortBuilder();
    }

    public String getCategory() {
        return this.category;
    }

    public QuickPortEntry getQuickPortEntry() {
        return this.quickPortEntry;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setQuickPortEntry(QuickPortEntry quickPortEntry) {
        this.quickPortEntry = quickPortEntry;
    }

    public static class InitParamsQuickPortBuilder {
        private String category;
        private QuickPortEntry quickPortEntry;

        InitParamsQuickPortBuilder() {
        }

        public InitParamsQuickPortBuilder category(String category) {
            this.category = category;
            return this;
        }

        public InitParamsQuickPortBuilder quickPortEntry(QuickPortEntry quickPortEntry) {
            this.quickPortEntry = quickPortEntry;
            return this;
        }

        /**
         * Builds from the current builder fields on each call, so one builder can produce several
         * objects that share the same category string and QuickPortEntry.
         */
        public InitParamsQuickPort build() {
            return new InitParamsQuickPort(this.category, this.quickPortEntry);
        }

        public String toString() {
            return "InitParamsQuickPort.InitParamsQuickPortBuilder(category=" + this.category + ", quickPortEntry=" + this.quickPortEntry + ")";
        }
    }
}
