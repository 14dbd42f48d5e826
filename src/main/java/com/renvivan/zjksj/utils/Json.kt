/*
 * Gives the whole app one shared Gson instance through gson().
 */
package com.renvivan.zjksj.utils

import com.google.gson.Gson

object Json {
    private val gson = Gson()

    fun gson(): Gson = gson
}
