package com.dratevik.qjsmart.ui.view;

/**
 * A view that also shows and hides a loading indicator around the request.
 */
public interface IBaseProgressView<T> extends IBaseView<T> {

    void onShowLoding();

    void onHintLoading();
}
