/*
 * Renders a painting task on Android. prepare runs on a worker thread: it opens the finished
 * picture through a region decoder and the contour picture as a mutable bitmap, paints the
 * already-filled sections onto the contour, marks the renderer prepared and tells a weakly held
 * ready listener. After that, single sections are rendered on RxJava's computation scheduler and
 * their results arrive on the main thread, while any activated-group change clears the section
 * cache and starts a full re-render. Contour paths loaded from SVG data feed buildContourBitmap
 * and createPreview, and a contour PDF page can be opened. release undoes prepare and openPdf and
 * returns the state to uninitialized.
 */
package com.ixvonix.lib

import android.app.Application
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.BitmapRegionDecoder
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Point
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.pdf.PdfRenderer
import android.os.ParcelFileDescriptor
import android.text.TextPaint
import android.text.TextUtils
import androidx.annotation.WorkerThread
import com.coloring.book.paint.by.number.sing2.R
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.norsalix.art.PaintingApplication
import com.norsalix.art.model.PaintingTask
import com.norsalix.art.model.Section
import com.norsalix.art.utils.FirebaseRemoteConfigManager
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.lang.ref.WeakReference
import kotlin.math.roundToInt
import kotlin.random.Random

class PaintingRenderer(val task: PaintingTask) {
    /**
     * Captured from the task's width and height once, at construction, and not updated later.
     */
    val canvasSize: Point = Point(task.getWidth(), task.getHeight())
    /**
     * Starts at UNINITIALIZED. prepare sets it to PREPARED and release sets it back, and isReady
     * also needs the task itself to be ready.
     */
    var state: Int = State.UNINITIALIZED
    /**
     * Filled by loadContourSvg and emptied by release. buildContourBitmap and createPreview draw
     * each entry's fill and stroke.
     */
    val pathList: MutableList<PathPaint> = ArrayList()
    var contourDisposable: Disposable? = null
    // Background paint
    val backgroundPaint: Paint = Paint().apply {
        color = Color.parseColor("#FFF4F4F4")
    }
    /**
     * Set by prepare to the contour bitmap's width divided by task.getWidth for that width, and
     * passed to each SectionRenderTask. Example: a 2048-wide contour with task.getWidth returning
     * 1024 gives 2.
     */
    var zoomX: Float = 1.0f
    var zoomY: Float = 1.0f

    /**
     * Opened by prepare only when the finished picture file exists. Each method here that reads it
     * first checks for both null and recycled.
     */
    var regionDecoder: BitmapRegionDecoder? = null
    /**
     * Not assigned in this class; release recycles it and sets it to null.
     */
    var backupRegionDecoder: BitmapRegionDecoder? = null
    @JvmField
    var contourBitmap: Bitmap? = null
    @JvmField
    var contourCanvas: Canvas? = null
    val sectionPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * release recycles and forgets every entry. Because it is a set, a bitmap added twice is
     * recycled once.
     */
    val bitmapsToRecycle = LinkedHashSet<Bitmap>()
    /**
     * Set by loadContourSvg. When false, buildContourBitmap returns the contour itself and
     * createPreview skips the paths.
     */
    var hasContourSvg = false
    /**
     * Read only in applyHighlightPattern's pattern 1 case: 1 picks the blue bitmap, and any other
     * value picks a plain color.
     */
    var highlightPattern = 0
    /**
     * createPreview draws the SVG paths only when this is not 1.
     */
    var quality = 0

    /**
     * Held weakly so the renderer does not keep the listener alive. prepare notifies the listener
     * only if it is still reachable.
     */
    var readyListenerRef: WeakReference<ReadyListener>? = null

    /**
     * Sections filled since this renderer was made for the task; the screen saves when true.
     */
    private val executedAtStart = task.executedSectionCount
    /**
     * Only the counts are compared, so two different sets of filled sections with equal counts
     * read as unchanged.
     */
    val isChanged: Boolean
        get() = task.executedSectionCount != executedAtStart
    /**
     * Set by openPdf. release closes the page before this renderer.
     */
    var pdfRenderer: PdfRenderer? = null
    var pdfPage: PdfRenderer.Page? = null

    interface ReadyListener {
        fun onReady()
    }

    /**
     * applyHighlightPattern gives this paint either a tiled bitmap shader or a plain color.
     */
    val highlightPaint = Paint(
        Paint.ANTI_ALIAS_FLAG
    ).also {
        it.style = Paint.Style.FILL
    }
    @JvmField
    val sectionCache: MutableMap<Section, Bitmap> =
        LinkedHashMap()
    val overlayPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    val labelPaint: TextPaint
    val groupIdRadius: Float
    var ready = false
    var patternWidth = 1

    /**
     * The context is the first available of the weak holder, the provider and the application
     * instance. The last one is asserted non-null, so construction throws when none is set.
     */
    init {
        labelPaint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
            val colorLabelText = "#000000"
            val colorLabelBorder = "#EEEEEE"
            // Paint text size is in raw pixels, so labels are not scaled for screen density.
            textSize = 10.toFloat()
            color = Color.parseColor(colorLabelText)
            textAlign =
                Paint.Align.CENTER
            // A shadow with no offset draws a halo in the border color around each label.
            setShadowLayer(5f, 0f, 0f, Color.parseColor(colorLabelBorder))
        }
        val context: Context = (AppContextHolder.contextRef?.get() as Context?)
            ?: AppContextProvider.getContext()
            ?: PaintingApplication.instance!!
        groupIdRadius =
            context.resources.getDimension(R.dimen.draw_group_id_radius_criteria)
        Paint(Paint.ANTI_ALIAS_FLAG)
    }

    override fun toString(): String {
        return task.toString()
    }

    var groupDisposable: Disposable? = null
    @JvmField
    var sectionDisposable: Disposable? = null
    /**
     * prepare registers this listener and release removes it. Every activation change, for any
     * group and either direction, calls refreshAsync on this renderer.
     */
    val groupChangeListener: PaintingTask.OnActivatedGroupChangedListener =
        object : PaintingTask.OnActivatedGroupChangedListener {
            override fun onActivatedGroupChanged(groupId: Int, activated: Boolean) {
                refreshAsync(this@PaintingRenderer)
            }
        }

    interface LoadCallback {
        fun onStart()
        fun onComplete()
        fun onError(throwable: Throwable)
    }

    // Ratio of the region decoder's width to the task's width; 1 when it can't be read.
    @WorkerThread
    fun getRegionWidthRatio(): Float {
        return try {
            if (regionDecoder != null) {
                if (regionDecoder!!.isRecycled) {
                    1f
                } else {
                    // Example: a decoder 1024 wide with task.getWidth returning 2048 gives 0.5.
                    // decodeSectionRegion multiplies section bounds by this ratio.
                    regionDecoder!!.width.toFloat() / task.getWidth(regionDecoder!!.width)
                }
            } else 1f
        } catch (e: IllegalStateException) {
            val manager = FirebaseRemoteConfigManager.getInstance()
            val reportRatio = manager.getLong(
                manager.defaultValues["non_fatal_report_ratio"] as Long,
                "non_fatal_report_ratio"
            )
            // The exception is recorded only when the report ratio is above the value from
            // Random.nextInt(0, 100). A ratio of 0 or below is treated as 100.
            if ((if (reportRatio <= 0L) 100L else reportRatio).toInt() > Random.nextInt(0, 100)) {
                FirebaseCrashlytics.getInstance().recordException(e)
            }
            1f
        }
    }

    /**
     * Works like getRegionWidthRatio but for heights, with the same sampled Crashlytics report and
     * fallback of 1.
     */
    @WorkerThread
    fun getRegionHeightRatio(): Float {
        return try {
            if (regionDecoder != null) {
                if (regionDecoder!!.isRecycled) {
                    1f
                } else {
                    regionDecoder!!.height.toFloat() / task.getHeight(regionDecoder!!.height)
                }
            } else 1f
        } catch (e: IllegalStateException) {
            val manager = FirebaseRemoteConfigManager.getInstance()
            val reportRatio = manager.getLong(
                manager.defaultValues["non_fatal_report_ratio"] as Long,
                "non_fatal_report_ratio"
            )
            if ((if (reportRatio <= 0L) 100L else reportRatio).toInt() > Random.nextInt(0, 100)) {
                FirebaseCrashlytics.getInstance().recordException(e)
            }
            1f
        }
    }

    /**
     * True only when the decoder exists, is not recycled, and task.getWidth and getHeight, given
     * the decoder's size, return that same size. createPreview uses this same size test to decide
     * whether section crops need rescaling.
     */
    fun isRegionDecoderValid(): Boolean {
        return if (regionDecoder == null) false else {
            if (regionDecoder!!.isRecycled) {
                false
            } else {
                task.getWidth(regionDecoder!!.width) == regionDecoder!!.width && task.getHeight(
                    regionDecoder!!.height
                ) == regionDecoder!!.height
            }
        }
    }

    /**
     * Returns null when there is no contour. With SVG paths, it returns a new bitmap of the
     * contour's size that this renderer does not track: every path is drawn first and the contour
     * is drawn over them. Without SVG paths it returns contourBitmap itself, which release will
     * recycle.
     */
    fun buildContourBitmap(context: Application): Bitmap? {
        return contourBitmap?.let { bitmap ->
            if (hasContourSvg) {
                val resultBitmap = Bitmap.createBitmap(
                    bitmap.width, bitmap.height,
                    Bitmap.Config.ARGB_8888
                )
                val resultCanvas = Canvas(resultBitmap)
                for (path in pathList) {
                    path.translate(0f, 0f)
                    path.scale(1f)
                    path.fillPaint.color
                    // Only a FILL style draws the fill paint and only a STROKE style draws the
                    // stroke paint, so a path whose paint is FILL_AND_STROKE is not drawn through
                    // that paint.
                    if (path.fillPaint.style == Paint.Style.FILL) {
                        resultCanvas.drawPath(path.path, path.fillPaint)
                    }
                    if (path.strokePaint.style == Paint.Style.STROKE) {
                        resultCanvas.drawPath(path.path, path.strokePaint)
                    }
                }
                resultCanvas.drawBitmap(bitmap, 0f, 0f, Paint())
                resultBitmap
            } else bitmap // no SVG, return the bitmap as-is
        }
    }

    /**
     * Every branch returns a bitmap at half size. index matters only when there is neither a
     * contour nor a finished image: index 1 makes the fallback 2048 by 3641 (2048 × 16/9,
     * rounded), and any other index makes it 2048 by 2048.
     */
    fun createPreview(index: Int, context: Application): Bitmap {
        val previewWidth = 2048
        val aspectRatio = if (index == 1) 16f / 9 else 1f
        return if (contourBitmap != null) {
            val w = (contourBitmap!!.width * 0.5f).toInt()
            val h = (contourBitmap!!.height * 0.5f).toInt()
            // RGB_565 has no alpha, so the white erase gives an opaque background before the
            // contour is drawn scaled to half size.
            val resultBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.RGB_565)
            resultBitmap.eraseColor(Color.WHITE)
            val canvas = Canvas(resultBitmap)
            canvas.drawBitmap(
                contourBitmap!!,
                Rect(0, 0, contourBitmap!!.width, contourBitmap!!.height),
                Rect(0, 0, w, h),
                Paint()
            )
            if (hasContourSvg && quality != 1) {
                for (path in pathList) {
                    path.translate(0f, 0f)
                    // Paths are drawn at scale 0.5 to match the half-size canvas, and scale(1f) is
                    // called after each one is drawn.
                    path.scale(0.5f)
                    if (path.fillPaint.style == Paint.Style.FILL) {
                        canvas.drawPath(path.path, path.fillPaint)
                    }
                    if (path.strokePaint.style == Paint.Style.STROKE) {
                        canvas.drawPath(path.path, path.strokePaint)
                    }
                    path.scale(1f)
                }
            }
            resultBitmap
        } else {
            // Without a contour, the finished image is drawn at alpha 63 of 255 over white, and is
            // recycled right after it is drawn.
            val bgBitmap = task.getFinishImage(context)
            val resultBitmap = Bitmap.createBitmap(
                bgBitmap?.width ?: previewWidth,
                bgBitmap?.height ?: (previewWidth * aspectRatio).roundToInt(),
                Bitmap.Config.ARGB_4444
            )
            val canvas = Canvas(resultBitmap)
            val bgPaint = Paint().apply { alpha = 63 }
            canvas.drawColor(Color.WHITE)
            if (bgBitmap != null) {
                canvas.drawBitmap(bgBitmap, 0f, 0f, bgPaint)
                bgBitmap.recycle()
            }
            // With no usable decoder, the faded image is only halved.
            if (regionDecoder == null) {
                Bitmap.createScaledBitmap(
                    resultBitmap,
                    (resultBitmap.width * 0.5f).toInt(),
                    (resultBitmap.height * 0.5f).toInt(), false
                )
            } else if (regionDecoder!!.isRecycled) {
                Bitmap.createScaledBitmap(
                    resultBitmap,
                    (resultBitmap.width * 0.5f).toInt(),
                    (resultBitmap.height * 0.5f).toInt(), false
                )
            } else {
                // Each executed section is redrawn at full strength: its bounds are cropped from
                // the finished picture and the crop is used as a shader inside the section's path.
                for (group in task.sectionGroupSet) {
                    for (section in group.sectionList) {
                        // Ignore any invalid section
                        if (section == null || !task.isSectionExecuted(section)) {
                            continue
                        }
                        val sectionRegionRect = section.regionRect
                        val sectionRegionBound = Rect(
                            sectionRegionRect.left.toInt(),
                            sectionRegionRect.top.toInt(),
                            sectionRegionRect.right.toInt(),
                            sectionRegionRect.bottom.toInt()
                        )
                        val croppedBitmap =
                            regionDecoder!!.decodeRegion(sectionRegionBound, null)
                        // If decoder's size is different from the size of Painting, always create a copy
                        if (task.getWidth(regionDecoder!!.width) == regionDecoder!!.width &&
                            task.getHeight(regionDecoder!!.height) == regionDecoder!!.height
                        ) {
                            sectionPaint.shader =
                                BitmapShader(
                                    croppedBitmap,
                                    Shader.TileMode.REPEAT,
                                    Shader.TileMode.REPEAT
                                )
                        }
                        // If size of region Decoder is different.
                        else {
                            // When the decoder's size differs, the crop is stretched to the task's
                            // full size before it becomes the shader.
                            sectionPaint.shader = BitmapShader(
                                Bitmap.createScaledBitmap(
                                    croppedBitmap,
                                    task.getWidth(regionDecoder!!.width),
                                    task.getHeight(regionDecoder!!.height), false
                                ),
                                Shader.TileMode.REPEAT,
                                Shader.TileMode.REPEAT
                            )
                        }
                        val localSectionPath = section.path
                        // The path is shifted to the section's origin and the canvas is moved back
                        // by the same amount, so the path lands in place while the shader lines up
                        // with the crop. Example: for a section at (100, 40), path point (120, 50)
                        // draws at (120, 50) and samples crop pixel (20, 10).
                        localSectionPath.offset(-sectionRegionRect.left, -sectionRegionRect.top)
                        canvas.translate(sectionRegionRect.left, sectionRegionRect.top)
                        canvas.drawPath(localSectionPath, sectionPaint)
                        canvas.translate(-sectionRegionRect.left, -sectionRegionRect.top)
                        croppedBitmap.recycle()
                    }
                }
                Bitmap.createScaledBitmap(
                    resultBitmap,
                    (resultBitmap.width * 0.5f).toInt(),
                    (resultBitmap.height * 0.5f).toInt(), false
                )
            }
        }
    }

    /**
     * Draws one section's path with its paint at the top-left of its bounds. drawSection does
     * nothing when any of bounds, path or paint is null.
     */
    class SectionDrawInfo(
        @JvmField val section: Section,
        val bounds: RectF?,
        val path: Path?,
        @JvmField val paint: Paint?
    ) {
        fun drawSection(canvas: Canvas) {
            if (bounds == null || path == null || paint == null) {
                return
            }
            // The translation is undone after drawing, so the canvas matrix is the same before and
            // after the call.
            canvas.translate(bounds.left, bounds.top)
            canvas.drawPath(path, paint)
            canvas.translate(-bounds.left, -bounds.top)
        }
    }

    interface SectionResultCallback {
        /**
         * Callback for loading single section
         */
        fun onSectionResult(
            success: Boolean,
            section: Section?
        )
    }

    /**
     * loadSectionBitmap reports failure at once whenever this is false.
     */
    fun isReady(): Boolean {
        return state == State.PREPARED && task.isReady
    }

    /**
     * Chooses the highlight paint from the stored pattern preference: 3 uses the blue bitmap, 4
     * the pink bitmap, and 1 uses blue or a plain color depending on highlightPattern. Any other
     * value uses blue and writes 3 back to the preference.
     */
    @WorkerThread
    fun applyHighlightPattern(context: Context) {
        val currentPattern = CoroutineBuilders.getIntPreference(context, 3, "prefHighlightAreaPattern")
        when (currentPattern) {
            3 -> {
                val bm = BitmapFactory.decodeResource(
                    context.resources,
                    R.drawable.active_highlight_bg_blue
                )
                highlightPaint.shader = BitmapShader(
                    bm,
                    Shader.TileMode.REPEAT,
                    Shader.TileMode.REPEAT
                )
                // patternWidth holds the tile bitmap's width in pixels, and the plain-color case
                // sets it to 1.
                patternWidth = bm.width
            }

            4 -> {
                val bm = BitmapFactory.decodeResource(
                    context.resources,
                    R.drawable.active_highlight_bg_pink
                )
                highlightPaint.shader = BitmapShader(
                    bm,
                    Shader.TileMode.REPEAT,
                    Shader.TileMode.REPEAT
                )
                patternWidth = bm.width
            }

            1 -> {
                if (highlightPattern == 1) {
                    val bm = BitmapFactory.decodeResource(
                        context.resources,
                        R.drawable.active_highlight_bg_blue
                    )
                    highlightPaint.shader = BitmapShader(
                        bm,
                        Shader.TileMode.REPEAT,
                        Shader.TileMode.REPEAT
                    )
                    patternWidth = bm.width
                } else {
                    // The shader is cleared because, while a shader is set, it replaces the
                    // paint's color.
                    highlightPaint.shader = null
                    val highlightColor = Color.parseColor("#A9A9A9")
                    highlightPaint.color = highlightColor
                    patternWidth = 1
                }
            }

            else -> {
                val bm = BitmapFactory.decodeResource(
                    context.resources,
                    R.drawable.active_highlight_bg_blue
                )
                highlightPaint.shader = BitmapShader(
                    bm,
                    Shader.TileMode.REPEAT,
                    Shader.TileMode.REPEAT
                )
                CoroutineBuilders.putIntPreference(context, 3, "prefHighlightAreaPattern")

                patternWidth = bm.width
            }
        }
    }

    /**
     * Opens the task's pictures: the finished picture for section regions, the contour picture as
     * a mutable bitmap (blank at the task's size when there is none) with the filled sections
     * already painted on it. Then the renderer follows group changes and is ready.
     */
    @WorkerThread
    fun prepare(context: Context) {
        val finishedPath = task.getFinishedImagePath(context)
        if (File(finishedPath).exists()) {
            // The finished picture is opened only if its file exists. Otherwise regionDecoder
            // keeps whatever value it had.
            @Suppress("DEPRECATION")
            regionDecoder = BitmapRegionDecoder.newInstance(finishedPath, false)
        }
        // inMutable is needed because sections are painted straight onto this bitmap. decodeFile
        // returns null for a missing or unreadable file, which falls back to a blank bitmap at the
        // task's size.
        val contour = BitmapFactory.decodeFile(task.getContourImagePath(context), BitmapFactory.Options().apply {
            inMutable = true
            inPreferredConfig = Bitmap.Config.ARGB_8888
        }) ?: Bitmap.createBitmap(task.getWidth(), task.getHeight(), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(contour)
        contourBitmap = contour
        contourCanvas = canvas
        zoomX = contour.width.toFloat() / task.getWidth(contour.width)
        zoomY = contour.height.toFloat() / task.getHeight(contour.height)
        applyHighlightPattern(context)
        // From here on, each group change calls refreshAsync.
        task.addOnActivatedGroupChangedListener(groupChangeListener)
        for (group in task.sectionGroupSet) {
            for (section in group.sectionList) {
                if (section == null || !task.isSectionExecuted(section)) continue
                // Each section gets an empty holder. Whatever bitmap the holder holds once the
                // section is drawn onto the contour is recycled.
                val holder = ValueHolder<Bitmap>()
                SectionRenderTask(section, this, holder, zoomX, zoomY).call().drawSection(canvas)
                holder.value?.recycle()
            }
        }
        // The state becomes PREPARED only after every filled section is drawn, so isReady stays
        // false during the loop.
        state = State.PREPARED
        readyListenerRef?.get()?.onReady()
    }

    /**
     * The finished picture under a section's bounds, or null without a usable decoder.
     */
    @WorkerThread
    fun decodeSectionRegion(section: Section): Bitmap? {
        // Section bounds are scaled onto the decoder by the two ratios, flooring left and top and
        // rounding right and bottom up so partial pixels are covered. Example: left 10.4 and right
        // 20.2 with ratio 0.5 give 5 and 11.
        val decoder = regionDecoder ?: return null
        if (decoder.isRecycled) return null
        val bounds = section.regionRect
        val widthRatio = getRegionWidthRatio()
        val heightRatio = getRegionHeightRatio()
        val rect = Rect(
            (bounds.left * widthRatio).toInt(), (bounds.top * heightRatio).toInt(),
            Math.ceil((bounds.right * widthRatio).toDouble()).toInt(), Math.ceil((bounds.bottom * heightRatio).toDouble()).toInt()
        )
        // intersect clips the rect to the decoder and returns false when they do not overlap. An
        // empty clipped rect also returns null, so decodeRegion is not called with an empty area.
        if (!rect.intersect(0, 0, decoder.width, decoder.height) || rect.isEmpty) return null
        return decoder.decodeRegion(rect, null)
    }

    // Opens the first page of the contour PDF file, if it exists.
    fun openPdf(context: Context) {
        val contoursPdfImagePath = task.getContourPdfImagePath(context)
        if (TextUtils.isEmpty(contoursPdfImagePath)) {
            return
        }
        val pdfFile = File(contoursPdfImagePath!!)
        if (!pdfFile.exists()) {
            return
        }
        // The descriptor is closed here only when PdfRenderer fails. On success the renderer owns
        // the descriptor, and closing the renderer in release closes it.
        val fileDescriptor = ParcelFileDescriptor.open(
            pdfFile,
            ParcelFileDescriptor.MODE_READ_ONLY
        )
        val tempPdfRenderer = try {
            PdfRenderer(fileDescriptor)
        } catch (e: Exception) {
            fileDescriptor.close()
            throw e
        }
        // A PDF with no pages leaves pdfPage null, while pdfRenderer is still stored.
        if (tempPdfRenderer.pageCount > 0) {
            pdfPage = tempPdfRenderer.openPage(0)
        }
        pdfRenderer = tempPdfRenderer
    }

    /**
     * Fills pathList from the encrypted pack when the flag is on and that file exists, and
     * otherwise from the task's SVG file. Returns the loader's result, or true when no loader ran.
     * hasContourSvg stays unchanged when the task gives no SVG path.
     */
    fun loadContourSvg(context: Context, path: String): Boolean {
        var res = true
        if (FeatureFlags.encryptedPack && PaintingTask.isContentCryptFileExist(
                context,
                path
            )
        ) {
            val du = System.currentTimeMillis()
            val data = CryptFileHelper.load(context, path).data
            // Null data is loaded as an empty string, and hasContourSvg is still set to true.
            val xml = data ?: ""
            res = AdapterFactory.loadFromCache(pathList, xml)
            hasContourSvg = true
            TimeLogUtils.logElapsed(du, StringBuilders.newBuilder("prepare svg takes "), " ms", "em4")
            return res
        }
        val du = System.currentTimeMillis()
        val svgFilePath = task.getContourSvgImagePath(context)
        if (!TextUtils.isEmpty(svgFilePath)) {
            val svgFile = File(svgFilePath!!)
            if (svgFile.exists()) {
                hasContourSvg = true
                res = AdapterFactory.loadFromFile(pathList, svgFile, true)
            } else {
                hasContourSvg = false
            }
        }
        TimeLogUtils.logElapsed(du, StringBuilders.newBuilder("prepare svg takes "), " ms", "em4")
        return res
    }

    /**
     * There is no in-progress value, so a renderer that is part-way through prepare reads as
     * UNINITIALIZED.
     */
    private object State {
        const val UNINITIALIZED = 1
        const val PREPARED = 3
    }

    /**
     * When the renderer is not ready, the listener gets failure with a null section. Otherwise any
     * cached bitmap for the section leaves the cache and goes to the render task through the
     * holder, so clearSectionCache no longer recycles it. Rendering runs on the computation
     * scheduler, and the observer receives the result on the main thread.
     */
    fun loadSectionBitmap(section: Section, listener: SectionResultCallback?) {
        if (!isReady()) {
            listener?.onSectionResult(false, null)
            return
        }
        val bitmapHolder = ValueHolder<Bitmap>()
        bitmapHolder.value = sectionCache.remove(section)
        val renderTask = SectionRenderTask(section, this, bitmapHolder, zoomX, zoomY)
        Single.fromCallable(renderTask).subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(PackRenderObserver(this, bitmapHolder, listener))
    }

    /**
     * Undoes prepare and openPdf: it disposes live subscriptions, recycles the cached, decoder,
     * contour and queued bitmaps, clears the paths and resets the state so isReady is false.
     */
    fun release() {
        task.releaseOnActivatedGroupChangedListener()
        if (groupDisposable != null && !groupDisposable!!.isDisposed) {
            groupDisposable!!.dispose()
        }
        if (sectionDisposable?.isDisposed == false) {
            sectionDisposable!!.dispose()
        }
        clearSectionCache()
        regionDecoder?.recycle()
        regionDecoder = null
        backupRegionDecoder?.recycle()
        backupRegionDecoder = null
        contourCanvas = null
        contourBitmap?.recycle()
        contourBitmap = null
        state = State.UNINITIALIZED
        // The page is closed first because PdfRenderer cannot be closed while one of its pages is
        // still open.
        pdfPage?.close()
        pdfPage = null
        pdfRenderer?.close()
        pdfRenderer = null
        pathList.clear()
        for (bitmap in bitmapsToRecycle) bitmap.recycle()
        bitmapsToRecycle.clear()
    }

    /**
     * Each cached bitmap is recycled and its entry removed through the iterator, which lets the
     * map shrink during iteration without a ConcurrentModificationException.
     */
    fun clearSectionCache() {
        val iterator = sectionCache.entries.iterator()
        while (iterator.hasNext()) {
            val (_, value) = iterator.next()
            value.recycle()
            iterator.remove()
        }
        sectionCache.clear()
    }

    companion object {
        const val INITIAL_FLAG = 0

        /**
         * Re-renders this renderer on the computation scheduler and hands the result to an
         * observer on the main thread. groupChangeListener calls this for every activation change.
         */
        @JvmStatic
        fun refreshAsync(em: PaintingRenderer) {
            // The cache is cleared first so bitmaps from before the change are not reused.
            em.clearSectionCache()
            val renderTask = RenderTask(em)
            Single.fromCallable(renderTask).subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(MapSingleObserver(em))
        }
    }

}
