/*
 * Shows a bottom-sheet game list under a title supplied by the caller. Set the title on the public
 * field before the view is built, since initView copies it only once. The list holds three fixed
 * names, each wrapped in a Game whose other fields are empty strings.
 */
package com.quamedex.moduleuser.ui.dialog

import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.quamedex.libbase.base.dialog.QuameDexAppDialogFragment
import com.quamedex.moduleuser.R
import com.quamedex.moduleuser.databinding.UserDialogGameLoginTypeBinding
import com.quamedex.moduleuser.ui.adapter.SelectGameAdapter
import com.quamedex.moduleuser.vo.Game

class SelectGameDialog : QuameDexAppDialogFragment<UserDialogGameLoginTypeBinding>() {

    /**
     * Read only in initView, so setting it afterwards does not change the shown text.
     */
    var title: String? = null

    override fun initDialogStyle() {
        setGravity(Gravity.BOTTOM)
        setAnimStyle(R.style.QuameDex_Dialog_Bottom_Anim)
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): UserDialogGameLoginTypeBinding {
        return UserDialogGameLoginTypeBinding.inflate(inflater, container, false)
    }

    override fun initView() {
        binding.titleText.text = title
        binding.gameList.layoutManager =
            LinearLayoutManager(dialogContext)
        val selectGameAdapter = SelectGameAdapter()
        binding.gameList.adapter = selectGameAdapter
        val list = ArrayList<String>()
        list.add("王者荣耀")
        list.add("PUBG")
        list.add("FREE FIRE")
        selectGameAdapter.setList(list.map { Game("", "", "", "", "", "", "", "", it) })
    }
}
