/*
 * Handles clicks on the crop screen and picks its behaviour from the action code. Code 0 shows the
 * activity's loading view. It then either asks for the upload terms or, once they were accepted,
 * starts the asynchronous crop with a CropResultCallback. Any other code treats the clicked view
 * as an aspect-ratio tab. That tab's ratio is applied to the crop view, and the selection is moved
 * across the activity's aspectRatioViews.
 */
package com.ixvonix.lib

import android.content.Context
import android.view.View
import android.view.ViewGroup

import com.norsalix.art.activity.CropActivity
import com.yalantis.ucrop.view.widget.AspectRatioTextView

/**
 * Code 0 starts the crop flow, and every other value is handled as an aspect-ratio tab click.
 */
class CropActionClickListener(val activity: CropActivity, val action: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                with(activity) {
                    // Shown before the branch, so it stays visible while the terms dialog is open
                    // too.
                    vLoading.visibility = View.VISIBLE
                    val prefs = applicationContext.getSharedPreferences("misc_prefs", Context.MODE_PRIVATE)
                    // A missing key reads as false, so the terms dialog appears until the flag has
                    // been stored.
                    val termsSkipped: Boolean = prefs.getBoolean("pref_upload_terms", false)
                    if (!termsSkipped) {
                        val dialog = UgcUploadTermsDialog()
                        // Back presses and outside touches cannot close it, so the flow goes on
                        // through UploadTermsListener.
                        dialog.isCancelable = false
                        dialog.callback = CropActivity.UploadTermsListener(this)
                        dialog.show(supportFragmentManager, "upload_dialog_terms")
                    } else {
                        // Set before the crop starts, since saving finishes asynchronously in
                        // CropResultCallback.
                        isCropping = true
                        mGestureCropImageView.cropAndSaveImage(compressFormat, compressQuality, CropResultCallback(this));
                    }
                }
            }

            else -> {
                with(activity) {
                    val mCropView = mGestureCropImageView
                    // The cast throws if the clicked view is not a ViewGroup. Its first child must
                    // be an AspectRatioTextView.
                    v as ViewGroup
                    val cropTextView = v.getChildAt(0) as AspectRatioTextView
                    // Clicking the selected ratio again swaps its width and height (a ratio of 0,
                    // the picture's own, is not swapped). The ratio is applied on every click.
                    mCropView.setTargetAspectRatio(cropTextView.getAspectRatio(v.isSelected))
                    mCropView.setImageToWrapCropBounds(true)
                    // An already selected tab keeps the selection unchanged. Otherwise exactly the
                    // clicked view, matched by identity, becomes selected.
                    if (!v.isSelected) {
                        for (item in aspectRatioViews) {
                            item.isSelected = item === v
                        }
                    }
                }
            }
        }
    }
}
