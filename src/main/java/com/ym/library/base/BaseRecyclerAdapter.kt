package com.ym.library.base

import androidx.recyclerview.widget.RecyclerView

/**
 * Holds the items in mList; callers clear and append, then notify.
 */
abstract class BaseRecyclerAdapter<T, VH : RecyclerView.ViewHolder> : RecyclerView.Adapter<VH>() {
    val mList: MutableList<T> = ArrayList()

    fun clear() {
        mList.clear()
    }

    fun appendToList(list: List<T>) {
        mList.addAll(list)
    }

    override fun getItemCount(): Int = mList.size
}
