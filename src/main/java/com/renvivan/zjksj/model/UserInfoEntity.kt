/*
 * User record from the registration and user-info calls; defaults are false, zero and empty.
 */
package com.renvivan.zjksj.model

class UserInfoEntity {
    var isMember: Boolean = false
    var newUser: Boolean = false
    var vipExpiredAt: Int = 0

    var token: String = ""
    var userId: String =""
    var nickName: String = ""
    var photoUrl: String = ""
}
