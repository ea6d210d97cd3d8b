package com.norsalix.art.activity

import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.Toast
import com.coloring.book.paint.by.number.sing2.R
import com.ixvonix.lib.ClickDispatcher2
import com.ixvonix.lib.ClickHandler
import com.ixvonix.lib.CropActionClickListener
import com.ixvonix.lib.DispatchingClickListener
import com.ixvonix.lib.RewardClickListener
import com.ixvonix.lib.SplashAdBaseActivity
import com.ixvonix.lib.SubmitClickListener
import com.ixvonix.lib.ToastUtils
import com.ixvonix.lib.UgcUploadTermsDialog
import com.yalantis.ucrop.model.AspectRatio
import com.yalantis.ucrop.view.GestureCropImageView
import com.yalantis.ucrop.view.UCropView
import com.yalantis.ucrop.view.widget.AspectRatioTextView

/**
 * Crops the picture the user chose for an upload (uCrop's extras: input and output uri, maximum
 * size, compression format) to 1:1 or 4:3, turned as the user likes, and returns the output uri.
 */
class CropActivity : SplashAdBaseActivity() {
    lateinit var mGestureCropImageView: GestureCropImageView
    lateinit var vLoading: View
    lateinit var tvRatio1_1: View
    lateinit var tvRatio4_3: View

    /** the ratio items, each a frame whose first child is its AspectRatioTextView */
    val aspectRatioViews = ArrayList<ViewGroup>()
    var isCropping = false
    var compressFormat: Bitmap.CompressFormat = COMPRESS_FORMAT
    var compressQuality = COMPRESS_QUALITY

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_crop)
        vLoading = findViewById(R.id.v_loading)
        mGestureCropImageView = findViewById<UCropView>(R.id.ucrop).cropImageView
        mGestureCropImageView.setMaxResultImageSizeX(intent.getIntExtra("com.yalantis.ucrop.MaxSizeX", 0))
        mGestureCropImageView.setMaxResultImageSizeY(intent.getIntExtra("com.yalantis.ucrop.MaxSizeY", 0))
        compressFormat = intent.getStringExtra("com.yalantis.ucrop.CompressionFormatName")
            ?.let { name -> Bitmap.CompressFormat.values().firstOrNull { it.name == name } } ?: COMPRESS_FORMAT
        val inputUri: Uri? = intent.getParcelableExtra("com.yalantis.ucrop.InputUri")
        val outputUri: Uri? = intent.getParcelableExtra("com.yalantis.ucrop.OutputUri")
        try {
            mGestureCropImageView.setImageUri(inputUri!!, outputUri!!)
        } catch (e: Exception) {
            ToastUtils.makeText(this, R.string.ugc_upload_failed_message, Toast.LENGTH_SHORT).show()
            finish()
            return
        }
        val ratioContainer = findViewById<ViewGroup>(R.id.ll_ratio)
        for (ratio in listOf(AspectRatio("1:1", 1f, 1f), AspectRatio("4:3", 4f, 3f))) {
            val item = FrameLayout(this)
            val text = AspectRatioTextView(this)
            text.setAspectRatio(ratio)
            item.addView(text)
            item.setOnClickListener(CropActionClickListener(this, 1))
            ratioContainer.addView(item)
            aspectRatioViews.add(item)
        }
        aspectRatioViews[0].isSelected = true
        mGestureCropImageView.setTargetAspectRatio(1f)
        tvRatio1_1 = findViewById(R.id.tv_ratio_1_1)
        tvRatio1_1.isSelected = true
        tvRatio1_1.setOnClickListener(SubmitClickListener(this, 4))
        tvRatio4_3 = findViewById(R.id.tv_ratio_4_3)
        tvRatio4_3.setOnClickListener(ClickHandler(this, 4))
        findViewById<View>(R.id.iv_back).setOnClickListener(ClickDispatcher2(this, 7))
        findViewById<View>(R.id.iv_rotate).setOnClickListener(RewardClickListener(this, 7))
        findViewById<View>(R.id.iv_reset).setOnClickListener(DispatchingClickListener(this, 6))
        findViewById<View>(R.id.tv_crop).setOnClickListener(CropActionClickListener(this, 0))
    }

    /** a crop under way is not left with back */
    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        if (isCropping) {
            return
        }
        setResult(RESULT_CANCELED)
        super.onBackPressed()
    }

    /** the user agreed to the upload terms: the crop the terms held back goes on */
    class UploadTermsListener(private val activity: CropActivity) : UgcUploadTermsDialog.Callback {
        override fun onResult() {
            activity.isCropping = true
            activity.mGestureCropImageView.cropAndSaveImage(
                activity.compressFormat, activity.compressQuality, com.ixvonix.lib.CropResultCallback(activity)
            )
        }
    }

    companion object {
        @JvmField
        val COMPRESS_FORMAT: Bitmap.CompressFormat = Bitmap.CompressFormat.JPEG
        const val COMPRESS_QUALITY = 90
    }
}
