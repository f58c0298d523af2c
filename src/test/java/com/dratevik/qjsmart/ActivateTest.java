/*
 * Drives the events feature end to end under Robolectric. It covers the events tab list with
 * banner, refresh and paging; the three sorted lists; the event detail with applying, collecting
 * and commenting; the ticket page's hand-off to a map app; city choice from the last known
 * location; the login gate; and the empty and error states with retry. Screens are started from
 * intents that their own launcher methods build, captured by launch, so the extras match what the
 * app itself passes. Counts and titles in the assertions are fixed expectations about the data
 * served for these events.
 */
package com.dratevik.qjsmart;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.dratevik.qjsmart.bean.ActivateApplySuccess;
import com.dratevik.qjsmart.ui.MainActivity;
import com.dratevik.qjsmart.ui.activate.ActivateDetailActivity;
import com.dratevik.qjsmart.ui.activate.ActivateFragment;
import com.dratevik.qjsmart.ui.activate.ActivateListActivity;
import com.dratevik.qjsmart.ui.activate.ActivateTickActivity;
import com.dratevik.qjsmart.ui.activate.activity.SelectCityActivity;
import com.dratevik.qjsmart.ui.mine.activity.LoginActivity;
import com.dratevik.qjsmart.ui.news.activity.CommentListActivity;
import com.dratevik.qjsmart.util.GsonUtil;
import com.dratevik.qjsmart.util.PrefUtil;
import com.dratevik.statuslayout.StatusLayout;
import com.youth.banner.Banner;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import java.util.function.Consumer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ActivateTest extends AppTest {

    private static View eventsTab(MainActivity main) {
        // The tab's radio button is clicked before the fragments are searched.
        click(main.findViewById(R.id.rbActivate));
        for (Fragment f : main.getSupportFragmentManager().getFragments())
            if (f instanceof ActivateFragment) return f.getView();
        // Fails the calling test when no ActivateFragment is attached after the click.
        throw new AssertionError("no events tab");
    }

    /** The Intent a screen's own launcher method builds. */
    private static Intent launch(Consumer<Context> launcher) {
        // A one-element array is used because the anonymous class can only capture effectively
        // final locals; it stays null if the launcher starts nothing.
        Intent[] out = new Intent[1];
        // Overriding startActivity on a ContextWrapper records the Intent without launching
        // anything.
        launcher.accept(new ContextWrapper(App.getInstance()) {
            public void startActivity(Intent intent) { out[0] = intent; }
        });
        return out[0];
    }

    private static ActivateDetailActivity detail(Intent intent) {
        ActivateDetailActivity a = start(ActivateDetailActivity.class, intent);
        // A non-empty title is taken as the sign that the detail data has arrived before any
        // assertion runs.
        waitUntil(() -> text(a, R.id.tvTitle).length() > 0);
        return a;
    }

    private static ActivateDetailActivity detail(int id) {
        // The ticket from the shared test setup goes into the launcher together with the event id,
        // as the app would pass it.
        return detail(launch(c -> ActivateDetailActivity.onToActivateDetail(c, ticket(), id)));
    }


    private static boolean endShown(RecyclerView list) {
        // The last row is treated as the paging footer, and the list counts as finished when its
        // no-more-data view is shown.
        return row(list, count(list) - 1).findViewById(R.id.load_no_data_view).isShown();
    }

    /** A view of the detail's bottom bar (comment rows reuse the id tvComment). */
    private static View bar(Activity a, int id) {
        // The search is limited to the parent of tvApply, because a bare findViewById on the
        // activity could return a comment row's tvComment first.
        return ((View) a.findViewById(R.id.tvApply).getParent()).findViewById(id);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static boolean loaded(Activity a, int imageId) {
        Drawable d = a.<ImageView>findViewById(imageId).getDrawable();
        // ImageLoader's centre-crop placeholder is a ColorDrawable, so any other drawable means a
        // real picture was set.
        return d != null && !(d instanceof ColorDrawable);
    }

    private static String content(Activity a) {
        // Reads the HTML most recently passed to loadDataWithBaseURL on the detail's WebView.
        return shadowOf((WebView) a.findViewById(R.id.mWebView)).getLastLoadDataWithBaseURL().data;
    }

    @Test
    public void eventListWithBannerRefreshAndPaging() throws Exception {
        MainActivity main = start(MainActivity.class);
        View tab = eventsTab(main);
        RecyclerView list = tab.findViewById(R.id.mRecyclerView);
        waitUntil(() -> count(list) == 14);
        assertTrue(texts(row(list, 1)).contains("智能建筑技术沙龙"));
        Banner banner = tab.findViewById(R.id.banner);
        waitUntil(() -> texts(banner).contains("1/3"));
        // The first child of the banner's first child is tapped as a banner page, and it must open
        // the detail screen.
        click(((ViewGroup) banner.getChildAt(0)).getChildAt(0));
        assertEquals(ActivateDetailActivity.class.getName(), next(main).getComponent().getClassName());

        refresh(tab);
        // The same row count after refresh shows that rows were replaced, not appended.
        waitUntil(() -> !((SwipeRefreshLayout) tab.findViewById(R.id.mSwipeRefreshLayout)).isRefreshing() && count(list) == 14);
        waitUntil(() -> endShown(list));
    }

    @Test
    public void latestFeaturedAndPopularLists() {
        MainActivity main = start(MainActivity.class);
        View tab = eventsTab(main);
        waitUntil(() -> count(tab.findViewById(R.id.mRecyclerView)) > 1);
        // Parallel arrays: button i must open a list titled titles[i] with rows[i] items.
        int[] buttons = {R.id.btnNews, R.id.btnChoice, R.id.btnPopular};
        String[] titles = {"最新", "精选", "热门"};
        int[] rows = {12, 4, 12};
        for (int i = 0; i < 3; i++) {
            click(tab.findViewById(buttons[i]));
            ActivateListActivity page = start(ActivateListActivity.class, next(main));
            RecyclerView list = page.findViewById(R.id.mRecyclerView);
            waitUntil(() -> count(list) > 1);
            assertEquals(titles[i], text(page, R.id.tvBarTitle));
            // The extra one is the footer row that endShown inspects. For example, the featured
            // list's 4 items give 5 rows.
            assertEquals(rows[i] + 1, count(list));
            waitUntil(() -> endShown(list));
        }
    }

    @Test
    public void eventDetailFromTheList() {
        MainActivity main = start(MainActivity.class);
        RecyclerView list = eventsTab(main).findViewById(R.id.mRecyclerView);
        waitUntil(() -> count(list) > 1);
        click(row(list, 1).findViewById(R.id.itemLinear));
        ActivateDetailActivity a = detail(next(main));
        assertEquals("智能建筑技术沙龙", text(a, R.id.tvTitle));
        assertTrue(text(a, R.id.tvSeeAndCollectCount).matches("报名 \\d+ \\| 收藏 \\d+"));
        assertTrue(text(a, R.id.tvTime).contains(" 至 "));
        assertEquals("世博展览馆", text(a, R.id.tvAddress));
        assertTrue(content(a).contains("智能建筑技术沙龙"));
        // The second tab must swap the WebView data to exactly the no-content string resource.
        click(a.findViewById(R.id.rbSubContent));
        assertEquals(a.getString(R.string.activate_detail_no_content), content(a));
        RecyclerView comments = a.findViewById(R.id.recyComment), recome = a.findViewById(R.id.recyRecome);
        // Comments are checked with at least 3, while recommendations must number exactly 3.
        waitUntil(() -> count(comments) >= 3 && count(recome) == 3 && loaded(a, R.id.imPoster));
    }

    @Test
    public void applyShowsTheTicketAndTheServerRefusesASecondSignUp() {
        login();
        ActivateDetailActivity a = detail(4);
        click(bar(a, R.id.tvApply));
        // The apply reply arrives asynchronously, so the test waits for the ticket screen's intent
        // before starting it.
        waitUntil(() -> shadowOf(a).peekNextStartedActivity() != null);
        ActivateTickActivity tick = start(ActivateTickActivity.class, next(a));
        assertEquals(a.getString(R.string.activate_detail_applied), text(a, R.id.tvApply));
        // The ticket number must be "QJ" followed by exactly eight digits.
        assertTrue(text(tick, R.id.tvTicketNumber).matches("门票编号:QJ\\d{8}"));
        assertTrue(text(tick, R.id.tvValidPeriod).startsWith("有效期至:20"));
        waitUntil(() -> loaded(tick, R.id.imQR));
        // A second apply on the same event must be refused, and that refusal is shown as a toast.
        click(bar(a, R.id.tvApply));
        waitUntil(() -> "已报名".equals(toast()));
    }

    @Test
    public void collectAndUncollectAnEvent() {
        login();
        ActivateDetailActivity a = detail(3);
        TextView collect = (TextView) bar(a, R.id.tvCollection);
        String before = text(a, R.id.tvSeeAndCollectCount);
        click(collect);
        waitUntil(() -> "收藏成功".equals(toast()));
        assertEquals(a.getString(R.string.activate_detail_collected), collect.getText().toString());
        // Only a change in the counter text is checked, not its size; uncollecting must restore
        // the exact earlier text.
        assertFalse(before.equals(text(a, R.id.tvSeeAndCollectCount)));
        click(collect);
        waitUntil(() -> "取消收藏".equals(toast()));
        assertEquals(before, text(a, R.id.tvSeeAndCollectCount));
    }

    @Test
    public void discussAnEvent() {
        login();
        ActivateDetailActivity a = detail(1);
        RecyclerView comments = a.findViewById(R.id.recyComment);
        waitUntil(() -> count(comments) >= 3);
        for (int i = 1; i <= 3; i++) {
            click(bar(a, R.id.tvComment));
            Dialog dialog = ShadowDialog.getLatestDialog();
            dialog.<EditText>findViewById(R.id.edComment).setText("第" + i + "条讨论");
            click(dialog.findViewById(R.id.btn_dialog_bottom_sheet_ok));
            waitUntil(() -> "发表评论成功".equals(toast()));
            // Clearing recorded toasts makes the next pass wait for a new toast instead of
            // matching the previous one.
            ShadowToast.reset();
        }
        // Row 1 must hold the last of the three posted comments, so the newest is listed first.
        assertTrue(texts(row(comments, 1)).contains("第3条讨论"));
        // The first child of the last row opens the full comment list, where the newest comment is
        // at row 0.
        click(((ViewGroup) row(comments, count(comments) - 1)).getChildAt(0));
        CommentListActivity all = start(CommentListActivity.class, next(a));
        RecyclerView list = all.findViewById(R.id.mRecyclerView);
        waitUntil(() -> count(list) >= 5);
        assertTrue(texts(row(list, 0)).contains("第3条讨论"));
    }

    @Test
    public void ticketPageOpensAnInstalledMapApp() {
        ActivateApplySuccess.ObjBean ticket = GsonUtil.Json2Object(
                "{\"Ticket\":\"QJ00000001\"}", ActivateApplySuccess.ObjBean.class);
        ActivateTickActivity tick = start(ActivateTickActivity.class,
                launch(c -> ActivateTickActivity.newInstance(c, ticket, "沙龙", "2030-01-01 09:00", "世博展览馆")));
        ShadowPackageManager pm = shadowOf(tick.getPackageManager());
        PackageInfo baidu = new PackageInfo();
        baidu.packageName = "com.baidu.BaiduMap";
        // Registering the package with the shadow package manager makes the page treat that map
        // app as installed.
        pm.installPackage(baidu);
        click(tick.findViewById(R.id.imAddress));
        assertEquals("即将用百度地图打开导航", toast());
        // The address must be percent-encoded with Uri.encode inside the geocoder URI.
        assertEquals("baidumap://map/geocoder?src=openApiDemo&address=" + Uri.encode("世博展览馆"), next(tick).getData().toString());
        pm.removePackage("com.baidu.BaiduMap");
        click(tick.findViewById(R.id.imAddress));
        assertEquals("请安装相关的地图软件", toast());
        // Once the package is removed, tapping the address starts nothing and only shows the
        // install hint.
        assertEquals(null, next(tick));
    }

    @Test
    public void selectTheLocatedCity() {
        Location shanghai = new Location(LocationManager.GPS_PROVIDER);
        shanghai.setLatitude(31.23);
        shanghai.setLongitude(121.47);
        shadowOf((LocationManager) App.getInstance().getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, shanghai);
        MainActivity main = start(MainActivity.class);
        eventsTab(main);
        click(main.findViewById(R.id.tvCity));
        String[] asked = shadowOf(main).getLastRequestedPermission().requestedPermissions;
        shadowOf(App.getInstance()).grantPermissions(asked);
        // The activity asked for the permissions; the test grants exactly those and replays the
        // callback with two results of 0 (PERMISSION_GRANTED), matching a request for two
        // permissions.
        main.onRequestPermissionsResult(shadowOf(main).getLastRequestedPermission().requestCode, asked, new int[]{0, 0});
        Intent pick = next(main);
        SelectCityActivity select = start(SelectCityActivity.class, pick);
        TextView located = select.findViewById(R.id.tvLocalCity);
        waitUntil(() -> "上海市".equals(located.getText().toString()));
        GridView grid = select.findViewById(R.id.gridCityList);
        assertEquals(6, grid.getAdapter().getCount());
        click(located);
        assertTrue(select.isFinishing());
        // The select screen's result code and intent are fed back to main by hand, after which
        // main's city text must show the located city.
        shadowOf(main).receiveResult(pick, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
        assertEquals("上海市", text(main, R.id.tvCity));
    }

    @Test
    public void cityWithoutALocationIsRefusedAndTheGridStillWorks() {
        // No last known location is set in this test, so the located text must show the failure
        // text and tapping it must not finish the screen.
        SelectCityActivity select = start(SelectCityActivity.class);
        TextView located = select.findViewById(R.id.tvLocalCity);
        waitUntil(() -> "定位失败".equals(located.getText().toString()));
        click(located);
        assertFalse(select.isFinishing());
        GridView grid = select.findViewById(R.id.gridCityList);
        // Clicks grid position 2 with id 2, whose returned extra must be the third city.
        grid.performItemClick(grid.getAdapter().getView(2, null, grid), 2, 2);
        assertEquals("上海", shadowOf(select).getResultIntent().getStringExtra(SelectCityActivity.CITY_KEY));
    }

    @Test
    public void loginGateAndEmptyComment() {
        PrefUtil.putString(App.getInstance(), "m_ticket", "");
        ActivateDetailActivity a = detail(2);
        // While logged out, each of the three bar actions must show the login toast and open
        // LoginActivity.
        for (int id : new int[]{R.id.tvApply, R.id.tvCollection, R.id.tvComment}) {
            click(bar(a, id));
            assertEquals("请登录后再操作", toast());
            assertEquals(LoginActivity.class.getName(), next(a).getComponent().getClassName());
        }
        login();
        a = detail(2);
        click(bar(a, R.id.tvComment));
        Dialog dialog = ShadowDialog.getLatestDialog();
        click(dialog.findViewById(R.id.btn_dialog_bottom_sheet_ok));
        assertEquals("评论内容不能为空", toast());
        // Sending an empty comment only shows a toast; the dialog stays open.
        assertTrue(dialog.isShowing());
    }

    @Test
    public void emptyCommentsAndErrorWithRetry() {
        CommentListActivity comments = start(CommentListActivity.class,
                launch(c -> CommentListActivity.newInstance(c, 12, CommentListActivity.ACTIVATE_TYPE)));
        StatusLayout status = comments.findViewById(R.id.mStatusLayout);
        waitUntil(() -> texts(status).contains("还没有一条评论"));

        // Points the server address at an unreachable local address so the list's request fails.
        // It is stored in the settings file, so it survives clearData.
        PrefUtil.putString(App.getInstance(), "server_url", "http://127.0.0.1:9/");
        ActivateListActivity page = start(ActivateListActivity.class);
        StatusLayout pageStatus = page.findViewById(R.id.mStatusLayout);
        waitUntil(() -> texts(pageStatus).contains(page.getString(R.string.net_error)));
        // The real address is restored from the resource before retrying, so the retry can
        // succeed.
        PrefUtil.putString(App.getInstance(), "server_url", page.getString(R.string.server_url));
        // The last child is the status panel, because showStatus brings it to the front, and
        // tapping the panel runs the retry listener.
        click(pageStatus.getChildAt(pageStatus.getChildCount() - 1));
        waitUntil(() -> count(page.findViewById(R.id.mRecyclerView)) == 13);
    }
}
