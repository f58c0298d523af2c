/*
 * Hosts the news tabs by creating one NewsChildFragment per tab, each given a fixed pipe-separated
 * id string. It pages them in a ViewPager whose titles come from the news_tap string array.
 * FoldTabLayout shows the tabs and a foldable grid of the same titles through DialogAdapter. Page
 * swipes update the grid's selection, and grid clicks switch the page and collapse the grid. Only
 * the first tab is created non-lazy, so only it gets the banner header.
 */
package com.dratevik.qjsmart.ui.news;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;

import butterknife.BindView;

import com.dratevik.qjsmart.R;
import com.dratevik.qjsmart.adapter.DialogAdapter;
import com.dratevik.qjsmart.adapter.VPTitleAdapter;
import com.dratevik.qjsmart.base.BaseFragment;
import com.dratevik.qjsmart.widget.FoldTabLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 新闻
 */

public class NewsFragment extends BaseFragment {

    private static final String TAG = NewsFragment.class.getSimpleName();

    @BindView(R.id.mFloaTabLayout)
    FoldTabLayout mFoldTabLayout;
    @BindView(R.id.mViewPager)
    ViewPager mViewPager;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_news;
    }

    @Override
    protected void initViews(View contentView) {
        setHasOptionsMenu(true);
    }

    @Override
    protected void initData() {

        // Titles are paired with fragments by position, so the array order must match the order in
        // which the fragments are added below.
        String[] newsTap = mActivity.getResources().getStringArray(R.array.news_tap);
        List<Fragment> fragments = new ArrayList<>();

        // The only child created with isLazy false, so the only one that builds the banner header.
        fragments.add(NewsChildFragment.newInstance("1113|1114|1115|1116|1117|1118|1119|1120|1121|1122|1123|1124|1125|1254|1338|1339|1340|1341|1342|1343|1344|1346|1347|1348|1349|1350|1351|1352", false));

        fragments.add(NewsChildFragment.newInstance("98|100|101",true));
        fragments.add(NewsChildFragment.newInstance("94|95|97",true));
        fragments.add(NewsChildFragment.newInstance("96|97",true));

        fragments.add(NewsChildFragment.newInstance("108|109|110|111|112|113|114|848|1345",true));

        String itemID = "547|214|1197|35|320|460|655|548|549|550|551|552|553|215|216|217|218|219|220|221|222|223|224|225|226|227|228|36|37|38|39|40|41|42|43|44|45|1057|1058|1061|1062|321|322|323|324|325|326|327|328|461|462|463|464|465|466|467|468|656|657|658|659|660|661|662|663|664";
        fragments.add(NewsChildFragment.newInstance(itemID,true));
        fragments.add(NewsChildFragment.newInstance("102|1046|1047|1048|1049|1050",true));
        // The id "0" makes the child create its presenter with networkDirectly false.
        fragments.add(NewsChildFragment.newInstance("0", true));

        VPTitleAdapter adapter = new VPTitleAdapter(getChildFragmentManager(), fragments, newsTap);
        mViewPager.setAdapter(adapter);
        mFoldTabLayout.onSetupWithViewPager(mViewPager);
        // Keeps one page on each side of the current one alive.
        mViewPager.setOffscreenPageLimit(1);

        List<String> list = Arrays.asList(newsTap);

        // The grid starts with the current page, index 0 at this point, selected.
        final DialogAdapter dialogAdapter = new DialogAdapter(mActivity, list, mViewPager.getCurrentItem());
        mFoldTabLayout.setGridViewAdapter(dialogAdapter);

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the grid's highlighted title in step with swipes.
                dialogAdapter.onSetSelection(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Grid positions equal page positions because both come from the same title array.
        mFoldTabLayout.onGetGridView().setOnItemClickListener((parent, view, position, id) -> {
            mViewPager.setCurrentItem(position);
            mFoldTabLayout.collapse();
        });

    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // The menu is shown only because initViews called setHasOptionsMenu(true).
        inflater.inflate(R.menu.menu_search, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }
}
