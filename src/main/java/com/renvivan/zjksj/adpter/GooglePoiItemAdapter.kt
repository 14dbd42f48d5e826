package com.renvivan.zjksj.adpter

import com.renvivan.zjksj.model.GooglePoiEntity

/**
 * The abroad search page's predictions, by description.
 */
class GooglePoiItemAdapter(list: List<GooglePoiEntity>) : PoiRowAdapter<GooglePoiEntity>(list) {
    override fun title(item: GooglePoiEntity): String = item.description
}
