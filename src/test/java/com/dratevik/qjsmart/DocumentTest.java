/*
 * Tests the document tab and the screens it leads to. They cover lists per sort order with type
 * icons, read counts, paging and pull-to-refresh, and collecting from a list row or from the
 * detail screen. They also cover the category screen, one category's list, and retry after a
 * failed request. Helpers find a child fragment by its "order_id" argument, read row texts and
 * icon resource ids, and tap views by their text. follow takes the intent the current screen just
 * started and starts that screen from it. Lists load asynchronously, so each check waits with
 * waitUntil before reading rows.
 */
package com.dratevik.qjsmart;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dratevik.qjsmart.ui.MainActivity;
import com.dratevik.qjsmart.ui.document.DocumentFragment;
import com.dratevik.qjsmart.ui.document.activity.DocDetailActivity;
import com.dratevik.qjsmart.ui.document.activity.DocListActivity;
import com.dratevik.qjsmart.ui.document.activity.DocTypeSortActivity;
import com.dratevik.qjsmart.ui.document.fragment.DocChildFragment;
import com.dratevik.qjsmart.ui.mine.activity.CollectActivity;
import com.dratevik.qjsmart.ui.mine.activity.LoginActivity;
import com.dratevik.qjsmart.util.PrefUtil;

import org.junit.Test;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class DocumentTest extends AppTest {

    /** Main ▸ rbDoc; the list of one sort order (0 newest, 1 most read, 2 most downloaded). */
    static RecyclerView docTab(MainActivity main, int order) {
        // Clicks the tab on every call, then finds the DocumentFragment and inside it the
        // DocChildFragment whose order_id equals order. It waits for more than one item before
        // returning the list.
        click(main.findViewById(R.id.rbDoc));
        Fragment doc = find(main.getSupportFragmentManager().getFragments(), DocumentFragment.class, -1);
        RecyclerView list = find(doc.getChildFragmentManager().getFragments(), DocChildFragment.class, order)
                .getView().findViewById(R.id.mRecyclerView);
        waitUntil(() -> count(list) > 1);
        return list;
    }

    @SuppressWarnings("unchecked")
    static <T extends Fragment> T find(List<Fragment> fragments, Class<T> type, int order) {
        // A negative order matches the first fragment of the type without reading its arguments;
        // otherwise order_id must equal it. No match throws AssertionError naming the type.
        for (Fragment f : fragments)
            if (type.isInstance(f) && (order < 0 || f.getArguments().getInt("order_id") == order)) return (T) f;
        throw new AssertionError(type.getSimpleName());
    }


    static int reads(View row) {
        // A row's second visible text is its read count in the form "阅读 : 123". The prefix is
        // stripped and 123 is parsed; any other form throws NumberFormatException.
        return Integer.parseInt(texts(row).get(1).replace("阅读 : ", ""));
    }

    static int icon(View row, int id) {
        // Icons are compared as the resource id their drawable was created from, not by pixels.
        return shadowOf(((ImageView) row.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    static void tapText(View root, String text) {
        // Clicks every shown TextView whose text matches exactly. The walk does not stop at the
        // first match, so matching views in later branches are clicked too.
        if (root instanceof TextView && root.isShown() && text.equals(((TextView) root).getText().toString())) {
            click(root);
            return;
        }
        if (root instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++)
                tapText(((android.view.ViewGroup) root).getChildAt(i), text);
    }

    static <T extends Activity> T follow(Activity from, Class<T> type) {
        // Asserts the started intent's target class and then starts that class with the same
        // intent, so its extras arrive as they would in the app.
        Intent intent = next(from);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return start(type, intent);
    }

    @Test
    public void documentsBySortOrderWithIconsReadCountPagingAndRefresh() throws Exception {
        MainActivity main = start(MainActivity.class);
        RecyclerView newest = docTab(main, 0);
        // Of the 21 items, the 20 rows at positions 0 to 19 are read below. Scrolling to position
        // 20, the last item, makes the list grow to 36, and a refresh brings it back to 21.
        assertEquals(21, count(newest));
        Set<Integer> icons = new HashSet<>();
        // Together the 20 rows must use exactly these five type icons, no more and no fewer.
        for (int i = 0; i < 20; i++) icons.add(icon(row(newest, i), R.id.imType));
        assertEquals(new HashSet<>(Arrays.asList(R.mipmap.ic_doc_txt, R.mipmap.ic_doc_excel, R.mipmap.ic_doc_ppt,
                R.mipmap.ic_doc_pdf, R.mipmap.ic_doc_word)), icons);
        RecyclerView hottest = docTab(main, 1);
        // Sort order 1 must list read counts in non-increasing order over its first 20 rows.
        for (int i = 1; i < 20; i++) assertTrue(reads(row(hottest, i - 1)) >= reads(row(hottest, i)));

        row(newest, 20);
        waitUntil(() -> count(newest) == 36);
        refresh((View) newest.getParent());
        waitUntil(() -> count(newest) == 21);
    }

    @Test
    public void collectAndUncollectFromTheListOrLoginFirst() {
        MainActivity main = start(MainActivity.class);
        RecyclerView list = docTab(main, 0);
        // While logged out, tapping the heart shows the login prompt and starts LoginActivity
        // instead of collecting.
        click(row(list, 0).findViewById(R.id.imLove));
        assertEquals("请登录后再进行该操作", toast());
        assertEquals(LoginActivity.class.getName(), next(main).getComponent().getClassName());

        login();
        // Row 1 may already be collected, so the expected toasts depend on the starting icon. With
        // the default heart, the first tap collects and the second uncollects; otherwise the order
        // is reversed.
        int was = icon(row(list, 1), R.id.imLove);
        click(row(list, 1).findViewById(R.id.imLove));
        waitUntil(() -> icon(row(list, 1), R.id.imLove) != was);
        assertEquals(was == R.mipmap.ic_love_default ? "收藏成功" : "取消收藏", toast());
        click(row(list, 1).findViewById(R.id.imLove));
        waitUntil(() -> icon(row(list, 1), R.id.imLove) == was);
        assertEquals(was == R.mipmap.ic_love_default ? "取消收藏" : "收藏成功", toast());
    }

    @Test
    public void detailFromTheListThenFromCollections() {
        login();
        MainActivity main = start(MainActivity.class);
        RecyclerView list = docTab(main, 0);
        // The title and read count are taken from row 2 before it is opened. The detail screen
        // must show the count one higher; a row showing 41 expects 42.
        View row = row(list, 2);
        String title = texts(row).get(0);
        click(row);
        DocDetailActivity detail = follow(main, DocDetailActivity.class);
        waitUntil(() -> texts(detail.findViewById(R.id.mStatusLayout)).contains("阅读 : " + (reads(row) + 1)));
        assertTrue(texts(detail.findViewById(R.id.mStatusLayout)).contains(title));
        assertEquals(icon(row, R.id.imType), icon(detail.getWindow().getDecorView(), R.id.imType));
        TextView collect = detail.findViewById(R.id.tvCollect);
        // Collects only if not yet collected, so the collections screen opened next is sure to
        // list this title.
        if (collect.getText().toString().equals("收藏")) {
            click(collect);
            waitUntil(() -> collect.getText().toString().equals("已收藏"));
        }

        CollectActivity collections = start(CollectActivity.class);
        // btn_library selects the document collections. Tapping the title there must open the
        // detail again, now in its collected state.
        click(collections.findViewById(R.id.btn_library));
        waitUntil(() -> texts(collections.getWindow().getDecorView()).contains(title));
        tapText(collections.getWindow().getDecorView(), title);
        DocDetailActivity again = follow(collections, DocDetailActivity.class);
        waitUntil(() -> texts(again.findViewById(R.id.mStatusLayout)).contains("已收藏"));
    }

    @Test
    public void categoriesThenTheDocumentsOfOne() {
        MainActivity main = start(MainActivity.class);
        docTab(main, 0);
        click(main.findViewById(R.id.imNavigation));
        DocTypeSortActivity sort = follow(main, DocTypeSortActivity.class);
        RecyclerView types = sort.findViewById(R.id.mRecyclerView);
        // Seven category items are expected. Scrolling to position 6 lays out the rest so that
        // texts() can see every category name.
        waitUntil(() -> count(types) == 7);
        row(types, 6);
        List<String> shown = texts(types);
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("技术资料", "设计方案", "标准规范", "行业标准")));

        // Row 1's child entry opens a DocListActivity titled with that category. Its list holds
        // seven matching documents and an eighth item showing load_no_data_view, and no further
        // page is added.
        click(row(types, 1).findViewById(R.id.tvChild));
        DocListActivity docs = follow(sort, DocListActivity.class);
        assertEquals("设计方案", ((TextView) docs.findViewById(R.id.tvBarTitle)).getText().toString());
        RecyclerView list = docs.findViewById(R.id.mRecyclerView);
        waitUntil(() -> count(list) == 8);
        for (int i = 0; i < 7; i++) assertTrue(texts(row(list, i)).get(0).startsWith("设计方案"));
        waitUntil(() -> row(list, 7).findViewById(R.id.load_no_data_view).getVisibility() == View.VISIBLE);
        assertEquals(8, count(list));
    }

    @Test
    public void errorRepliesOfferRetry() {
        // Points server_url at a local port where requests fail, so both the tab and the category
        // screen show the net_error text. The configured URL is restored before tapping each retry
        // button, so both retries succeed.
        PrefUtil.putString(App.getInstance(), "server_url", "http://127.0.0.1:9/");
        MainActivity main = start(MainActivity.class);
        click(main.findViewById(R.id.rbDoc));
        View tab = find(find(main.getSupportFragmentManager().getFragments(), DocumentFragment.class, -1)
                .getChildFragmentManager().getFragments(), DocChildFragment.class, 0).getView();
        String error = App.getInstance().getString(R.string.net_error);
        waitUntil(() -> texts(tab).contains(error));
        DocTypeSortActivity sort = start(DocTypeSortActivity.class);
        waitUntil(() -> texts(sort.findViewById(R.id.mStatusLayout)).contains(error));

        PrefUtil.putString(App.getInstance(), "server_url", App.getInstance().getString(R.string.server_url));
        tapText(tab, "重试");
        RecyclerView list = tab.findViewById(R.id.mRecyclerView);
        waitUntil(() -> count(list) == 21);
        tapText(sort.findViewById(R.id.mStatusLayout), "重试");
        waitUntil(() -> count(sort.findViewById(R.id.mRecyclerView)) == 7);
    }
}
