// Stand-in for Google Play Games' Achievements (reached as Games.Achievements): keeps what was
// unlocked and the steps incremented, for tests to read; the achievements screen intent carries them.
package com.google.android.gms.games.achievement;

import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public final class Achievements {
    public static final String ACTION_SHOW = "com.google.android.gms.games.SHOW_ACHIEVEMENTS";

    private static final Set<String> unlocked = new LinkedHashSet<String>();
    private static final Map<String, Integer> steps = new LinkedHashMap<String, Integer>();

    public Achievements() {
    }

    public void unlock(GoogleApiClient client, String id) {
        Games.requireConnected(client);
        synchronized (Achievements.class) {
            unlocked.add(id);
        }
    }

    public void increment(GoogleApiClient client, String id, int numSteps) {
        Games.requireConnected(client);
        synchronized (Achievements.class) {
            Integer old = steps.get(id);
            // Steps add up without limit and never unlock the achievement here, while Google's
            // service caps them at the achievement's total and unlocks it then.
            steps.put(id, (old == null ? 0 : old) + numSteps);
        }
    }

    /** The achievements screen; extras "unlocked" (ids) and "steps" (id to total steps). */
    public Intent getAchievementsIntent(GoogleApiClient client) {
        Games.requireConnected(client);
        Bundle stepBundle = new Bundle();
        ArrayList<String> ids;
        synchronized (Achievements.class) {
            ids = new ArrayList<String>(unlocked);
            for (Map.Entry<String, Integer> e : steps.entrySet()) {
                stepBundle.putInt(e.getKey(), e.getValue());
            }
        }
        return new Intent(ACTION_SHOW).putStringArrayListExtra("unlocked", ids).putExtra("steps", stepBundle);
    }

    /** Test hook: the achievement ids unlocked so far. */
    public static synchronized Set<String> unlockedIds() {
        return new LinkedHashSet<String>(unlocked);
    }

    /** Test hook: the steps incremented so far for this achievement. */
    public static synchronized int stepsOf(String id) {
        Integer n = steps.get(id);
        return n == null ? 0 : n;
    }

    /** Test hook: forgets all unlocks and steps. */
    public static synchronized void clear() {
        unlocked.clear();
        steps.clear();
    }
}
