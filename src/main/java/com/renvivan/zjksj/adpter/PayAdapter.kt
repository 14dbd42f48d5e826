/*
 * Renders the purchasable plans as price cards and keeps one of them chosen. onBindViewHolder
 * reads each GoodsListBean, shows its current and struck-through original price divided by 100,
 * and styles the card by comparing its position with the shared static PayActivity.selectPosition.
 * A tap writes the tapped position into that static field and calls notifyDataSetChanged, so every
 * visible card rebinds and only the matching one keeps the selected look.
 */
package com.renvivan.zjksj.adpter

import android.graphics.Color
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.renvivan.zjksj.R
import com.renvivan.zjksj.activity.PayActivity
import com.renvivan.zjksj.model.PayEntity
import com.ym.library.AppliContext

import java.util.ArrayList

/***
 * 购买Vip 适配器
 */
class PayAdapter(var arrlistDate: ArrayList<PayEntity.GoodsListBean>) : RecyclerView.Adapter<PayAdapter.PayViewHolder>() {
    /**
     * Holds the callback registered through setOnHistoryItemClickListener; it stays null until one
     * is set.
     */
    var historyItemClickListener: OnHistoryItemClickListener? = null
    fun setOnHistoryItemClickListener(historyItemClickListener: OnHistoryItemClickListener) {
        this.historyItemClickListener = historyItemClickListener
    }

    interface OnHistoryItemClickListener{
        fun onClick(type:String)
    }

    /**
     * Looks up each card view once per inflated row so binding does not repeat findViewById; every
     * id must exist in pay_item, since a missing view fails on these non-null fields.
     */
    class PayViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var tv_vip_origin: TextView = itemView.findViewById(R.id.tv_vip_origin)
        var tv_vip_money:TextView = itemView.findViewById(R.id.tv_vip_money)
        var tv_vip_tip:TextView = itemView.findViewById(R.id.tv_vip_tip)
        var tv_vip_title:TextView = itemView.findViewById(R.id.tv_vip_title)
        var tv_user_buy:TextView = itemView.findViewById(R.id.id_tv_user_buy)
        var rl_bg: RelativeLayout = itemView.findViewById(R.id.id_layout_item_pay_layout)
        var img_tips:ImageView = itemView.findViewById(R.id.id_img_youhui)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PayViewHolder {
        // attachToRoot is false because RecyclerView adds the row itself.
        val view = LayoutInflater.from(AppliContext.get()).inflate(R.layout.pay_item, parent, false)
        return PayViewHolder(view)
    }

    override fun getItemCount(): Int {
        return arrlistDate.size
    }

    override fun onBindViewHolder(holder: PayViewHolder, position: Int) {
        holder.tv_vip_title.text = arrlistDate[position].name
        holder.tv_vip_money.text = (arrlistDate[position].cash / 100).toString()
        holder.tv_vip_origin.text = "¥"+(arrlistDate[position].originalPrice/100)
        // Assigning flags outright leaves strike-through as the only paint flag on this text.
        holder.tv_vip_origin.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG //中间横线

        holder.tv_user_buy.text = arrlistDate[position].buttonText
        // Only index 2, the third card, shows the discount badge; INVISIBLE rather than GONE keeps
        // every card the same size.
        if(position==2){
            holder.img_tips.visibility = View.VISIBLE
        }else{
            holder.img_tips.visibility = View.INVISIBLE
        }
        // Both branches set background and text color because a recycled holder still carries the
        // previous row's styling.
        if(PayActivity.selectPosition == position) {
            holder.rl_bg.setBackgroundResource(R.mipmap.item_bg_select)
            holder.tv_user_buy.setTextColor(Color.parseColor("#3E8CF8"))
        }else{
            holder.rl_bg.setBackgroundResource(R.mipmap.item_pay_unselect)
            holder.tv_user_buy.setTextColor(Color.parseColor("#737171"))

        }

        //添加条目点击事件(此处位置:表示子类条目)
        holder.rl_bg.setOnClickListener {
            // A full refresh is needed so the previously selected card, wherever it sits, also
            // rebinds and loses its highlight.
            PayActivity.selectPosition = position
            notifyDataSetChanged()

        }
    }
}
