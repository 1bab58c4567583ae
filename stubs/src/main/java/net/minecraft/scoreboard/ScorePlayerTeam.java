// Stand-in of Minecraft 1.8.9 (stubs/): only what the mod calls, so that it runs outside the game.
package net.minecraft.scoreboard;

public class ScorePlayerTeam {
    private String colorPrefix = "";

    public String func_96668_e() {
        return colorPrefix;
    }

    public void func_96666_b(String prefix) {
        this.colorPrefix = prefix;
    }
}
