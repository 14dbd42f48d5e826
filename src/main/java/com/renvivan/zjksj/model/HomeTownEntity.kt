package com.renvivan.zjksj.model

/**
 * A place of the hometown and experience lists: its texts, three pictures and its point.
 */
class HomeTownEntity {
    var location: String = ""
    var text: String = ""
    var nickname: String = ""
    var headImg: String = ""
    var villageName: String = ""
    var pics_url: List<String>? = null
    var longitude: Double = 0.0
    var latitude: Double = 0.0
}
