/*
 * Settings screen for the signed-in member. It loads account, nickname, avatar and ticket from
 * preferences, shows them, and lets the user change the nickname, upload a new avatar or sign out.
 * Nickname edits go through a lazily built input dialog to ChangeUserDataPresenter; avatar changes
 * run the picker, Luban compression, Base64 encoding and ChangeUserAvatarPresenter in turn. Each
 * presenter reports back through its own IBaseView listener. Saved changes and sign-out are
 * written to preferences and flagged with SETTING_RESULT_CODE, so the fragment that opened the
 * screen through onToSetting can refresh.
 */
package com.dratevik.qjsmart.ui.mine.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jaeger.library.StatusBarUtil;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.view.CropImageView;
import com.dratevik.dialog.SweetAlertDialog;
import com.dratevik.qjsmart.R;
import com.dratevik.qjsmart.base.BaseActivity;
import com.dratevik.qjsmart.presenter.mine.ChangeUserAvatarPresenter;
import com.dratevik.qjsmart.presenter.mine.ChangeUserDataPresenter;
import com.dratevik.qjsmart.ui.view.IBaseView;
import com.dratevik.qjsmart.util.FileToBase64;
import com.dratevik.qjsmart.util.ImageLoader;
import com.dratevik.qjsmart.util.LogUtil;
import com.dratevik.qjsmart.util.PrefUtil;
import com.dratevik.qjsmart.util.ToastUtil;
import com.dratevik.qjsmart.util.loader.GlideImageLoader;

import java.io.File;
import java.util.ArrayList;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 设置界面
 */

public class SettingActivity extends BaseActivity {
    private static final String TAG = SettingActivity.class.getSimpleName();
    @BindView(R.id.imAvatar)
    ImageView imAvatar;
    @BindView(R.id.tvAccount)
    TextView tvAccount;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvInfo)
    TextView tvInfo;
    @BindView(R.id.mToolbar)
    Toolbar mToolbar;
    /**
     * Loaded from preferences in initData. ticket is passed to every presenter call, and name and
     * avatar are overwritten around uploads so the listeners can show and save them.
     */
    private String account, avatar, ticket, name;
    private SweetAlertDialog sweetAlertDialog;
    private ChangeUserDataPresenter changeUserNamePresenter;
    private ChangeUserAvatarPresenter changeUserAvatarPresenter;
    private static final int REQUEST_CODE_CHOOSE = 873;
    /**
     * Request and result codes exchanged with the fragment that calls onToSetting; the result code
     * is set on each saved change and on sign-out, but not on a plain back press.
     */
    public static final int SETTING_REQUEST_CODE = 615;
    public static final int SETTING_RESULT_CODE = 855;
    private AlertDialog editDialog;
    private EditText edInput;
    // 处理修改用户名回调
    private IBaseView<String> changeUserNameListener = new IBaseView<String>() {
        @Override
        public void onSuccess(String s) {
            // name already holds the value typed in the dialog, so the label and the stored m_nick
            // both take the accepted value; the result code tells the caller to refresh.
            if (editDialog != null) {
                editDialog.dismiss();
            }
            ToastUtil.showToast(s);
            tvName.setText(name);
            PrefUtil.putString(mActivity, "m_nick", name);
            setResult(SETTING_RESULT_CODE);
        }

        @Override
        public void onError(String error) {
            ToastUtil.showToast(error);
        }
    };
    // 处理修改头像回调
    private IBaseView<String> changeUserAvatarListener = new IBaseView<String>() {
        @Override
        public void onSuccess(String s) {
            ToastUtil.showToast("头像修改成功");
            // The presenter returns the new avatar value, which replaces the local file path
            // stored when the image was picked and is saved under m_avatar.
            avatar = s;
            ImageLoader.loadCircle(mActivity, s, imAvatar);
            if (sweetAlertDialog != null) {
                sweetAlertDialog.dismiss();
            }
            PrefUtil.putString(mActivity, "m_avatar", s);
            setResult(SETTING_RESULT_CODE);
        }

        @Override
        public void onError(String error) {
            ToastUtil.showToast(error);
            // The progress dialog is dismissed on failure too, because it is not cancelable and
            // would otherwise stay over the screen.
            if (sweetAlertDialog != null) {
                sweetAlertDialog.dismiss();
            }
        }
    };

    /**
     * Starts this screen for a result from a fragment, so the fragment's onActivityResult receives
     * SETTING_RESULT_CODE after changes or sign-out.
     */
    public static void onToSetting(Fragment fragment) {
        Intent intent = new Intent(fragment.getContext(), SettingActivity.class);
        fragment.startActivityForResult(intent, SETTING_REQUEST_CODE);
    }

    @Override
    protected int initLayoutId() {
        return R.layout.activity_setting;
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void initView() {
        setSupportActionBar(mToolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setHomeAsUpIndicator(R.mipmap.ic_return);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.colorWhite));
    }

    @Override
    protected void initData() {
        account = PrefUtil.getString(mActivity, "m_phone", "");
        name = PrefUtil.getString(mActivity, "m_nick", "");
        avatar = PrefUtil.getString(mActivity, "m_avatar", "");
        ticket = PrefUtil.getString(mActivity, "m_ticket", "");

        tvAccount.setText(account);
        tvName.setText(name);
        // Stored avatars may be full addresses or server-relative paths. For example, "/img/a.png"
        // does not start with http, so it is loaded from the image host plus that path, while an
        // http address is used unchanged.
        if (avatar.startsWith("http")) {
            ImageLoader.loadCircle(mActivity, avatar, imAvatar);
        } else {
            ImageLoader.loadCircle(mActivity, "http://img.vendor.example" + avatar, imAvatar);
        }

        changeUserNamePresenter = new ChangeUserDataPresenter(changeUserNameListener);
        changeUserAvatarPresenter = new ChangeUserAvatarPresenter(changeUserAvatarListener);

        // ImagePicker is a shared singleton, so these settings persist for any later use of the
        // picker in the app: one image, a camera tile, a circular crop, and fixed focus and output
        // sizes.
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setMultiMode(false);
        imagePicker.setSelectLimit(1);
        imagePicker.setShowCamera(true);
        imagePicker.setCrop(true);
        imagePicker.setStyle(CropImageView.Style.CIRCLE);
        imagePicker.setSaveRectangle(false);
        imagePicker.setFocusWidth(800);
        imagePicker.setFocusHeight(800);
        imagePicker.setOutPutX(600);
        imagePicker.setOutPutY(600);
        //设置图片加载器
        imagePicker.setImageLoader(new GlideImageLoader());
    }

    @OnClick({R.id.imAvatar, R.id.btnName, R.id.btnInfo, R.id.btnExit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imAvatar:
                //启动图片选择器
                Intent intent = new Intent(mActivity, ImageGridActivity.class);
                // The pick result arrives in onActivityResult, matched by REQUEST_CODE_CHOOSE.
                startActivityForResult(intent, REQUEST_CODE_CHOOSE);
                break;
            case R.id.btnName:
                showEditDialog(tvName);
                break;
            case R.id.btnInfo:
                ToastUtil.showToast("暂不支持修改");
                break;
            case R.id.btnExit:
                // Sign-out wipes all stored preferences, including the ticket, and tells the
                // caller through the result code before closing.
                PrefUtil.clearData(mActivity);
                setResult(SETTING_RESULT_CODE);
                finish();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtil.e(TAG, "requestCode-->" + requestCode + "  resultCode-->" + resultCode);
        // 图片选择器返回结果
        if (requestCode == REQUEST_CODE_CHOOSE && resultCode == ImagePicker.RESULT_CODE_ITEMS && data != null) {
            LogUtil.e(TAG, "requestCode-->" + requestCode + "  resultCode-->" + resultCode);
            // 获取图像对象
            ArrayList<ImageItem> imageList = (ArrayList) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
            // Multi-select is off and the limit is one, so only the first item is used.
            ImageItem imageItem = imageList.get(0);
            String path = imageItem.path;
            LogUtil.e(TAG, path);
            File file = new File(path);
            // The local path is kept until the upload succeeds and the avatar listener replaces it
            // with the server's value.
            avatar = path;
            onZipImage(file);
        }
    }

    /**
     * @param file 需要压缩的图片
     */
    public void onZipImage(File file) {
        // A fresh non-cancelable progress dialog is built for each upload and shown only when
        // compression starts; every failure path and the avatar listener dismiss it.
        sweetAlertDialog = new SweetAlertDialog(mActivity, SweetAlertDialog.PROGRESS_TYPE);
        sweetAlertDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        sweetAlertDialog.setTitleText("正在上传头像");
        sweetAlertDialog.setCancelable(false);
        Luban.with(mActivity).load(file).setCompressListener(new OnCompressListener() {
            @Override
            public void onStart() {
                if (sweetAlertDialog != null) {
                    sweetAlertDialog.show();
                }
            }

            @Override
            public void onSuccess(File file) {
                // 压缩成功后调用，返回压缩后的图片文件
                FileToBase64.fileToBase64(file, new FileToBase64.ZipImageCallback() {
                    @Override
                    public void onZipSuccess(String base64) {
                        LogUtil.e(TAG, base64);
                        // The compressed image is sent as Base64 together with the ticket; the
                        // outcome arrives in changeUserAvatarListener.
                        changeUserAvatarPresenter.onChangeAvatar(ticket, base64);
                    }

                    @Override
                    public void onZipError() {
                        ToastUtil.showToast("上传头像失败");
                        if (sweetAlertDialog != null) {
                            sweetAlertDialog.dismiss();
                        }
                    }
                });
            }

            @Override
            public void onError(Throwable e) {
                // 当压缩过程出现问题时调用
                ToastUtil.showToast("上传头像失败");
                if (sweetAlertDialog != null) {
                    sweetAlertDialog.dismiss();
                }
            }
        }).launch();
    }

    private void showEditDialog(TextView tvView) {
        // The dialog and its single-line input are built once and reused; edInput is refilled with
        // the current name on every show, so earlier unsent text is discarded.
        if (editDialog == null) {
            edInput = new EditText(mActivity);
            edInput.setMaxLines(1);
            editDialog = new AlertDialog.Builder(mActivity)
                    .setTitle("请输入")
                    .setView(edInput)
                    .setPositiveButton("确定", (dialog, which) -> {
                        String edName = edInput.getText().toString();
                        // Empty input is ignored and the dialog just closes; otherwise name is set
                        // before the request so the success listener can display it.
                        if (!TextUtils.isEmpty(edName)) {
                            name = edName;
                            changeUserNamePresenter.onChangeUserName(ticket, edName);
                        }
                    })
                    .setNegativeButton("取消", null)
                    .create();
        }
        edInput.setText(tvName.getText());
        editDialog.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Each presenter is detached only if initData created it.
        if (changeUserNamePresenter != null) {
            changeUserNamePresenter.detach();
        }
        if (changeUserAvatarPresenter != null) {
            changeUserAvatarPresenter.detach();
        }
    }
}
