/*
 * Holds one abroad place prediction: the text that is shown and its place_id.
 */
package com.renvivan.zjksj.model

data class GooglePoiEntity(val description: String, val place_id: String)
