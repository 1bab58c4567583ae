/*
 * Holds two groups of flags, whether search filters are stored and whether a teleport button is
 * shown. Each group has a master flag and five category flags: farm, botshop, shop, freestuff and
 * quick port. Every setter writes its field and then asks the application cache to save the
 * general settings, so each change is saved at once. The master setters overwrite all five
 * category flags, but changing a category flag leaves its master untouched.
 */
package de.selnolia.grieferinfoportal.model.internal;

import de.selnolia.grieferinfoportal.GrieferInfoPortal;

public class GeneralPersistedSettings {
    /**
     * All flags start true, so a new instance stores every filter and shows every teleport button
     * until a setter changes it.
     */
    private boolean shouldStoreFilters = true;
    private boolean shouldStoreFarmFilters = true;
    private boolean shouldStoreBotshopFilters = true;
    private boolean shouldStoreShopFilters = true;
    private boolean shouldStoreFreestuffFilters = true;
    private boolean shouldStoreQuickPortFilters = true;
    /**
     * Master flag for the teleport-button group; setShouldShowTeleportBtn copies it into the five
     * flags below.
     */
    private boolean shouldShowTeleportBtn = true;
    private boolean shouldShowTeleportBtnFarm = true;
    private boolean shouldShowTeleportBtnBotshop = true;
    private boolean shouldShowTeleportBtnShop = true;
    private boolean shouldShowTeleportBtnFreestuff = true;
    private boolean shouldShowTeleportBtnQuickPort = true;

    /**
     * Sets the master and all five category flags to the same value, then saves once after all six
     * writes. For example, calling this with false and then setShouldStoreFarmFilters(true) leaves
     * the master false but farm true. The master getter does not reflect such later changes, so
     * callers deciding per category must read that category's flag.
     */
    public void setShouldStoreFilters(boolean shouldStoreFilters) {
        this.shouldStoreFilters = shouldStoreFilters;
        this.shouldStoreFarmFilters = shouldStoreFilters;
        this.shouldStoreBotshopFilters = shouldStoreFilters;
        this.shouldStoreShopFilters = shouldStoreFilters;
        this.shouldStoreFreestuffFilters = shouldStoreFilters;
        this.shouldStoreQuickPortFilters = shouldStoreFilters;
        saveGeneralSettings();
    }

    /**
     * Same cascade as setShouldStoreFilters for the teleport-button flags: the master and five
     * category flags get one value, and a single save follows. Later per-category setters can make
     * the categories differ from the master.
     */
    public void setShouldShowTeleportBtn(boolean shouldShowTeleportBtn) {
        this.shouldShowTeleportBtn = shouldShowTeleportBtn;
        this.shouldShowTeleportBtnFarm = shouldShowTeleportBtn;
        this.shouldShowTeleportBtnBotshop = shouldShowTeleportBtn;
        this.shouldShowTeleportBtnShop = shouldShowTeleportBtn;
        this.shouldShowTeleportBtnFreestuff = shouldShowTeleportBtn;
        this.shouldShowTeleportBtnQuickPort = shouldShowTeleportBtn;
        saveGeneralSettings();
    }

    /**
     * Changes only the farm flag; the master flag and other categories keep their values. The same
     * holds for each single-category setter below.
     */
    public void setShouldStoreFarmFilters(boolean shouldStoreFarmFilters) {
        this.shouldStoreFarmFilters = shouldStoreFarmFilters;
        saveGeneralSettings();
    }

    public void setShouldStoreBotshopFilters(boolean shouldStoreBotshopFilters) {
        this.shouldStoreBotshopFilters = shouldStoreBotshopFilters;
        saveGeneralSettings();
    }

    public void setShouldStoreShopFilters(boolean shouldStoreShopFilters) {
        this.shouldStoreShopFilters = shouldStoreShopFilters;
        saveGeneralSettings();
    }

    public void setShouldStoreFreestuffFilters(boolean shouldStoreFreestuffFilters) {
        this.shouldStoreFreestuffFilters = shouldStoreFreestuffFilters;
        saveGeneralSettings();
    }

    public void setShouldStoreQuickPortFilters(boolean shouldStoreQuickPortFilters) {
        this.shouldStoreQuickPortFilters = shouldStoreQuickPortFilters;
        saveGeneralSettings();
    }

    public void setShouldShowTeleportBtnFarm(boolean shouldShowTeleportBtnFarm) {
        this.shouldShowTeleportBtnFarm = shouldShowTeleportBtnFarm;
        saveGeneralSettings();
    }

    public void setShouldShowTeleportBtnBotshop(boolean shouldShowTeleportBtnBotshop) {
        this.shouldShowTeleportBtnBotshop = shouldShowTeleportBtnBotshop;
        saveGeneralSettings();
    }

    public void setShouldShowTeleportBtnShop(boolean shouldShowTeleportBtnShop) {
        this.shouldShowTeleportBtnShop = shouldShowTeleportBtnShop;
        saveGeneralSettings();
    }

    public void setShouldShowTeleportBtnFreestuff(boolean shouldShowTeleportBtnFreestuff) {
        this.shouldShowTeleportBtnFreestuff = shouldShowTeleportBtnFreestuff;
        saveGeneralSettings();
    }

    public void setShouldShowTeleportBtnQuickPort(boolean shouldShowTeleportBtnQuickPort) {
        this.shouldShowTeleportBtnQuickPort = shouldShowTeleportBtnQuickPort;
        saveGeneralSettings();
    }
    
    /**
     * Static because it reads no instance state. It saves through the instance returned by
     * GrieferInfoPortal.getInstance(), so setters called before that instance and its cache exist
     * would fail.
     */
    private static void saveGeneralSettings() {
        GrieferInfoPortal.getInstance().getCache().saveGeneralSettings();
    }

    /**
     * Returns the last value passed to setShouldStoreFilters, or true if it was never called. It
     * says nothing of the category flags, which can be changed on their own.
     */
    public boolean isShouldStoreFilters() {
        return shouldStoreFilters;
    }

    public boolean isShouldStoreFarmFilters() {
        return shouldStoreFarmFilters;
    }

    public boolean isShouldStoreBotshopFilters() {
        return shouldStoreBotshopFilters;
    }

    public boolean isShouldStoreShopFilters() {
        return shouldStoreShopFilters;
    }

    public boolean isShouldStoreFreestuffFilters() {
        return shouldStoreFreestuffFilters;
    }

    public boolean isShouldStoreQuickPortFilters() {
        return shouldStoreQuickPortFilters;
    }

    public boolean isShouldShowTeleportBtn() {
        return shouldShowTeleportBtn;
    }

    public boolean isShouldShowTeleportBtnFarm() {
        return shouldShowTeleportBtnFarm;
    }

    public boolean isShouldShowTeleportBtnBotshop() {
        return shouldShowTeleportBtnBotshop;
    }

    public boolean isShouldShowTeleportBtnShop() {
        return shouldShowTeleportBtnShop;
    }

    public boolean isShouldShowTeleportBtnFreestuff() {
        return shouldShowTeleportBtnFreestuff;
    }

    public boolean isShouldShowTeleportBtnQuickPort() {
        return shouldShowTeleportBtnQuickPort;
    }
}
