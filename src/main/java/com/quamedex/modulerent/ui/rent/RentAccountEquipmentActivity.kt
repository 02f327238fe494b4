/*
 * Shows the equipment of one rented account. A category list sits on one side and a grid of item
 * images on the other, with a text search and a full-screen image preview. initView builds the
 * adapters and seeds the view model from the RentEquipStore entry for rentId. initEvent reads
 * those lateinit adapters, so it throws if initView has not run first. A categoryList emission
 * picks the selected category and requests its detail, and each equipmentDetail emission rebuilds
 * the grid through bindEquipmentList.
 */
package com.quamedex.modulerent.ui.rent

import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quamedex.entity.GameAttribute
import com.quamedex.libbase.extension.argString
import com.quamedex.libcommon.base.BaseAppCompatActivity
import com.quamedex.libcommon.extension.GlideImageLoader
import com.quamedex.libcommon.widget.GridSpacingItemDecoration
import com.quamedex.libcommon.widget.titilebar.TitleBarClickListener
import com.quamedex.modulerent.R
import com.quamedex.modulerent.adapter.EquipmentCategoryAdapter
import com.quamedex.modulerent.adapter.EquipmentFullAdapter
import com.quamedex.modulerent.databinding.ActivityRentAccountEquipmentBinding
import com.quamedex.modulerent.util.RentEquipStore
import com.quamedex.modulerent.vo.EquipmentCategoryVO
import com.maning.imagebrowserlibrary.MNImageBrowser
import android.text.Editable
import android.text.TextWatcher
import com.quamedex.libbase.extension.dpToPx
import com.quamedex.libbase.extension.clickWithTrigger

class RentAccountEquipmentActivity :
    BaseAppCompatActivity<RentEquipmentVM, ActivityRentAccountEquipmentBinding>() {

    /**
     * Category to preselect, read from the launch arguments; when empty, the last category is
     * selected instead.
     */
    private val equipmentTypeId by argString("equipmentTypeId")
    /**
     * Key for RentEquipStore.getEquip; with no stored entry the screen finishes in initView.
     */
    private val rentId by argString("rentId")

    /**
     * Drives the category list; its clicks and the categoryList observer both push selections into
     * it.
     */
    private lateinit var equipmentCategoryAdapter: EquipmentCategoryAdapter
    /**
     * One adapter per image shape, each with its own item layout and data; bindEquipmentList
     * attaches whichever matches the response's imgType.
     */
    private lateinit var equipmentFullSquareAdapter: EquipmentFullAdapter
    private lateinit var equipmentFullHorizontalRectangleAdapter: EquipmentFullAdapter
    private lateinit var equipmentFullVerticalRectangleAdapter: EquipmentFullAdapter


    /**
     * Rebuilds the grid for one category: clears spacing, then picks columns, spacing and adapter
     * by imgType and replaces that adapter's list.
     */
    private fun bindEquipmentList(response: GameAttribute) {
        //先移除已有的间距装饰
        val count = binding.rvEquipment.itemDecorationCount
        // Each bind adds a fresh GridSpacingItemDecoration, so the old ones are removed first or
        // spacing would stack on every category switch.
        for (i in 0 until count) {
            binding.rvEquipment.removeItemDecoration(
                binding.rvEquipment.getItemDecorationAt(
                    i
                )
            )
        }
        // Shape by imgType: 0 gives square items in 3 columns, 1 gives horizontal rectangles in 2
        // columns, 2 gives vertical rectangles in 3 columns. Any other value leaves the previous
        // layout manager and adapter in place, with the spacing already removed.
        when (response.imgType) {
            0 -> {//正方形
                binding.rvEquipment.layoutManager =
                    GridLayoutManager(this, 3, RecyclerView.VERTICAL, false)
                binding.rvEquipment.addItemDecoration(
                    GridSpacingItemDecoration(3, dpToPx(10f), true)
                )
                binding.rvEquipment.adapter = equipmentFullSquareAdapter
                // setList replaces the adapter's whole list, so items from the previously viewed
                // category do not remain.
                equipmentFullSquareAdapter.setList(response.gameAttributeDataList)
            }

            1 -> {//横向矩形
                binding.rvEquipment.layoutManager =
                    GridLayoutManager(this, 2, RecyclerView.VERTICAL, false)
                binding.rvEquipment.addItemDecoration(
                    GridSpacingItemDecoration(2, dpToPx(10f), true)
                )
                binding.rvEquipment.adapter = equipmentFullHorizontalRectangleAdapter
                equipmentFullHorizontalRectangleAdapter.setList(response.gameAttributeDataList)
            }

            2 -> {//竖向矩形
                binding.rvEquipment.layoutManager =
                    GridLayoutManager(this, 3, RecyclerView.VERTICAL, false)
                binding.rvEquipment.addItemDecoration(
                    GridSpacingItemDecoration(3, dpToPx(10f), true)
                )
                binding.rvEquipment.adapter = equipmentFullVerticalRectangleAdapter
                equipmentFullVerticalRectangleAdapter.setList(response.gameAttributeDataList)
            }
        }
    }

    override fun initEvent() {
        binding.titleBar.setOnTitleBarClickListener(object : TitleBarClickListener {
            override fun onLeftClick(v: View) {
                onBackPressed()
            }

            override fun onRightClick(v: View) {
            }

            override fun onTitleClick(v: View) {
            }
        })
        // A category with a null categoryId is ignored; otherwise its detail is requested and the
        // row is highlighted.
        equipmentCategoryAdapter.setOnItemClickListener { _, _, position ->
            val categoryId =
                equipmentCategoryAdapter.data[position].categoryId ?: return@setOnItemClickListener
            viewModel.getEquipmentDetail2(categoryId)
            equipmentCategoryAdapter.selectCategory(position)
        }
        // -----------------------------------------------------------
        // 为每个 Adapter 设置独立的点击侦听器
        // -----------------------------------------------------------
        // 竖向矩形 Adapter (equipmentFullVerticalRectangleAdapter) 的点击事件处理
        equipmentFullVerticalRectangleAdapter.setOnItemClickListener { _, view, position ->
            val mEquipmentList = equipmentFullVerticalRectangleAdapter.data
            // A tap previews every image of this adapter's current list, opening at the tapped
            // index.
            if (mEquipmentList.isNotEmpty()) {
                // 获取当前列表的所有图片 URL
                val items = mEquipmentList.map { it.imgUrl }
                openImagePreview(items, view, position)
            }
        }

        // 横向矩形 Adapter (equipmentFullHorizontalRectangleAdapter) 的点击事件处理
        equipmentFullHorizontalRectangleAdapter.setOnItemClickListener { _, view, position ->
            val mEquipmentList = equipmentFullHorizontalRectangleAdapter.data
            if (mEquipmentList.isNotEmpty()) {
                val items = mEquipmentList.map { it.imgUrl }
                openImagePreview(items, view, position)
            }
        }

        // 正方形 Adapter (equipmentFullSquareAdapter) 的点击事件处理
        equipmentFullSquareAdapter.setOnItemClickListener { _, view, position ->
            val mEquipmentList = equipmentFullSquareAdapter.data
            if (mEquipmentList.isNotEmpty()) {
                val items = mEquipmentList.map { it.imgUrl }
                openImagePreview(items, view, position)
            }
        }
        // Runs on each categoryList emission; an empty list selects nothing and requests no
        // detail.
        val selectedCategoryObserver = Observer<List<EquipmentCategoryVO>> { categories ->
            if (categories.isNotEmpty()) {
                if (equipmentTypeId.isNotEmpty()) {
                    //如果传过来的id不为空则只选中此类目
                    categories.forEach { equipment ->
                        if (equipment.categoryId == equipmentTypeId) {
                            // Only matching entries are marked. If no id matches, nothing is
                            // highlighted, but the detail is still requested with the passed id.
                            equipment.selected = true
                        }
                    }
                    equipmentCategoryAdapter.setList(categories)
                    viewModel.getEquipmentDetail2(equipmentTypeId)
                } else {
                    //如果传过来的id为空则默认选中最后一个类目
                    val lastCategory = categories.last()
                    lastCategory.selected = true
                    equipmentCategoryAdapter.setList(categories)
                    viewModel.getEquipmentDetail2(lastCategory.categoryId)
                }
            }
        }
        // Observing with this activity as owner stops updates once it is destroyed.
        viewModel.categoryList.observe(this, selectedCategoryObserver)

        val gameAttrObserver = Observer { response: GameAttribute ->
            bindEquipmentList(response)
        }
        viewModel.equipmentDetail.observe(this, gameAttrObserver)

        //重置账号装备搜索界面
        binding.imgInputdel.setOnClickListener {
            // The false argument is AutoCompleteTextView's flag to skip its own filtering.
            // Re-filtering with the now-empty query restores the full grid.
            binding.autoView.setText("", false)
            applySearchFilter()
        }
        binding.btnSearch.clickWithTrigger {
            applySearchFilter()
        }

        binding.autoView.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }

            // The clear button is shown only while the search box holds text.
            override fun afterTextChanged(s: Editable) {
                if (binding.autoView.text.isNullOrEmpty()) {
                    binding.imgInputdel.visibility = View.GONE
                } else {
                    binding.imgInputdel.visibility = View.VISIBLE
                }
            }
        })
        binding.autoView.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                applySearchFilter()
            }
            // Returning false leaves the editor action unconsumed, so the default handling still
            // runs after the search.
            false
        }
    }

    /**
     * Filters whichever adapter is attached to the grid. If that adapter is not Filterable, the
     * search does nothing. Filterable filtering finishes asynchronously.
     */
    private fun applySearchFilter() {
        val query = binding.autoView.text.toString()
        val adapter = binding.rvEquipment.adapter
        if (adapter is android.widget.Filterable) {
            adapter.filter.filter(query)
        }
    }

    /**
     * 统一的图片预览逻辑
     */
    private fun openImagePreview(list: List<String>, view: View, position: Int) {
        // Drops any query string, for example "a.jpg?w=100" becomes "a.jpg", so the preview loads
        // the bare image URL.
        val imageList = list.map {
            if (it.contains("?")) {
                it.substring(0, it.indexOf("?"))
            } else {
                it
            }
        }
        // The browser opens at the tapped position and is shown from the tapped view, full screen
        // and without a page indicator.
        MNImageBrowser.with(this)
            .setImageEngine(GlideImageLoader()) // 使用你现有的图片加载器
            .setImageList(ArrayList(imageList))
            .setCurrentPosition(position)
            .setFullScreenMode(true)
            .setIndicatorHide(true)
            .setCustomProgressViewLayoutID(R.layout.layout_image_preview_progress) // 自定义加载布局
            .show(view)
    }

    override fun initView() {
        super.initView()
        binding.titleBar.setTitleColor(resources.getColor(R.color.color_df_black))
        binding.rvCategory.layoutManager = LinearLayoutManager(this)
        equipmentCategoryAdapter = EquipmentCategoryAdapter()
        binding.rvCategory.adapter = equipmentCategoryAdapter

        // 初始化 Adapter 时传入对应的图片类型 (1, 2, 3)
        equipmentFullSquareAdapter = EquipmentFullAdapter(R.layout.rent_rv_item_equipment_info_square, 1)
        // The type numbers passed here are 1, 2 and 3, while imgType uses 0, 1 and 2. For example,
        // imgType 0 selects the square adapter built with 1.
        equipmentFullHorizontalRectangleAdapter = EquipmentFullAdapter(
            R.layout.rent_rv_item_equipment_info_horizontal_rectangle,
            2
        )
        equipmentFullVerticalRectangleAdapter = EquipmentFullAdapter(
            R.layout.rent_rv_item_equipment_info_vertical_rectangle,
            3
        )

        // Categories are prepared from the locally stored equipment for this rent rather than
        // fetched by id. A missing entry closes the screen before any category loads.
        val equipment = RentEquipStore.getEquip(rentId)
        if (equipment != null) {
            viewModel.prepareEquipmentCategory2(equipment)
        } else {
            finish()
        }
    }

    /**
     * Supplies the binding the base activity uses as `binding` throughout.
     */
    override fun getViewBinding(): ActivityRentAccountEquipmentBinding {
        return ActivityRentAccountEquipmentBinding.inflate(layoutInflater)
    }

}
