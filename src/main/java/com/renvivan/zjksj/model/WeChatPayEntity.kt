package com.renvivan.zjksj.model

/**
 * body is the JSON of the WeChat pay request, with the order number as extData.
 */
class WeChatPayEntity {
    var body: String = ""
}
