/*
 * Checks behaviour that spans MainActivity and its screens: the five bottom tabs with their
 * toolbar views and status bar colour, and the two-press back exit. It also checks that activity
 * results reach the sign-in service's log, that the city picker needs the location permission, and
 * that the log-test screen signs in. The article and video intents are obtained by letting each
 * screen's newInstance start itself from a bare host activity, then reading the started intent
 * back.
 */
package com.dratevik.qjsmart;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import com.dratevik.qjsmart.ui.MainActivity;
import com.dratevik.qjsmart.ui.mine.activity.LoginActivity;
import com.dratevik.qjsmart.ui.news.activity.NewsDetailActivity;
import com.dratevik.qjsmart.ui.test.LogTestActivity;
import com.dratevik.qjsmart.ui.video.VideoPlayerActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AppWideTest extends AppTest {

    private static boolean listed(View view) {
        // Searches depth-first for a shown RecyclerView with more than one item. Tabs use this as
        // the sign that their first page has loaded.
        if (view instanceof RecyclerView && view.isShown() && count((RecyclerView) view) > 1) return true;
        if (!(view instanceof ViewGroup)) return false;
        for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
            if (listed(((ViewGroup) view).getChildAt(i))) return true;
        }
        return false;
    }

    private static Intent article() {
        // newInstance starts NewsDetailActivity itself, so a plain host activity is built to catch
        // the intent with its extras. The test then starts the detail screen from that intent.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        NewsDetailActivity.newInstance(host, 1, 0, true, "");
        return next(host);
    }

    private static Intent video() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        VideoPlayerActivity.newInstance(host, 1);
        return next(host);
    }

    @Test
    public void eachBottomTabShowsItsPageToolbarAndStatusBar() {
        MainActivity main = start(MainActivity.class);
        // Parallel arrays indexed by ViewPager page. tabs[page] is the radio button and
        // shown[page] is the toolbar view that page shows; the member page has 0, which matches no
        // resource id.
        int[] tabs = {R.id.rbNews, R.id.rbVideo, R.id.rbActivate, R.id.rbDoc, R.id.rbMine};
        int[] shown = {R.id.imLogo, R.id.radioVideo, R.id.tvCity, R.id.imNavigation, 0};
        int[] hidden = {R.id.imLogo, R.id.radioVideo, R.id.tvCity, R.id.imNavigation};
        // Ends on page 0, so page 0 is also reached by switching back to it rather than being
        // checked only in its starting state.
        for (int page : new int[]{1, 2, 3, 4, 0}) {
            ((RadioButton) main.findViewById(tabs[page])).setChecked(true);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(page, ((android.support.v4.view.ViewPager) main.findViewById(R.id.mViewPager)).getCurrentItem());
            for (int id : hidden) {
                // A toolbar view must be visible only on its own page, except imNavigation, which
                // page 2 shows as well. For page 2 that means tvCity and imNavigation are expected
                // visible and imLogo and radioVideo hidden.
                boolean expected = id == shown[page] || (page == 2 && id == R.id.imNavigation);
                assertEquals(page + ":" + id, expected, main.findViewById(id).getVisibility() == View.VISIBLE);
            }
            // Page 4 hides the toolbar and colours the status bar with colorBackMine; the other
            // pages keep colorPrimaryDark.
            assertEquals(page != 4, main.findViewById(R.id.mToolbar).getVisibility() == View.VISIBLE);
            int colour = ContextCompat.getColor(main, page == 4 ? R.color.colorBackMine : R.color.colorPrimaryDark);
            assertEquals(colour, main.getWindow().getStatusBarColor());
            // Fragments are indexed like pages. The member page is checked by its visible text,
            // the others by waiting for a loaded list.
            Fragment fragment = main.getSupportFragmentManager().getFragments().get(page);
            if (page == 4) {
                assertTrue(texts(fragment.getView()).contains("登录"));
            } else {
                waitUntil(() -> listed(fragment.getView()));
            }
        }
    }

    @Test
    public void backTwiceWithinTwoSecondsLeaves() {
        MainActivity main = start(MainActivity.class);
        main.onBackPressed();
        assertEquals("再按一次后退键退出程序", toast());
        // 2.1 seconds of idle time lets the first press expire, so the second press acts as a
        // first press again: it shows a second toast and does not finish. The third press, 1.5
        // seconds later, falls inside the window and finishes the activity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        main.onBackPressed();
        assertFalse(main.isFinishing());
        assertEquals(2, ShadowToast.shownToastCount());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void activityResultsReachTheSignInService() {
        Activity[] screens = {start(MainActivity.class), start(LogTestActivity.class), start(LoginActivity.class),
                start(NewsDetailActivity.class, article()), start(VideoPlayerActivity.class, video())};
        // Five screens get the result directly, and the member fragment gets it once more below.
        // Each must log "onActivityResult 5 7" exactly once under the UMShareAPI tag, so six lines
        // are expected.
        for (Activity screen : screens) shadowOf(screen).callOnActivityResult(5, 7, null);
        MainActivity main = (MainActivity) screens[0];
        main.getSupportFragmentManager().getFragments().get(4).onActivityResult(5, 7, null);
        long forwarded = ShadowLog.getLogsForTag("UMShareAPI").stream()
                .filter(log -> log.msg.equals("onActivityResult 5 7")).count();
        assertEquals(6, forwarded);
    }

    @Test
    public void cityNeedsTheLocationPermission() {
        MainActivity main = start(MainActivity.class);
        ((RadioButton) main.findViewById(R.id.rbActivate)).setChecked(true);
        click(main.findViewById(R.id.tvCity));
        // The permission request is read before it is answered. next(main) takes away any intent
        // the tap started, so the last check sees only what happens after the denial. Both grants
        // are -1, which is PackageManager.PERMISSION_DENIED.
        ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        next(main);
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{-1, -1});
        assertEquals("授权失败", toast());
        assertEquals(null, next(main));
    }

    @Test
    public void logTestScreenRunsTheSignIn() {
        LogTestActivity screen = start(LogTestActivity.class);
        click(screen.findViewById(R.id.btnWechat));
        // The screen logs "onComplete" when sign-in finishes. The following check wants some
        // logged message that contains "unionid".
        waitUntil(() -> ShadowLog.getLogsForTag("LogTestActivity").stream().anyMatch(l -> l.msg.equals("onComplete")));
        assertTrue(ShadowLog.getLogsForTag("LogTestActivity").stream().anyMatch(l -> l.msg.contains("unionid")));
    }
}
