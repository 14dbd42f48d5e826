/*
 * Shows each PopularEntity as a card with its name and a rounded thumbnail, and opens the entity's
 * map3d value through JumpUtils.h5Jump when tapped. Rows come from mList, inherited from
 * BaseRecyclerAdapter, and images load through Glide with the Context given at construction.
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

class PopularAdapter(content: Context?):BaseRecyclerAdapter<PopularEntity,PopularAdapter.ViewHolder>() {
    /**
     * Must be non-null by the time rows bind, because onBindViewHolder asserts it with !! for
     * Glide.
     */
    private var mContext:Context? = content
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        var bean = mList[position]
        holder.item_name?.text = bean.name

        // Corners are rounded by 30 pixels through a bitmap transformation; a missing image view
        // in the layout makes the !! on item_url throw.
        Glide.with(mContext!!)
            .load(bean.thumb)
            .apply(
                RequestOptions
                .bitmapTransform(RoundedCorners(30))
            )
            .into(holder.item_url!!)
        holder.itemView.setOnClickListener {
            // bean is captured at bind time, so each card opens its own entity's map3d value.
            JumpUtils.h5Jump("",bean.map3d)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(AppliContext.get()).inflate(R.layout.item_vr_content, parent, false)
        return ViewHolder(view)
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
         var item_name:TextView? = itemView.findViewById(R.id.id_tv_vr_name)
        var item_url:ImageView? = itemView.findViewById(R.id.id_img_vrtmp)
    }
}
