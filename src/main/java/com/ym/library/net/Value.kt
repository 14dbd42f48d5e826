/*
 * Holds a single string key, empty by default.
 */
package com.ym.library.net

class Value {
    var key = "";

}
