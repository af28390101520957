/*
 * Stand-in for the phone: runs the app under Robolectric the way a device would, for the start
 * (stub.host.Start) and for the tests. It points the JVM's HTTP traffic at the stub server (a proxy
 * on 127.0.0.1, https opened as http), follows every started activity (results handed back on
 * finish), lets the app settle (main looper, timers, network answers, running animations), and reads or
 * works the screen as a finger does: show, click, type, item, in, long, key, refresh, more, back, wait, pick,
 * restart, link.
 */
package stub.host;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.Checkable;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;
import android.webkit.WebView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

import androidx.test.platform.app.InstrumentationRegistry;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import io.dcloud.HBuilder.jutao.activity.login.LoginActivity;
import stub.server.StubServer;

import static org.robolectric.Shadows.shadowOf;

public class Phone {
	private static StubServer server;
	private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
	private final StringBuilder log = new StringBuilder();

	/** The stub server of the running app. */
	public static StubServer server() {
		return server;
	}

	/** Starts a stub server with fresh seed data and sends every http(s) URL of the app through it. */
	private static synchronized void connect() throws IOException {
		if (server != null) {
			server.stop();
		}
		server = StubServer.start(0);
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(server.port()));
		System.setProperty("http.nonProxyHosts", "");
		try {
			URL.setURLStreamHandlerFactory(protocol -> "https".equals(protocol) ? new URLStreamHandler() {
				@Override
				protected URLConnection openConnection(URL u) throws IOException {
					return new URL("http", u.getHost(), u.getPort(), u.getFile()).openConnection();
				}
			} : null);
		} catch (Error alreadySet) {
			// set by an earlier sandbox of this JVM: it opens https as http the same way
		}
	}

	/** A phone with the app installed and a fresh stub server, no screen open yet. */
	public static Phone fresh() throws IOException {
		connect();
		// frames come at a phone's rate (as time passes), so that a view animated forever (the
		// star page's arrow) does not keep the main looper busy for good
		ShadowChoreographer.setPaused(true);
		ShadowChoreographer.setFrameDelay(Duration.ofMillis(16));
		// a phone has been up a while when the app starts: its uptime clock is not near zero
		ShadowLooper.idleMainLooper(60, TimeUnit.SECONDS);
		// the screen is touched, not driven by keys: views come up in touch mode
		InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
		Gallery.install();
		return new Phone();
	}

	/** Starts the launcher activity, as the phone does when the app's icon is tapped. */
	public static Phone launch(Class<? extends Activity> launcher) throws IOException {
		return fresh().open(launcher, null);
	}

	/**
	 * Leaves the app, as its process then ends (the screens stop; none is destroyed), and opens it again
	 * from its launcher, its saved data and the server's store kept.
	 */
	public Phone restart(Class<? extends Activity> launcher) {
		if (!stack.isEmpty()) {
			top().pause().stop();
		}
		stack.clear();
		intents.clear();
		requestCodes.clear();
		shadowOf(RuntimeEnvironment.getApplication()).clearRegisteredReceivers();
		RuntimeEnvironment.getApplication().onCreate();
		return open(launcher, null);
	}

	/** Opens a screen of the app with the given extras (may be null), as its callers do. */
	public Phone open(Class<? extends Activity> screen, Bundle extras) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
		if (extras != null) {
			intent.putExtras(extras);
		}
		start(intent, -1);
		settle();
		return this;
	}

	/** Logs in through the app's own login screen, as a user does; the screen closes on success. */
	public Phone logIn(String phoneNumber, String password) {
		open(LoginActivity.class, null);
		type("et_phone", phoneNumber);
		type("et_password", password);
		click("bt_login");
		// the screen closes once the server's answer is in; a busy machine may take longer than one settle
		for (int i = 0; i < 20 && activity() instanceof LoginActivity; i++) {
			waitFor(0.5);
		}
		return this;
	}

	public Activity activity() {
		return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
	}

	public boolean closed() {
		return stack.isEmpty();
	}

	private Intent outside;

	/** Answers the last screen started outside the app (a picture picker, ...) as the user's choice there does. */
	public void answerOutside(int resultCode, Intent data) {
		shadowOf(activity()).receiveResult(outside, resultCode, data);
		settle();
	}

	/** Picks item n of the phone's gallery in the picker or camera that the app started outside itself. */
	public void pick(int n) throws IOException {
		File item = Gallery.item(n);
		Uri output = outside.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		if (output != null) {
			// a camera writes its shot where the app asked and answers with no data
			new File(output.getPath()).getParentFile().mkdirs();
			Files.copy(item.toPath(), new File(output.getPath()).toPath(), StandardCopyOption.REPLACE_EXISTING);
			answerOutside(Activity.RESULT_OK, null);
		} else {
			answerOutside(Activity.RESULT_OK, new Intent().setData(Uri.fromFile(item)));
		}
	}

	@SuppressWarnings("unchecked")
	private void start(Intent intent, int requestCode) {
		if (intent.getComponent() == null) {
			log.append("started outside the app: ").append(intent).append('\n');
			outside = intent;
			return;
		}
		Class<? extends Activity> cls;
		try {
			cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
		} catch (ClassNotFoundException e) {
			log.append("not in the build: ").append(intent.getComponent().getClassName()).append('\n');
			return;
		}
		if (!stack.isEmpty()) {
			top().pause().stop();
		}
		ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, intent);
		stack.add(c);
		intents.add(intent);
		requestCodes.add(requestCode);
		c.setup();
	}

	private final List<Intent> intents = new ArrayList<>();
	private final List<Integer> requestCodes = new ArrayList<>();

	private ActivityController<? extends Activity> top() {
		return stack.get(stack.size() - 1);
	}

	/** Follows started and finished activities; true when anything moved. */
	private boolean follow() {
		boolean moved = false;
		ShadowActivity.IntentForResult next;
		while (!stack.isEmpty() && (next = shadowOf(activity()).getNextStartedActivityForResult()) != null) {
			// the plain list of started intents holds the same start: keep it in step
			shadowOf(activity()).getNextStartedActivity();
			start(next.intent, next.requestCode);
			moved = true;
		}
		for (int i = stack.size() - 1; i >= 0; i--) {
			ActivityController<? extends Activity> c = stack.get(i);
			Activity done = c.get();
			if (!done.isFinishing() && !done.isDestroyed()) {
				continue;
			}
			boolean wasTop = i == stack.size() - 1;
			Intent started = intents.remove(i);
			int code = requestCodes.remove(i);
			stack.remove(i);
			if (wasTop && !done.isDestroyed()) {
				c.pause();
			}
			if (i > 0 && code >= 0) {
				ShadowActivity result = shadowOf(done);
				shadowOf(stack.get(i - 1).get()).receiveResult(started, result.getResultCode(),
						result.getResultIntent());
			}
			if (wasTop && !stack.isEmpty()) {
				top().restart().start().resume().visible();
			}
			if (!done.isDestroyed()) {
				c.stop().destroy();
			}
			moved = true;
		}
		return moved;
	}

	/** Lets the app settle: runs the main looper, its timers and network answers, and follows activities. */
	public void settle() {
		step(Duration.ofMillis(2500), true);
	}

	/** Lets the given time pass, as on a phone left alone. */
	public void waitFor(double seconds) {
		step(Duration.ofMillis((long) (seconds * 1000)), false);
	}

	private void step(Duration most, boolean untilQuiet) {
		long end = System.currentTimeMillis() + most.toMillis();
		long last = System.currentTimeMillis();
		int quiet = 0;
		while (System.currentTimeMillis() < end) {
			// a wait keeps the phone's clock with real time, which the app's own timer threads
			// (java.util.Timer) run on: that much time passes on both
			long now = System.currentTimeMillis();
			ShadowLooper.idleMainLooper(untilQuiet ? 50 : Math.max(1, now - last), TimeUnit.MILLISECONDS);
			last = now;
			animate();
			boolean moved = follow();
			boolean busy = moved || server.busy() || working();
			quiet = busy ? 0 : quiet + 1;
			if (untilQuiet && quiet >= 8) {
				break;
			}
			try {
				Thread.sleep(25);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
				return;
			}
		}
		shadowOf(Looper.getMainLooper()).idle();
		follow();
	}

	/** Runs what a frame's drawing runs: scrollers (a pager's or a scroll view's smooth scroll) move on in time. */
	private void animate() {
		for (View root : roots()) {
			animate(root);
		}
	}

	private static void animate(View v) {
		v.computeScroll();
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				animate(((ViewGroup) v).getChildAt(i));
			}
		}
	}

	/**
	 * True while a plain worker thread of the app (new Thread(...), Volley's dispatchers) runs rather than waits;
	 * one in Thread.sleep (the lazy fragments' 200 ms pause before they load) runs on after it.
	 */
	private static boolean working() {
		for (Map.Entry<Thread, StackTraceElement[]> t : Thread.getAllStackTraces().entrySet()) {
			if (t.getKey().getName().startsWith("Thread-") && (t.getKey().getState() == Thread.State.RUNNABLE
					|| t.getValue().length > 0 && t.getValue()[0].getClassName().equals("java.lang.Thread")
							&& t.getValue()[0].getMethodName().startsWith("sleep"))) {
				return true;
			}
		}
		return false;
	}

	// ---- reading the screen ----

	/** The screen as text: activity, fragments, views with id, class and text, rows, dialog, popup, toast. */
	public String show() {
		StringBuilder out = new StringBuilder();
		if (log.length() > 0) {
			out.append(log);
			log.setLength(0);
		}
		Activity a = activity();
		if (a == null) {
			return out.append("(the app is closed)\n").toString();
		}
		out.append("activity ").append(a.getClass().getName()).append('\n');
		if (a instanceof FragmentActivity) {
			for (Fragment f : ((FragmentActivity) a).getSupportFragmentManager().getFragments()) {
				if (f != null && f.isVisible() && f.getUserVisibleHint()) {
					out.append("fragment ").append(f.getClass().getName()).append('\n');
				}
			}
		}
		describe(a.getWindow().getDecorView(), out, "  ");
		Dialog d = ShadowDialog.getLatestDialog();
		if (d != null && d.isShowing()) {
			out.append("dialog:\n");
			describe(d.getWindow().getDecorView(), out, "  ");
		}
		PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		if (p != null && p.isShowing() && p.getContentView() != null) {
			out.append("popup:\n");
			describe(p.getContentView(), out, "  ");
		}
		String toast = ShadowToast.getTextOfLatestToast();
		if (toast != null) {
			out.append("toast: ").append(toast).append('\n');
		}
		return out.toString();
	}

	private static boolean shown(View v) {
		if (!v.isShown()) {
			return false;
		}
		if (v.getWidth() == 0 && v.getHeight() == 0) {
			return v.getParent() == null;
		}
		return v.getGlobalVisibleRect(new Rect());
	}

	private void describe(View v, StringBuilder out, String indent) {
		if (!shown(v)) {
			return;
		}
		String line = line(v);
		if (line != null) {
			out.append(indent).append(line).append('\n');
		}
		if (v instanceof AdapterView) {
			rows((AdapterView<?>) v, out, indent + "  ");
			return;
		}
		if (v instanceof RecyclerView) {
			RecyclerView rv = (RecyclerView) v;
			for (int i = 0; i < rv.getChildCount(); i++) {
				View child = rv.getChildAt(i);
				out.append(indent).append("  [").append(rv.getChildAdapterPosition(child)).append("] ")
						.append(texts(child)).append('\n');
			}
			return;
		}
		if (v instanceof ViewGroup) {
			ViewGroup g = (ViewGroup) v;
			for (int i = 0; i < g.getChildCount(); i++) {
				describe(g.getChildAt(i), out, indent);
			}
		}
	}

	private String line(View v) {
		String id = idName(v);
		String text = null;
		if (v instanceof TextView) {
			TextView t = (TextView) v;
			text = t.getText().length() > 0 ? "\"" + t.getText() + "\""
					: t.getHint() != null ? "hint \"" + t.getHint() + "\"" : null;
		}
		Bitmap b = v instanceof ImageView && ((ImageView) v).getDrawable() instanceof BitmapDrawable
				? ((BitmapDrawable) ((ImageView) v).getDrawable()).getBitmap() : null;
		if (b != null && shadowOf(((ImageView) v).getDrawable()).getCreatedFromResId() == -1) {
			// a picture the app loaded or drew, not one of its own drawables
			text = "picture " + b.getWidth() + "x" + b.getHeight();
		}
		if (v instanceof ViewPager && ((ViewPager) v).getAdapter() != null) {
			text = "page " + ((ViewPager) v).getCurrentItem() + " of " + ((ViewPager) v).getAdapter().getCount();
		}
		if (v instanceof Checkable) {
			text = (text == null ? "" : text + " ") + (((Checkable) v).isChecked() ? "[x]" : "[ ]");
		}
		if (id == null && text == null) {
			return null;
		}
		return (id == null ? "-" : id) + " " + v.getClass().getSimpleName() + (text == null ? "" : " " + text);
	}

	private static String idName(View v) {
		if (v.getId() == View.NO_ID) {
			return null;
		}
		try {
			return v.getResources().getResourceEntryName(v.getId());
		} catch (Resources.NotFoundException e) {
			return null;
		}
	}

	private void rows(AdapterView<?> list, StringBuilder out, String indent) {
		Adapter adapter = list.getAdapter();
		if (adapter == null) {
			return;
		}
		int count = Math.min(adapter.getCount(), 30);
		for (int i = 0; i < count; i++) {
			View row = adapter.getView(i, null, list);
			out.append(indent).append('[').append(i).append("] ").append(texts(row)).append('\n');
		}
		if (adapter.getCount() > count) {
			out.append(indent).append("... ").append(adapter.getCount()).append(" rows\n");
		}
	}

	private static String texts(View v) {
		List<String> parts = new ArrayList<>();
		collect(v, parts);
		return String.join(" | ", parts);
	}

	private static void collect(View v, List<String> parts) {
		if (v.getVisibility() != View.VISIBLE) {
			return;
		}
		if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
			parts.add(((TextView) v).getText().toString());
		}
		if (v instanceof ViewGroup) {
			ViewGroup g = (ViewGroup) v;
			for (int i = 0; i < g.getChildCount(); i++) {
				collect(g.getChildAt(i), parts);
			}
		}
	}

	// ---- working the screen ----

	private List<View> roots() {
		List<View> roots = new ArrayList<>();
		PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		if (p != null && p.isShowing() && p.getContentView() != null) {
			roots.add(p.getContentView());
		}
		Dialog d = ShadowDialog.getLatestDialog();
		if (d != null && d.isShowing()) {
			roots.add(d.getWindow().getDecorView());
		}
		if (activity() != null) {
			roots.add(activity().getWindow().getDecorView());
		}
		return roots;
	}

	/** The shown view with that id name, in a dialog or popup first. */
	public View find(String idName) {
		for (View root : roots()) {
			View v = find(root, idName, null, true);
			if (v != null) {
				return v;
			}
		}
		for (View root : roots()) {
			View v = scrollTo(root, idName, null);
			if (v != null) {
				return v;
			}
		}
		throw new IllegalArgumentException("no shown view " + idName);
	}

	/** A view (by id name or text) below the fold of a shown ScrollView, scrolled into sight as a user does by a swipe. */
	private View scrollTo(View v, String idName, String text) {
		if (!shown(v) || !(v instanceof ViewGroup)) {
			return null;
		}
		if (v instanceof ScrollView) {
			View hit = find(v, idName, text, false);
			if (hit != null) {
				Rect r = new Rect();
				hit.getDrawingRect(r);
				((ViewGroup) v).offsetDescendantRectToMyCoords(hit, r);
				v.scrollTo(0, Math.max(0, r.top - 10));
				shadowOf(Looper.getMainLooper()).idle();
				return shown(hit) ? hit : null;
			}
		}
		ViewGroup g = (ViewGroup) v;
		for (int i = 0; i < g.getChildCount(); i++) {
			View found = scrollTo(g.getChildAt(i), idName, text);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	/** The shown view with that text. */
	public View findText(String text) {
		for (View root : roots()) {
			View v = find(root, null, text, true);
			if (v != null) {
				return v;
			}
		}
		for (View root : roots()) {
			View v = scrollTo(root, null, text);
			if (v != null) {
				return v;
			}
		}
		throw new IllegalArgumentException("no shown view with text \"" + text + "\"");
	}

	/** The view below v with that id name or text: one in sight, or (inSight false) one hidden only by a scroll. */
	private static View find(View v, String idName, String text, boolean inSight) {
		if (inSight ? !shown(v) : !v.isShown()) {
			return null;
		}
		if (idName != null && idName.equals(idName(v))) {
			return v;
		}
		if (text != null && v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
			return v;
		}
		if (v instanceof ViewGroup && !(v instanceof AdapterView)) {
			ViewGroup g = (ViewGroup) v;
			for (int i = 0; i < g.getChildCount(); i++) {
				View found = find(g.getChildAt(i), idName, text, inSight);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** Clicks a view, or the nearest ancestor that takes clicks; a disabled one does nothing. */
	public void click(View v) {
		View target = v;
		while (target != null && !target.hasOnClickListeners() && !target.isClickable()) {
			target = target.getParent() instanceof View ? (View) target.getParent() : null;
		}
		target = target == null ? v : target;
		if (target.isEnabled()) {
			target.performClick();
		}
		settle();
	}

	public void click(String idName) {
		click(find(idName));
	}

	public void clickText(String text) {
		click(findText(text));
	}

	public void type(String idName, String text) {
		((EditText) find(idName)).setText(text);
		settle();
	}

	/** Row n (the adapter's position, headers counted) of a list or grid, scrolled into sight first as a finger needs. */
	public View row(String idName, int n) {
		AdapterView<?> list = adapterView(find(idName));
		if (n < list.getFirstVisiblePosition() || n > list.getLastVisiblePosition()) {
			list.setSelection(n);
			settle();
		}
		return list.getChildAt(n - list.getFirstVisiblePosition());
	}

	/** Clicks row n (the adapter's position, headers counted) of a list or grid; a RecyclerView's row by touch. */
	public void item(String idName, int n) {
		if (find(idName) instanceof RecyclerView) {
			touchRow(idName, n, false);
			return;
		}
		View row = row(idName, n);
		AdapterView<?> list = adapterView(find(idName));
		list.performItemClick(row, n, list.getAdapter().getItemId(n));
		settle();
	}

	/** Clicks the view with id name childId (or text "childId") inside row n of a list or grid, the k-th such view of the row. */
	public void clickIn(String idName, int n, String childId, int k) {
		List<View> hits = new ArrayList<>();
		matches(row(idName, n), childId, hits);
		click(hits.get(k));
	}

	private static void matches(View v, String childId, List<View> hits) {
		if (v.getVisibility() != View.VISIBLE) {
			return;
		}
		if (childId.equals(idName(v)) || (v instanceof TextView && childId.equals("\"" + ((TextView) v).getText() + "\""))) {
			hits.add(v);
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				matches(((ViewGroup) v).getChildAt(i), childId, hits);
			}
		}
	}

	/** Long-presses row n (the adapter's position, headers counted) of a list or grid. */
	public void longItem(String idName, int n) {
		View row = row(idName, n);
		AdapterView<?> list = adapterView(find(idName));
		list.getOnItemLongClickListener().onItemLongClick(list, row, n, list.getAdapter().getItemId(n));
		settle();
	}

	/** Taps (or, long, presses and holds) row n (the adapter's position) of a RecyclerView by touch. */
	public void touchRow(String idName, int n, boolean hold) {
		RecyclerView rv = (RecyclerView) find(idName);
		if (rv.getLayoutManager().findViewByPosition(n) == null) {
			rv.scrollToPosition(n);
			settle();
		}
		View row = rv.getLayoutManager().findViewByPosition(n);
		float x = row.getLeft() + row.getWidth() / 2f;
		float y = row.getTop() + row.getHeight() / 2f;
		long t = SystemClock.uptimeMillis();
		rv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		if (hold) {
			ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		}
		rv.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
		settle();
	}

	private static AdapterView<?> adapterView(View v) {
		return (AdapterView<?>) firstOf(v, AdapterView.class);
	}

	/** Pulls down (refresh) or up (more) on a pull-to-refresh view, by touch. */
	public void pull(String idName, boolean down) {
		View v = find(idName);
		// a user first scrolls to the edge the pull starts from
		View inner = v instanceof PullToRefreshBase ? ((PullToRefreshBase<?>) v).getRefreshableView() : adapterView(v);
		if (inner instanceof AbsListView) {
			AbsListView list = (AbsListView) inner;
			list.setSelection(down ? 0 : list.getCount() - 1);
			settle();
			// a row taller than the list still scrolls: go to its very edge
			for (int i = 0; i < 50 && list.canScrollList(down ? -1 : 1); i++) {
				list.scrollListBy((down ? -1 : 1) * Math.max(1, list.getHeight() / 2));
				shadowOf(Looper.getMainLooper()).idle();
			}
		} else if (inner instanceof ScrollView) {
			inner.scrollTo(0, down ? 0 : Integer.MAX_VALUE / 2);
			shadowOf(Looper.getMainLooper()).idle();
		}
		// a long drag, whatever the view's own height: the finger may leave the view
		float x = v.getWidth() / 2f;
		float from = v.getHeight() / 2f;
		float to = from + (down ? 1 : -1) * 400 * v.getResources().getDisplayMetrics().density;
		long t = SystemClock.uptimeMillis();
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, from, 0));
		for (int i = 1; i <= 10; i++) {
			v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x,
					from + (to - from) * i / 10, 0));
		}
		v.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x, to, 0));
		settle();
	}

	/** Presses a key (e.g. KeyEvent.KEYCODE_ENTER) on the shown view with that id, as its keyboard does. */
	public void key(String idName, int keyCode) {
		View v = find(idName);
		v.requestFocus();
		v.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
		v.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
		settle();
	}

	/** Taps the link with that text on the page that the shown WebView was given: its client gets the link, as on a phone. */
	public void link(String text) throws IOException {
		WebView page = (WebView) firstOf(activity().getWindow().getDecorView(), WebView.class);
		Element a = Jsoup.parse(new URL(shadowOf(page).getLastLoadedUrl()), 5000).getElementsByTag("a").stream()
				.filter(e -> text.equals(e.text())).findFirst()
				.orElseThrow(() -> new IllegalArgumentException("no link \"" + text + "\" on the page"));
		if (!shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, a.absUrl("href"))) {
			page.loadUrl(a.absUrl("href"));
		}
		settle();
	}

	/** The first view of that type in v (v itself, or below it) that is on the screen. */
	private static View firstOf(View v, Class<?> type) {
		// a WebView draws no page here, so it has no height of its own: on the screen is enough
		if (type.isInstance(v) && v.isShown()) {
			return v;
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				View found = firstOf(((ViewGroup) v).getChildAt(i), type);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	public void back() {
		Dialog d = ShadowDialog.getLatestDialog();
		if (d != null && d.isShowing()) {
			d.onBackPressed();
		} else if (activity() != null) {
			Activity a = activity();
			a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
			a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		}
		settle();
	}
}
