// Stand-in for Minecraft 1.21.1's Scoreboard (intermediary class_269): teams and which score holder (player name)
// is on which.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

import org.jetbrains.annotations.Nullable;

public class class_269 {
    private final Map<String, class_268> teams = new HashMap<>();
    private final Map<String, class_268> teamsByHolder = new HashMap<>();

    public class_268 method_1171(String name) {
        if (teams.containsKey(name)) throw new IllegalArgumentException("Team " + name + " already exists");
        class_268 team = new class_268(this, name);
        teams.put(name, team);
        return team;
    }

    public boolean method_1172(String holder, class_268 team) {
        // Unlike the game, the team's member list stays unchanged.
        teamsByHolder.put(holder, team);
        return true;
    }

    @Nullable
    public class_268 method_1164(String holder) {
        return teamsByHolder.get(holder);
    }
}
