/*
 * Shows two lists under a tab bar: a two-column grid of free items and a single-column list of
 * experience items, with only one visible at a time. VrPresenter fetches each list on demand and
 * calls back setFreeResult or setExperience, which replace the adapter contents. The free list
 * loads during init, and each tab switch refetches its list.
 */
package com.renvivan.zjksj.fragment

import android.view.View

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.tabs.TabLayout
import com.renvivan.zjksj.R
import com.renvivan.zjksj.adpter.ExpericeAdapter
import com.renvivan.zjksj.adpter.FreeApdater
import com.renvivan.zjksj.contract.VrContract
import com.renvivan.zjksj.model.HomeTownEntity
import com.renvivan.zjksj.model.PopularEntity
import com.renvivan.zjksj.presenter.VrPresenter
import com.ym.library.base.BaseFragment

class VRFragment : BaseFragment(),VrContract.View{

    private var vrPresenter: VrPresenter? = null
    private var mExpericeAdapter: ExpericeAdapter? = null
    private var mFreeAdapter: FreeApdater? = null
    override fun init(view: View?) {
        // The presenter receives this fragment as its view and delivers results through the two
        // setters below.
        vrPresenter = VrPresenter(this)

        mFreeAdapter = FreeApdater(activity)
        mExpericeAdapter= ExpericeAdapter(activity)

        // Free items are laid out two per row.
        requireView().findViewById<RecyclerView>(R.id.vr_recycleview1).layoutManager = GridLayoutManager(activity,2)
        requireView().findViewById<RecyclerView>(R.id.vr_recycleview1)?.adapter = mFreeAdapter
        requireView().findViewById<RecyclerView>(R.id.vr_recycleview1).visibility = View.VISIBLE
        // The experience list stays hidden until a tab other than position 0 is selected.
        requireView().findViewById<RecyclerView>(R.id.vr_recycleview2).visibility = View.GONE

        requireView().findViewById<RecyclerView>(R.id.vr_recycleview2).layoutManager = LinearLayoutManager(activity)
        requireView().findViewById<RecyclerView>(R.id.vr_recycleview2).adapter = mExpericeAdapter

        vrPresenter?.getFreeData()

        requireView().findViewById<TabLayout>(R.id.id_vr_tab).addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // A null tab gives a null position, which is not 0, so it also selects the
                // experience list.
                if (tab?.position != 0) {
                    requireView().findViewById<RecyclerView>(R.id.vr_recycleview1).visibility = View.GONE
                    requireView().findViewById<RecyclerView>(R.id.vr_recycleview2).visibility = View.VISIBLE
                    vrPresenter?.getExperienceData()
                } else {
                    requireView().findViewById<RecyclerView>(R.id.vr_recycleview1).visibility = View.VISIBLE
                    requireView().findViewById<RecyclerView>(R.id.vr_recycleview2).visibility = View.GONE
                    vrPresenter?.getFreeData()
                }
            }

            // Reselecting the current tab does nothing, so it does not reload.
            override fun onTabReselected(tab: TabLayout.Tab?) {

            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {

            }
        })
    }

    /**
     * Clearing before appending makes each callback a full replacement, so repeated tab switches
     * don't stack duplicate rows.
     */
    override fun setFreeResult(result: List<PopularEntity>) {
        mFreeAdapter?.clear()
        mFreeAdapter?.appendToList(result)
        mFreeAdapter?.notifyDataSetChanged()

    }

    /**
     * Same clear, append and notify pattern as the free list, applied to the experience adapter.
     */
    override fun setExperience(result: List<HomeTownEntity>) {
        mExpericeAdapter?.clear()
        mExpericeAdapter?.appendToList(result)
        mExpericeAdapter?.notifyDataSetChanged()
    }

    override fun layoutID(): Int {
        return R.layout.fragment_two
    }
}
