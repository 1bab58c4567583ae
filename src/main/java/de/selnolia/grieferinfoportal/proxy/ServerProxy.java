/*
 * Supplies an empty registerClientStuff that ClientProxy overrides with client-only setup.
 */
package de.selnolia.grieferinfoportal.proxy;

public class ServerProxy {
    public void registerClientStuff() { }
}
