// Stand-in of Minecraft 1.8.9 (stubs/): only what the mod calls, so that it runs outside the game.
package net.minecraft.scoreboard;

public class Score {
    private final Scoreboard scoreboard;

    public Score(Scoreboard scoreboard) {
        this.scoreboard = scoreboard;
    }

    public Scoreboard func_96650_f() {
        return scoreboard;
    }
}
