/*
 * Shows search results as one-line rows in a RecyclerView. Each subclass turns an item into its
 * row text through title, and the base class binds that text into the item_poi layout and reports
 * clicks. PoiItemAdapter fills its rows from map SDK suggestions and can replace its whole list
 * through updateData.
 */
package com.renvivan.zjksj.adpter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.baidu.mapapi.search.sug.SuggestionResult
import com.renvivan.zjksj.R
import com.ym.library.base.BaseRecyclerAdapter

/**
 * A one-line list of search results; a click reports the row's position to the listener.
 */
abstract class PoiRowAdapter<T>(list: List<T>) : BaseRecyclerAdapter<T, PoiRowAdapter.ViewHolder>() {
    /**
     * Stays null until setOnItemClickListener is called, so clicks made before then do nothing.
     */
    private var listener: AdapterView.OnItemClickListener? = null

    init {
        // Fills mList once, at construction, with the list passed in.
        appendToList(list)
    }

    abstract fun title(item: T): String?

    fun setOnItemClickListener(listener: AdapterView.OnItemClickListener) {
        this.listener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_poi, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.name.text = title(mList[position])
        // The listener receives a null parent, and the row position serves as both position and
        // id. The lambda captures the position from bind time.
        holder.itemView.setOnClickListener { listener?.onItemClick(null, it, position, position.toLong()) }
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val name: TextView = itemView.findViewById(R.id.tv_poi_name)
    }
}

/**
 * The map SDK's suggestions: name, then city and district.
 */
class PoiItemAdapter(list: List<SuggestionResult.SuggestionInfo?>) : PoiRowAdapter<SuggestionResult.SuggestionInfo?>(list) {
    /**
     * A null item gives a null title. Otherwise a missing city or district becomes "". For
     * example, key "Park", city "Beijing" and a null district give "Park  Beijing".
     */
    override fun title(item: SuggestionResult.SuggestionInfo?): String? =
        item?.let { "${it.key}  ${it.city ?: ""}${it.district ?: ""}" }

    /**
     * Replaces the rows rather than adding to them. A null list leaves the adapter empty.
     */
    fun updateData(list: List<SuggestionResult.SuggestionInfo?>?) {
        clear()
        if (list != null) appendToList(list)
        notifyDataSetChanged()
    }
}
