/*
 * Runs a keyword search by delegating to DocListModel.onGetDocList with the ticket, page and
 * keyword, passing 0 and an empty string for its other two arguments.
 */
package com.dratevik.qjsmart.model.document;

import com.dratevik.qjsmart.bean.DocList;
import com.dratevik.qjsmart.model.IRequestListener;

import java.util.List;

//文档搜索: 文档列表按关键字过滤, 默认排序, 不限类型
public class DocSearchModel {

    private final DocListModel listModel = new DocListModel();

    public void onSearchDoc(String ticket, String keyword, int page, final IRequestListener<List<DocList.ObjBean>> listener) {
        listModel.onGetDocList(ticket, page, 0, "", keyword, listener);
    }
}
