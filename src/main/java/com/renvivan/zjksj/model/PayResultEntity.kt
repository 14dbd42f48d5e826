/*
 * Serializable payment outcome: a type code, a success flag and text.
 */
package com.renvivan.zjksj.model

import java.io.Serializable

class PayResultEntity : Serializable {
    var payType = 0

    var isPaySuc = false

    var txt: String = ""
}
