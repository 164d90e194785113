// Stand-in for the adapter library's row view holder, which no registry here serves: the type alone,
// since the library only names it in OnBaseAdapterListener.
package com.chad.library.adapter.base;

/**
 * Empty here. The library's holder extends RecyclerView.ViewHolder.
 */
public class BaseViewHolder {
}
