/*
 * Lets the user take a photo or pick a JPEG/PNG image, then hands it to CropActivity. Each button
 * first checks its permission. If the permission is missing, it requests it, and
 * onRequestPermissionsResult resumes the same action once the first result is granted. The camera
 * path stores the URI of a fresh file in pendingCaptureUri, and onActivityResult reads it back
 * when the capture returns. The gallery path takes its URI from the result intent. Both paths end
 * in cropImage, which starts CropActivity from the host activity and dismisses this dialog, so the
 * crop result is delivered to that activity and not to this dialog.
 */
package com.ixvonix.lib

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.ComponentActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.coloring.book.paint.by.number.sing2.R
import com.norsalix.art.PaintingApplication
import com.norsalix.art.activity.CropActivity
import com.safedk.android.analytics.brandsafety.BrandSafetyUtils
import com.safedk.android.utils.Logger
import java.io.File
import java.io.IOException
import java.lang.ref.Reference
import java.util.LinkedHashMap

class UgcUploadDialog : BaseDialogFragment2() {

    companion object {
        const val NO_VALUE = 0
        private const val PICK_IMAGE_REQUEST_CODE = 1001
        private const val CAPTURE_IMAGE_REQUEST_CODE = 1002
        private const val GALLERY_PERMISSION_REQUEST_CODE = 1003
        private const val CAMERA_PERMISSION_REQUEST_CODE = 1004
        /**
         * This code is passed to the activity's startActivityForResult, so the crop result reaches
         * the host activity. The when in this class's onActivityResult has no branch for it.
         */
        private const val CROP_REQUEST_CODE = 69

        // Reports the intent to SafeDK's ad click detection before starting it
        fun activityStartActivityForResult(
            activity: ComponentActivity,
            intent: Intent?,
            requestCode: Int
        ) {
            Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/activity/ComponentActivity;->startActivityForResult(Landroid/content/Intent;I)V")
            // A null intent is only logged: nothing is reported or started.
            if (intent == null) {
                return
            }
            BrandSafetyUtils.detectAdClick(intent, "bolts")
            activity.startActivityForResult(intent, requestCode)
        }

        // Reports the intent to SafeDK's ad click detection before starting it
        fun fragmentStartActivityForResult(fragment: Fragment, intent: Intent?, requestCode: Int) {
            Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/fragment/app/Fragment;->startActivityForResult(Landroid/content/Intent;I)V")
            if (intent == null) {
                return
            }
            BrandSafetyUtils.detectAdClick(intent, "bolts")
            fragment.startActivityForResult(intent, requestCode)
        }
    }

    /**
     * Set by launchCamera, which leaves it null when no camera app resolves, storage is not
     * mounted or creating the file fails. It is read when the capture returns and is held only in
     * this instance's field.
     */
    var pendingCaptureUri: Uri? = null
    val viewCache: LinkedHashMap<Int, View> = LinkedHashMap()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initDialog()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.dialog_ugc_upload, container).apply {
        // DialogFragment creates its dialog before onCreateView, so the window is normally
        // available here.
        dialog?.window?.let {
            WindowUtils.setupWindow(0, it, 1)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val activity = activity ?: return
        view.findViewById<AppCompatImageView>(com.ironsource.sdk.mediation.R.id.iv_close).setOnClickListener {
            dismiss()
        }
        view.findViewById<ConstraintLayout>(R.id.cl_camera_btn).setOnClickListener {
            // If CAMERA is already granted, the camera opens at once. Otherwise the flow continues
            // in onRequestPermissionsResult.
            if (ContextCompat.checkSelfPermission(
                    activity,
                    Manifest.permission.CAMERA
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                pendingCaptureUri = launchCamera(activity)
            } else {
                // The fragment's requestPermissions is used so the result arrives in this
                // fragment's onRequestPermissionsResult.
                requestPermissions(
                    arrayOf(Manifest.permission.CAMERA),
                    CAMERA_PERMISSION_REQUEST_CODE
                )
            }
        }
        view.findViewById<ConstraintLayout>(R.id.cl_album_btn).setOnClickListener {
            if (ContextCompat.checkSelfPermission(
                    activity,
                    Manifest.permission.READ_EXTERNAL_STORAGE
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                pickImageFromGallery()
            } else {
                requestPermissions(
                    arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE),
                    GALLERY_PERMISSION_REQUEST_CODE
                )
            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        val activity = activity ?: return
        when (requestCode) {
            CAMERA_PERMISSION_REQUEST_CODE -> {
                // Only one permission is requested, so only the first result is checked. A denial
                // or an empty result does nothing and shows no message.
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    pendingCaptureUri = launchCamera(activity)
                }
            }
            GALLERY_PERMISSION_REQUEST_CODE -> {
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    pickImageFromGallery()
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val activity = activity ?: return
        // Any other request code, including CROP_REQUEST_CODE, is ignored here.
        when (requestCode) {
            // resultCode is not checked. Backing out of the picker leaves data null, which shows
            // the "Cannot retrieve selected image" toast.
            PICK_IMAGE_REQUEST_CODE -> {
                val imageUri = data?.data
                if (imageUri != null) {
                    cropImage(imageUri)
                } else {
                    Toast.makeText(activity, "Cannot retrieve selected image", Toast.LENGTH_SHORT)
                        .show()
                }
            }
            CAPTURE_IMAGE_REQUEST_CODE -> {
                // A cancelled capture returns silently. Any other result crops the file that
                // launchCamera prepared.
                if (resultCode == Activity.RESULT_CANCELED) return
                val captureUri = pendingCaptureUri
                if (captureUri != null) {
                    cropImage(captureUri)
                } else {
                    // This is reached when pendingCaptureUri is null at result time.
                    ToastUtils.makeText(activity, R.string.ugc_upload_failed_message, Toast.LENGTH_SHORT)
                        .show()
                }
            }
        }
    }

    /**
     * The output always goes to the same file in the cache directory, so each crop overwrites the
     * previous one. The input and output URIs, the aspect ratio, the 2048 × 2048 size limit and
     * the WEBP format are passed as extras under the com.yalantis.ucrop key names.
     */
    fun cropImage(uri: Uri) {
        val activity = activity ?: return
        val cacheDirectory = activity.cacheDir
        val outputUri = Uri.fromFile(File(cacheDirectory, "SampleCropImage.webp"))
        val intent = Intent()
        val cropExtras = Bundle()
        cropExtras.putParcelable("com.yalantis.ucrop.InputUri", uri)
        cropExtras.putParcelable("com.yalantis.ucrop.OutputUri", outputUri)
        cropExtras.putFloat("com.yalantis.ucrop.AspectRatioX", 0.0f)
        cropExtras.putFloat("com.yalantis.ucrop.AspectRatioY", 0.0f)
        cropExtras.putInt("com.yalantis.ucrop.MaxSizeX", 2048)
        cropExtras.putInt("com.yalantis.ucrop.MaxSizeY", 2048)
        val cropOptions = Bundle()
        cropOptions.putString("com.yalantis.ucrop.CompressionFormatName", Bitmap.CompressFormat.WEBP.name)
        cropOptions.putBoolean("com.yalantis.ucrop.HideBottomControls", false)
        cropOptions.putBoolean("com.yalantis.ucrop.FreeStyleCrop", false)
        // The options are merged into one Bundle so that a single putExtras call carries
        // everything.
        cropExtras.putAll(cropOptions)
        intent.setClass(activity, CropActivity::class.java)
        intent.putExtras(cropExtras)
        // The crop activity is started from the host activity before the dismiss, because this
        // dialog is closed straight afterwards. Allowing state loss lets the dismiss run even from
        // inside onActivityResult.
        activityStartActivityForResult(activity, intent, CROP_REQUEST_CODE)
        dismissAllowingStateLoss()
    }

    fun pickImageFromGallery() {
        val intent =
            Intent(Intent.ACTION_GET_CONTENT).setType("image/*")
                .addCategory(Intent.CATEGORY_OPENABLE)
        val mimeTypes = arrayOf("image/jpeg", "image/png")
        intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes)
        // Set just before the app hands over to an external picker, as launchCamera does before
        // the camera.
        SplashAdBaseActivity.skipNextAd = true
        fragmentStartActivityForResult(
            this,
            Intent.createChooser(intent, "Select Picture"),
            PICK_IMAGE_REQUEST_CODE
        )
    }

    /**
     * Returns the content URI only after the capture intent has been started. It returns null when
     * no activity handles ACTION_IMAGE_CAPTURE, external storage is not mounted, or creating the
     * file throws IOException.
     */
    fun launchCamera(activity: FragmentActivity): Uri? {
        val captureImage = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        var imageUri: Uri? = null
        try {
            if (captureImage.resolveActivity(activity.packageManager) != null) {
                val photoFile =
                    if (Environment.MEDIA_MOUNTED == Environment.getExternalStorageState()) {
                        // The fixed name "ugc_capture.jpg" inside the app-specific pictures
                        // directory means each capture replaces the last one.
                        File(activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "ugc_capture.jpg")
                    } else {
                        null
                    }
                if (photoFile == null) return null
                // Deleting and recreating the file gives the camera a fresh, empty file to write
                // into.
                if (photoFile.exists()) {
                    photoFile.delete()
                }
                photoFile.createNewFile()
                // Prefer the tracked context, then the provided one, then the application instance
                val contextReference: Reference<*>? = AppContextHolder.contextRef
                val context: Context = (contextReference?.get() as Context?)
                    ?: AppContextProvider.getContext()
                    ?: PaintingApplication.instance!!
                // FileProvider turns the file into a content URI under the authority from
                // AppUtils. It throws IllegalArgumentException, which the IOException catch does
                // not cover, if the file is outside the provider's configured paths.
                imageUri = FileProvider.getUriForFile(
                    context,
                    AppUtils.getFileProviderAuthority(context),
                    photoFile
                )
                SplashAdBaseActivity.skipNextAd = true
                // A new intent carries EXTRA_OUTPUT. The first intent was only used for the
                // resolveActivity check.
                val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri)
                fragmentStartActivityForResult(this, takePictureIntent, CAPTURE_IMAGE_REQUEST_CODE)
            }
        } catch (ex: IOException) {
            ex.printStackTrace()
        }
        return imageUri
    }

    /**
     * Empties the view map that onDestroyView clears.
     */
    override fun clearCache() {
        viewCache.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearCache()
    }

}
