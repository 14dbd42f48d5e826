/*
 * Shows HomeTownEntity items as rows of a location title, a text line and three images, and routes
 * each tap by a stored VIP flag. RecyclerView calls onCreateViewHolder to inflate a row, whose
 * ViewHolder looks its views up once, then onBindViewHolder to fill that row from the base class's
 * mList at the given position. The Context given to the constructor is kept in mContext and serves
 * both Glide and every activity launch, so it must be non-null and, for the pay path, an Activity.
 */
package com.renvivan.zjksj.adpter

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.renvivan.zjksj.R
import com.renvivan.zjksj.activity.PayActivity
import com.renvivan.zjksj.activity.StreetscapeActivity
import com.renvivan.zjksj.model.HomeTownEntity
import com.ym.library.AppliContext
import com.ym.library.base.BaseRecyclerAdapter
import com.ym.library.utils.SettingPreference

class ExpericeAdapter constructor(content: Context?): BaseRecyclerAdapter<HomeTownEntity, ExpericeAdapter.ViewHolder>(){
    private val mContext: Context?

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // position comes from RecyclerView and indexes straight into mList, so the two must stay
        // in step.
        val bean: HomeTownEntity = mList.get(position)
        holder.item_title?.text = bean.location
        holder.item_people_go?.text = bean.text
        // Each item needs at least three entries in pics_url, read at index 0, 1 and 2; a null
        // list hands null to Glide instead.
        Glide.with(mContext!!).load(bean.pics_url?.get(0)).into(holder.item_img1!!)
        Glide.with(mContext!!).load(bean.pics_url?.get(1)).into(holder.item_img2!!)
        Glide.with(mContext!!).load(bean.pics_url?.get(2)).into(holder.item_img3!!)
        holder.itemView.setOnClickListener {
            // A getVip() value of 1 opens PayActivity. Any other value opens StreetscapeActivity at
            // this item's coordinates. The click lambda captures the bean bound at this moment, so
            // a recycled row always opens its current item.
            if (SettingPreference.getVip() == 1){
                // This branch casts mContext to Activity, so the result comes back to that
                // Activity's onActivityResult with request code 10101.
                val intent = Intent(mContext, PayActivity::class.java)
                intent.putExtra("type", "me")
                (mContext as Activity).startActivityForResult(intent, 10101)
            }else{
                val intent = Intent(mContext, StreetscapeActivity::class.java)
                intent.putExtra("currentLongitude", bean.longitude)
                intent.putExtra("currentLatitude", bean.latitude)
                mContext?.startActivity(intent)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(AppliContext.get()).inflate(R.layout.item_layout_jingxuan_tiyan, parent, false)
        return ViewHolder(view)
    }

    init {
        mContext = content
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var item_title: TextView? = null
        var item_people_go: TextView? = null
        var item_img1: ImageView? = null
        var item_img2: ImageView? = null
        var item_img3: ImageView? = null
        init {
            item_title = itemView.findViewById(R.id.tv_item_title)
            item_people_go = itemView.findViewById(R.id.tv_people_go)
            item_img1 = itemView.findViewById(R.id.iv_1)
            item_img2 = itemView.findViewById(R.id.iv_2)
            item_img3 = itemView.findViewById(R.id.iv_3)
        }
    }
}
