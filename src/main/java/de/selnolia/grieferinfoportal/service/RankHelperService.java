/*
 * Returns true only if the whole rank string, in any case, is one of seven listed ranks; null
 * returns false.
 */
package de.selnolia.grieferinfoportal.service;

public class RankHelperService {

    public static boolean isNormalPlayerRank(String rank) {
        if (rank == null) return false;
        return rank.matches("(?i)spieler|premium|ultra|legende|titan|griefer|supreme");
    }
}
