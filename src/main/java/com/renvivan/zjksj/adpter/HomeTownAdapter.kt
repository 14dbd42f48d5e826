/*
 * Shows HomeTownEntity items as rows with the poster's round avatar and nickname, a village name,
 * a location line and three images, and routes each tap by a stored VIP flag. RecyclerView creates
 * rows through onCreateViewHolder, whose ViewHolder finds its seven views once, and fills them in
 * onBindViewHolder from mList at the given position. mContext, set from the constructor in init,
 * is used for every Glide load and activity launch. It must be non-null, and it must be an
 * Activity when the pay path runs.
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
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.renvivan.zjksj.R
import com.renvivan.zjksj.activity.PayActivity
import com.renvivan.zjksj.activity.StreetscapeActivity
import com.renvivan.zjksj.model.HomeTownEntity
import com.ym.library.AppliContext
import com.ym.library.base.BaseRecyclerAdapter
import com.ym.library.utils.SettingPreference

class HomeTownAdapter constructor(content: Context?): BaseRecyclerAdapter<HomeTownEntity, HomeTownAdapter.ViewHolder> (){

    private val mContext: Context?
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val bean: HomeTownEntity = mList.get(position);
        holder.item_title?.text = bean.nickname
        // CircleCrop crops the avatar to a circle; the !! on mContext and on the image view throws
        // if either is null.
        Glide.with(mContext!!).load(bean.headImg).apply(RequestOptions.bitmapTransform(CircleCrop())).into(holder.item_headimg!!)
        holder.item_right?.text = bean.villageName
        // The three images read pics_url at index 0 to 2, so each item needs at least three URLs;
        // a null list gives Glide null.
        Glide.with(mContext!!).load(bean.pics_url?.get(0)).into(holder.item_img1!!)
        Glide.with(mContext!!).load(bean.pics_url?.get(1)).into(holder.item_img2!!)
        Glide.with(mContext!!).load(bean.pics_url?.get(2)).into(holder.item_img3!!)
        holder.item_cun?.text = bean.location
        holder.itemView.setOnClickListener {
            // A getVip() value of 1 opens PayActivity. Any other value opens StreetscapeActivity at
            // this item's coordinates, taken from the bean captured at bind time.
            if (SettingPreference.getVip() == 1){
                // The cast needs an Activity context, and PayActivity's result arrives in that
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

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HomeTownAdapter.ViewHolder {
        val view = LayoutInflater.from(AppliContext.get()).inflate(R.layout.layout_item_home_town, parent, false)
        return ViewHolder(view)
    }

    init {
        // mContext is a val declared without an initializer, so Kotlin requires it to be assigned
        // exactly once, which happens here in init.
        mContext = content
    }


    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var item_headimg: ImageView? = null
        var item_title: TextView? = null
        var item_right: TextView? = null
        var item_cun: TextView? = null
        var item_img1: ImageView? = null
        var item_img2: ImageView? = null
        var item_img3: ImageView? = null
        init {
            item_headimg = itemView.findViewById(R.id.id_img_head)
            // Both row layouts carry the title under the same id, which ExpericeAdapter uses too.
            item_title = itemView.findViewById(R.id.tv_item_title)
            item_right = itemView.findViewById(R.id.tv_right)
            item_cun = itemView.findViewById(R.id.id_tv_cun)
            item_img1 = itemView.findViewById(R.id.iv_1)
            item_img2 = itemView.findViewById(R.id.iv_2)
            item_img3 = itemView.findViewById(R.id.iv_3)
        }
    }




}
