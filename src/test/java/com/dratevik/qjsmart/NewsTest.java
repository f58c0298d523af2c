/*
 * Robolectric tests of the news screens: the channel pager on the main screen, the article detail
 * screen and the full comment list, with their login, collect, share and flower actions. Small
 * static helpers find views, open NewsDetailActivity and wait for it to load, and post or collect
 * through the UI. Each test chains these with inherited helpers that start activities, click, wait
 * on a condition and read the next started intent. Some tests depend on state written earlier in
 * the same test, such as comments posted before the detail screen is reopened, or login() running
 * before gated actions.
 */
package com.dratevik.qjsmart;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.dratevik.qjsmart.ui.MainActivity;
import com.dratevik.qjsmart.ui.mine.activity.LoginActivity;
import com.dratevik.qjsmart.ui.news.NewsChildFragment;
import com.dratevik.qjsmart.ui.news.NewsFragment;
import com.dratevik.qjsmart.ui.news.activity.CommentListActivity;
import com.dratevik.qjsmart.ui.news.activity.NewsDetailActivity;
import com.dratevik.qjsmart.util.PrefUtil;
import com.dratevik.statuslayout.StatusLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class NewsTest extends AppTest {

    /**
     * Returns the view of the first attached fragment that is an instance of type; a missing
     * fragment fails here with an AssertionError naming the class instead of a later
     * NullPointerException.
     */
    private static View fragment(MainActivity main, Class<?> type) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (type.isInstance(f)) return f.getView();
        throw new AssertionError(type);
    }

    /**
     * Idling the main looper after the non-animated page switch lets pending work run before the
     * adapter's page i is searched for its RecyclerView.
     */
    private static RecyclerView tab(MainActivity main, int i) {
        ViewPager pager = fragment(main, NewsFragment.class).findViewById(R.id.mViewPager);
        pager.setCurrentItem(i, false);
        shadowOf(Looper.getMainLooper()).idle();
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(i).getView().findViewById(R.id.mRecyclerView);
    }


    private static String text(Activity a, int id) {
        return a.<TextView>findViewById(id).getText().toString();
    }

    /**
     * A non-empty tvTitle is the sign, used by every detail test, that the article has loaded.
     */
    private static NewsDetailActivity detail(Intent intent) {
        NewsDetailActivity a = start(NewsDetailActivity.class, intent);
        waitUntil(() -> !text(a, R.id.tvTitle).isEmpty());
        return a;
    }

    /**
     * is_news separates news articles from the other kind, which the smart-article tests open with
     * false.
     */
    private static NewsDetailActivity detail(int id, boolean isNews) {
        return detail(new Intent(App.getInstance(), NewsDetailActivity.class).putExtra("news_id", id)
                .putExtra("is_news", isNews).putExtra("im_url", "/images/news.png"));
    }

    /**
     * Compares by the drawable's source resource id, so tests can assert
     * R.mipmap.ic_collect_select or ic_collection directly.
     */
    private static int icon(NewsDetailActivity a) {
        return shadowOf(a.<ImageView>findViewById(R.id.imCollect).getDrawable()).getCreatedFromResId();
    }

    /**
     * Clearing toasts first makes the final wait meaningful: otherwise the success toast from the
     * previous comment would satisfy it at once.
     */
    private static void comment(NewsDetailActivity a, String text) {
        ShadowToast.reset();
        click(a.findViewById(R.id.tvComment));
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.<EditText>findViewById(R.id.edComment).setText(text);
        click(dialog.findViewById(R.id.btn_dialog_bottom_sheet_ok));
        waitUntil(() -> "发表评论成功".equals(toast()));
    }

    /**
     * After each toggle a fresh detail screen for the same id must show the same icon, proving the
     * state was stored and not only changed on screen; needs a logged-in user.
     */
    private static void collectAndUncollect(NewsDetailActivity a, int id, boolean isNews) {
        click(a.findViewById(R.id.imCollect));
        waitUntil(() -> "收藏成功".equals(toast()));
        assertEquals(R.mipmap.ic_collect_select, icon(a));
        assertEquals(R.mipmap.ic_collect_select, icon(detail(id, isNews)));
        click(a.findViewById(R.id.imCollect));
        waitUntil(() -> "取消收藏".equals(toast()));
        assertEquals(R.mipmap.ic_collection, icon(a));
        assertEquals(R.mipmap.ic_collection, icon(detail(id, isNews)));
    }

    /**
     * Channel 0 is expected to show 17 rows first; reaching row 16 loads the next page, giving 25
     * rows with a no-data footer at 24. Clicking row 2 greys its title and starts the detail with
     * is_news true. Leaving for tab 7 and returning keeps the 25 rows and row 20's text, and
     * refresh on the list's parent resets the list to 17.
     */
    @Test
    public void browseAChannelRefreshPagingReadTitlesGreyedAndComeBack() throws Exception {
        MainActivity main = start(MainActivity.class);
        RecyclerView list = tab(main, 0);
        waitUntil(() -> count(list) == 17);
        TextView title = row(list, 2).findViewById(R.id.tvTitle);
        click(row(list, 2));
        assertEquals(ContextCompat.getColor(main, R.color.textDefaultColor), title.getCurrentTextColor());
        assertTrue(next(main).getBooleanExtra("is_news", false));
        row(list, 16);
        waitUntil(() -> count(list) == 25);
        waitUntil(() -> row(list, 24).findViewById(R.id.load_no_data_view).getVisibility() == View.VISIBLE);
        String shown = texts(row(list, 20)).get(0);
        tab(main, 7);
        RecyclerView back = tab(main, 0);
        assertTrue(back.isShown());
        assertEquals(25, count(back));
        assertEquals(shown, texts(row(back, 20)).get(0));
        refresh((View) back.getParent());
        waitUntil(() -> count(back) == 17);
    }

    @Test
    public void switchChannelByTabStripAndFoldOutGrid() {
        MainActivity main = start(MainActivity.class);
        View news = fragment(main, NewsFragment.class);
        ViewPager pager = news.findViewById(R.id.mViewPager);
        GridView grid = news.findViewById(R.id.mGridView);
        TabLayout.Tab third = news.<TabLayout>findViewById(R.id.mTabLayout).getTabAt(2);
        assertEquals("企业动态", third.getText().toString());
        third.select();
        assertEquals(2, pager.getCurrentItem());
        waitUntil(() -> count(tab(main, 2)) == 12);
        int selected = ContextCompat.getColor(main, R.color.colorPrimary);
        assertEquals(selected, ((TextView) grid.getAdapter().getView(2, null, grid)).getCurrentTextColor());
        click(news.findViewById(R.id.imShowAllItem));
        assertEquals(View.VISIBLE, news.findViewById(R.id.linearSelectGroup).getVisibility());
        grid.performItemClick(grid.getAdapter().getView(5, null, grid), 5, 5);
        assertEquals(5, pager.getCurrentItem());
        assertTrue(news.findViewById(R.id.linearSelectGroup).getAnimation() != null);
        assertEquals(selected, ((TextView) grid.getAdapter().getView(5, null, grid)).getCurrentTextColor());
        assertFalse(selected == ((TextView) grid.getAdapter().getView(2, null, grid)).getCurrentTextColor());
        waitUntil(() -> count(tab(main, 5)) == 7);
    }

    @Test
    public void headlineBannerOpensItsArticle() {
        MainActivity main = start(MainActivity.class);
        RecyclerView list = tab(main, 0);
        waitUntil(() -> count(list) > 1);
        ViewGroup banner = row(list, 0).findViewById(R.id.banner);
        waitUntil(() -> texts(banner).containsAll(Arrays.asList("首届智慧建筑创新大会开幕", "1/5")));
        click(((ViewGroup) banner.getChildAt(0)).getChildAt(0));
        assertEquals("首届智慧建筑创新大会开幕", text(detail(next(main)), R.id.tvTitle));
    }

    @Test
    public void openANewsArticleWithRelatedNews() {
        MainActivity main = start(MainActivity.class);
        RecyclerView list = tab(main, 1);
        waitUntil(() -> count(list) > 1);
        String title = texts(row(list, 0)).get(0);
        click(row(list, 0));
        NewsDetailActivity a = detail(next(main));
        assertEquals(title, text(a, R.id.tvTitle));
        assertEquals(10, text(a, R.id.tvTime).length());
        assertEquals("编辑部", text(a, R.id.tvAuthor));
        assertEquals("本站", text(a, R.id.tvSource));
        assertTrue(shadowOf((android.webkit.WebView) a.findViewById(R.id.webContent))
                .getLastLoadDataWithBaseURL().data.contains(title));
        assertTrue(texts(a.findViewById(R.id.mStatusLayout)).contains(title));
        assertEquals(View.GONE, a.findViewById(R.id.linearFlower).getVisibility());
        assertEquals(R.mipmap.ic_collection, icon(a));
        RecyclerView related = a.findViewById(R.id.recyAboutNews);
        String other = texts(row(related, 0)).get(0);
        click(row(related, 0));
        assertEquals(other, text(detail(next(a)), R.id.tvTitle));
        android.webkit.WebView web = a.findViewById(R.id.webContent);
        shadowOf(App.getInstance()).checkActivities(true);
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "mailto:editor@example.com"));
    }

    @Test
    public void readCommentsInlineAndTheFullListWithPaging() {
        login();
        NewsDetailActivity a = detail(6, true);
        for (int i = 1; i <= 21; i++) comment(a, "评论" + i);
        a = detail(6, true);
        RecyclerView inline = a.findViewById(R.id.recyComment);
        waitUntil(() -> count(inline) == 6);
        assertEquals("20 评论", text(a, R.id.tvCommentCount));
        assertTrue(texts(row(inline, 1)).contains("评论21"));
        click(((ViewGroup) row(inline, 5)).getChildAt(0));
        Intent more = next(a);
        assertEquals(CommentListActivity.NEWS_TYPE, more.getIntExtra("comment_type", 0));
        RecyclerView list = start(CommentListActivity.class, more).findViewById(R.id.mRecyclerView);
        waitUntil(() -> count(list) == 21);
        TextView dig = row(list, 0).findViewById(R.id.tvDigCount);
        String liked = String.valueOf(Integer.parseInt(dig.getText().toString()) + 1);
        click(dig);
        waitUntil(() -> liked.equals(dig.getText().toString()));
        row(list, 20);
        for (int i = 0; i < list.getChildCount(); i++) {
            View other = list.getChildAt(i).findViewById(R.id.tvDigCount);
            assertTrue(other == null || other.isEnabled());
        }
        waitUntil(() -> count(list) > 21);
        assertTrue(texts(row(list, 20)).stream().anyMatch(t -> t.startsWith("评论")));
        TextView again = row(list, 0).findViewById(R.id.tvDigCount);
        assertEquals(liked, again.getText().toString());
        assertFalse(again.isEnabled());
    }

    @Test
    public void commentNeedsLoginThenHeadsTheList() {
        NewsDetailActivity a = detail(7, true);
        click(a.findViewById(R.id.tvComment));
        assertEquals("请登录后再操作", toast());
        Intent toLogin = next(a);
        LoginActivity login = start(LoginActivity.class, toLogin);
        login.<EditText>findViewById(R.id.edAccount).setText("13800000000");
        login.<EditText>findViewById(R.id.edPassword).setText("123456");
        click(login.findViewById(R.id.btnLogin));
        waitUntil(login::isFinishing);
        shadowOf(a).receiveResult(toLogin, shadowOf(login).getResultCode(), null);
        comment(a, "新闻评论一条");
        assertTrue(texts(row(a.findViewById(R.id.recyComment), 1)).contains("新闻评论一条"));
    }

    @Test
    public void collectAndUncollectHoldWhenReopened() {
        login();
        collectAndUncollect(detail(8, true), 8, true);
    }

    @Test
    public void likeACommentOnce() {
        NewsDetailActivity a = detail(1, true);
        RecyclerView inline = a.findViewById(R.id.recyComment);
        waitUntil(() -> count(inline) >= 2);
        TextView dig = row(inline, 1).findViewById(R.id.tvDigCount);
        int before = Integer.parseInt(dig.getText().toString());
        click(dig);
        waitUntil(() -> String.valueOf(before + 1).equals(dig.getText().toString()));
        assertFalse(dig.isEnabled());
    }

    @Test
    public void shareDirectAndByTheBoard() {
        NewsDetailActivity a = detail(9, true);
        for (int id : new int[]{R.id.tvWechatShare, R.id.tvMomentShare, R.id.tvQQShare, R.id.imSend}) {
            ShadowToast.reset();
            click(a.findViewById(id));
            assertEquals(id == R.id.imSend ? null : "分享成功", toast());
        }
        ShadowAlertDialog board = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(3, board.getItems().length);
        board.clickOnItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("分享成功", toast());
    }

    @Test
    public void smartArticleCommentsAndItsOwnMoreComments() {
        login();
        MainActivity main = start(MainActivity.class);
        RecyclerView list = tab(main, 7);
        waitUntil(() -> count(list) == 21);
        click(row(list, 0));
        Intent open = next(main);
        assertFalse(open.getBooleanExtra("is_news", true));
        NewsDetailActivity a = detail(open);
        assertEquals(View.VISIBLE, a.findViewById(R.id.linearFlower).getVisibility());
        RecyclerView inline = a.findViewById(R.id.recyComment);
        waitUntil(() -> count(inline) >= 3);
        for (int i = 1; i <= 3; i++) comment(a, "智能评论" + i);
        assertTrue(texts(row(inline, 1)).contains("智能评论3"));
        click(((ViewGroup) row(inline, count(inline) - 1)).getChildAt(0));
        Intent more = next(a);
        assertEquals(CommentListActivity.SMART_TYPE, more.getIntExtra("comment_type", 0));
        RecyclerView all = start(CommentListActivity.class, more).findViewById(R.id.mRecyclerView);
        waitUntil(() -> count(all) > 5);
        assertTrue(texts(row(all, 0)).contains("智能评论3"));
        click(a.findViewById(R.id.tvCommentCount));
        assertEquals(CommentListActivity.SMART_TYPE, next(a).getIntExtra("comment_type", 0));
    }

    @Test
    public void collectASmartArticleAndGiveAFlower() {
        login();
        NewsDetailActivity a = detail(3, false);
        collectAndUncollect(a, 3, false);
        ShadowToast.reset();
        click(a.findViewById(R.id.btnGiveFlower));
        waitUntil(() -> toast() != null);
        assertTrue(Arrays.asList("送花成功", "已送过花").contains(toast()));
        click(a.findViewById(R.id.btnGiveFlower));
        waitUntil(() -> "已送过花".equals(toast()));
    }

    @Test
    public void loginGateAndEmptyCommentRefused() {
        NewsDetailActivity a = detail(4, false);
        for (int id : new int[]{R.id.tvComment, R.id.imCollect, R.id.btnGiveFlower}) {
            click(a.findViewById(id));
            assertEquals("请登录后再操作", toast());
            assertEquals(LoginActivity.class.getName(), next(a).getComponent().getClassName());
        }
        login();
        click(detail(4, false).findViewById(R.id.tvComment));
        Dialog dialog = ShadowDialog.getLatestDialog();
        click(dialog.findViewById(R.id.btn_dialog_bottom_sheet_ok));
        assertTrue(dialog.isShowing());
    }

    @Test
    public void emptyChannelAndEmptyComments() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, NewsChildFragment.newInstance("4242", true)).commitNow();
        waitUntil(() -> texts(host.getWindow().getDecorView()).contains("没有该类别的新闻"));
        NewsDetailActivity a = detail(11, true);
        click(a.findViewById(R.id.tvCommentCount));
        CommentListActivity all = start(CommentListActivity.class, next(a));
        waitUntil(() -> texts(all.findViewById(R.id.mStatusLayout)).contains("还没有一条评论"));
        assertEquals("0 评论", text(a, R.id.tvCommentCount));
    }

    @Test
    public void listErrorAndRetry() {
        PrefUtil.putString(App.getInstance(), "server_url", "http://127.0.0.1:9/");
        MainActivity main = start(MainActivity.class);
        RecyclerView list = tab(main, 0);
        StatusLayout status = (StatusLayout) list.getParent().getParent();
        waitUntil(() -> texts(status).contains(main.getString(R.string.net_error)));
        PrefUtil.putString(App.getInstance(), "server_url", main.getString(R.string.server_url));
        click(status.getChildAt(status.getChildCount() - 1));
        waitUntil(() -> count(list) == 17);
    }
}
