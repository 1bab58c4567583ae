/*
 * Four plot kinds: FARM, BOTSHOP, FREESTUFF or SHOP.
 */
package de.selnolia.grieferinfoportal.model;

public enum PlotType {

    FARM, BOTSHOP, FREESTUFF, SHOP;
}
