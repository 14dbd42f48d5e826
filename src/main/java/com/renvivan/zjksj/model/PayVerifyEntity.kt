/*
 * Mutable holder for two status strings, both empty by default.
 */
package com.renvivan.zjksj.model

class PayVerifyEntity {
    var status: String = ""
    var payStatus: String = ""
}
