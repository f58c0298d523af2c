package com.dratevik.qjsmart.ui.view;

/**
 * View side of a presenter: receives one result or an error text.
 */
public interface IBaseView<T> {

    void onSuccess(T t);

    void onError(String msg);
}
