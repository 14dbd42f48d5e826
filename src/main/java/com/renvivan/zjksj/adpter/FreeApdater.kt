/*
 * Shows PopularEntity items as rows of a name and a rounded thumbnail, and each tap hands the
 * item's map3d value to JumpUtils.h5Jump. RecyclerView inflates rows through onCreateViewHolder,
 * whose ViewHolder caches the two views, and fills them in onBindViewHolder from mList. The
 * constructor's Context, kept in mContext, feeds Glide and must be non-null.
 */
package com.renvivan.zjksj.adpter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.renvivan.zjksj.R
import com.renvivan.zjksj.model.PopularEntity
import com.renvivan.zjksj.utils.JumpUtils
import com.ym.library.AppliContext
import com.ym.library.base.BaseRecyclerAdapter

class FreeApdater constructor(content: Context?): BaseRecyclerAdapter<PopularEntity, FreeApdater.ViewHolder>(){
    private val mContext: Context?

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val bean: PopularEntity = mList.get(position)
        holder.item_name?.text = bean.name
        // RoundedCorners(30) rounds the thumbnail with a 30-pixel radius, applied through
        // RequestOptions.bitmapTransform.
        Glide.with(mContext!!)
            .load(bean.thumb)
            .apply(RequestOptions.bitmapTransform(RoundedCorners(30)))
            .into(holder.item_url!!)
        holder.itemView.setOnClickListener { JumpUtils.h5Jump("", bean.map3d) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // attachToRoot is false, so parent only supplies layout params and RecyclerView attaches
        // the row itself.
        val view = LayoutInflater.from(AppliContext.get()).inflate(R.layout.item_vr_content, parent, false)
        return ViewHolder(view)
    }

    init {
        mContext = content
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var item_name: TextView? = null
        var item_url: ImageView? = null
        init {
            item_name = itemView.findViewById(R.id.id_tv_vr_name)
            item_url = itemView.findViewById(R.id.id_img_vrtmp)
        }
    }
}
