/*
 * Base class for the Robolectric test classes. A class-wide hook starts a StubServer on port 8090
 * when that port is free. A per-test hook waits until the app's shared HTTP client has no running
 * calls, so late replies are handled before the next test begins. Subclasses start activities
 * through Robolectric and log in through the app's own login model. They read toasts, started
 * intents, list rows and on-screen texts through the helpers here. Replies arrive on background
 * threads, so every wait goes through waitUntil, which keeps draining the main looper while it
 * polls.
 */
package com.dratevik.qjsmart;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dratevik.qjsmart.api.QJSmartRetrofit;
import com.dratevik.qjsmart.util.PrefUtil;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Shared test helper: starts the stand-in server on the app's default port (unless the README's server
 * already runs there), starts screens through the app's own classes and waits for their replies.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    /**
     * Set only when startServer bound port 8090 itself; otherwise it stays null and the listener
     * already on that port answers the requests.
     */
    protected static StubServer server;

    @BeforeClass
    public static void startServer() {
        // Binding a ServerSocket tests whether the port is free. The socket is closed before
        // StubServer.start so the port can be bound again. If binding throws, the catch leaves
        // server unset.
        try (ServerSocket probe = new ServerSocket(8090)) {
            probe.close();
            server = StubServer.start(8090);
        } catch (Exception alreadyRunning) {
            // the README's server answers on 8090
        }
    }

    /** Lets replies still on their way land here, not in the next test's set-up. */
    @After
    public void settle() throws InterruptedException {
        // A call can finish on its thread and still post its callback to the main looper. The
        // short sleep and the final idle let that posted work run inside this test.
        waitUntil(() -> QJSmartRetrofit.getClient().dispatcher().runningCallsCount() == 0);
        Thread.sleep(50);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (replies come on background threads). */
    protected static void waitUntil(BooleanSupplier condition) {
        // Deadline of 15 seconds. When it passes, the closing assert fails with "timed out" unless
        // one last check of the condition holds.
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            // Idling first runs callbacks that background replies have posted, so the condition
            // sees their effects.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    protected static <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup() takes the activity through create, start, resume and visible. Its views exist
        // and its first requests are sent before this returns.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        return controller.get();
    }

    protected static <T extends Activity> T start(Class<T> type) {
        return Robolectric.buildActivity(type).setup().get();
    }

    /** Logs the demo member in as LoginActivity stores a login. */
    protected static void login() {
        // A one-slot array lets the anonymous listener hand the login to the waiting lambda. An
        // error reply throws AssertionError from the listener instead of storing anything.
        final com.dratevik.qjsmart.bean.LoginDataBean[] result = new com.dratevik.qjsmart.bean.LoginDataBean[1];
        com.dratevik.qjsmart.model.mine.AccountLoginModel.onAccountLogin("13800000000", "123456",
                new com.dratevik.qjsmart.model.IRequestListener<com.dratevik.qjsmart.bean.LoginDataBean>() {
                    public void onRequestSuccess(com.dratevik.qjsmart.bean.LoginDataBean r) { result[0] = r; }
                    public void onRequestError(String error) { throw new AssertionError(error); }
                });
        waitUntil(() -> result[0] != null);
        // Writes the five preference keys that ticket(), the member screens and other tests read
        // back. m_id is turned into a string by appending "" to the numeric ID.
        App app = App.getInstance();
        PrefUtil.putString(app, "m_ticket", result[0].getTicket());
        PrefUtil.putString(app, "m_id", result[0].getObj().getID() + "");
        PrefUtil.putString(app, "m_nick", result[0].getObj().getNick());
        PrefUtil.putString(app, "m_avatar", result[0].getObj().getAvatar());
        PrefUtil.putString(app, "m_phone", result[0].getObj().getAccount());
    }

    protected static String ticket() {
        return PrefUtil.getString(App.getInstance(), "m_ticket", "");
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    protected static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    protected static int count(RecyclerView list) {
        // Returns zero while no adapter is set yet, so waits such as count(list) > 1 can start
        // polling before the first reply arrives.
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /** Every text shown under a view, in order. */
    protected static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        // Only visible TextViews add text, and buttons count as TextViews. Children of every
        // ViewGroup are still walked whatever the group's own visibility, depth-first, so the
        // result follows view order.
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) out.addAll(texts(group.getChildAt(i)));
        }
        return out;
    }

    /** The row at a position, scrolled to on a full-screen layout. */
    protected static View row(RecyclerView list, int position) {
        // Runs pending work first so the adapter holds its latest data. Measuring and laying out
        // at a fixed 1080×1920 size makes the RecyclerView bind a holder for the scrolled-to
        // position. Scrolling to the last item, as DocumentTest does with position 20, also makes
        // the list show it.
        shadowOf(Looper.getMainLooper()).idle();
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Pulls the list under root down, as a swipe does. */
    protected static void refresh(View root) throws Exception {
        // The listener that SwipeRefreshLayout calls on a pull is kept in its private field
        // mListener. Calling it directly runs the same refresh a gesture triggers.
        // setRefreshing(true) first puts the spinner in the state a real pull would, so tests can
        // wait for it to turn off again.
        java.lang.reflect.Field f = SwipeRefreshLayout.class.getDeclaredField("mListener");
        f.setAccessible(true);
        SwipeRefreshLayout swipe = root.findViewById(R.id.mSwipeRefreshLayout);
        swipe.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) f.get(swipe)).onRefresh();
    }

    protected static View click(View view) {
        // Idles the main looper after the click so work the click posted has run. Returns the view
        // so a call can be chained.
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return view;
    }
}
