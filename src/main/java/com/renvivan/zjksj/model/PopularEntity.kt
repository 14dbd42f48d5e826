/*
 * One entry of the free and popular lists; every field defaults empty.
 */
package com.renvivan.zjksj.model

class PopularEntity {
    var name: String = ""
    var map3d: String = ""
    var thumb: String = ""
    var text: String = ""
}
