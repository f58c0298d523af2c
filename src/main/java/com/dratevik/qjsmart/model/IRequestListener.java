/*
 * Callback for a request's outcome: a typed result or error text.
 */
package com.dratevik.qjsmart.model;

public interface IRequestListener<T>{

    void onRequestSuccess(T result);

    void onRequestError(String error);

}
