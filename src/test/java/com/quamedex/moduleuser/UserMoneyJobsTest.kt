package com.quamedex.moduleuser

import com.quamedex.moduleuser.UserScreens.album
import com.quamedex.moduleuser.UserScreens.allowAlbum
import com.quamedex.moduleuser.UserScreens.grantAlbum
import com.quamedex.moduleuser.UserScreens.laidOut
import com.quamedex.moduleuser.UserScreens.launch
import com.quamedex.moduleuser.UserScreens.logIn
import com.quamedex.moduleuser.UserScreens.pickPicture
import com.quamedex.moduleuser.UserScreens.texts
import com.quamedex.moduleuser.UserScreens.waitUntil
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.jeremyliao.liveeventbus.LiveEventBus
import com.quamedex.entity.ConsumeDetailItem
import com.quamedex.entity.OrderListItem
import com.quamedex.libbase.cache.userCache
import com.quamedex.libcommon.base.BaseAppCompatActivity
import com.quamedex.moduleuser.databinding.UserActivityAccountOwnerAuthenticate2Binding
import com.quamedex.moduleuser.databinding.UserActivityAccountOwnerAuthenticateBinding
import com.quamedex.moduleuser.databinding.UserActivityAccountOwnerAuthenticateDanaBinding
import com.quamedex.moduleuser.databinding.UserActivityBankAccountDetailBinding
import com.quamedex.moduleuser.databinding.UserActivityDepositIndonesiaRequestBinding
import com.quamedex.moduleuser.databinding.UserActivityDepositRequestBinding
import com.quamedex.moduleuser.databinding.UserActivityReceivePaymentModifyBinding
import com.quamedex.moduleuser.databinding.UserActivityVerifyIdentityBinding
import com.quamedex.moduleuser.ui.activity.BankAccountOwnerAuthenticateActivity
import com.quamedex.moduleuser.ui.activity.FacebookShareHelperActivity
import com.quamedex.moduleuser.ui.activity.SelectBankActivity
import com.quamedex.moduleuser.ui.activity.UserDepositActivity
import com.quamedex.moduleuser.ui.activity.UserDepositIndonesiaActivity
import com.quamedex.moduleuser.ui.dialog.AppUpdateDialog
import com.quamedex.moduleuser.ui.dialog.AuthenticateConfirmDialog
import com.quamedex.moduleuser.ui.vm.UserShareVM
import com.quamedex.moduleuser.vo.DepositRecordsResult
import com.quamedex.moduleuser.vo.MoneyFlow
import java.io.File
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowToast
import router.RouterProvider
import router.UserRouterFacade
import standin.backend.TestBackend

/** The owner's money screens (authentication, payout accounts, withdrawals, orders, flows) and the user helpers. */
@RunWith(RobolectricTestRunner::class)
class UserMoneyJobsTest {
    private val server get() = TestBackend.server
    private val app get() = RuntimeEnvironment.getApplication()
    private val packageName = "com.quamedex.zhw.abroad"
    private val kept = listOf("users", "userAuths", "userBankAccounts", "withdrawals", "moneyFlows", "orders", "appVersions")
    private val saved = mutableMapOf<String, JsonArray>()

    @Before
    fun start() {
        server
        ARouter::class.java.getDeclaredField("hasInit").apply { isAccessible = true }.setBoolean(null, false)
        RouterProvider.init(app)
        ShadowChoreographer.setPaused(true)
        kept.forEach { saved[it] = server.store().table(it).deepCopy() }
        userCache.put("user_bank_status", 0).put("user_dana_id", "")
        allowAlbum()
        logIn("10001")
    }

    /** Puts back the tables the jobs write and the region. */
    @After
    fun putBack() {
        kept.forEach { name -> server.store().table(name).apply { while (size() > 0) remove(0); addAll(saved[name]!!) } }
        app.applicationInfo.packageName = packageName
    }

    private fun region(name: String) {
        app.applicationInfo.packageName = "$packageName.$name"
    }

    /** The next screen started of the class named [name] (others started meanwhile are passed over). */
    private fun startedScreen(name: String): Intent {
        var next: Intent? = null
        waitUntil("$name to start") {
            next = shadowOf(app).nextStartedActivity
            next?.component?.className?.endsWith(name) == true
        }
        return next!!
    }

    private fun <T : Activity> open(path: String, name: String): T {
        RouterProvider.getInstance().build(path).navigation()
        return launch(startedScreen(name))
    }

    @Suppress("UNCHECKED_CAST")
    private fun <B> bindingOf(activity: Activity): B = (activity as BaseAppCompatActivity<*, *>).binding as B

    private fun adapters(view: View): List<BaseQuickAdapter<*, *>> = ((view as? RecyclerView)?.adapter as? BaseQuickAdapter<*, *>)?.let { listOf(it) }
        ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { adapters(group.getChildAt(it)) } }.orEmpty()

    private fun listed(activity: Activity): List<Any?> = adapters(laidOut(activity.window.decorView)).flatMap { it.data }

    /** Confirms the dialog the screen shows (the confirm dialogs share the id btn_confirm). */
    private fun confirmDialog(activity: FragmentActivity) {
        var dialog: DialogFragment? = null
        waitUntil("the confirm dialog") {
            dialog = activity.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().lastOrNull { it.view?.findViewById<View>(R.id.btn_confirm) != null }
            dialog != null
        }
        dialog!!.requireView().findViewById<View>(R.id.btn_confirm)!!.performClick()
    }

    private fun row(table: String, field: String, value: String) = server.store().find(table, field, value)

    private fun balanceOf(userId: String) = row("users", "userId", userId)!!["balance"].asDouble

    @Test
    fun ownerAuthenticationLeadsToTheWithdrawalForm() {
        region("vietnam")
        logIn("10002")
        RouterProvider.getInstance().build("/user/owner_authenticate").withInt("accountType", 2).navigation()
        val activity = launch<FragmentActivity>(startedScreen("AccountOwnerAuthenticateActivity"))
        bindingOf<UserActivityAccountOwnerAuthenticateBinding>(activity).apply {
            nameInput.setText("Minh Tran")
            phoneNumberInput.setText("0912345678")
            zaloNumberInput.setText("0912345678")
            confirm.performClick()
        }
        confirmDialog(activity)
        startedScreen("UserDepositActivity")
        assertEquals("Minh Tran", row("userAuths", "userIdParam", "10002")!!["userName"].asString)
    }

    @Test
    fun confirmDialogThatTheSystemReCreatesCloses() {
        region("vietnam")
        RouterProvider.getInstance().build("/user/owner_authenticate").withInt("accountType", 2).navigation()
        val intent = startedScreen("AccountOwnerAuthenticateActivity")
        val screen = Class.forName(intent.component!!.className) as Class<FragmentActivity>
        val page = Robolectric.buildActivity(screen, intent).setup()
        bindingOf<UserActivityAccountOwnerAuthenticateBinding>(page.get()).apply {
            nameInput.setText("Minh Tran")
            phoneNumberInput.setText("0912345678")
            zaloNumberInput.setText("0912345678")
            confirm.performClick()
        }
        waitUntil("the confirm dialog") { page.get().supportFragmentManager.fragments.any { it is AuthenticateConfirmDialog } }
        // The process is restored from the page's saved state.
        val saved = Bundle().also { page.pause().stop().saveInstanceState(it) }
        val restored = Robolectric.buildActivity(screen, intent).setup(saved).get()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(restored.supportFragmentManager.fragments.none { it is AuthenticateConfirmDialog })
    }

    @Test
    fun withdrawalAmountRulesHoldTheRequestBack() {
        region("vietnam")
        val form = open<FragmentActivity>("/user/deposit_request_path", "UserDepositActivity")
        val binding = bindingOf<UserActivityDepositRequestBinding>(form)
        waitUntil("the balance and limits") { (form as UserDepositActivity).viewModel.getIncome().value != null }
        fun submit(amount: String): String {
            binding.inputDepositAmount.setText(amount)
            Thread.sleep(550)
            binding.initDepositLayout.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            return ShadowToast.getLatestToast().view!!.findViewById<TextView>(android.R.id.message)!!.text.toString()
        }
        assertTrue(submit("5000").startsWith(form.getString(R.string.str_deposit_min_limit_ss).substringBefore("%")))
        assertEquals(form.getString(R.string.str_user_cant_surpass), submit("300000"))
        assertTrue(!form.isFinishing && shadowOf(app).nextStartedActivity == null)
    }

    @Test
    fun bankAccountWithdrawalIsSubmittedAndShowsInTheRecordsAndDetail() {
        region("vietnam")
        val form = open<FragmentActivity>("/user/deposit_request_path", "UserDepositActivity")
        waitUntil("the balance and limits") { (form as UserDepositActivity).viewModel.getIncome().value != null }
        bindingOf<UserActivityDepositRequestBinding>(form).apply {
            inputDepositAmount.setText("50000")
            initDepositLayout.performClick()
        }
        val bankForm = launch<FragmentActivity>(startedScreen("BankAccountOwnerAuthenticateActivity"))
        val binding = bindingOf<UserActivityAccountOwnerAuthenticate2Binding>(bankForm)
        binding.addIdentityPhotoCotainer.performClick()
        val asked = shadowOf(bankForm).nextStartedActivityForResult!! // the album waits for its permissions
        grantAlbum()
        bankForm.onRequestPermissionsResult(asked.requestCode, album, IntArray(album.size))
        pickPicture(bankForm, null, "front")
        pickPicture(bankForm, binding.addIdentityPhotoCotainer2, "back")
        val card = pickPicture(bankForm, binding.addBankPhotoContainer, "card")
        binding.selectBankContainer.performClick()
        val banks = launch<SelectBankActivity>(startedScreen("SelectBankActivity"))
        val bankList = banks.findViewById<RecyclerView>(R.id.bankListRV)!!
        waitUntil("the banks") { laidOut(banks.window.decorView).let { bankList.childCount > 1 } }
        bankList.getChildAt(1).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        binding.apply {
            nameInput.setText("Ayu Lestari")
            identifyCodeInput.setText("317123456")
            receiverNameInput.setText("Ayu Lestari")
            bankCodeInput.setText("1234567890123")
            confirm.performClick()
        }
        confirmDialog(bankForm)
        val submitted = launch<FragmentActivity>(startedScreen("UserDepositSubmitActivity"))
        val bank = row("userBankAccounts", "userId", "10001")!!
        assertEquals("MANDIRI", bank["bankAbbreviation"].asString)
        assertTrue(bank["bankNumberImageUrl"].asString.endsWith(card.name))
        assertEquals(200000.0, balanceOf("10001"), 0.0)

        submitted.onBackPressed()
        val detail = launch<FragmentActivity>(startedScreen("UserDepositDetailActivity"))
        waitUntil("the withdrawal's detail") { texts(detail.window.decorView).contains(detail.getString(R.string.str_deposit_status_query)) }
        val withdrawal = server.store().table("withdrawals").single().asJsonObject
        val records = open<FragmentActivity>("/user/deposit_record_path", "DepositRecordActivity")
        waitUntil("the withdrawal records") { listed(records).isNotEmpty() }
        assertEquals(listOf(withdrawal["userWithdrawId"].asString), listed(records).map { (it as DepositRecordsResult).userWithdrawId })
        // pulled to refresh, a row still shown opens its detail before the first page is back
        val refresh = records.findViewById<View>(R.id.refreshLayout)!!
        for ((action, y) in listOf(MotionEvent.ACTION_DOWN to 100f, MotionEvent.ACTION_MOVE to 150f,
                MotionEvent.ACTION_MOVE to 500f, MotionEvent.ACTION_MOVE to 800f, MotionEvent.ACTION_UP to 800f)) {
            refresh.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, 100f, y, 0))
        }
        records.findViewById<RecyclerView>(R.id.depositRecordsRV)!!.getChildAt(0).performClick()
        assertEquals(withdrawal["userWithdrawId"].asString, startedScreen("UserDepositDetailActivity").getStringExtra("id"))
    }

    @Test
    fun pictureUploadTheFileStoreRefusesSaysWhy() {
        val address = System.getProperty("qiniu_upload_url")!!
        System.setProperty("qiniu_upload_url", address.replace("qiniu/upload", "qiniu/refused"))
        try {
            UserShareVM().uploadImages(listOf(File.createTempFile("card", ".jpg").apply { writeBytes(byteArrayOf(1, 2, 3)) }.path))
            waitUntil("the refusal") { ShadowToast.getLatestToast()?.view?.findViewById<TextView>(android.R.id.message)?.text?.startsWith("400") == true }
        } finally {
            System.setProperty("qiniu_upload_url", address)
        }
    }

    @Test
    fun indonesiaBankFormTakesASixteenDigitId() {
        region("indonesia")
        val bankForm = launch<FragmentActivity>(Intent(app, BankAccountOwnerAuthenticateActivity::class.java))
        bindingOf<UserActivityAccountOwnerAuthenticate2Binding>(bankForm).apply {
            nameInput.setText("Ayu Lestari")
            identifyCodeInput.setText("3171234567890001")
            confirm.performClick()
        }
        shadowOf(Looper.getMainLooper()).idle()
        // The id passes; the next check asks for the id card's photo.
        val toast = ShadowToast.getLatestToast().view!!.findViewById<TextView>(android.R.id.message)!!.text.toString()
        assertEquals(bankForm.getString(R.string.upload_id_card_front_photo), toast)
    }

    @Test
    fun eWalletWithdrawalFromTheIndonesiaForm() {
        region("indonesia")
        grantAlbum()
        val form = open<FragmentActivity>("/user/deposit_indonesia_request_path", "UserDepositIndonesiaActivity")
        waitUntil("the balance and limits") { (form as UserDepositIndonesiaActivity).viewModel.getIncome().value != null }
        bindingOf<UserActivityDepositIndonesiaRequestBinding>(form).apply {
            depositAmountInput.setText("40000")
            initDepositLayout.performClick()
        }
        val wallet = launch<FragmentActivity>(startedScreen("DanaAccountOwnerAuthenticateActivity"))
        bindingOf<UserActivityAccountOwnerAuthenticateDanaBinding>(wallet).apply {
            pickPicture(wallet, addIdentityPhotoCotainer, "ktp")
            nameInput.setText("Ayu Lestari")
            identifyCodeInput.setText("3171234567890001")
            receiverNameInput.setText("Ayu Lestari")
            danaIDInput.setText("081234567890")
            confirmDanaIdInput.setText("081234567890")
            confirm.performClick()
        }
        confirmDialog(wallet)
        startedScreen("UserDepositSubmitActivity")
        assertEquals("081234567890", row("userBankAccounts", "userId", "10001")!!["danaId"].asString)
        assertEquals(210000.0, balanceOf("10001"), 0.0)
    }

    @Test
    fun boundEWalletIsShownAndItsPayoutChangedAfterVerifyingIdentity() {
        region("indonesia")
        server.store().table("userBankAccounts").add(JsonObject().apply {
            addProperty("userId", "10001"); addProperty("userName", "Ayu Lestari"); addProperty("bankUserName", "Ayu Lestari")
            addProperty("userCardNumber", "3171234567890001"); addProperty("danaId", "081234567890"); addProperty("bankStatus", 2)
        })
        RouterProvider.getInstance().build("/user/bank_account_detail_path").withString("danaId", "081234567890").withInt("bankStatus", 2).navigation()
        val detail = launch<FragmentActivity>(startedScreen("UserBankAccountDetailActivity"))
        val shown = bindingOf<UserActivityBankAccountDetailBinding>(detail)
        waitUntil("the bound account") { shown.depositIncomeBank.text.toString() == "Ayu Lestari" }
        assertEquals("081****7890", shown.bankCode.text.toString())

        shown.editBankAccount.performClick()
        val verify = launch<FragmentActivity>(startedScreen("VerifyIdentityActivity"))
        bindingOf<UserActivityVerifyIdentityBinding>(verify).apply {
            nameInput.setText("Ayu Lestari")
            identifyCodeInput.setText("3171234567890001")
            submitButton.performClick()
        }
        val modify = launch<FragmentActivity>(startedScreen("ReceivePaymentModifyActivity"))
        bindingOf<UserActivityReceivePaymentModifyBinding>(modify).apply {
            nameInput.setText("Ayu Lestari")
            etEpaymentInput.setText("081298765432")
            etConfirmEpaymentInput.setText("081298765432")
            bltSubmit.performClick()
        }
        confirmDialog(modify)
        waitUntil("the new payout account") { modify.isFinishing }
        assertEquals("081298765432", row("userBankAccounts", "userId", "10001")!!["danaId"].asString)
        // the changed account is under review again (bankStatus 1): the detail reloads and says so
        waitUntil("the detail to show it") { shown.depositIncomeBank.text.toString() == detail.getString(R.string.str_bank_card_query) }
    }

    @Test
    fun ownersRentOrdersListAndOpenTheirDetail() {
        val seat = row("accountSeats", "accountSeatId", "5001")!!
        server.store().table("orders").add(JsonObject().apply {
            addProperty("orderId", "889001"); addProperty("orderType", "rent"); addProperty("userId", "10002")
            addProperty("accountSeatId", "5001"); addProperty("gameId", seat["gameId"].asString); addProperty("hours", 2)
            addProperty("paidMoney", 9000); addProperty("payTime", System.currentTimeMillis())
            addProperty("beginTime", System.currentTimeMillis()); addProperty("endTime", System.currentTimeMillis() + 7_200_000)
        })
        val list = open<FragmentActivity>("/user/rent_order_list", "RentOrderListActivity")
        waitUntil("the owner's rent orders") { listed(list).any { (it as OrderListItem).orderId == "889001" } }
        val adapter = adapters(list.window.decorView).first { it.data.isNotEmpty() }
        adapter.getOnItemClickListener()!!.onItemClick(adapter, View(list), 0)
        val detail = launch<FragmentActivity>(startedScreen("RentOrderDetailActivity"))
        waitUntil("the order's detail") { texts(detail.window.decorView).contains(detail.getString(R.string.order_number) + ": 889001") }
    }

    @Test
    fun sellAccountOrderListShowsTheAccountsSold() {
        server.store().table("orders").add(JsonObject().apply {
            addProperty("orderId", "889002"); addProperty("orderType", "sale"); addProperty("userId", "10002")
            addProperty("sellerUserId", "10001"); addProperty("accountSeatId", "5002"); addProperty("orderSaleStatus", 0)
            addProperty("paidMoney", 300000); addProperty("payTime", System.currentTimeMillis())
        })
        val list = open<FragmentActivity>("/user/sell_account_order_list", "SellAccountOrderListActivity")
        waitUntil("the sold accounts") { listed(list).any { (it as OrderListItem).orderSaleId == 889002L } }
    }

    @Test
    fun moneyFlowsListTheOwnersIncomeAndWalletChanges() {
        val flows = server.store().table("moneyFlows").map { it.asJsonObject }.filter { it["userId"].asString == "10001" }
        val income = open<FragmentActivity>("/user/rent_money_detail", "RentMoneyDetailActivity")
        waitUntil("the money flows") { listed(income).size == flows.size }
        assertEquals(flows.map { it["changeAmount"].asDouble }.sortedDescending(), listed(income).map { (it as MoneyFlow).jkxMoney }.sortedDescending())
        val wallet = open<FragmentActivity>("/user/consumer", "ConsumerDetailsActivity")
        waitUntil("the wallet flows") { listed(wallet).size == flows.size }
        assertTrue(listed(wallet).all { (it as ConsumeDetailItem).fundIo == 1 })
    }

    @Test
    fun easterEggShowsTheDebugInfoAndTheUpdateCheckOffersTheNewVersion() {
        val egg = open<FragmentActivity>("/user/easter_egg", "EasterEggActivity")
        assertTrue(texts(egg.window.decorView).any { it.contains("jkx_userid: 10001") })
        server.store().table("appVersions").add(JsonObject().apply {
            addProperty("versionType", 4000); addProperty("versionCode", 330); addProperty("version", "3.3.0")
            addProperty("memo", "Faster withdrawals and bug fixes"); addProperty("versionStatus", 0); addProperty("downloadUrl", "")
        })
        UserRouterFacade.getService()!!.setPrivacyMode(false)
        waitUntil("the update dialog") { egg.supportFragmentManager.fragments.any { it is AppUpdateDialog && it.view != null } }
        val dialog = egg.supportFragmentManager.fragments.first { it is AppUpdateDialog }
        assertTrue(texts(dialog.requireView()).containsAll(listOf("v3.3.0", "Faster withdrawals and bug fixes")))
    }

    @Test
    fun facebookShareHelperSharesTheLink() {
        var shared = false
        LiveEventBus.get<Any>("facebookShareSuccess").observeForever { shared = true }
        UserRouterFacade.getService()!!.shareLink("#rent", "https://share.example/account/5001", "Rent this account")
        val helper = launch<FacebookShareHelperActivity>(startedScreen("FacebookShareHelperActivity"))
        waitUntil("the share") { shared && helper.isFinishing }
    }
}
