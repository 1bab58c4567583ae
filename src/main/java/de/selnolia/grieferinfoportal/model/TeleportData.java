/*
 * Records a pending teleport: target citybuild, target name, target type and the time it was
 * requested. Every value is fixed at build time except triggeredSwitchCommand, which starts false
 * and can be set later.
 */
package de.selnolia.grieferinfoportal.model;

public class TeleportData {
    private final Citybuild targetCb;
    private final String targetName;
    private final TargetType targetType;
    private final long teleportTriggeredTime;
    private boolean triggeredSwitchCommand;

    private TeleportData(Citybuild targetCb, String targetName, TargetType targetType, long teleportTriggeredTime) {
        this.triggeredSwitchCommand = false;
        this.targetCb = targetCb;
        this.targetName = targetName;
        this.targetType = targetType;
        this.teleportTriggeredTime = teleportTriggeredTime;
    }

    public static TeleportDataBuilder builder() {
        return new TeleportDataBuilder();
    }

    public Citybuild getTargetCb() {
        return this.targetCb;
    }

    public String getTargetName() {
        return this.targetName;
    }

    public TargetType getTargetType() {
        return this.targetType;
    }

    public long getTeleportTriggeredTime() {
        return this.teleportTriggeredTime;
    }

    public boolean isTriggeredSwitchCommand() {
        return this.triggeredSwitchCommand;
    }

    public void setTriggeredSwitchCommand(boolean triggeredSwitchCommand) {
        this.triggeredSwitchCommand = triggeredSwitchCommand;
    }

    public static class TeleportDataBuilder {
        /**
         * Captured when the builder is created, not when build() runs, so a builder that is kept
         * around reports its creation time.
         */
        private final long teleportTriggeredTime = System.currentTimeMillis();
        private Citybuild targetCb;
        private String targetName;
        /**
         * Stays PLOTHOME when targetType is never called.
         */
        private TargetType targetType = TargetType.PLOTHOME;

        public TeleportDataBuilder targetCb(Citybuild targetCb) {
            this.targetCb = targetCb;
            return this;
        }

        public TeleportDataBuilder targetName(String targetName) {
            // If the name starts with the current type's prefix, the trimmed prefix is removed and
            // the rest trimmed: "/p h myplot" becomes "myplot". The check uses whichever type is
            // set at this moment, so targetType must be called before targetName when the type is
            // not PLOTHOME. replace removes every occurrence of the trimmed prefix, not only the
            // leading one.
            this.targetName = targetName.startsWith(this.targetType.getCommandPrefix()) ? targetName.replace(this.targetType.getCommandPrefix().trim(), "").trim() : targetName;
            return this;
        }

        public TeleportDataBuilder targetType(TargetType targetType) {
            this.targetType = targetType;
            return this;
        }

        public TeleportData build() {
            return new TeleportData(this.targetCb, this.targetName, this.targetType, this.teleportTriggeredTime);
        }

        public String toString() {
            // Labels the name as targetPlot and prints the type by its constant name, not by its
            // prefix.
            return "TeleportDataBuilder{teleportTriggeredTime=" + this.teleportTriggeredTime + ", targetCb=" + this.targetCb + ", targetPlot='" + this.targetName + '\'' + ", targetType=" + this.targetType.name() + '}';
        }
    }
}
