/*
 * A static, synchronized registry maps long ids to objects. start stores a control and puts its id
 * into the Intent as the "callback" extra. removeCallback hands the object back exactly once.
 * Access is synchronized, so ids stay unique across threads.
 */
package com.beldelin.platform.android.common;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;

import com.beldelin.platform.android.BeldelinActivity;
import com.beldelin.platform.android.BeldelinUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * Hands objects (listeners, activity controls) to an activity through a long "callback" extra.
 */
public final class BeldelinActivityUtil {

	/**
	 * An entry stays until removeCallback is called with its id, so the map keeps the object
	 * reachable until then.
	 */
	private static final Map<Long, Object> callbacks = new HashMap<Long, Object>();
	private static long lastId = 0;

	private BeldelinActivityUtil() {
	}

	/** Keeps the object and returns its id, always above 0. */
	public static synchronized long addCallback(Object callback) {
		// Pre-increment makes the first id 1, so 0 always falls into removeCallback's null case.
		callbacks.put(++lastId, callback);
		return lastId;
	}

	/** Takes the object out; null for 0, an unknown id or one already taken. */
	public static synchronized Object removeCallback(long id) {
		return callbacks.remove(id);
	}

	/** Starts BeldelinActivity run by the given control. */
	public static void start(Context context, BeldelinActivityControl control) {
		Intent intent = new Intent(context, BeldelinActivity.class);
		intent.putExtra("callback", addCallback(control));
		// Starting an activity from a context that is not an Activity requires
		// FLAG_ACTIVITY_NEW_TASK.
		if (!(context instanceof Activity))
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	public static void startActivity(Activity activity, Intent intent) {
		try {
			activity.startActivity(intent);
		} catch (ActivityNotFoundException e) {
			BeldelinUtil.logd("BeldelinActivityUtil", "startActivity:" + e.getMessage());
		}
	}
}
