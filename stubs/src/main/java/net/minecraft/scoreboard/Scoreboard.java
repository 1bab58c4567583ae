// Stand-in of Minecraft 1.8.9 (stubs/): only what the mod calls, so that it runs outside the game.
package net.minecraft.scoreboard;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** One sidebar objective (display slot 1) with its scores, and the teams by name. */
public class Scoreboard {
    private final ScoreObjective sidebar = new ScoreObjective();
    private final List<Score> sidebarScores = new ArrayList<>();
    private final Map<String, ScorePlayerTeam> teams = new HashMap<>();

    public ScoreObjective func_96539_a(int slot) {
        return slot == 1 ? sidebar : null;
    }

    public Collection<Score> func_96534_i(ScoreObjective objective) {
        return objective == sidebar ? new ArrayList<>(sidebarScores) : new ArrayList<>();
    }

    public ScorePlayerTeam func_96508_e(String name) {
        return teams.get(name);
    }

    /** Host side: a team of that name, created when missing. */
    public ScorePlayerTeam func_96527_f(String name) {
        return teams.computeIfAbsent(name, n -> new ScorePlayerTeam());
    }

    /** Host side: adds a line to the sidebar. */
    public void addSidebarScore() {
        sidebarScores.add(new Score(this));
    }
}
