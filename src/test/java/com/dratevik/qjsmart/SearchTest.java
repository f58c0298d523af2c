/*
 * Robolectric tests of the search screen: opening it from the main toolbar, clearing and
 * cancelling, the four result tabs (news, video, events, documents), keyword highlighting, which
 * screen each result opens, and the empty-keyword, no-match and network-error states. open()
 * records each SearchActivity controller so closeSearches can destroy it after the test. search()
 * types a keyword and presses Enter; tab() selects a result tab and waits for its page, and
 * allContain then checks row titles. Searches within one SearchActivity reuse a single result
 * fragment.
 */
package com.dratevik.qjsmart;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dratevik.qjsmart.ui.MainActivity;
import com.dratevik.qjsmart.ui.activate.ActivateDetailActivity;
import com.dratevik.qjsmart.ui.document.activity.DocDetailActivity;
import com.dratevik.qjsmart.ui.news.SearchActivity;
import com.dratevik.qjsmart.ui.news.activity.NewsDetailActivity;
import com.dratevik.qjsmart.ui.news.search.SearchActivateFragment;
import com.dratevik.qjsmart.ui.news.search.SearchDocFragment;
import com.dratevik.qjsmart.ui.news.search.SearchNewsFragment;
import com.dratevik.qjsmart.ui.news.search.SearchVideoFragment;
import com.dratevik.qjsmart.ui.video.VideoPlayerActivity;
import com.dratevik.qjsmart.util.PrefUtil;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.dratevik.qjsmart.DocumentTest.follow;
import static com.dratevik.qjsmart.DocumentTest.tapText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class SearchTest extends AppTest {
    /**
     * tab() matches child fragments against PAGES[i] by exact class, so the order must follow the
     * tab strip.
     */
    private static final Class<?>[] PAGES = {SearchNewsFragment.class, SearchVideoFragment.class,
            SearchActivateFragment.class, SearchDocFragment.class};
    private final List<ActivityController<SearchActivity>> opened = new ArrayList<>();

    /** Search screens are destroyed so their tabs leave the event bus. */
    @After
    public void closeSearches() {
        for (ActivityController<SearchActivity> c : opened) c.pause().stop().destroy();
    }

    /**
     * The menu item's title is checked before it is triggered; the intent it starts is built into
     * a fully set-up SearchActivity whose controller is kept for teardown.
     */
    private SearchActivity open() {
        MainActivity main = start(MainActivity.class);
        Menu menu = ((Toolbar) main.findViewById(R.id.mToolbar)).getMenu();
        assertEquals("搜索", menu.findItem(R.id.action_search).getTitle().toString());
        menu.performIdentifierAction(R.id.action_search, 0);
        ActivityController<SearchActivity> c = Robolectric.buildActivity(SearchActivity.class, next(main)).setup();
        opened.add(c);
        return c.get();
    }

    /**
     * Enter arrives as a single ACTION_DOWN key event; the waitUntil condition holds at once, so
     * it adds no condition beyond the helper's own work.
     */
    private static void search(SearchActivity s, String keyword) {
        EditText ed = s.findViewById(R.id.edSearch);
        ed.setText(keyword);
        ed.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        waitUntil(() -> true);
    }

    /** Selects result tab i (新闻 视频 活动 文库) and waits until it shows a list or a status text. */
    private static View tab(SearchActivity s, int i) {
        // Pages are found through the result fragment's child fragment manager. The wait accepts
        // rows or any text, so empty and error pages also return; no child of PAGES[i] ends in an
        // AssertionError.
        Fragment result = s.getSupportFragmentManager().findFragmentById(R.id.mFrameLayout);
        TabLayout tabs = result.getView().findViewById(R.id.mTabLayout);
        tabs.getTabAt(i).select();
        waitUntil(() -> true);
        for (Fragment f : result.getChildFragmentManager().getFragments())
            if (f.getClass() == PAGES[i]) {
                View page = f.getView();
                waitUntil(() -> count(list(page)) > 0 || !texts(page).isEmpty());
                return page;
            }
        throw new AssertionError("no tab " + i);
    }

    private static RecyclerView list(View page) {
        return page.findViewById(R.id.mRecyclerView);
    }

    /**
     * Waits for at least rows rows, then checks each of the first rows titles, passing the title
     * as the assertion message so a failure shows it.
     */
    private static void allContain(View page, String keyword, int rows) {
        waitUntil(() -> count(list(page)) >= rows);
        for (int i = 0; i < rows; i++) {
            TextView title = row(list(page), i).findViewById(R.id.tvTitle);
            assertTrue(title.getText().toString(), title.getText().toString().contains(keyword));
        }
    }

    @Test
    public void openClearAndCancel() {
        SearchActivity s = open();
        EditText ed = s.findViewById(R.id.edSearch);
        ed.setText("设计");
        click(s.findViewById(R.id.imClean));
        assertEquals("", ed.getText().toString());
        click(s.findViewById(R.id.tvCancel));
        assertTrue(s.isFinishing());
    }

    @Test
    public void fourTabsThenANewKeywordRefreshesEveryTabAndALaterSearch() {
        SearchActivity s = open();
        search(s, "设计");
        Fragment result = s.getSupportFragmentManager().findFragmentById(R.id.mFrameLayout);
        TabLayout tabs = result.getView().findViewById(R.id.mTabLayout);
        assertEquals(Arrays.asList("新闻", "视频", "活动", "文库"), Arrays.asList(tabs.getTabAt(0).getText().toString(),
                tabs.getTabAt(1).getText().toString(), tabs.getTabAt(2).getText().toString(), tabs.getTabAt(3).getText().toString()));
        allContain(tab(s, 0), "设计", 3);

        search(s, "培训");
        assertEquals(result, s.getSupportFragmentManager().findFragmentById(R.id.mFrameLayout));
        View news = tab(s, 0);
        waitUntil(() -> texts(news).contains("没有相关的新闻"));
        allContain(tab(s, 1), "培训", 2);
        allContain(tab(s, 2), "培训", 1);
        allContain(tab(s, 3), "培训", 3);

        SearchActivity later = open();
        search(later, "校园");
        allContain(tab(later, 0), "校园", 3);
        waitUntil(() -> texts(tab(later, 3)).contains("没有相关的文档"));
    }

    @Test
    public void newsResultsHighlightTheKeywordAndOpenNewsOrSmart() {
        SearchActivity s = open();
        search(s, "设计");
        RecyclerView list = list(tab(s, 0));
        allContain(tab(s, 0), "设计", 1);
        TextView title = row(list, 0).findViewById(R.id.tvTitle);
        Spanned span = (Spanned) title.getText();
        ForegroundColorSpan red = span.getSpans(0, span.length(), ForegroundColorSpan.class)[0];
        assertEquals("设计", span.subSequence(span.getSpanStart(red), span.getSpanEnd(red)).toString());

        List<Boolean> kinds = new ArrayList<>();
        for (int i = 0; i < count(list) - 1; i++) {
            View r = row(list, i);
            click(r.findViewById(R.id.itemLinear) != null ? r.findViewById(R.id.itemLinear) : r.findViewById(R.id.newsItem));
            Intent open = next(s);
            assertEquals(NewsDetailActivity.class.getName(), open.getComponent().getClassName());
            kinds.add(open.getBooleanExtra("is_news", false));
        }
        assertTrue(kinds.toString(), kinds.contains(true) && kinds.contains(false));
    }

    @Test
    public void videoResultsOpenThePlayer() {
        SearchActivity s = open();
        search(s, "培训");
        View page = tab(s, 1);
        allContain(page, "培训", 1);
        click(row(list(page), 0).findViewById(R.id.itemVideo));
        assertEquals(VideoPlayerActivity.class.getName(), next(s).getComponent().getClassName());
    }

    @Test
    public void eventResultsOpenTheEventDetail() {
        SearchActivity s = open();
        search(s, "培训");
        View page = tab(s, 2);
        allContain(page, "培训", 1);
        click(row(list(page), 0).findViewById(R.id.itemLinear));
        assertEquals(ActivateDetailActivity.class.getName(), next(s).getComponent().getClassName());
    }

    @Test
    public void documentResultsOpenTheDetail() {
        SearchActivity s = open();
        search(s, "讲义");
        View page = tab(s, 3);
        allContain(page, "讲义", 1);
        String title = texts(row(list(page), 0)).get(0);
        click(row(list(page), 0));
        DocDetailActivity detail = follow(s, DocDetailActivity.class);
        waitUntil(() -> texts(detail.findViewById(R.id.mStatusLayout)).contains(title));
    }

    @Test
    public void emptyKeywordRefusedEmptyTextsAndErrorRetry() {
        SearchActivity s = open();
        search(s, "");
        assertEquals(null, s.getSupportFragmentManager().findFragmentById(R.id.mFrameLayout));

        search(s, "无此内容");
        String[] empty = {"没有相关的新闻", "没有相关的视频", "没有相关的活动", "没有相关的文档"};
        for (int i = 0; i < 4; i++) {
            View page = tab(s, i);
            String text = empty[i];
            waitUntil(() -> texts(page).contains(text));
        }

        PrefUtil.putString(App.getInstance(), "server_url", "http://127.0.0.1:9/");
        search(s, "设计");
        View news = tab(s, 0);
        String error = App.getInstance().getString(R.string.net_error);
        waitUntil(() -> texts(news).contains(error));
        PrefUtil.putString(App.getInstance(), "server_url", App.getInstance().getString(R.string.server_url));
        tapText(news, "重试");
        allContain(news, "设计", 2);
        assertFalse(texts(news).contains(error));
    }
}
