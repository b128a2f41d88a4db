// Stand-in for the Unity host: builds MainActivity under Robolectric, then reads standard input line by line.
// A line calls a public MainActivity method the way the game does, or plays a person's part (click, type, back,
// page), calls the platform SDK as the game can (Beldelin.<method> <args>), sends the system's broadcast
// (broadcast <action> [key=value...]) or sets a build setting (meta <key> <value>, as the manifest's meta-data would); after each line the main looper runs until background work has settled and the host prints the return
// value and what a person would see: toasts, dialogs, started activities, notifications, alarms. This app's own
// activities it starts are launched and kept running; a finished one's result goes to whoever started it for one.
// (UnitySendMessage lines are printed by the UnityPlayer stand-in itself.) Tests drive it through open(),
// execute(line) and close() (see GameTestBase).
package com.beldelin.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.SystemClock;
import android.service.notification.StatusBarNotification;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import com.android.vending.billing.standin.InAppBillingService;
import com.beldelin.nogi.MainActivity;
import com.beldelin.platform.android.BeldelinProxy;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboIntentSender;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class HostSession {

	static final long SETTLE_MAX_MS = 20000;	// real time one line may take at most
	static final long QUIET_MS = 300;			// nothing new for this long: settled
	static final long HANDOFF_MS = 100;			// quiet this long before delayed work is skipped ahead to
	static final long SOON_MS = 5000;			// delayed main-looper work due within this (fake) time is waited for

	private ActivityController<MainActivity> controller;
	private boolean behind;
	private final Map<View, String> pagesLoaded = new IdentityHashMap<>();
	private final Set<Object> alarmsFired = Collections.newSetFromMap(new IdentityHashMap<>());
	private MainActivity activity;
	/** Activities of this app started on top of MainActivity, bottom first; for a result: starter and request code. */
	private final List<ActivityController<? extends Activity>> launched = new ArrayList<>();
	private final Map<Activity, Activity> starters = new IdentityHashMap<>();
	private final Map<Activity, Integer> requestCodes = new IdentityHashMap<>();
	private int toastsSeen;
	private final Map<Dialog, String> dialogsSeen = new IdentityHashMap<>();
	private final Set<Object> seen = Collections.newSetFromMap(new IdentityHashMap<>());
	private boolean finishingSeen;
	private Handler bridge;
	private final Map<String, ServiceController<? extends Service>> services = new HashMap<>();
	private int startId;

	@org.junit.Test
	public void session() throws Exception {
		open();
		boolean echo = System.console() == null;
		BlockingQueue<String> lines = new LinkedBlockingQueue<>();
		String end = new String("end of input");
		Thread reader = new Thread(() -> {
			try (BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8))) {
				for (String read; (read = in.readLine()) != null;) {
					lines.add(read);
				}
			} catch (IOException e) {
				System.out.println("error: " + e);
			}
			lines.add(end);
		}, "UnityMain input");
		reader.setDaemon(true);
		reader.start();
		long last = System.currentTimeMillis();
		String line;
		while ((line = lines.poll(100, TimeUnit.MILLISECONDS)) != end) {
			if (line == null) {
				// Between lines the app goes on, its main-looper clock following real time.
				long now = System.currentTimeMillis();
				idle(now - last);
				last = now;
				runStartedServices();
				runStartedActivities();
				finishPageLoads();
				fireDueAlarms();
				report();
				continue;
			}
			List<String> words = split(line);
			if (words.isEmpty()) {
				continue;
			}
			if (echo) {
				System.out.println("> " + line);
			}
			if (words.get(0).equals("quit")) {
				break;
			}
			execute(line);
			last = System.currentTimeMillis();
		}
		close();
	}

	/** Starts MainActivity as the launcher does, with the stand-in Play Store billing service to bind, and reports. */
	public void open() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		ComponentName billing = new ComponentName("com.android.vending", InAppBillingService.class.getName());
		shadowOf(app.getPackageManager()).addServiceIfNotPresent(billing);
		shadowOf(app.getPackageManager()).addIntentFilterForService(billing, new IntentFilter(InAppBillingService.ACTION_BIND));
		shadowOf(app).setComponentNameAndServiceForBindService(billing, Robolectric.buildService(InAppBillingService.class)
				.create().get().onBind(new Intent(InAppBillingService.ACTION_BIND)));
		ShadowBitmapFactory.setAllowInvalidImageData(false);	// a reply that is no picture does not decode
		// the device's state: a battery at 80 % and 25.0 degrees, and media files that play for a second
		app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 80).putExtra("scale", 100)
				.putExtra("temperature", 250));
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		controller = Robolectric.buildActivity(MainActivity.class);
		activity = controller.get();
		controller.create().start().resume().visible();
		settle();
		report();
	}

	/** One input line: a game call or a person's part; then settles and reports. Returns what it printed. */
	public String execute(String line) {
		List<String> words = split(line);
		if (words.isEmpty()) {
			return "";
		}
		PrintStream out = System.out;
		ByteArrayOutputStream copy = new ByteArrayOutputStream();
		System.setOut(new PrintStream(new OutputStream() {
			@Override
			public void write(int b) {
				out.write(b);
				copy.write(b);
			}

			@Override
			public void write(byte[] b, int off, int len) {
				out.write(b, off, len);
				copy.write(b, off, len);
			}
		}, true));
		try {
			String word = words.get(0);
			List<String> args = words.subList(1, words.size());
			try {
				if (word.equals("click")) {
					click(String.join(" ", args));
				} else if (word.equals("type") && !args.isEmpty()) {
					type(Integer.parseInt(args.get(0)), String.join(" ", args.subList(1, args.size())));
				} else if (word.equals("back")) {
					back();
				} else if (word.equals("page") && !args.isEmpty()) {
					page(args.get(0), args.subList(1, args.size()));
				} else if (word.equals("broadcast") && !args.isEmpty()) {
					// the system's or the store's broadcast to this app, such as BOOT_COMPLETED or INSTALL_REFERRER
					Intent intent = new Intent(args.get(0)).setPackage(activity.getPackageName());
					for (String extra : args.subList(1, args.size())) {
						intent.putExtra(extra.substring(0, extra.indexOf('=')), extra.substring(extra.indexOf('=') + 1));
					}
					activity.sendBroadcast(intent);
				} else if (word.indexOf('.') > 0) {
					sdk(word, args);
				} else if (word.equals("meta") && args.size() == 2) {
					// a build setting the manifest's meta-data would give, such as Beldelin.webLogin true
					Bundle meta = BeldelinProxy.getInstance().getMetaData();
					if (args.get(1).equals("true") || args.get(1).equals("false")) {
						meta.putBoolean(args.get(0), Boolean.parseBoolean(args.get(1)));
					} else if (args.get(1).matches("-?\\d{1,9}")) {
						meta.putInt(args.get(0), Integer.parseInt(args.get(1)));
					} else {
						meta.putString(args.get(0), args.get(1));
					}
				} else {
					call(word, args);
				}
			} catch (Exception e) {
				System.out.println("error: " + (e.getMessage() != null ? e.getMessage() : e));
			}
			settle();
			report();
		} finally {
			System.out.flush();
			System.setOut(out);
		}
		return copy.toString();
	}

	/** Destroys the launched activities, MainActivity and the started services. */
	public void close() {
		try {
			for (int i = launched.size() - 1; i >= 0; i--) {
				end(launched.get(i), false);
			}
			controller.pause().stop().destroy();
			for (ServiceController<? extends Service> service : services.values()) {
				service.destroy();
			}
		} catch (RuntimeException e) {
			System.out.println("error: destroy: " + e);
		}
		if (bridge != null) {
			bridge.getLooper().quit();
		}
	}

	// ---- the game's calls and a person's part ----

	private void call(String name, List<String> args) throws Exception {
		Object[] values = new Object[args.size()];
		Method method = pick(activity.getClass(), name, args, values, false);
		print(method, invoke(method, Modifier.isStatic(method.getModifiers()) ? null : activity, values));
	}

	private void click(String label) {
		List<Dialog> dialogs = showingDialogs();
		for (int i = dialogs.size() - 1; i >= 0; i--) {
			List<View> views = new ArrayList<>();
			collect(dialogs.get(i).getWindow().getDecorView(), TextView.class, views);
			View hit = null;
			for (View v : views) {
				if (((TextView) v).getText().toString().equals(label) && (hit == null || v instanceof Button)) {
					hit = v;
				}
			}
			if (hit != null) {
				hit.performClick();
				return;
			}
		}
		System.out.println("error: no button \"" + label + "\" in a shown dialog");
	}

	private void type(int n, String text) {
		List<View> fields = new ArrayList<>();
		collect(topDialog().getWindow().getDecorView(), EditText.class, fields);
		if (n < 1 || n > fields.size()) {
			throw new IllegalArgumentException("the dialog has " + fields.size() + " text fields");
		}
		((EditText) fields.get(n - 1)).setText(text);
	}

	private void back() {
		List<Dialog> dialogs = showingDialogs();
		if (dialogs.isEmpty() && !launched.isEmpty()) {
			launched.get(launched.size() - 1).get().onBackPressed();
			return;
		} else if (dialogs.isEmpty()) {
			// Only a key-down reaches MainActivity and no key-up follows, where a back key on a
			// device gives both.
			activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
			return;
		}
		Dialog top = dialogs.get(dialogs.size() - 1);
		top.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		top.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
	}

	/** Calls the shown web dialog's js2java bridge on a bridge thread of its own, as the page's script would. */
	private void page(String name, List<String> args) throws Exception {
		List<View> webs = new ArrayList<>();
		List<Dialog> dialogs = showingDialogs();
		for (int i = dialogs.size() - 1; i >= 0 && webs.isEmpty(); i--) {
			collect(dialogs.get(i).getWindow().getDecorView(), WebView.class, webs);
		}
		if (webs.isEmpty()) {
			throw new IllegalStateException("no shown dialog holds a web page");
		}
		ShadowWebView web = Shadow.extract(webs.get(0));
		Object js2java = web.getJavascriptInterface("js2java");
		if (js2java == null) {
			throw new IllegalStateException("the page has no js2java bridge");
		}
		Object[] values = new Object[args.size()];
		Method method = pick(js2java.getClass(), name, args, values, true);
		method.setAccessible(true);
		if (bridge == null) {
			HandlerThread thread = new HandlerThread("JavaBridge");
			thread.start();
			bridge = new Handler(thread.getLooper());
		}
		Object[] result = new Object[2];
		CountDownLatch done = new CountDownLatch(1);
		bridge.post(() -> {
			try {
				result[0] = invoke(method, js2java, values);
			} catch (Exception e) {
				result[1] = e;
			} finally {
				done.countDown();
			}
		});
		long end = System.currentTimeMillis() + SETTLE_MAX_MS;
		while (!done.await(10, TimeUnit.MILLISECONDS) && System.currentTimeMillis() < end) {
			idle(0);
		}
		if (done.getCount() > 0) {
			System.out.println("error: js2java." + name + " has not returned");
		} else if (result[1] != null) {
			throw (Exception) result[1];
		} else {
			print(method, result[0]);
		}
	}

	private static Method pick(Class<?> type, String name, List<String> args, Object[] values, boolean bridged) {
		int named = 0;
		IllegalArgumentException wrong = null;
		for (Method m : type.getMethods()) {
			if (!m.getName().equals(name) || (bridged && !m.isAnnotationPresent(JavascriptInterface.class))) {
				continue;
			}
			named++;
			Class<?>[] params = m.getParameterTypes();
			if (params.length != args.size()) {
				continue;
			}
			int i = 0;
			try {
				for (; i < params.length; i++) {
					values[i] = convert(args.get(i), params[i]);
				}
				return m;
			} catch (IllegalArgumentException e) {
				wrong = new IllegalArgumentException(name + ": \"" + args.get(i) + "\" is no " + params[i].getSimpleName());
			}
		}
		if (wrong != null) {
			throw wrong;
		}
		throw new IllegalArgumentException(named == 0 ? (bridged ? "js2java has no method " : "no public method ") + name
				: name + " does not take " + args.size() + " such arguments");
	}

	/**
	 * A call straight into the platform SDK, as the game can make through Unity's AndroidJavaClass: Class.method
	 * args (an instance method is called on what the class's static accessor hands out). A Context parameter gets
	 * the game's activity, a listener one that prints what it hears; the other parameters take the arguments in order.
	 */
	private void sdk(String word, List<String> args) throws Exception {
		Class<?> type = Class.forName("com.beldelin.platform.android." + word.substring(0, word.lastIndexOf('.')));
		for (Method m : type.getMethods()) {
			if (!m.getName().equals(word.substring(word.lastIndexOf('.') + 1))) {
				continue;
			}
			Class<?>[] params = m.getParameterTypes();
			Object[] values = new Object[params.length];
			int text = 0;
			try {
				for (int i = 0; i < params.length; i++) {
					values[i] = params[i].isInstance(activity) ? activity
							: params[i].isInterface() && params[i] != CharSequence.class ? listener(params[i])
							: convert(args.get(text++), params[i]);
				}
			} catch (IllegalArgumentException | IndexOutOfBoundsException e) {
				continue;
			}
			if (text == args.size()) {
				Object target = Modifier.isStatic(m.getModifiers()) ? null : instance(type);
				print(m, invoke(m, target, values));
				return;
			}
		}
		throw new IllegalArgumentException(word + " does not take " + args.size() + " such arguments");
	}

	/** The instance a class's static accessor (getInstance, getChannelInstance...) hands out; JNI may call any. */
	private static Object instance(Class<?> type) throws Exception {
		for (Method m : type.getDeclaredMethods()) {
			if (Modifier.isStatic(m.getModifiers()) && m.getParameterCount() == 0 && type.isAssignableFrom(m.getReturnType())) {
				m.setAccessible(true);
				return m.invoke(null);
			}
		}
		throw new IllegalArgumentException(type.getSimpleName() + " hands out no instance");
	}

	private static Object listener(Class<?> type) {
		return Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (proxy, method, a) -> {
			if (method.getDeclaringClass() == Object.class) {
				return method.getName().equals("equals") ? proxy == a[0]
						: method.getName().equals("hashCode") ? System.identityHashCode(proxy) : type.getSimpleName();
			}
			System.out.println("callback " + type.getSimpleName() + "." + method.getName()
					+ (a == null ? "" : " " + Arrays.deepToString(a)));
			return method.getReturnType() == boolean.class ? Boolean.FALSE : null;
		});
	}

	private static Object convert(String s, Class<?> t) {
		if (t == String.class || t == CharSequence.class || t == Object.class) return s;
		if (t == int.class || t == Integer.class) return Integer.valueOf(s.trim());
		if (t == long.class || t == Long.class) return Long.valueOf(s.trim());
		if (t == double.class || t == Double.class) return Double.valueOf(s.trim());
		if (t == float.class || t == Float.class) return Float.valueOf(s.trim());
		if (t == short.class || t == Short.class) return Short.valueOf(s.trim());
		if (t == byte.class || t == Byte.class) return Byte.valueOf(s.trim());
		if ((t == char.class || t == Character.class) && s.length() == 1) return s.charAt(0);
		if ((t == boolean.class || t == Boolean.class) && (s.equals("true") || s.equals("false"))) {
			return Boolean.valueOf(s);
		}
		throw new IllegalArgumentException(t.getName());
	}

	private static Object invoke(Method method, Object target, Object[] values) throws Exception {
		try {
			return method.invoke(target, values);
		} catch (InvocationTargetException e) {
			Throwable cause = e.getCause();
			cause.printStackTrace();
			throw new RuntimeException("thrown by " + method.getName() + ": " + cause);
		}
	}

	private static void print(Method method, Object value) {
		if (method.getReturnType() == void.class) {
			return;
		}
		String text = value instanceof String ? quote((String) value)
				: value instanceof byte[] ? "byte[" + ((byte[]) value).length + "]"
				: value instanceof Object[] ? Arrays.deepToString((Object[]) value) : String.valueOf(value);
		System.out.println("= " + text);
	}

	// ---- waiting for background work ----

	/** Runs the main looper, its clock following real time, until nothing new happens for QUIET_MS. */
	private void settle() {
		long start = System.currentTimeMillis();
		long last = start;
		long quiet = start;
		long forwarded = 0;
		while (System.currentTimeMillis() - start < SETTLE_MAX_MS) {
			long now = System.currentTimeMillis();
			idle(now - last);
			last = now;
			ShadowLooper main = ShadowLooper.shadowMainLooper();
			long next = main.getNextScheduledTaskTime().toMillis() - SystemClock.uptimeMillis();
			if (runStartedServices() | runStartedActivities() | finishPageLoads() | fireDueAlarms() || !main.isIdle() || appThreadsBusy()) {
				quiet = now;
			} else if (now - quiet < HANDOFF_MS) {
				// a task just handed to a worker thread may not show in its stack yet: wait before skipping ahead
			} else if (next > 0 && next <= SOON_MS && forwarded + next <= SETTLE_MAX_MS) {
				// The looper's clock jumps ahead to the delayed task, so work a device would run
				// seconds later runs here after a few milliseconds of real time.
				forwarded += next;
				idle(next);
				quiet = System.currentTimeMillis();
				continue;
			} else if (now - quiet >= QUIET_MS) {
				return;
			}
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				return;
			}
		}
	}

	/** The device's part that Robolectric leaves out: an alarm goes off when its time has come. */
	private boolean fireDueAlarms() {
		boolean ran = false;
		ShadowAlarmManager alarms = shadowOf((AlarmManager) activity.getSystemService(Context.ALARM_SERVICE));
		for (ShadowAlarmManager.ScheduledAlarm a : alarms.getScheduledAlarms()) {
			long now = a.type <= AlarmManager.RTC ? System.currentTimeMillis() : SystemClock.elapsedRealtime();
			// Each scheduled alarm fires at most once here, and only when this check runs; a
			// repeating alarm is not fired again after its interval, as AlarmManager on a device
			// would do.
			if (a.triggerAtTime <= now && alarmsFired.add(a)) {
				alarms.fireAlarm(a);
				ran = true;
			}
		}
		return ran;
	}

	/** A browser's part that Robolectric leaves out: a page a shown web dialog loads finishes loading. */
	private boolean finishPageLoads() {
		boolean ran = false;
		for (Dialog d : showingDialogs()) {
			List<View> webs = new ArrayList<>();
			collect(d.getWindow().getDecorView(), WebView.class, webs);
			for (View v : webs) {
				ShadowWebView web = Shadow.extract(v);
				String url = web.getLastLoadedUrl();
				if (url != null && web.getWebViewClient() != null && !url.equals(pagesLoaded.put(v, url))) {
					// Both callbacks come back to back and nothing is fetched. The same address in
					// the same view never triggers them again, while a real WebView calls them on
					// every load, reloads included, and WebViews outside shown dialogs get no
					// calls here.
					web.getWebViewClient().onPageStarted((WebView) v, url, null);
					web.getWebViewClient().onPageFinished((WebView) v, url);
					ran = true;
				}
			}
		}
		return ran;
	}

	/** Android's part that Robolectric leaves out: the app's own services started with startService run. */
	@SuppressWarnings("unchecked")
	private boolean runStartedServices() {
		boolean ran = false;
		Intent intent;
		while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
			ComponentName name = intent.getComponent();
			// An intent with no component is skipped here rather than resolved through intent
			// filters as Android does.
			if (name == null) {
				continue;
			}
			ran = true;
			try {
				ServiceController<? extends Service> service = services.get(name.getClassName());
				if (service == null) {
					service = Robolectric.buildService(
							(Class<? extends Service>) Class.forName(name.getClassName()), intent).create();
					services.put(name.getClassName(), service);
				}
				// Here startId counts across all services, while Android numbers the starts of
				// each service on its own.
				service.withIntent(intent).startCommand(0, ++startId);
			} catch (Exception e) {
				e.printStackTrace();
				System.out.println("error: service " + name.getClassName() + ": " + e);
			}
		}
		return ran;
	}

	/**
	 * Android's part for activities: each start is printed; one of this app's own (not MainActivity) is launched
	 * and kept running until it finishes, when its result goes to the activity that started it for one.
	 */
	private boolean runStartedActivities() {
		List<ShadowActivity.IntentForResult> started = new ArrayList<>();
		for (ShadowActivity.IntentForResult r; (r = shadowOf(activity).getNextStartedActivityForResult()) != null;) {
			started.add(0, r);	// both lists Robolectric keeps are last-in first-out
			shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		}
		for (ShadowActivity.IntentForResult r : started) {
			System.out.println("activity" + describe(r.intent));
			launch(r.intent, r.requestCode);
		}
		boolean ended = false;
		for (int i = launched.size() - 1; i >= 0; i--) {
			if (launched.get(i).get().isFinishing()) {
				end(launched.get(i), true);
				ended = true;
			}
		}
		return !started.isEmpty() || ended;
	}

	@SuppressWarnings("unchecked")
	private void launch(Intent intent, int requestCode) {
		ActivityInfo info = resolve(intent);
		// A start of MainActivity, or of another app's activity, is only printed: nothing runs it
		// and no result ever comes back, whereas on a device the other app would run and could
		// answer.
		if (info == null || info.name.equals(activity.getClass().getName())) {
			return;
		}
		Activity starter = launched.isEmpty() ? activity : launched.get(launched.size() - 1).get();
		List<Activity> running = new ArrayList<>();
		running.add(activity);
		for (ActivityController<? extends Activity> c : launched) {
			running.add(c.get());
		}
		for (Activity a : running) {	// a buy intent sender: started for a result through the app context
			ShadowActivity.IntentSenderRequest sent = shadowOf(a).getLastIntentSenderRequest();
			if (sent != null && !seen.contains(sent) && sent.intentSender instanceof RoboIntentSender && intent.filterEquals(
					shadowOf(((RoboIntentSender) sent.intentSender).getPendingIntent()).getSavedIntent())) {
				seen.add(sent);
				starter = a;
				requestCode = sent.requestCode;
			}
		}
		try {
			ActivityController<? extends Activity> c = Robolectric.buildActivity(
					(Class<? extends Activity>) Class.forName(info.name), intent).create();
			launched.add(c);
			if (requestCode >= 0) {
				starters.put(c.get(), starter);
				requestCodes.put(c.get(), requestCode);
			}
			if (!c.get().isFinishing()) {
				if (!behind) {
					// Only MainActivity is paused here, and it is never stopped. A launched
					// activity under the new one stays resumed, while Android pauses whatever is
					// covered and stops it once a full-screen activity hides it.
					controller.pause();	// the game goes behind the launched activity
					behind = true;
				}
				c.start().postCreate(null).resume().visible();
			}
		} catch (ClassNotFoundException | RuntimeException e) {
			e.printStackTrace();
			System.out.println("error: activity " + info.name + ": " + e);
		}
	}

	/** The app's own activity the intent names in the manifest, else null. */
	private ActivityInfo resolve(Intent intent) {
		ResolveInfo r = activity.getPackageManager().resolveActivity(intent, 0);
		return r == null || !r.activityInfo.packageName.equals(activity.getPackageName()) ? null : r.activityInfo;
	}

	private void end(ActivityController<? extends Activity> c, boolean deliver) {
		Activity a = c.get();
		launched.remove(c);
		Activity starter = starters.remove(a);
		Integer requestCode = requestCodes.remove(a);
		try {
			c.pause();
			deliver &= starter != null && !starter.isDestroyed();
			System.out.println("closed activity " + a.getClass().getSimpleName() + (deliver ? " result "
					+ shadowOf(a).getResultCode() + describe(shadowOf(a).getResultIntent()) : ""));
			if (deliver) {
				shadowOf(starter).callOnActivityResult(requestCode, shadowOf(a).getResultCode(), shadowOf(a).getResultIntent());
			}
			// The finished activity is stopped and destroyed before the game resumes; on a device
			// the activity below resumes first, and the finished one is stopped and destroyed
			// after that.
			c.stop().destroy();
			if (launched.isEmpty() && behind) {
				controller.resume();	// the game comes back to the front
				behind = false;
			}
		} catch (RuntimeException e) {
			e.printStackTrace();
			System.out.println("error: activity " + a.getClass().getName() + ": " + e);
		}
	}

	private static void idle(long ms) {
		try {
			ShadowLooper.shadowMainLooper().idleFor(Duration.ofMillis(ms));
		} catch (RuntimeException e) {
			e.printStackTrace();
			System.out.println("error: on the main thread: " + e);
		}
	}

	/** A thread other than this one running (not parked) inside app code: HTTP and other worker threads. */
	private static boolean appThreadsBusy() {
		for (Map.Entry<Thread, StackTraceElement[]> e : Thread.getAllStackTraces().entrySet()) {
			if (e.getKey() == Thread.currentThread() || e.getKey().getState() == Thread.State.WAITING) {
				continue;
			}
			for (StackTraceElement frame : e.getValue()) {
				String name = frame.getClassName();
				if (name.startsWith("com.beldelin.") && !name.startsWith("com.beldelin.host.")) {
					return true;
				}
			}
		}
		return false;
	}

	// ---- what a person would see ----

	private void report() {
		Context app = RuntimeEnvironment.getApplication();
		List<Toast> toasts = shadowOf(RuntimeEnvironment.getApplication()).getShownToasts();
		for (; toastsSeen < toasts.size(); toastsSeen++) {
			System.out.println("toast " + quote(toastText(toasts.get(toastsSeen))));
		}
		List<Dialog> showing = showingDialogs();
		for (Dialog d : new ArrayList<>(dialogsSeen.keySet())) {
			if (!showing.contains(d)) {
				System.out.println("closed " + dialogsSeen.remove(d).split("\n")[0]);
			}
		}
		for (Dialog d : showing) {
			String text = render(d);
			if (!text.equals(dialogsSeen.put(d, text))) {
				System.out.println(text);
			}
		}
		NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		for (StatusBarNotification sbn : shadowOf(nm).getActiveNotifications()) {
			Notification n = sbn.getNotification();
			if (seen.add(n)) {
				System.out.println("notification " + sbn.getId() + ": title "
						+ quote(String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TITLE)))
						+ " text " + quote(String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TEXT))));
			}
		}
		AlarmManager am = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
		for (ShadowAlarmManager.ScheduledAlarm a : shadowOf(am).getScheduledAlarms()) {
			if (seen.add(a)) {
				String[] types = {"RTC_WAKEUP", "RTC", "ELAPSED_REALTIME_WAKEUP", "ELAPSED_REALTIME"};
				String at = a.type <= AlarmManager.RTC ? Instant.ofEpochMilli(a.triggerAtTime).toString()
						: a.triggerAtTime + "ms after boot";
				System.out.println("alarm " + types[a.type] + " at " + at + " interval " + a.interval + "ms"
						+ (a.operation == null ? "" : describe(shadowOf(a.operation).getSavedIntent())));
			}
		}
		if (activity.isFinishing() && !finishingSeen) {
			finishingSeen = true;
			System.out.println("activity finishing");
		}
	}

	private static String toastText(Toast toast) {
		try {
			Field text = ShadowToast.class.getDeclaredField("text");
			text.setAccessible(true);
			Object value = text.get(Shadow.extract(toast));
			if (value != null) {
				return value.toString();
			}
		} catch (ReflectiveOperationException e) {
			// a custom view instead
		}
		List<View> views = new ArrayList<>();
		if (toast.getView() != null) {
			collect(toast.getView(), TextView.class, views);
		}
		StringBuilder b = new StringBuilder();
		for (View v : views) {
			b.append(b.length() == 0 ? "" : " ").append(((TextView) v).getText());
		}
		return b.toString();
	}

	private static List<Dialog> showingDialogs() {
		List<Dialog> showing = new ArrayList<>();
		for (Dialog d : ShadowDialog.getShownDialogs()) {
			if (d.isShowing()) {
				showing.add(d);
			}
		}
		return showing;
	}

	private static Dialog topDialog() {
		List<Dialog> dialogs = showingDialogs();
		if (dialogs.isEmpty()) {
			throw new IllegalStateException("no dialog is shown");
		}
		return dialogs.get(dialogs.size() - 1);
	}

	/** Title, texts, buttons, text fields and web pages of a dialog's window, in view order. */
	private static String render(Dialog d) {
		StringBuilder b = new StringBuilder();
		walk(d.getWindow().getDecorView(), b, new int[1]);
		CharSequence title = ((ShadowDialog) Shadow.extract(d)).getTitle();
		String head = "dialog " + d.getClass().getSimpleName();
		if (title != null && title.length() > 0 && !b.toString().contains("text " + quote(title.toString()) + "\n")) {
			head += " title " + quote(title.toString());
		}
		return head + "\n" + b.toString().replaceAll("\n$", "");
	}

	private static void walk(View v, StringBuilder b, int[] fields) {
		if (v instanceof WebView) {
			String url = ((ShadowWebView) Shadow.extract(v)).getLastLoadedUrl();
			b.append("  page ").append(url == null || url.isEmpty() ? "(no address)" : url)
					.append(v.getVisibility() == View.VISIBLE ? "" : " (not yet shown)").append('\n');
			return;
		}
		if (v.getVisibility() != View.VISIBLE) {
			return;
		}
		if (v instanceof EditText) {
			EditText e = (EditText) v;
			b.append("  field ").append(++fields[0]).append(' ').append(quote(e.getText().toString()));
			if (e.getHint() != null) {
				b.append(" hint ").append(quote(e.getHint().toString()));
			}
			b.append('\n');
		} else if (v instanceof Button) {
			b.append("  button ").append(quote(((Button) v).getText().toString())).append('\n');
		} else if (v instanceof TextView) {
			CharSequence text = ((TextView) v).getText();
			if (text.length() > 0) {
				b.append("  text ").append(quote(text.toString())).append('\n');
			}
		} else if (v instanceof ViewGroup) {
			ViewGroup g = (ViewGroup) v;
			for (int i = 0; i < g.getChildCount(); i++) {
				walk(g.getChildAt(i), b, fields);
			}
		}
	}

	private static void collect(View v, Class<?> type, List<View> out) {
		if (type.isInstance(v) && (v.getVisibility() == View.VISIBLE || v instanceof WebView)) {
			out.add(v);
		}
		if (v instanceof ViewGroup && !(v instanceof WebView) && v.getVisibility() == View.VISIBLE) {
			ViewGroup g = (ViewGroup) v;
			for (int i = 0; i < g.getChildCount(); i++) {
				collect(g.getChildAt(i), type, out);
			}
		}
	}

	private static String describe(Intent i) {
		if (i == null) {
			return "";
		}
		StringBuilder b = new StringBuilder();
		if (i.getComponent() != null) b.append(" component=").append(i.getComponent().flattenToShortString());
		if (i.getAction() != null) b.append(" action=").append(i.getAction());
		if (i.getData() != null) b.append(" data=").append(i.getData());
		if (i.getType() != null) b.append(" type=").append(i.getType());
		Bundle extras = i.getExtras();
		if (extras != null) {
			for (String key : new TreeSet<>(extras.keySet())) {
				Object value = extras.get(key);
				b.append(' ').append(key).append('=')
						.append(value instanceof Object[] ? Arrays.deepToString((Object[]) value) : value);
			}
		}
		return b.toString();
	}

	// ---- input lines ----

	/** Words separated by spaces; double quotes around a word that holds spaces or is empty. */
	static List<String> split(String line) {
		List<String> words = new ArrayList<>();
		StringBuilder word = null;
		boolean quoted = false;
		for (int i = 0; i < line.length(); i++) {
			char c = line.charAt(i);
			if (quoted) {
				if (c == '"') {
					quoted = false;
				} else if (c == '\\' && i + 1 < line.length() && line.charAt(i + 1) == '"') {
					word.append(line.charAt(++i));
				} else {
					word.append(c);
				}
			} else if (c == '"') {
				word = word == null ? new StringBuilder() : word;
				quoted = true;
			} else if (Character.isWhitespace(c)) {
				if (word != null) {
					words.add(word.toString());
					word = null;
				}
			} else {
				word = word == null ? new StringBuilder() : word;
				word.append(c);
			}
		}
		if (word != null) {
			words.add(word.toString());
		}
		return words;
	}

	static String quote(String s) {
		return "\"" + s.replace("\n", "\\n") + "\"";
	}
}
