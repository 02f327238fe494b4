/*
 * Binds withdrawal records into a paged list that supports load-more. Each row gets an account
 * label, an amount, a time and a status label. The region found by RegionInputValidator decides
 * both the account text and the date pattern, and auditStatus picks its label from a map filled
 * once at construction. Failed statuses are drawn in a highlight colour.
 */
package com.quamedex.moduleuser.ui.adapter

import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.chad.library.adapter.base.module.LoadMoreModule

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quamedex.libbase.context.DFContextPotion
import com.quamedex.libcommon.utils.RegionInputValidator
import com.quamedex.libcommon.utils.SpanFactory
import com.quamedex.moduleuser.R
import com.quamedex.moduleuser.vo.DepositRecordsResult

import java.sql.Timestamp
import java.text.SimpleDateFormat

class DepositRecordsAdapter :
    BaseQuickAdapter<DepositRecordsResult, BaseViewHolder>(R.layout.user_deposit_record_item),
    com.chad.library.adapter.base.module.LoadMoreModule {
    /**
     * Maps auditStatus codes 0 to 6 to labels. They are read from DFContextPotion.currentContext
     * when the adapter is built, so they keep that context's language for the adapter's lifetime.
     */
    private val statusNames: MutableMap<Int, String> = LinkedHashMap()

    init {
        statusNames[0] = DFContextPotion.currentContext.getString(R.string.str_deposit_status_query)
        statusNames[1] =
            DFContextPotion.currentContext.getString(R.string.str_deposit_status_pending)
        statusNames[2] =
            DFContextPotion.currentContext.getString(R.string.str_deposit_status_query_failed)
        statusNames[3] = DFContextPotion.currentContext.getString(R.string.str_deposit_status_paid)
        statusNames[4] =
            DFContextPotion.currentContext.getString(R.string.str_deposit_status_pay_failed)
        statusNames[5] =
            DFContextPotion.currentContext.getString(R.string.str_deposit_status_paying)
        statusNames[6] =
            DFContextPotion.currentContext.getString(R.string.str_deposit_status_cancel_payment)
    }

    override fun convert(holder: BaseViewHolder, item: DepositRecordsResult) {
        when {
            // The three regional branches label the row with the last four characters of danaId,
            // so an ID such as "abcd12345678" shows "5678". They expect at least four characters,
            // and when danaId is empty the label is left unchanged.
            RegionInputValidator.isIndonesia(context) -> {
                if (item.danaId.isNotEmpty()) {
                    holder.setText(
                        R.id.tv_banck_account_name,
                        "Penarikan Saldo - ke DANA(${
                            item.danaId.substring(
                                item.danaId.length - 4,
                                item.danaId.length
                            )
                        })"
                    )
                }
            }

            RegionInputValidator.isThailand(context) -> {
                if (item.danaId.isNotEmpty()) {
                    holder.setText(
                        R.id.tv_banck_account_name,
                        "การถอนเงิน - ไปที่TrueMoney(${
                            item.danaId.substring(
                                item.danaId.length - 4,
                                item.danaId.length
                            )
                        })"
                    )
                }
            }

            RegionInputValidator.isPhilippines(context) -> {
                if (item.danaId.isNotEmpty()) {
                    holder.setText(
                        R.id.tv_banck_account_name,
                        "Withdraw balance - Gcash(${
                            item.danaId.substring(
                                item.danaId.length - 4,
                                item.danaId.length
                            )
                        })"
                    )
                }
            }

            else -> {
                // Every other region shows the bank abbreviation followed by the user's bank
                // number in brackets.
                holder.setText(
                    R.id.tv_banck_account_name,
                    "${item.bankAbbreviation}(${item.userBankNumber})"
                )
            }
        }
        holder.getView<TextView>(R.id.tv_deposit_num).text =
            SpanFactory.createSpan(
                item.withdrawMoney.toDouble(),
                16,
                R.color.sp_color_333333,
                16
            ).create()
        when {
            // The three wallet regions show the date before the time; every other region shows the
            // time first. createTime is read as epoch milliseconds and formatted in the device's
            // default time zone.
            RegionInputValidator.isThailand(context) || RegionInputValidator.isIndonesia(context) || RegionInputValidator.isPhilippines(
                context
            ) -> {
                holder.getView<TextView>(R.id.tv_deposit_time).text =
                    SimpleDateFormat("dd/MM/yyyy HH:mm:ss").format(Timestamp(item.createTime.toLong()))
            }

            else -> {
                holder.getView<TextView>(R.id.tv_deposit_time).text =
                    SimpleDateFormat("HH:mm:ss dd-MM-yyyy ").format(Timestamp(item.createTime.toLong()))
            }
        }
        // Statuses 2 and 4 get a span that colours the whole label with the highlight colour; the
        // span's end is the label's length.
        if (item.auditStatus == 2 || item.auditStatus == 4) {
            holder.getView<TextView>(R.id.tv_deposit_status).apply {
                visibility = View.VISIBLE
                text = SpannableString(statusNames[item.auditStatus]).apply {
                    statusNames[item.auditStatus]?.let {
                        setSpan(
                            ForegroundColorSpan(
                                ContextCompat.getColor(
                                    this@DepositRecordsAdapter.context,
                                    R.color.color_f6194f
                                )
                            ), 0, it.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }
                }
            }
        } else {
            // Setting plain text also drops any colour span left on a recycled view from an
            // earlier failed row. A code missing from the map gives null text, which leaves the
            // status line empty.
            holder.getView<TextView>(R.id.tv_deposit_status).apply {
                visibility = View.VISIBLE
                text = statusNames[item.auditStatus]
            }
        }
    }
}
