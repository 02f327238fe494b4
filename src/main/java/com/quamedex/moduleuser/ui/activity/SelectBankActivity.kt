/*
 * Shows a searchable list of banks and reports the one the user taps. initView registers an
 * observer on the view model's bank list, attaches a sorted adapter and then asks the view model
 * to load. Each loaded entry becomes a BankModel in bankModels, the unfiltered list that searching
 * and selection work from. Typing replaces the adapter contents with a filtered subset of that
 * list. A tap posts the chosen model on the "user_select_bank_name" event bus channel and closes
 * the screen. initEvent reads the lateinit mAdapter, so it only works once initView has assigned
 * it.
 */
package com.quamedex.moduleuser.ui.activity

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.quamedex.libbase.extension.argString
import com.quamedex.libbase.extension.getColorRes
import com.quamedex.libcommon.base.BaseAppCompatActivity
import com.quamedex.libcommon.widget.titilebar.OnLeftClickListener
import com.quamedex.moduleuser.R
import com.quamedex.moduleuser.databinding.UserActivitySelectBankBinding
import com.quamedex.moduleuser.ui.vm.UserShareVM
import com.quamedex.moduleuser.vo.BankInfoResponseParam
import com.quamedex.moduleuser.vo.BankModel
import com.github.wrdlbrnft.sortedlistadapter.SortedListAdapter
import com.jeremyliao.liveeventbus.LiveEventBus
import com.noober.background.view.BLCheckBox
import java.util.Locale

class SelectBankActivity : BaseAppCompatActivity<UserShareVM, UserActivitySelectBankBinding>() {

    private lateinit var mAdapter: BankListAdapter

    /**
     * Unfiltered source for filterBanks and the selection flags; the adapter only ever shows this
     * list or a subset of it.
     */
    private val bankModels = mutableListOf<BankModel>()

    private val bankIdArgument by argString("bankId")

    private val mainHandler = Handler(Looper.getMainLooper())

    companion object{
        // Sorts ascending by mRank, with signum reducing the difference to -1, 0 or 1; for
        // example, ranks 3 and 7 give -1.
        private val COMPARATOR = SortedListAdapter.ComparatorBuilder<BankModel>()
            .setOrderForModel(BankModel::class.java) { left, right ->
                Integer.signum(left.mRank - right.mRank)
            }
            .build()
    }

    override fun getViewBinding(): UserActivitySelectBankBinding =
        UserActivitySelectBankBinding.inflate(layoutInflater)

    override fun overrideStatusBar(isLightStatus: Boolean, isTranslucent: Boolean, statusColor: Int) {
        // Ignores the caller's values and always passes false, true and a fixed gray colour to the
        // base implementation.
        super.overrideStatusBar(false, true, getColorRes(R.color.color_df_gray_level5))
    }

    override fun initEvent() {
        binding.titleBar.setOnLeftClickListener(object : OnLeftClickListener {
            override fun onLeftClick(v: View) {
                onBackPressed()
            }
        })
        binding.etBankNameInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                val filterList = filterBanks(s.toString())
                // replaceAll swaps the visible items for the filtered subset, and
                // SortedListAdapter keeps them in COMPARATOR order.
                mAdapter.edit().replaceAll(filterList).commit()
                if (TextUtils.isEmpty(s.toString())){
                    // Once the query is cleared the full list returns, and the scroll to the first
                    // row is posted to the main looper 100 ms later rather than run at once.
                    mainHandler.postDelayed({ binding.bankListRV.scrollToPosition(0) }, 100)
                }
            }
        })

        mAdapter.setItemClickListener {
            LiveEventBus.get<Any>("user_select_bank_name").post(it)
            // Moves the selected flag to the tapped bank by bankId and clears it on every other
            // bank.
            bankModels.forEach { bank ->
                if (bank.isSelected)bank.isSelected = false
                if (bank.bankId == it.bankId)bank.isSelected = true
            }
            mAdapter.notifyDataSetChanged()
            finish()
        }
    }

    override fun initView() {
        viewModel.billingInfoLive.observe(this) {
            // Entries are converted in arrival order, so a bank's position in the loaded list
            // supplies the index-based values given to BankModel.
            it.forEachIndexed { index, bi ->
                val bankModel = BankModel(
                    bi.bankAbbreviation,
                    bi.bankCitadNum,
                    bi.bankId,
                    bi.bankAbbreviation,
                    bi.bankNameEnglish,
                    bi.bankNo,
                    bi.createTime,
                    bi.language,
                    bi.status,
                    bi.updateTime,
                    index,
                    index.plus(1))
                // The bank whose id matches the bankId argument starts out checked.
                if (bi.bankId == selectedBankId) bankModel.isSelected = true
                bankModels.add(bankModel)
            }
            // The adapter gets the full list only after every entry has been appended.
            mAdapter.edit().replaceAll(bankModels).commit()
        }
        binding.bankListRV.layoutManager = LinearLayoutManager(this)
        mAdapter = BankListAdapter(this, COMPARATOR)
        binding.bankListRV.adapter = mAdapter
        // Loading is requested only after the adapter is attached to the RecyclerView.
        viewModel.loadBankNameList()
    }

    /**
     * Case-insensitive substring match on bankAbbreviation or on the decimal text of mRank. For
     * example, the query "2" keeps ranks 2, 12 and 20, plus any abbreviation containing "2". A
     * null abbreviation falls through to the rank check, and an empty query keeps every bank.
     */
    private fun filterBanks(text: String): List<BankModel> {
        val query = text.lowercase(Locale.getDefault())
        val filter = mutableListOf<BankModel>()
        bankModels.forEach {
            val rankAsString = it.mRank.toString()
            if (it.bankAbbreviation?.lowercase(Locale.getDefault())?.contains(query) == true ||
                rankAsString.contains(query)){
                filter += it
            }
        }
        return filter
    }

    private val selectedBankId: String get() = bankIdArgument

    /**适配器*/
    inner class BankListAdapter(context: Context, comparator: Comparator<BankModel>)
        : SortedListAdapter<BankModel>(context, BankModel::class.java, comparator){

        /**
         * Handed to each holder when the holder is created, so holders built before
         * setItemClickListener is called keep a null callback.
         */
        private var clickListener: ((BankModel)->Unit)? = null

        fun setItemClickListener(listener:((BankModel)->Unit)){
            clickListener = listener
        }

        override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup, viewType: Int): SortedListAdapter.ViewHolder<out BankModel> =
            BankListViewHolder(inflater.inflate(R.layout.user_item_bank_name_list, parent, false), clickListener)
    }

    /**银行名称ViewHolder*/
    inner class BankListViewHolder(itemView: View, private val callback: ((BankModel)->Unit)? = null) : SortedListAdapter.ViewHolder<BankModel>(itemView) {

        private fun onItemClicked(it: BLCheckBox, holder: BankListViewHolder, item: BankModel, v: View) {
            // Checks the box before reporting the item; its visibility stays as performBind set
            // it.
            it.isChecked = true
            holder.callback?.invoke(item)
        }

        override fun performBind(item: BankModel) {
            with(itemView){
                // Views are looked up on every bind, and !! throws if the item layout lacks either
                // id.
                val tvBankName = findViewById<TextView>(R.id.tvBankName)!!
                tvBankName.text = item.bankAbbreviation
                val cbCheck = findViewById<BLCheckBox>(R.id.cbCheck)!!
                // Unselected rows use INVISIBLE rather than GONE, so the check box still reserves
                // its space and row widths stay aligned.
                if (item.isSelected){
                    cbCheck.visibility = View.VISIBLE
                    cbCheck.isChecked = true
                }else{
                    cbCheck.visibility = View.INVISIBLE
                    cbCheck.isChecked = false
                }
                // Each bind replaces the listener, so a recycled row always reports the item it
                // currently shows.
                setOnClickListener {
                    onItemClicked(cbCheck, this@BankListViewHolder, item, it)
                }
            }
        }
    }
}
