/*
 * Shows the ticket issued after an activity application. newInstance packs the ticket bean and a
 * list of title, begin time and address into the Intent extras, and initData unpacks them into the
 * text views and loads the QR code image from its URL. The address is kept in a field so the
 * address icon's click handler can pass it to a map app. Baidu Map is preferred, Amap is the
 * fallback, and when neither is installed only a toast appears.
 */
package com.dratevik.qjsmart.ui.activate;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jaeger.library.StatusBarUtil;
import com.dratevik.qjsmart.R;
import com.dratevik.qjsmart.base.BaseActivity;
import com.dratevik.qjsmart.bean.ActivateApplySuccess;
import com.dratevik.qjsmart.util.ImageLoader;
import com.dratevik.qjsmart.util.LogUtil;
import com.dratevik.qjsmart.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class ActivateTickActivity extends BaseActivity {
    private static final String TAG = ActivateDetailActivity.class.getSimpleName();
    private static final String TICKET_DATA = "ticket_data";
    /**
     * newInstance and initData both use these keys, so a change must be made on both sides.
     */
    private static final String ACTIVITY_DATA = "activity_data";
    @BindView(R.id.mToolbar)
    Toolbar mToolbar;
    @BindView(R.id.tvTicketNumber)
    TextView tvTicketNumber;//票号
    @BindView(R.id.tvValidPeriod)
    TextView tvValidPeriod;//有效期
    @BindView(R.id.tvTitle)
    TextView tvTitle;//活动标题
    @BindView(R.id.tvAddress)
    TextView tvAddress;//活动地址
    @BindView(R.id.tvBeginTime)
    TextView tvBeginTime;//活动开始时间
    @BindView(R.id.imQR)
    ImageView imQR;//二维码图标

    /**
     * initData sets this and onViewClick later reads it for the map query; it stays null when no
     * activity list was passed.
     */
    private String address;


    /**
     * The list order of title, beginTime and address is a contract: initData reads it back by
     * index 0, 1 and 2, so both methods must change together.
     */
    public static void newInstance(Context context, ActivateApplySuccess.ObjBean ticketData,
                                   String title, String beginTime, String address) {

        Intent intent = new Intent(context, ActivateTickActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable(TICKET_DATA, ticketData);
        ArrayList<String> list = new ArrayList<>();
        list.add(title);
        list.add(beginTime);
        list.add(address);
        bundle.putStringArrayList(ACTIVITY_DATA, list);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }


    @Override
    protected int initLayoutId() {
        return R.layout.activity_activate_ticket;
    }

    @Override
    protected void initView() {
        // getSupportActionBar returns the toolbar only after this call, and the null check covers
        // the case where it still returns null.
        setSupportActionBar(mToolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setHomeAsUpIndicator(R.mipmap.ic_return);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        StatusBarUtil.setColor(mActivity, ContextCompat.getColor(mActivity, R.color.colorWhite));
    }

    @Override
    @SuppressLint("SetTextI18n")
    protected void initData() {

        Bundle bundel = getIntent().getExtras();

        // Empty defaults let the labels render even when extras are missing; with no ticket bean,
        // for example, the number line reads just "门票编号:".
        String ticketNumber = "", validPeriod = "",
                title = "", beginTime = "", QRImageURL = "";

        ActivateApplySuccess.ObjBean data = (ActivateApplySuccess.ObjBean) bundel.getSerializable(TICKET_DATA);
        ArrayList<String> list = bundel.getStringArrayList(ACTIVITY_DATA);

        if (data != null) {
            validPeriod = data.getExpire();
            QRImageURL = data.getSmqSignCodeUrl();
            ticketNumber = data.getTicket();
        }

        // The indexes follow the order in which newInstance wrote the values.
        if (list != null && !list.isEmpty()) {
            title = list.get(0);
            beginTime = list.get(1);
            address = list.get(2);
        }

        LogUtil.e(TAG, QRImageURL);

        tvTicketNumber.setText("门票编号:" + ticketNumber);
        tvValidPeriod.setText("有效期至:" + validPeriod);
        tvTitle.setText(title);
        tvBeginTime.setText(beginTime + " 开始");
        tvAddress.setText(address);
        LogUtil.e("QRImageURL", QRImageURL);
        // The QR code is loaded from the URL that the ticket bean supplied, not generated on the
        // device.
        ImageLoader.loadImage_1_1(mActivity, QRImageURL, imQR);

    }

    @OnClick({R.id.imAddress})
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.imAddress://根据地址跳转至地址导航
                //如果安装了百度地图,则调用百度地图的导航页面
                if (isAvilible("com.baidu.BaiduMap")) {
                    ToastUtil.showToast("即将用百度地图打开导航");

                    Intent baiduIntent = new Intent();
                    // The address is URL-encoded, so characters such as '&' or '#' stay in it.
                    String uriString = "baidumap://map/geocoder?src=openApiDemo&address=" + Uri.encode(address);
                    // The encoded address becomes the address query parameter of the baidumap
                    // geocoder URI.
                    baiduIntent.setData(Uri.parse(uriString));
                    startActivity(baiduIntent);

                } else if (isAvilible("com.autonavi.minimap")) {//如果安装了高德地图,则调用高德地图的导航页面
                    ToastUtil.showToast("即将用高德地图打开导航");

                    Intent gaodeIntent = new Intent();
                    // ACTION_VIEW with the default category is how the androidamap URI is offered
                    // to the system for resolution.
                    gaodeIntent.setAction(Intent.ACTION_VIEW);
                    gaodeIntent.addCategory(Intent.CATEGORY_DEFAULT);

                    // Here the address goes in as poiname and dev=0 is passed; as above, the
                    // address is encoded.
                    String gaodeUri = "androidamap://navi?sourceApplication="
                            + "示例应用" + "&poiname=" + Uri.encode(address) + "&dev=0";
                    gaodeIntent.setData(Uri.parse(gaodeUri));
                    startActivity(gaodeIntent);
                } else {
                    // No intent is started in this branch, so the user stays on the ticket screen.
                    ToastUtil.showToast("请安装相关的地图软件");
                }
                break;
        }
    }

    /**
     * 判断是否安装目标应用
     *
     * @param packageName 目标应用安装后的包名
     * @return 是否已安装目标应用
     */
    private boolean isAvilible(String packageName) {
        //获取packagemanager
        final PackageManager packageManager = getPackageManager();

        // Flags 0 request basic package info only, which is enough because only packageName is
        // read.
        List<PackageInfo> packageInfos = packageManager.getInstalledPackages(0);
        List<String> packageNames = new ArrayList<String>();

        // A null result leaves the name list empty, so the method returns false.
        if (packageInfos != null) {
            for (int i = 0; i < packageInfos.size(); i++) {
                String packName = packageInfos.get(i).packageName;
                packageNames.add(packName);
            }
        }
        // This is an exact string match: "com.baidu.BaiduMap" matches only that package name, not
        // a prefix of it.
        return packageNames.contains(packageName);
    }
}
