/*
 * Packs a plot type, a plot id and the sending player into a payload whose toString renders it as
 * JSON.
 */
package de.selnolia.grieferinfoportal.model.dto;

import com.google.gson.Gson;

import de.selnolia.grieferinfoportal.model.PlotType;

import lombok.AllArgsConstructor;
import lombok.Builder;

import net.minecraft.client.Minecraft;

@AllArgsConstructor
@Builder
public class QuickResponseDTO {
    // Defaults to the local player when not set on the builder
    @Builder.Default private String playerId = defaultPlayerId();
    @Builder.Default private String playerName = defaultPlayerName();
    private PlotType plotType;
    private String giPlotId;

    @Override
    public String toString() {
        // Gson reads the fields reflectively, so no getters are needed, and by default it omits
        // null fields such as an unset plotType.
        Gson gson = new Gson();

        return gson.toJson(this, QuickResponseDTO.class);
    }

    /**
     * These run only when build() finds the field unset, so building without a player id or name
     * needs the client's player to exist at that moment.
     */
    private static String defaultPlayerId() {
        return Minecraft.func_71410_x().field_71439_g.func_110124_au().toString();
    }
    private static String defaultPlayerName() {
        return Minecraft.func_71410_x().field_71439_g.getDisplayNameString();
    }
}
