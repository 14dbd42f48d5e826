/*
 * Holds the purchase screen data: a subtitle and a list of goods, each with numeric amounts, days
 * and display strings.
 */
package com.renvivan.zjksj.model

data class PayEntity(
    val memberSubTitle: String,
    val goodsList: List<GoodsListBean>
) {
    data class GoodsListBean(
        val goodsId: Int,
        val cash: Int,
        val fen: Int,
        val days: Int,
        val originalPrice: Int,
        val name: String,
        val desc: String?,
        val payDesc: String,
        val buttonText: String
    )
}
