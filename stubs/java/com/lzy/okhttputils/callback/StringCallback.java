// Stand-in for okhttputils: hands the response body over as a String.
package com.lzy.okhttputils.callback;

import okhttp3.Response;

public abstract class StringCallback extends AbsCallback<String> {
    @Override
    public String convertResponse(Response response) throws Exception {
        return response.body().string();
    }
}
