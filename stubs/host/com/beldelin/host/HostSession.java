// Stand-in for the Unity host: builds MainActivity under Robolectric, then reads standard input line by line.
// A line calls a public MainActivity method the way the game does, or plays a person's part (click, type, back,
// page); after each line the main looper runs until background work has settled and the host prints the return
// value and what a person would see: toasts, dialogs, started activities, notifications, alarms.
// (UnitySendMessage lines are printed by the UnityPlayer stand-in itself.)
package com.beldelin.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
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
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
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

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class HostSession {

	static final long SETTLE_MAX_MS = 20000;	// real time one line may take at most
	static final long QUIET_MS = 300;			// nothing new for this long: settled
	static final long SOON_MS = 5000;			// delayed main-looper work due within this (fake) time is waited for

	private Activity activity;
	private int toastsSeen;
	private final Map<Dialog, String> dialogsSeen = new IdentityHashMap<>();
	private final Set<Object> seen = Collections.newSetFromMap(new IdentityHashMap<>());
	private boolean finishingSeen;
	private Handler bridge;
	private final Map<String, ServiceController<? extends Service>> services = new HashMap<>();
	private int startId;

	@org.junit.Test
	@SuppressWarnings("unchecked")
	public void session() throws Exception {
		Class<? extends Activity> main = (Class<? extends Activity>) Class.forName("com.beldelin.nogi.MainActivity");
		ActivityController<? extends Activity> controller = Robolectric.buildActivity(main);
		activity = controller.get();
		controller.create().start().resume().visible();
		settle();
		report();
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
			String word = words.get(0);
			List<String> args = words.subList(1, words.size());
			if (word.equals("quit")) {
				break;
			}
			try {
				if (word.equals("click")) {
					click(String.join(" ", args));
				} else if (word.equals("type") && !args.isEmpty()) {
					type(Integer.parseInt(args.get(0)), String.join(" ", args.subList(1, args.size())));
				} else if (word.equals("back")) {
					back();
				} else if (word.equals("page") && !args.isEmpty()) {
					page(args.get(0), args.subList(1, args.size()));
				} else {
					call(word, args);
				}
			} catch (Exception e) {
				System.out.println("error: " + (e.getMessage() != null ? e.getMessage() : e));
			}
			settle();
			report();
			last = System.currentTimeMillis();
		}
		try {
			controller.pause().stop().destroy();
			for (ServiceController<? extends Service> service : services.values()) {
				service.destroy();
			}
		} catch (RuntimeException e) {
			System.out.println("error: destroy: " + e);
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
		if (dialogs.isEmpty()) {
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
		collect(topDialog().getWindow().getDecorView(), WebView.class, webs);
		if (webs.isEmpty()) {
			throw new IllegalStateException("the shown dialog holds no web page");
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
			if (runStartedServices() || !main.isIdle() || appThreadsBusy()) {
				quiet = now;
			} else if (next > 0 && next <= SOON_MS && forwarded + next <= SETTLE_MAX_MS) {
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

	/** Android's part that Robolectric leaves out: the app's own services started with startService run. */
	@SuppressWarnings("unchecked")
	private boolean runStartedServices() {
		boolean ran = false;
		Intent intent;
		while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
			ComponentName name = intent.getComponent();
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
				service.withIntent(intent).startCommand(0, ++startId);
			} catch (Exception e) {
				e.printStackTrace();
				System.out.println("error: service " + name.getClassName() + ": " + e);
			}
		}
		return ran;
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
		Intent intent;
		while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
			System.out.println("activity" + describe(intent));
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
