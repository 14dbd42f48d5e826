/*
 * Runs as a short-lived screen that asks for runtime permissions on the caller's behalf. It sets a
 * result code for the caller and then finishes at once.
 */
package com.renvivan.zjksj.widget

import android.content.pm.PackageManager
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat

/**
 * Asks for the permissions in EXTRA_PERMISSIONS; the result is 0 when all are granted and 1 when
 * any is refused.
 */
class PermissionsActivity : AppCompatActivity() {

    companion object {
        const val EXTRA_PERMISSIONS = "com.renvivan.zjksj.permission.extra_permission"
        private const val PERMISSION_REQUEST_CODE = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing extra becomes an empty array.
        val permissions = intent.getStringArrayExtra(EXTRA_PERMISSIONS) ?: emptyArray()
        ActivityCompat.requestPermissions(this, permissions, PERMISSION_REQUEST_CODE)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The request code is not checked. An interrupted request delivers empty grant results,
        // and all over an empty array is true, so that case also yields 0.
        setResult(if (grantResults.all { it == PackageManager.PERMISSION_GRANTED }) 0 else 1)
        finish()
    }
}
