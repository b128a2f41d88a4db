// Stand-in for Unity's UnityPlayer: the engine's view. UnitySendMessage is how Java answers the game:
// each message is printed as one line and kept in sentMessages for tests.
package com.unity3d.player;

import android.content.Context;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class UnityPlayer extends FrameLayout {
	public static final List<String> sentMessages = Collections.synchronizedList(new ArrayList<String>());

	private boolean quitted;

	public UnityPlayer(Context context) {
		super(context);
	}

	public static void UnitySendMessage(String gameObject, String method, String message) {
		String line = "UnitySendMessage " + gameObject + " " + method + " " + message;
		System.out.println(line);
		sentMessages.add(line);
	}

	/** Stops the engine; later calls do nothing. */
	public void quit() {
		if (quitted)
			return;
		quitted = true;
		removeAllViews();
	}
}
