/*
 * Drives the video tab of MainActivity and the VideoPlayerActivity screens it leads to, through
 * AppTest helpers such as start, click, waitUntil, row, texts and next. The private helpers find
 * child fragments by class, wait for a RecyclerView to fill and lay it out at a fixed size so rows
 * exist, and read the player's title and collection icon. A player is reached by open, which
 * passes a video_id extra, or by clicking a row and starting the intent next returns. The server
 * test swaps the server_url preference and restores it before retrying.
 */
package com.dratevik.qjsmart;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.dratevik.qjsmart.bean.CommentData;
import com.dratevik.qjsmart.model.IRequestListener;
import com.dratevik.qjsmart.model.video.VideoPushCommentModel;
import com.dratevik.qjsmart.ui.MainActivity;
import com.dratevik.qjsmart.ui.mine.activity.LoginActivity;
import com.dratevik.qjsmart.ui.news.activity.CommentListActivity;
import com.dratevik.qjsmart.ui.video.VideoFragment;
import com.dratevik.qjsmart.ui.video.VideoPlayerActivity;
import com.dratevik.qjsmart.ui.video.fragement.VideoHotFragment;
import com.dratevik.qjsmart.ui.video.fragement.VideoSortFragment;
import com.dratevik.qjsmart.util.PrefUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static android.content.pm.ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
import static android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The video tab and the screens it opens. */
public class VideoTest extends AppTest {

    /**
     * Matches by isInstance, so a subclass of type also counts, and returns the first match; with
     * none it throws an AssertionError naming the class instead of returning null.
     */
    private static <T extends Fragment> T child(FragmentManager fm, Class<T> type) {
        for (Fragment f : fm.getFragments()) if (type.isInstance(f)) return type.cast(f);
        throw new AssertionError("no " + type.getSimpleName());
    }

    private static VideoFragment videoTab(MainActivity main) {
        click(main.findViewById(R.id.rbVideo));
        return child(main.getSupportFragmentManager(), VideoFragment.class);
    }

    private static RecyclerView list(Fragment f) {
        RecyclerView list = f.getView().findViewById(R.id.mRecyclerView);
        // Waits for more than one row, then lays the list out 1920 pixels tall so its first rows
        // have views.
        waitUntil(() -> count(list) > 1);
        return lay(list, 1920);
    }

    /**
     * EXACTLY specs fix the list at 1080 by height pixels, and layout then has the layout manager
     * create views for the rows that fit; a short height such as 400 fits only a few rows, which
     * the scroll checks rely on.
     */
    private static RecyclerView lay(RecyclerView list, int height) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, height);
        return list;
    }


    private static String title(VideoPlayerActivity p) {
        return ((TextView) p.findViewById(R.id.tvTitle)).getText().toString();
    }

    private static VideoPlayerActivity open(int id) {
        return start(VideoPlayerActivity.class, new Intent(App.getInstance(), VideoPlayerActivity.class).putExtra("video_id", id));
    }

    private static VideoPlayerActivity play(VideoPlayerActivity p) {
        // tvTitle stays empty until the activity fills it, so a non-empty title is taken as
        // loaded.
        waitUntil(() -> !title(p).isEmpty());
        return p;
    }

    private static int icon(VideoPlayerActivity p) {
        // Reads, through the Robolectric shadow, which resource the collection drawable came from,
        // for comparison with R.mipmap ids.
        return shadowOf(((ImageView) p.findViewById(R.id.imCollection)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void toolbarSwitchesHotAndSort() {
        MainActivity main = start(MainActivity.class);
        VideoFragment video = videoTab(main);
        assertTrue(main.findViewById(R.id.radioVideo).isShown());
        View hot = child(video.getChildFragmentManager(), VideoHotFragment.class).getView();
        click(main.findViewById(R.id.radioSort));
        View sort = child(video.getChildFragmentManager(), VideoSortFragment.class).getView();
        assertEquals(View.GONE, hot.getVisibility());
        assertEquals("[综合排序, 最新发布, 最多播放]", texts(sort.findViewById(R.id.mTabLayout)).toString());
        click(main.findViewById(R.id.radioHot));
        assertEquals(View.VISIBLE, hot.getVisibility());
        assertEquals(View.GONE, sort.getVisibility());
    }

    @Test
    public void hotListAndBannerOpenVideos() {
        MainActivity main = start(MainActivity.class);
        RecyclerView list = list(child(videoTab(main).getChildFragmentManager(), VideoHotFragment.class));
        assertEquals(11, count(list));
        ViewGroup banner = row(list, 0).findViewById(R.id.banner);
        // Waits for the indicator to read 1/5, then keeps the banner texts, whose first item must
        // match the title shown by the player the first page opens.
        waitUntil(() -> texts(banner).contains("1/5"));
        List<String> bar = texts(banner);
        click(((ViewPager) banner.getChildAt(0)).getChildAt(0));
        assertEquals(bar.get(0), title(play(start(VideoPlayerActivity.class, next(main)))));
        String first = texts(row(list, 1)).get(0);
        click(row(list, 1));
        assertEquals(first, title(play(start(VideoPlayerActivity.class, next(main)))));
    }

    @Test
    public void sortTabsClassesPagingAndScrollTop() {
        MainActivity main = start(MainActivity.class);
        VideoFragment video = videoTab(main);
        click(main.findViewById(R.id.radioSort));
        View sort = child(video.getChildFragmentManager(), VideoSortFragment.class).getView();
        // list needs the fragment's view, so getItem must hand back the page already shown, not a
        // fresh fragment.
        FragmentPagerAdapter pages = (FragmentPagerAdapter) ((ViewPager) sort.findViewById(R.id.mViewPager)).getAdapter();
        RecyclerView list = list(pages.getItem(0));
        // Row 0 is the class header used below; row 6, the last of 7, must come to contain 没有更多了.
        assertEquals(7, count(list));
        assertEquals("访谈", texts(row(list, 1)).get(1));
        waitUntil(() -> texts(row(list, 6)).contains("没有更多了"));
        View head = row(list, 0);
        // After picking a class, row 1 must come to contain 施工, and the chosen label takes
        // colorPrimary.
        click(head.findViewById(R.id.tvConstruction));
        waitUntil(() -> texts(row(list, 1)).contains("施工"));
        assertEquals(main.getResources().getColor(R.color.colorPrimary),
                ((TextView) head.findViewById(R.id.tvConstruction)).getCurrentTextColor());
        click(((ViewGroup) head.findViewById(R.id.expandLayout)).getChildAt(2));
        click(head.findViewById(R.id.tvTrain));
        waitUntil(() -> count(list) == 8 && texts(row(list, 6)).contains("培训"));
        // Scrolling to the last of 8 rows and relaying out 400 pixels tall leaves row 0 off
        // screen, so the first visible position is above 0.
        list.scrollToPosition(7);
        LinearLayoutManager manager = (LinearLayoutManager) lay(list, 400).getLayoutManager();
        assertTrue(manager.findFirstVisibleItemPosition() > 0);
        TabLayout tabs = sort.findViewById(R.id.mTabLayout);
        // Tab 2 loads its own list; going back to tab 0 must return the first list to the top, so
        // after a fresh layout its first visible position is 0.
        tabs.getTabAt(2).select();
        assertEquals(7, count(list(pages.getItem(2))));
        tabs.getTabAt(0).select();
        lay(list, 400);
        assertEquals(0, manager.findFirstVisibleItemPosition());
    }

    @Test
    public void playsVideoWithFullScreenFromPageAndStopsItOnClose() throws Exception {
        MainActivity main = start(MainActivity.class);
        RecyclerView list = list(child(videoTab(main).getChildFragmentManager(), VideoHotFragment.class));
        String name = texts(row(list, 2)).get(0);
        click(row(list, 2));
        Intent intent = next(main);
        // Built with ActivityController rather than start so the test can pause, stop and destroy
        // the player at the end.
        ActivityController<VideoPlayerActivity> player = Robolectric.buildActivity(VideoPlayerActivity.class, intent).setup();
        VideoPlayerActivity p = play(player.get());
        assertEquals(name, title(p));
        WebView web = p.findViewById(R.id.agentWebView);
        // Expected page: the server_url preference, or the server_url string when unset, then
        // player/, the id and .html; for video_id 7 that ends in player/7.html.
        String url = PrefUtil.getString(p, "server_url", p.getString(R.string.server_url))
                + "player/" + intent.getIntExtra("video_id", 0) + ".html";
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        // local_obj is the object added to the WebView for page script; invoking its playing
        // method reflectively acts as the page calling it would.
        Object page = shadowOf(web).getJavascriptInterface("local_obj");
        Method playing = page.getClass().getMethod("playing");
        playing.setAccessible(true);
        playing.invoke(page);
        assertEquals(SCREEN_ORIENTATION_LANDSCAPE, p.getRequestedOrientation());
        assertEquals(View.GONE, p.findViewById(R.id.relateCount).getVisibility());
        click(p.findViewById(R.id.imBack));
        assertEquals(SCREEN_ORIENTATION_PORTRAIT, p.getRequestedOrientation());
        // Back in full screen, the first back press brings relateCount back and leaves the
        // activity open, and only the second finishes it.
        playing.invoke(page);
        p.onBackPressed();
        assertEquals(View.VISIBLE, p.findViewById(R.id.relateCount).getVisibility());
        assertFalse(p.isFinishing());
        p.onBackPressed();
        assertTrue(p.isFinishing());
        player.pause().stop().destroy();
        assertEquals("about:blank", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void recommendationOpensThatVideo() {
        VideoPlayerActivity p = play(open(13));
        RecyclerView rec = p.findViewById(R.id.recyRelatedVideo);
        waitUntil(() -> count(rec) == 3);
        String name = texts(row(rec, 0)).get(0);
        click(row(rec, 0));
        assertEquals(name, title(play(start(VideoPlayerActivity.class, next(p)))));
    }

    @Test
    public void commentsInlineAndFullList() {
        login();
        // Posts three comments through VideoPushCommentModel with 1, the same number later passed
        // to open, waiting on each before the next; an error callback fails the test.
        for (int i = 0; i < 3; i++) {
            // A one-element array lets the callback set the flag, since it can only capture
            // effectively final locals.
            boolean[] done = {false};
            new VideoPushCommentModel().onPushVideoComment_2(ticket(), "补充评论" + i, 1,
                    new IRequestListener<CommentData.CommentsBean>() {
                        public void onRequestSuccess(CommentData.CommentsBean c) { done[0] = true; }
                        public void onRequestError(String error) { throw new AssertionError(error); }
                    });
            waitUntil(() -> done[0]);
        }
        VideoPlayerActivity p = play(open(1));
        RecyclerView comments = p.findViewById(R.id.recyComment);
        // Six rows are expected, with the last posted comment, 补充评论2, in row 1 and the 查看更多评论
        // footer in row 5.
        waitUntil(() -> count(comments) == 6);
        assertTrue(texts(row(comments, 1)).contains("补充评论2"));
        View footer = row(comments, 5);
        assertEquals("[查看更多评论]", texts(footer).toString());
        // The footer's first child opens CommentListActivity; its intent marks the list as
        // VIDEO_TYPE, and that list must show at least 5 rows.
        click(((ViewGroup) footer).getChildAt(0));
        Intent intent = next(p);
        assertEquals(CommentListActivity.VIDEO_TYPE, intent.getIntExtra("comment_type", 0));
        RecyclerView all = start(CommentListActivity.class, intent).findViewById(R.id.mRecyclerView);
        waitUntil(() -> count(all) >= 5);
    }

    @Test
    public void commentHeadsTheList() {
        login();
        VideoPlayerActivity p = play(open(20));
        click(p.findViewById(R.id.tvComment));
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edComment)).setText("这个视频讲得清楚");
        click(dialog.findViewById(R.id.btn_dialog_bottom_sheet_ok));
        // Sending closes the sheet; after the 评论成功 toast the new text must appear in row 1 of the
        // comments.
        assertFalse(dialog.isShowing());
        waitUntil(() -> "评论成功".equals(toast()));
        assertTrue(texts(row(p.findViewById(R.id.recyComment), 1)).contains("这个视频讲得清楚"));
    }

    @Test
    public void collectAndUncollectHoldOnReopen() {
        login();
        VideoPlayerActivity p = play(open(25));
        assertEquals(R.mipmap.ic_collection, icon(p));
        click(p.findViewById(R.id.imCollection));
        waitUntil(() -> "收藏成功".equals(toast()));
        // Each reopen starts a fresh player for video 25, so the icon checked shows the state
        // after the previous click, not the old screen.
        p = play(open(25));
        assertEquals(R.mipmap.ic_collect_select, icon(p));
        click(p.findViewById(R.id.imCollection));
        waitUntil(() -> "取消收藏".equals(toast()));
        assertEquals(R.mipmap.ic_collection, icon(play(open(25))));
    }

    @Test
    public void shareThroughTheBoard() {
        click(play(open(13)).findViewById(R.id.imForwarding));
        AlertDialog board = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("[微信朋友圈, QQ, 微信]", Arrays.toString(shadowOf(board).getItems()));
        shadowOf(board).clickOnItem(1);
        waitUntil(() -> "分享成功".equals(toast()));
    }

    @Test
    public void loginGateThenEmptyCommentRefused() {
        VideoPlayerActivity p = play(open(13));
        click(p.findViewById(R.id.imCollection));
        assertEquals("请登录后再进行该操作", toast());
        assertEquals(LoginActivity.class.getName(), next(p).getComponent().getClassName());
        click(p.findViewById(R.id.tvComment));
        Intent toLogin = next(p);
        assertEquals(LoginActivity.class.getName(), toLogin.getComponent().getClassName());
        login();
        // The result for the login intent is delivered with LOGIN_RESULT_CODE before tvComment is
        // tapped again.
        shadowOf(p).receiveResult(toLogin, LoginActivity.LOGIN_RESULT_CODE, null);
        click(p.findViewById(R.id.tvComment));
        Dialog dialog = ShadowDialog.getLatestDialog();
        click(dialog.findViewById(R.id.btn_dialog_bottom_sheet_ok));
        assertTrue(dialog.isShowing());
        assertEquals(0, count(p.findViewById(R.id.recyComment)));
    }

    @Test
    public void unknownVideoShowsEmptyAndDeadServerOffersRetry() {
        VideoPlayerActivity gone = open(9999);
        waitUntil(() -> texts(gone.findViewById(R.id.mStatusLayout)).contains("暂无内容"));
        App app = App.getInstance();
        String server = PrefUtil.getString(app, "server_url", app.getString(R.string.server_url));
        // Port 9 on the loopback address is expected to refuse connections, giving the net_error
        // text; the saved server is put back before the retry so the retry can load.
        PrefUtil.putString(app, "server_url", "http://127.0.0.1:9/");
        VideoPlayerActivity p = open(13);
        waitUntil(() -> texts(p.findViewById(R.id.mStatusLayout)).contains(p.getString(R.string.net_error)));
        PrefUtil.putString(app, "server_url", server);
        ArrayList<View> retry = new ArrayList<>();
        // findViewsWithText matches any view whose text contains 重试, ignoring case, so several may
        // match; the last one found is clicked.
        p.findViewById(R.id.mStatusLayout).findViewsWithText(retry, "重试", View.FIND_VIEWS_WITH_TEXT);
        click(retry.get(retry.size() - 1));
        assertTrue(play(p).findViewById(R.id.viedoBottom).isShown());
    }
}
