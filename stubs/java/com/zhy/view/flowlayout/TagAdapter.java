// Stands in for zhy flowlayout's TagAdapter: the tags' data and the view made for each.
package com.zhy.view.flowlayout;

import android.view.View;
import java.util.List;

/**
 * Unlike the library's TagAdapter, this stub has no selected-positions list and no onSelected or
 * unSelected callbacks.
 */
public abstract class TagAdapter<T> {

    interface OnDataChangedListener {
        void onChanged();
    }

    private final List<T> mTagDatas;
    private OnDataChangedListener mListener;

    public TagAdapter(List<T> datas) {
        mTagDatas = datas;
    }

    void setOnDataChangedListener(OnDataChangedListener listener) {
        mListener = listener;
    }

    public int getCount() {
        return mTagDatas == null ? 0 : mTagDatas.size();
    }

    public T getItem(int position) {
        return mTagDatas.get(position);
    }

    public void notifyDataChanged() {
        if (mListener != null) mListener.onChanged();
    }

    public abstract View getView(FlowLayout parent, int position, T t);
}
