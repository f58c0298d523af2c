/*
 * Shows the document categories in a list, using a status layout to switch between loading,
 * content, empty and error views. initView sets up the toolbar, tints the status bar, puts the
 * status layout into loading and configures a vertical list with dividers. initData attaches an
 * empty DocTypeAdapter and asks a DocTypePresenter, which reports back through the IBaseView
 * callbacks, for categories with the argument 2. onSuccess hands the result to the adapter, and
 * onError shows either the empty view or an error view with a retry. onDestroy detaches the
 * presenter.
 */
package com.dratevik.qjsmart.ui.document.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.BindView;

import com.jaeger.library.StatusBarUtil;
import com.dratevik.qjsmart.R;
import com.dratevik.qjsmart.base.BaseActivity;
import com.dratevik.qjsmart.bean.DocType;
import com.dratevik.qjsmart.bean.IMoreItem;
import com.dratevik.qjsmart.presenter.document.DocTypePresenter;
import com.dratevik.qjsmart.ui.document.adapter.DocTypeAdapter;
import com.dratevik.qjsmart.ui.view.IBaseView;
import com.dratevik.statuslayout.StatusLayout;

import java.util.ArrayList;
import java.util.List;

public class DocTypeSortActivity extends BaseActivity implements IBaseView<List<DocType>> {

    @BindView(R.id.mStatusLayout)
    StatusLayout mStatusLayout;
    @BindView(R.id.toolBar)
    Toolbar toolBar;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    private DocTypeAdapter adapter;
    private DocTypePresenter presenter;

    /**
     * 启动当前Activity
     *
     * @param context
     */
    public static void newInstace(Context context){
        Intent intent = new Intent(context,DocTypeSortActivity.class);
        context.startActivity(intent);
    }


    @Override
    protected int initLayoutId() {
        return R.layout.activity_doctypesort;
    }

    @Override
    protected void initView() {
        setSupportActionBar(toolBar);
        // getSupportActionBar can return null, so the toolbar settings are applied only when an
        // action bar exists.
        if (getSupportActionBar()!=null){
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setHomeAsUpIndicator(R.mipmap.ic_return);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        StatusBarUtil.setColor(mActivity
                                ,ContextCompat.getColor(mActivity,R.color.colorWhite));

        //获取文件类型分类信息
        mStatusLayout.showLoading();

        //设置RecyclerView
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.addItemDecoration(new DividerItemDecoration(mActivity,DividerItemDecoration.VERTICAL));

    }

    @Override
    protected void initData() {
        adapter = new DocTypeAdapter();
        mRecyclerView.setAdapter(adapter);

        presenter = new DocTypePresenter(this);
        presenter.onGetDocType(2);
    }

    @Override
    public void onSuccess(List<DocType> docTypes) {
        // List<DocType> is not a List<IMoreItem> in Java generics, even though DocType is an
        // IMoreItem, so the items are copied into a new list of the adapter's item type.
        List<IMoreItem> list = new ArrayList<>();
        list.addAll(docTypes);
        adapter.setNewData(list);
        mStatusLayout.showContent();
    }

    @Override
    public void onError(String error) {
        // An empty result is recognised only when the error text equals the request_empty string
        // resource; any other message, including a slightly different empty message, shows the
        // error view with a retry button.
        if (error.equals(this.mActivity.getString(R.string.request_empty))){
            mStatusLayout.showEmpty();
        }else {
            mStatusLayout.showError(error,new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Retry returns to the loading view and repeats the request with the same
                    // argument as initData.
                    mStatusLayout.showLoading();
                    presenter.onGetDocType(2);
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // presenter is only assigned in initData, so it can still be null here if the activity is
        // destroyed before that runs.
        if (presenter!=null){
            presenter.detach();
        }
    }
}
