/*
 * Shows a transparent dialog over a long-pressed picture, either as a long-press hint, as an info
 * card, or as both. The companion keeps one tracked dialog in instance: show builds and shows a
 * new one, or feeds the new touch point, task and bitmap size to the existing one and moves its
 * views. onViewCreated binds the views, reads the screen size and loads recommended tasks into a
 * two-column grid. After layout, a posted step places the hint and card from the stored location
 * and bitmap size. Taps on recommendations are forwarded to the caller's listener and then close
 * the dialog, and onDismiss clears instance and runs hideCallback.
 */
package com.ixvonix.lib

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.graphics.Bitmap
import android.graphics.Rect
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.Observer
import com.norsalix.art.model.RecTaskBriefList
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.coloring.book.paint.by.number.sing2.R
import com.norsalix.art.model.ExecuteStatus
import com.norsalix.art.model.PaintingTaskBrief
import com.norsalix.art.view.ItemClickCollectView
import kotlin.concurrent.thread

class PaintingTaskHost : BaseDialogFragment2() {
    companion object HighlightDialogHelper {
        @JvmField
        val TAG = PaintingTaskHost::class.java.simpleName

        /**
         * Builds an uncancelable dialog with no task, location or listener and does not record it
         * in instance; is_collect is always false here.
         */
        fun newInstance(isHint: Boolean): PaintingTaskHost {
            return PaintingTaskHost().apply {
                isCancelable = false
                arguments = Bundle().apply {
                    putBoolean("is_hint", isHint)
                    putBoolean("is_collect", false)
                }
            }
        }

        /**
         * Both branches apply the same state in the same order: location, task, bitmap size,
         * listener and observer. Only a newly built dialog is shown. An existing one is instead
         * moved right away, but only for the hint views whose lateinit fields onViewCreated has
         * already bound.
         */
        fun show(
            location: IntArray,
            item: PaintingTaskBrief,
            position: Int,
            allowCollect: Boolean,
            bitmap: Bitmap,
            isHint: Boolean,
            listener: PaintingTaskListAdapter.ItemActionListener,
            observer: LifecycleObserver,
            fragmentManager: FragmentManager,
            collect: Boolean
        ) {
            val current = instance
            if (current == null) {
                instance = PaintingTaskHost().apply {
                    isCancelable = false
                    arguments = Bundle().apply {
                        putBoolean("is_hint", isHint)
                        putBoolean("is_collect", collect)
                    }
                    // Set before show so that the step onViewCreated posts, which runs later,
                    // reads this touch point rather than the default 0, 0.
                    this.location = location
                    setTask(item, position, allowCollect)
                    storeBitmapSize(bitmap)
                    this.listener = listener
                    lifecycle.addObserver(observer)
                    show(fragmentManager, "")
                }
            } else {
                instance = current.apply {
                    this.location = location
                    setTask(item, position, allowCollect)
                    storeBitmapSize(bitmap)
                    this.listener = listener
                    lifecycle.addObserver(observer)
                    // isInitialized avoids the exception a lateinit read throws when the view is
                    // not created yet; in that case the posted step in onViewCreated positions the
                    // views instead.
                    if (this::clLongPressHint.isInitialized) {
                        positionHintBelow(this.location[0].toFloat(), this.location[1].toFloat(), clLongPressHint)
                    }
                    if (this::clContainer.isInitialized) {
                        positionHintAbove(this.location[0].toFloat(), this.location[1].toFloat(), clContainer)
                    }
                }
            }
        }

        /**
         * onTaskLongClick resets this to null before dismissing, so the next show builds a fresh
         * dialog.
         */
        @JvmField
        var instance: PaintingTaskHost? = null

        // Swallows all touches on the list while the overlay is shown
        private val blockingTouchListener = object : RecyclerView.OnItemTouchListener {
            // Returning true sends the whole gesture to onTouchEvent, which does nothing, so item
            // views receive none of it.
            override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
                return true
            }

            override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {
            }

            override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {
            }
        }

        /**
         * When visible, copies source's size onto the overlay and source's position onto
         * container's margins, then adds the overlay to container. Otherwise it empties container.
         * The same listener object is both added and removed, so removal finds the one that was
         * registered. With a null source, the size and margins are all zero.
         */
        fun toggleOverlay(
            visible: Boolean,
            source: View?, overlay: View?,
            selector: RecyclerView?,
            hint: View?, container: ViewGroup
        ) {
            var x: Float = 0f
            var y: Float = 0f
            var width: Int = 0
            var height: Int = 0

            // getX and getY are positions inside source's parent, translation included, not screen
            // coordinates.
            source?.apply {
                x = getX() + 0
                y = getY()
                width = getWidth()
                height = getHeight()
            }

            if (visible) {
                selector?.addOnItemTouchListener(blockingTouchListener)
                hint?.visibility = View.VISIBLE

                overlay?.apply {
                    container.addView(this)

                    // The size is changed in place and only if the overlay already has layout
                    // params. The margins below go on container, so it is container, not the
                    // overlay, that moves to source's x and y.
                    layoutParams?.let {
                        it.width = width
                        it.height = height
                    }

                    (container.layoutParams as? ViewGroup.MarginLayoutParams)?.let {
                        it.leftMargin = x.toInt()
                        it.topMargin = y.toInt()
                    }


                    // Layout is requested explicitly because the params objects were changed in
                    // place, which alone does not trigger a new layout.
                    container.requestLayout()
                    container.invalidate()

                    this.requestLayout()
                    this.invalidate()
                }
            } else {
                selector?.removeOnItemTouchListener(blockingTouchListener)
                hint?.visibility = View.GONE

                // Removes every child of container, not only the overlay that was added.
                container.removeAllViews()
                container.requestLayout()
                container.invalidate()
            }
        }
    }

    /**
     * Only the dimensions are kept. The positioning methods add half of each to the touch point.
     */
    fun storeBitmapSize(bitmap: Bitmap) {
        this.bitmapHeight = bitmap.height
        this.bitmapWidth = bitmap.width
    }

    private var bitmapWidth: Int = 0
    private var bitmapHeight: Int = 0

    /**
     * Both stay zero until onViewCreated reads the display metrics, so positionHintAbove's screen
     * checks only mean something after that.
     */
    private var screenWidth: Int = 0
    private var screenHeight: Int = 0
    /**
     * Lowest y, in pixels, the card may take when placed in the upper half of the screen;
     * onViewCreated sets it to 200 again.
     */
    private var minTop: Int = 200

    /**
     * Null until setTask runs. While it is null, the collect block in onViewCreated is skipped and
     * the collect views keep the visibility from the layout.
     */
    private var collectFlag: Boolean? = null
    fun setTask(item: PaintingTaskBrief, position: Int, allowCollect: Boolean) {
        this.task = item
        this.position = position
        this.collectFlag = allowCollect
    }

    private lateinit var collectView: ItemClickCollectView
    private lateinit var ivCollect: ImageView
    private lateinit var ivLine: ImageView
    private lateinit var tvTitle: View
    private lateinit var rvFinishWithRecommendTaskList: RecyclerView


    private lateinit var clOutside: ConstraintLayout
    /**
     * Not private, unlike the other views, so the companion's show can test them with
     * isInitialized.
     */
    lateinit var clContainer: ConstraintLayout
    lateinit var clLongPressHint: ConstraintLayout
    private lateinit var block: View
    private lateinit var blockBottom: View
    private lateinit var loading: ProgressBar
    private lateinit var tvGet: View

    /**
     * Touch point in screen coordinates, x then y.
     */
    private var location: IntArray = intArrayOf(0, 0)
    private var listener: PaintingTaskListAdapter.ItemActionListener? = null
    private var task: PaintingTaskBrief? = null
    private var position: Int = 0


    @SuppressLint("UseCompatLoadingForDrawables")
    fun positionHintAbove(x: Float, y: Float, clContainer: ConstraintLayout) {
        val activity = activity ?: return
        val rect = Rect()

        activity.window.decorView.getWindowVisibleDisplayFrame(rect)

        // Measured from the visible window frame, so anything above it, such as a status bar, is
        // subtracted from the touch point.
        val xDelta = (x - rect.left)
        val yDelta = (y - rect.top)

        val width = clContainer.width
        val height = clContainer.height

        val bw: Float = bitmapWidth * 1f
        val bh: Float = bitmapHeight * 1f
        // 在整体bitmap区域居中对齐长按提示框
        var yCenter = bh / 2f

        // 长按提示框的中心坐标，向上移动
        var yTarget = yCenter - height * 0.6f / 15 + yDelta

        var xCenter = bw / 2f

        // 长按提示框的中心坐标，在中心基础上向左偏移
        var xTarget = xCenter - width * 0.8f / 6 + xDelta
        val backgroundId: Int
        // screenWidth / 2 is integer division, so 1081 compares against 540.
        if (xTarget < (screenWidth / 2)) {
            // Only the left-half case pulls the right edge back inside the screen; the right-half
            // case below has no horizontal clamp.
            if (xTarget + width > screenWidth) {
                xTarget = screenWidth - width * 1f
            }
            if (yTarget < (screenHeight / 2)) {
                if (yTarget < minTop) {
                    yTarget = minTop.toFloat()
                }
                backgroundId = R.drawable.img_longpress_1
                block.visibility = View.VISIBLE
                blockBottom.visibility = View.GONE
            } else {
                // 在下半屏，向上移动
                yTarget = yTarget - height * 6.2f / 7
                // Keeps the bottom edge at least 150 px above the screen's bottom; with
                // screenHeight 2000 and height 150, yTarget is at most 1700.
                if (yTarget + height > screenHeight - 150) {
                    yTarget = screenHeight - 150f - height
                }

                backgroundId = R.drawable.img_longpress_3
                block.visibility = View.GONE
                blockBottom.visibility = View.VISIBLE
            }
        } else {


            // 长按提示框的中心坐标，向左偏移 70% 宽度
            xTarget -= width * 3.5f / 5
            if (yTarget < (screenHeight / 2)) {
                if (yTarget < minTop) {
                    yTarget = minTop.toFloat()
                }
                backgroundId = R.drawable.img_longpress_2
                block.visibility = View.VISIBLE
                blockBottom.visibility = View.GONE
            } else {
                // 在下半屏，向上移动

                yTarget = yTarget - height * 6.2f / 7
                if (yTarget + height > screenHeight - 150) {
                    yTarget = screenHeight - 150f - height
                }
                backgroundId = R.drawable.img_longpress_4
                block.visibility = View.GONE
                blockBottom.visibility = View.VISIBLE
            }
        }
        // Resolved with the card's own theme, so theme attributes in the drawable follow the
        // dialog's style.
        clContainer.background = ResourcesCompat.getDrawable(
            resources, backgroundId,
            clContainer.context.theme
        )

        // Setting x and y moves the view through translation on top of its laid-out spot.
        clContainer.x = xTarget
        clContainer.y = yTarget
        clContainer.invalidate()
    }

    /**
     * Uses the same centring as positionHintAbove with other fractions, and does no clamping and
     * no background change. It always shows block and hides blockBottom. Example: bitmap 600x600,
     * frame top 60, touch (100, 300), hint 240x120: y = 300 − 10.4 + 240 = 529.6, x = 300 − 56 +
     * 100 = 344.
     */
    fun positionHintBelow(x: Float, y: Float, clLongPressHint: ConstraintLayout) {
        val activity = activity ?: return


        val width = clLongPressHint.width
        val height = clLongPressHint.height

        val rect = Rect()
        activity.window.decorView.getWindowVisibleDisplayFrame(rect)

        val xDelta = (x - rect.left)
        val yDelta = (y - rect.top)


        val bw: Float = bitmapWidth * 1f
        val bh: Float = bitmapHeight * 1f
        // 在整体bitmap区域居中对齐长按提示框
        val yCenter = bh / 2f

        // 长按提示框的中心坐标，向上偏移
        val yTarget = yCenter - height * 1.3f / 15 + yDelta

        val xCenter = bw / 2f

        // 长按提示框的中心坐标，在中心基础上向左偏移
        val xTarget = xCenter - width * 1.4f / 6 + xDelta

        clLongPressHint.x = xTarget
        clLongPressHint.y = yTarget

        block.visibility = View.VISIBLE
        blockBottom.visibility = View.GONE
        clLongPressHint.invalidate()
    }

    /**
     * Given to the recommendation adapter. It forwards explore-more, touch, load-more and transfer
     * events to listener, handles item taps itself and leaves the other events empty.
     */
    private val callbacks = object : PaintingTaskListAdapter.ItemActionListener {
        override fun onSharedViewsChanged(show: Boolean, source: View?, overlay: View?) {

        }

        override fun onExploreMoreClick() {
            listener?.onExploreMoreClick()
        }


        override fun onTouchPosition(x: Float, y: Float) {
            listener?.onTouchPosition(x, y)
        }

        override fun onTaskLongClick(position: Int, item: PaintingTaskBrief) {
        }

        override fun onGiftClick() {
        }

        override fun onTaskCollect(item: PaintingTaskBrief, collected: Boolean) {
        }

        override fun onHalloweenUnlockClick() {
        }

        override fun onCategoryMoreClick() {

        }

        // A tap on a recommended picture. The second event is logged only when a task is set.
        // instance is cleared first so a later show creates a new dialog, and
        // dismissAllowingStateLoss avoids the exception a plain dismiss raises after state is saved.
        override fun onTaskClick(
            location: IntArray,
            item: PaintingTaskBrief,
            position: Int,
            fromUser: Boolean,
            bitmap: Bitmap?,
            animate: Boolean
        ) {
            // listener is told first, while this dialog is still showing, before the events are
            // logged and the dialog is dismissed.
            listener?.onTaskClick(location, item, position, fromUser, bitmap, animate)
            val clickBundle = Bundle()
            clickBundle.putString("cardName", item.id)
            clickBundle.putString("from", "longpress")
            Analytics.Tracker.reportEvent(clickBundle, "RecommendList_Image_onClick")
            task?.let {
                val taskBundle = Bundle()
                taskBundle.putString("cardName", it.id)
                Analytics.Tracker.reportEvent(taskBundle, "ListLongPress_Image_onClick")
            }
            instance = null
            dismissAllowingStateLoss()
        }

        override fun onLoadMore() {
            listener?.onLoadMore()
        }

        override fun onTransferClick(position: Int, item: PaintingTaskBrief) {
            listener?.onTransferClick(position, item)
        }

    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Called in onCreate because DialogFragment applies its style when it builds the dialog,
        // which happens after this.
        setStyle(STYLE_NO_TITLE, R.style.TransparentTheme)
        rateUI()

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // With a non-null container, this two-argument inflate attaches the layout and returns
        // container; with a null one it returns the layout's root.
        val dialogView = inflater.inflate(R.layout.dialog_highlight_image, container)


        dialog?.window?.run {
            WindowUtils.configureWindow(0, this, 1)
        }

        return dialogView
    }

    var hideCallback: (() -> Unit)? = null
    /**
     * instance is cleared only if it still points at this dialog, so dismissing an older dialog
     * does not drop a newer one. With no hideCallback set, one is made that tells listener an
     * empty task is not collected. It is stored, so later dismissals reuse it.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        if (instance === this) {
            instance = null
        }

        hideCallback = hideCallback ?: {
            listener?.onTaskCollect(PaintingTaskBrief(), false)
        }
        hideCallback?.invoke()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val activity = activity ?: return
        val isHint = arguments?.getBoolean("is_hint") ?: false
        minTop = 200
        clContainer = view.findViewById(R.id.cl_container)
        collectView = view.findViewById(R.id.collect_view)
        clLongPressHint = view.findViewById(R.id.cl_long_press_hint)
        loading = view.findViewById(R.id.loading)
        tvGet = view.findViewById(R.id.tv_get)
        block = view.findViewById(R.id.block)
        blockBottom = view.findViewById(R.id.block_bottom)

        tvGet.setOnClickListener {
            loading.visibility = View.VISIBLE
        }
        clOutside = view.findViewById(R.id.outside)
        // In hint mode the hint is made visible a frame later and the card stays invisible.
        // INVISIBLE, unlike GONE, keeps both in the layout, so their sizes are measured before
        // positioning.
        if (isHint) {
            clLongPressHint.visibility = View.INVISIBLE
            clContainer.visibility = View.INVISIBLE

            view.post {
                clLongPressHint.run {
                    visibility = View.VISIBLE
                    invalidate()
                }
            }
        } else {
            clLongPressHint.visibility = View.GONE
            clContainer.visibility = View.INVISIBLE
        }
        ivCollect = view.findViewById(R.id.iv_collect)
        ivLine = view.findViewById(R.id.line)
        tvTitle = view.findViewById(R.id.title)
        rvFinishWithRecommendTaskList = view.findViewById(R.id.rv_finish_with_recommend_list)


        // Full display size in pixels, which positionHintAbove compares its target against.
        val displayMetrics = DisplayMetrics()
        activity.windowManager.defaultDisplay.getMetrics(displayMetrics)
        screenWidth = displayMetrics.widthPixels
        screenHeight = displayMetrics.heightPixels

        // Recommendations load only when setTask supplied a task with an id. The view model is
        // requested with this dialog as its owner, so it lasts as long as the dialog.
        task?.id?.let { taskId ->
            this.activity?.run {
                val viewModel =
                    ViewModelProvider(
                        this@PaintingTaskHost,
                        TaskListViewModelFactory(
                            application,
                            "",
                            "recommend",
                            false
                        )
                    )
                        .get(TaskListViewModel::class.java)
                val adapter =
                    PaintingTaskListAdapter(applicationContext, spanCount = 2).apply {
                        itemListener = callbacks
                    }

                rvFinishWithRecommendTaskList.run {
                    layoutManager = GridLayoutManager(this@PaintingTaskHost.activity, 2).apply {
                        orientation = GridLayoutManager.VERTICAL
                    }

                    addItemDecoration(
                        GridSpacingDecoration(
                            2,
                            -14,
                            -6
                        )
                    )
                    this.adapter = adapter
                }



                // The LiveData comes from the class rather than viewModel. Results that are not a
                // Resource holding a RecTaskBriefList are ignored, and each list that arrives
                // replaces the adapter's contents.
                TaskListViewModel.getRecTasksLiveData(taskId)
                    .observe(this@PaintingTaskHost, Observer<Any?> { res ->
                        ((res as? Resource<*>)?.data as? RecTaskBriefList)?.let { adapter.updateTaskList(it.fullList) }
                    })
            }
        }

        // A tap on the window outside the card closes the dialog.
        view.setOnClickListener(ClickHandler(this, 22))
        // These empty listeners make the surround and the card consume their taps, so those taps
        // do not reach the root view's listener.
        clOutside.setOnClickListener {

        }


        clContainer.setOnClickListener {

        }

        // Posted so that widths and heights are measured before the positioning reads them. The
        // card is positioned in both modes, but in hint mode it stays invisible, because only the
        // long-press hint is made visible here.
        view.post {
            listener?.onSharedViewsChanged(isHint, clLongPressHint, clContainer)
            if (isHint) {
                // 进入长按查询
                clLongPressHint.run {
                    visibility = View.VISIBLE
                    positionHintBelow(location[0].toFloat(), location[1].toFloat(), this)
                }
            } else {
                clContainer.run {
                    visibility = View.VISIBLE
                }
            }
            clContainer.run {
                // 进入信息展示
                positionHintAbove(location[0].toFloat(), location[1].toFloat(), this)
            }
        }
        // The collect controls show only when collecting is enabled, the premium check fails or
        // allowCollect was true, and the task is not Done. Every other case hides them, with
        // ivLine INVISIBLE so it keeps its space.
        task?.apply {
            collectFlag?.also {
                val isCollect = it
                activity?.let { context ->
                    if (FeatureFlags.collectEnabled) {
                        if (!FeatureFlags2.isHasPremiumPass() || isCollect) {
                            if (executeStatus != ExecuteStatus.Done) {
                                // collect
                                ivCollect.visibility = View.VISIBLE
                                tvTitle.visibility = View.VISIBLE
                                ivLine.visibility = View.VISIBLE
                                if (this.isCollect == 0) {
                                    ivCollect.setImageResource(R.drawable.ic_collect_inactivated)
                                } else {
                                    ivCollect.setImageResource(R.drawable.ic_collect_activated)
                                }

                                // A press counts only if more than 500 ms pass from down to up.
                                // For example, down at 1000 and up at 1400 gives 400 and does
                                // nothing. Returning true consumes every event, so no click
                                // listener on ivCollect would fire.
                                ivCollect.setOnTouchListener(object : View.OnTouchListener {
                                    var oldTimeb: Long = 0
                                    var oldTimee: Long = 0
                                    override fun onTouch(v: View, event: MotionEvent): Boolean {
                                        when (event.action) {
                                            MotionEvent.ACTION_DOWN -> {
                                                oldTimeb = System.currentTimeMillis()
                                            }
                                            MotionEvent.ACTION_UP -> {
                                                oldTimee = System.currentTimeMillis()
                                                if (oldTimee - oldTimeb > 500) {
                                                    // 本地直接设置 1-已收集
                                                    if (this@apply.isCollect == 0) {
                                                        // The in-memory flag and icon change at once, while
                                                        // saving runs on a new thread and may finish later.
                                                        thread { PaintingTaskHelper.saveCollectedBrief(1, this@apply) }
                                                        this@apply.isCollect = 1
                                                        ivCollect.setImageResource(R.drawable.ic_collect_activated)
                                                    } else {
                                                        thread { PaintingTaskHelper.saveCollectedBrief(0, this@apply) }
                                                        this@apply.isCollect = 0
                                                        ivCollect.setImageResource(R.drawable.ic_collect_inactivated)
                                                    }
                                                    // The listener gets the state after the toggle, true
                                                    // when the task is now collected.
                                                    listener?.onTaskCollect(
                                                        this@apply,
                                                        this@apply.isCollect != 0
                                                    )
                                                }
                                            }
                                        }
                                        return true
                                    }
                                }
                                )
                            } else {
                                // 不显示了
                                ivCollect.visibility = View.GONE
                                tvTitle.visibility = View.GONE
                                ivLine.visibility = View.INVISIBLE
                            }
                        } else {
                            // 不显示了
                            ivCollect.visibility = View.GONE
                            tvTitle.visibility = View.GONE
                            ivLine.visibility = View.INVISIBLE
                        }
                    } else {
                        ivCollect.visibility = View.GONE
                        tvTitle.visibility = View.GONE
                        ivLine.visibility = View.INVISIBLE
                    }
                }
            }
            // Logged for any task that is set, whatever collectFlag holds.
            val taskBundle = Bundle()
            taskBundle.putString("cardName", id)
            Analytics.Tracker.reportEvent(taskBundle, "ListLongPress_Dialog_onCreate")
        }
        Analytics.Tracker.reportEvent(
            WindowUtils.createBundle("from", "longpress"),
            "RecommendList_onCreate"
        )
    }

    /**
     * Emptied through clearCache each time the view is destroyed, after the base class's teardown.
     */
    private val cache = mutableMapOf<String, Any>()
    override fun clearCache() {
        cache.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearCache()
    }
}
