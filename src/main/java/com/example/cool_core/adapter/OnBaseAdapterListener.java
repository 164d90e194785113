/*
 * Callback that fills one list row's view holder from its data item.
 */
package com.example.cool_core.adapter;

import com.chad.library.adapter.base.BaseViewHolder;

public interface OnBaseAdapterListener<T> {

    void convert(BaseViewHolder helper, T item);
}
