// Stand-in for Google Play Games' Leaderboards (reached as Games.Leaderboards): keeps every score
// submitted per leaderboard, for tests to read; the leaderboard screen intent carries them.
package com.google.android.gms.games.leaderboard;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class Leaderboards {
    public static final String ACTION_SHOW = "com.google.android.gms.games.SHOW_LEADERBOARD";

    private static final Map<String, List<Long>> scores = new HashMap<String, List<Long>>();

    public Leaderboards() {
    }

    public void submitScore(GoogleApiClient client, String leaderboardId, long score) {
        Games.requireConnected(client);
        synchronized (Leaderboards.class) {
            List<Long> list = scores.get(leaderboardId);
            if (list == null) {
                list = new ArrayList<Long>();
                scores.put(leaderboardId, list);
            }
            // Every score is kept here, lower ones too, while Google's leaderboards keep only each
            // player's best score per time span.
            list.add(score);
        }
    }

    /** The leaderboard screen; extras "leaderboardId" and "scores" (all submitted, in order). */
    public Intent getLeaderboardIntent(GoogleApiClient client, String leaderboardId) {
        Games.requireConnected(client);
        List<Long> list = scoresOf(leaderboardId);
        long[] values = new long[list.size()];
        for (int i = 0; i < values.length; i++) {
            values[i] = list.get(i);
        }
        return new Intent(ACTION_SHOW).putExtra("leaderboardId", leaderboardId).putExtra("scores", values);
    }

    /** Test hook: the scores submitted so far to this leaderboard, in order. */
    public static synchronized List<Long> scoresOf(String leaderboardId) {
        List<Long> list = scores.get(leaderboardId);
        return list == null ? new ArrayList<Long>() : new ArrayList<Long>(list);
    }

    /** Test hook: forgets all scores. */
    public static synchronized void clear() {
        scores.clear();
    }
}
