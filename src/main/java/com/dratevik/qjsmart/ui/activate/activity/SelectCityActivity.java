/*
 * Lets the user pick a city and hands it back to the calling activity through setResult. A pick is
 * made either by tapping one of six fixed cities in a grid or by tapping the located city text.
 * newInstance starts the screen with startActivityForResult under SELECT_CITY_REQUEST_CODE, and
 * both pick paths put the chosen name under CITY_KEY and finish with SELECT_CITY_RESULT_CODE. The
 * located city arrives asynchronously from PositionModel, and the click handler refuses to return
 * the placeholder texts "定位失败" and "定位中..".
 */
package com.dratevik.qjsmart.ui.activate.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jaeger.library.StatusBarUtil;
import com.dratevik.qjsmart.R;
import com.dratevik.qjsmart.base.BaseActivity;
import com.dratevik.qjsmart.model.IRequestListener;
import com.dratevik.qjsmart.model.activate.PositionModel;
import com.dratevik.qjsmart.util.ToastUtil;

public class SelectCityActivity extends BaseActivity {

    private static final String TAG = SelectCityActivity.class.getSimpleName();
    public static final int SELECT_CITY_REQUEST_CODE = 33;
    /**
     * Callers must check for this custom value 35 in onActivityResult, not RESULT_OK, together
     * with request code 33.
     */
    public static final int SELECT_CITY_RESULT_CODE = 35;
    public static final String CITY_KEY = "city_key";
    @BindView(R.id.mToolbar)
    Toolbar mToolbar;
    @BindView(R.id.tvLocalCity)
    TextView tvLocalCity;
    @BindView(R.id.gridCityList)
    GridView gridCityList;

    public static void newInstance(Activity context) {
        Intent intent = new Intent(context, SelectCityActivity.class);
        context.startActivityForResult(intent, SELECT_CITY_REQUEST_CODE);
    }

    @Override
    protected int initLayoutId() {
        return R.layout.activity_select_city;
    }

    @Override
    protected void initView() {
        setSupportActionBar(mToolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setHomeAsUpIndicator(R.mipmap.ic_return);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        StatusBarUtil.setColor(mActivity, ContextCompat.getColor(mActivity, R.color.colorWhite));

    }

    @Override
    protected void initData() {

        CityListAdapter adapter = new CityListAdapter();
        gridCityList.setAdapter(adapter);
        // The click position indexes straight into the adapter's array, so position 0 returns
        // "全国".
        gridCityList.setOnItemClickListener((parent, view, position, id) -> {

            String city = (String) adapter.getItem(position);
            ToastUtil.showToast(city);

            // The launching intent is reused as the result data, so any extras it carried are
            // returned along with CITY_KEY.
            Intent intent = getIntent();
            intent.putExtra(CITY_KEY, city);
            setResult(SELECT_CITY_RESULT_CODE, intent);
            finish();

        });

        // On success the located name replaces the text and becomes selectable in onViewClick. On
        // error the text is set to "定位失败", which onViewClick rejects.
        PositionModel.onGetCityPosition(new IRequestListener<String>() {
            @Override
            public void onRequestSuccess(String s) {
                tvLocalCity.setText(s);
            }

            @Override
            public void onRequestError(String err) {
                ToastUtil.showToast(err);
                tvLocalCity.setText("定位失败");
            }
        });
    }

    @OnClick({R.id.tvLocalCity})
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.tvLocalCity:
                String city = tvLocalCity.getText().toString();
                // Placeholder texts are not cities: while "定位失败" is showing, a tap does nothing
                // and the activity stays open.
                if (!city.equals("定位失败") && !city.equals("定位中..")) {
                    Intent intent = getIntent();
                    intent.putExtra(CITY_KEY, city);
                    setResult(SELECT_CITY_RESULT_CODE, intent);
                    finish();
                }
                break;
        }
    }


    /**
     * Because the class is static, it holds no reference to the activity; the inflation context
     * comes from the parent grid.
     */
    static class CityListAdapter extends BaseAdapter {

        private String[] cityArr = new String[]{"全国", "北京", "上海", "广州", "深圳", "成都"};

        @Override
        public int getCount() {
            return cityArr.length;
        }

        @Override
        public Object getItem(int position) {
            return cityArr[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @SuppressLint("ViewHolder")
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            Context context = parent.getContext();

            // With attachToRoot false, the GridView adds the view itself while layout params come
            // from parent. convertView is not reused, so each call inflates a new view.
            View rootView = LayoutInflater.from(context).inflate(R.layout.item_dialog, parent, false);

            TextView tvCity = (TextView) rootView.findViewById(R.id.tvType);
            tvCity.setBackground(ContextCompat.getDrawable(context, R.drawable.city_default_bg));

            tvCity.setText(cityArr[position]);

            return rootView;
        }

    }
}
