/*
 * Groups one settings object for each of six areas (bot shops, shops, farms, free stuff, profiles
 * and quick port) into a single value. It is made through builder(), whose chained methods each
 * store one settings object, and build() passes all six to the package-private constructor. Any
 * area not set is null in the result, so readers of the getters must allow for a missing area. The
 * container keeps references rather than copies, so a settings object changed through its own
 * setters after building is changed inside the container too.
 */
package de.selnolia.grieferinfoportal.model.initializer;

public class InitializerContainer {

    private InitParamsBotShops initParamsBotShops;
    private InitParamsShops initParamsShops;
    private InitParamsFarms initParamsFarms;
    private InitParamsFreeStuff initParamsFreeStuff;
    private InitParamsProfiles initParamsProfiles;
    private InitParamsQuickPort initParamsQuickPort;

    /**
     * Takes the six settings objects in the fixed order bot shops, shops, farms, free stuff,
     * profiles, quick port. Because all six parameter types differ, swapping any two arguments is
     * a compile error rather than a silent mix-up.
     */
    InitializerContainer(InitParamsBotShops initParamsBotShops, InitParamsShops initParamsShops, InitParamsFarms initParamsFarms, InitParamsFreeStuff initParamsFreeStuff, InitParamsProfiles initParamsProfiles, InitParamsQuickPort initParamsQuickPort) {
        this.initParamsBotShops = initParamsBotShops;
        this.initParamsShops = initParamsShops;
        this.initParamsFarms = initParamsFarms;
        this.initParamsFreeStuff = initParamsFreeStuff;
        this.initParamsProfiles = initParamsProfiles;
        this.initParamsQuickPort = initParamsQuickPort;
    }

    /**
     * Returns a new builder on every call, so no state is shared between containers being
     * assembled at the same time.
     */
    public static InitializerContainerBuilder builder() {
        return new InitializerContainerBuilder();
    }

    public InitParamsBotShops getInitParamsBotShops() {
        return this.initParamsBotShops;
    }

    public InitParamsShops getInitParamsShops() {
        return this.initParamsShops;
    }

    public InitParamsFarms getInitParamsFarms() {
        return this.initParamsFarms;
    }

    public InitParamsFreeStuff getInitParamsFreeStuff() {
        return this.initParamsFreeStuff;
    }

    public InitParamsProfiles getInitParamsProfiles() {
        return this.initParamsProfiles;
    }

    public InitParamsQuickPort getInitParamsQuickPort() {
        return this.initParamsQuickPort;
    }

    public void setInitParamsBotShops(InitParamsBotShops initParamsBotShops) {
        this.initParamsBotShops = initParamsBotShops;
    }

    public void setInitParamsShops(InitParamsShops initParamsShops) {
        this.initParamsShops = initParamsShops;
    }

    public void setInitParamsFarms(InitParamsFarms initParamsFarms) {
        this.initParamsFarms = initParamsFarms;
    }

    public void setInitParamsFreeStuff(InitParamsFreeStuff initParamsFreeStuff) {
        this.initParamsFreeStuff = initParamsFreeStuff;
    }

    public void setInitParamsProfiles(InitParamsProfiles initParamsProfiles) {
        this.initParamsProfiles = initParamsProfiles;
    }

    public void setInitParamsQuickPort(InitParamsQuickPort initParamsQuickPort) {
        this.initParamsQuickPort = initParamsQuickPort;
    }

    /**
     * Each build() call reads the six current fields, so a reused builder can yield several
     * containers that hold the same settings objects. Replacing one on the builder afterwards does
     * not affect containers already built.
     */
    public static class InitializerContainerBuilder {
        private InitParamsBotShops initParamsBotShops;
        private InitParamsShops initParamsShops;
        private InitParamsFarms initParamsFarms;
        private InitParamsFreeStuff initParamsFreeStuff;
        private InitParamsProfiles initParamsProfiles;
        private InitParamsQuickPort initParamsQuickPort;

        InitializerContainerBuilder() {
        }

        public InitializerContainerBuilder initParamsBotShops(InitParamsBotShops initParamsBotShops) {
            this.initParamsBotShops = initParamsBotShops;
            return this;
        }

        public InitializerContainerBuilder initParamsShops(InitParamsShops initParamsShops) {
            this.initParamsShops = initParamsShops;
            return this;
        }

        public InitializerContainerBuilder initParamsFarms(InitParamsFarms initParamsFarms) {
            this.initParamsFarms = initParamsFarms;
            return this;
        }

        public InitializerContainerBuilder initParamsFreeStuff(InitParamsFreeStuff initParamsFreeStuff) {
            this.initParamsFreeStuff = initParamsFreeStuff;
            return this;
        }

        public InitializerContainerBuilder initParamsProfiles(InitParamsProfiles initParamsProfiles) {
            this.initParamsProfiles = initParamsProfiles;
            return this;
        }

        public InitializerContainerBuilder initParamsQuickPort(InitParamsQuickPort initParamsQuickPort) {
            this.initParamsQuickPort = initParamsQuickPort;
            return this;
        }

        public InitializerContainer build() {
            return new InitializerContainer(this.initParamsBotShops, this.initParamsShops, this.initParamsFarms, this.initParamsFreeStuff, this.initParamsProfiles, this.initParamsQuickPort);
        }

        /**
         * Each part is concatenated through its own toString. None of the six settings classes
         * override it, so they print in Object's default class-name-and-hash form, and unset areas
         * show as null.
         */
        public String toString() {
            return "InitializerContainer.InitializerContainerBuilder(initParamsBotShops=" + this.initParamsBotShops + ", initParamsShops=" + this.initParamsShops + ", initParamsFarms=" + this.initParamsFarms + ", initParamsFreeStuff=" + this.initParamsFreeStuff + ", initParamsProfiles=" + this.initParamsProfiles + ", initParamsQuickPort=" + this.initParamsQuickPort + ")";
        }
    }
}
