/*
 * Records the host activity in mActivity from onAttach onward, and leaves each subclass only its
 * layout id and its setup step.
 */
package com.ym.library.base

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment

/**
 * Inflates layoutID() and calls init() once the view exists, so init may use requireView().
 */
abstract class BaseFragment : Fragment() {
    lateinit var mActivity: Activity

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws ClassCastException if the fragment is hosted by a context that is not an
        // Activity. Before onAttach, reading mActivity throws because the field is lateinit.
        mActivity = context as Activity
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(layoutID(), container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view handed to init here is never null, even though the parameter type allows it.
        init(view)
    }

    abstract fun layoutID(): Int

    abstract fun init(view: View?)
}
