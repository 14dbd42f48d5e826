package com.ym.library.base

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

/**
 * onCreate runs before(), then sets layoutID() as the content and calls init().
 */
abstract class BaseActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        before()
        setContentView(layoutID())
        init()
    }

    open fun before() {}

    abstract fun layoutID(): Int

    abstract fun init()
}
