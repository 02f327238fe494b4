/*
 * Bottom-anchored dialog that lists TradeProcessContents items. newInstance stores the list in the
 * arguments under "state". initData reads it back and feeds it to a GuideNumberAdapter in a
 * vertical RecyclerView, and the confirm button dismisses the dialog.
 */
package com.quamedex.modulerent.ui.rent.dialog

import android.os.Bundle
import android.view.Gravity
import androidx.recyclerview.widget.LinearLayoutManager
import com.quamedex.entity.TradeProcessContents
import com.quamedex.libbase.base.dialog.QuameDexAppDialogFragment
import com.quamedex.modulerent.R
import com.quamedex.modulerent.adapter.GuideNumberAdapter
import com.quamedex.modulerent.databinding.DialogEgRentNumberProcessBinding
import android.view.LayoutInflater
import android.view.ViewGroup
import com.quamedex.libbase.extension.clickWithTrigger

class EGRentNumberProcessDialog : QuameDexAppDialogFragment<DialogEgRentNumberProcessBinding>() {
    /**
     * The unchecked cast expects the list that newInstance puts under "state". It runs on first
     * access, inside initData.
     */
    private val state by lazy { arguments?.get("state") as ArrayList<TradeProcessContents> }
    private var adapter: GuideNumberAdapter? = null


    override fun initView() {
        setGravity(Gravity.BOTTOM)
        setAnimStyle(R.style.QuameDex_Dialog_Bottom_Anim)
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): DialogEgRentNumberProcessBinding {
        return DialogEgRentNumberProcessBinding.inflate(inflater, container, false)
    }

    override fun onStart() {
        super.onStart()
        // This is set in onStart, where the dialog object already exists, so taps outside the
        // sheet do not close it.
        dialog?.setCanceledOnTouchOutside(false)
    }

    override fun initData() {
        binding.numberRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        adapter = GuideNumberAdapter(state)
        binding.numberRecyclerView.adapter = adapter
        binding.btnRentKnow.clickWithTrigger {
            this.dismiss()
        }
    }


    companion object {
        fun newInstance(list: ArrayList<TradeProcessContents>): EGRentNumberProcessDialog =
            EGRentNumberProcessDialog().apply {
                arguments = Bundle().apply {
                    putParcelableArrayList("state", list)
                }
            }
    }
}
