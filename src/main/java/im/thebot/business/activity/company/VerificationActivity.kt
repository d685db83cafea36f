/*
 * Collects a tax or registration text and one license image, and returns both to the caller with
 * result code 7. Tapping the image checks the camera permission, asks for it if needed, and then
 * offers a menu to take or choose a photo through ImageGridActivity. The picked image is shown at
 * once from its local file, then uploaded on a worker thread. The value the upload returns
 * replaces path, and that is what save sends back. The progress dialog opens before the upload
 * starts and is closed through mHandle, so the dismissal runs on the main thread.
 */
package im.thebot.business.activity.company

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.support.v4.app.ActivityCompat
import android.support.v4.content.ContextCompat
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.AdapterView
import android.widget.EditText

import com.bumptech.glide.Glide
import com.lzy.imagepicker.ImagePicker
import com.lzy.imagepicker.bean.ImageItem
import com.lzy.imagepicker.ui.ImageGridActivity

import im.thebot.business.R
import im.thebot.business.activity.apply.Upload
import im.thebot.business.activity.apply.image.ImagePickerAdapter
import im.thebot.business.base.BaseActivityOld
import im.thebot.business.util.CustomProgressDialog
import im.thebot.business.util.StatusBarUtil
import im.thebot.business.widget.image.SelectDialog

import kotlinx.android.synthetic.main.business_verfication.*

class VerificationActivity : BaseActivityOld(), Handler.Callback {
    // The picker result is read only at index 0, so at most one image is ever used.
    private val maxImgCount = 1
    val IMAGE_ITEM_ADD = -1
    val REQUEST_CODE_SELECT = 100
    val REQUEST_CODE_PREVIEW = 101
    // Holds the image value that save returns: it comes from the "img_path" extra or from the
    // upload result. It starts empty, so save does nothing until one of those sets it.
    var path: String? = ""
    // Local file path of the last picked image, before it is uploaded.
    var img_path: String? = null
    // Created during field setup on the main thread, so its callback, handleMessage, runs on the
    // UI thread even when a worker thread posts to it.
    var mHandle: Handler = Handler(this)
    var upload: Upload? = null

    override fun handleMessage(msg: Message?): Boolean {
        // Message 0 is sent after an upload finishes, and it closes the loading dialog.
        when (msg?.what) {
            0 -> mProgressDialog?.dismiss()
        }
        return true
    }

    private var mProgressDialog: CustomProgressDialog? = null

    @SuppressLint("ResourceAsColor")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtil.setStatusBarColor(this, R.color.status_color)
        setContentView(R.layout.business_verfication)
        mProgressDialog = CustomProgressDialog(this, R.style.loading_dialog)
        if (intent.hasExtra("taxinfo")) {
            email_str.setText(intent.getStringExtra("taxinfo"))
        }
        if (intent.hasExtra("img_path")) {
            path = intent.getStringExtra("img_path")
            // The stored image value and a size of 320 go through permToSize before Glide loads
            // it, and the license placeholder shows until the load finishes.
            val permToSize: String? = ImagePickerAdapter.permToSize(path, 320)
            Glide.with(this)
                .load(permToSize)
                .dontAnimate()
                .placeholder(R.mipmap.license)
                .into(image_pic)
        }
        title_center.setText(R.string.company_businneVerification)

        title_left.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                onBackPressed()

            }
        })

        save_button.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val taxInfo: String = email_str.text.toString()
                val imagePathStr: String = path.toString()
                val resultIntent: Intent = Intent()
                // Both the text and an image value must be non-empty. Otherwise the click does
                // nothing and the screen stays open.
                if (taxInfo != "" && imagePathStr != "") {
                    resultIntent.putExtra("taxinfo", taxInfo)
                    resultIntent.putExtra("img_path", imagePathStr)
                    license.setTextColor(Color.parseColor("#333333"))
                    // The caller gets "taxinfo" and "img_path" back in its onActivityResult with
                    // result code 7.
                    setResult(7, resultIntent)
                    finish()
                }

            }
        })
        image_pic.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val checkPermission: Int =
                    ContextCompat.checkSelfPermission(this@VerificationActivity, Manifest.permission.CAMERA)
                // Only the camera permission is checked, but the storage permissions are requested
                // with it under code 121.
                if (checkPermission != PackageManager.PERMISSION_GRANTED) {
                    val camera: Array<String> = arrayOf(
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA
                    )
                    ActivityCompat.requestPermissions(this@VerificationActivity, camera, 121)
                }else {
                    popAddPhotoMenu()
                }
            }
        })
    }
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        // The menu opens only when the camera, the third permission requested, is granted, as its
        // items require. Other requests and denials fall through to the base class.
        if (requestCode == 121 && grantResults.size > 2 && grantResults[2] == PackageManager.PERMISSION_GRANTED) {
            popAddPhotoMenu()
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }
    private fun popAddPhotoMenu() {
        val photoList: MutableList<String> = ArrayList()
        photoList.add("Take Photo")
        photoList.add("Choose Photo")
        // Menu position 0 opens the picker in take-photo mode and position 1 opens it for
        // browsing. Both use REQUEST_CODE_SELECT.
        showDialog(object : SelectDialog.SelectDialogListener {
            override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                val checkPermission: Int =
                    ContextCompat.checkSelfPermission(this@VerificationActivity, Manifest.permission.CAMERA)
                // The permission is checked again when an item is picked, so a grant revoked while
                // the menu was open leads to a new request instead of starting the picker.
                if (checkPermission == PackageManager.PERMISSION_GRANTED) {
                    when (position) {
                        0 -> {
                            val intent = Intent(this@VerificationActivity, ImageGridActivity::class.java)
                            intent.putExtra("TAKE", true)
                            startActivityForResult(intent, REQUEST_CODE_SELECT)
                        }
                        1 -> {
                            val intent = Intent(this@VerificationActivity, ImageGridActivity::class.java)
                            startActivityForResult(intent, REQUEST_CODE_SELECT)
                        }

                    }
                }else {
                    val camera: Array<String> = arrayOf(
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA
                    )
                    ActivityCompat.requestPermissions(this@VerificationActivity, camera, 121)
                }

            }
        }, photoList)
    }

    private fun showDialog(listener: SelectDialog.SelectDialogListener, names: MutableList<String>): SelectDialog {
        val dialog = SelectDialog(this, R.style.transparentFrameWindowStyle,
            listener, names)
        // The dialog is not shown while the activity is finishing, but it is still returned to the
        // caller.
        if (!this.isFinishing()) {
            dialog.show()
        }
        return dialog
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Picker results carry 1004 as the result code. Only a selection made with
        // REQUEST_CODE_SELECT is handled here.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            if (data != null && requestCode == REQUEST_CODE_SELECT) {
                val images: ArrayList<ImageItem> =
                    data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS) as ArrayList<ImageItem>
                if (images.size > 0) {
                    val item: ImageItem = images[0]
                    img_path = item.path
                    // The local file is decoded for an immediate preview, so the user sees the
                    // image while the upload is still running.
                    val bitmap: Bitmap? = BitmapFactory.decodeFile(item.path)
                    image_pic.setImageBitmap(bitmap)
                    mProgressDialog!!.show()
                    // Upload off the main thread; the handler dismisses the progress dialog afterwards
                    Thread(object : Runnable {
                        override fun run() {
                            upload = Upload()
                            // The upload runs off the main thread, and its return value becomes
                            // the path that save will send back.
                            path = upload!!.uploadImage(item.path)
                            Log.e("path",path + "11")
                            // The 500 ms delay keeps the dialog open briefly after the upload
                            // returns.
                            mHandle.sendEmptyMessageDelayed(0, 500)
                        }
                    }).start()
                }
            }
        } else if (resultCode == 1005) {
            if (data != null && requestCode == REQUEST_CODE_PREVIEW) {
                val images: ArrayList<ImageItem> =
                    data.getSerializableExtra("extra_image_items") as ArrayList<ImageItem>
            }
        }
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // Only ACTION_DOWN can close the keyboard. The touch is then dispatched as usual.
        if (ev!!.action == MotionEvent.ACTION_DOWN) {
            val v: View? = currentFocus
            if (isShouldHideInput(v, ev)) {
                val im: InputMethodManager =
                    getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                im.hideSoftInputFromWindow(v!!.windowToken, 0)
            }
            return super.dispatchTouchEvent(ev)
        }
        // Non-down events follow the Activity default: the window handles them first, and
        // onTouchEvent is the fallback.
        return if (window.superDispatchTouchEvent(ev)) {
            true
        } else onTouchEvent(ev)
    }

    // True when the touch lies outside the focused EditText, so the keyboard should be hidden
    fun isShouldHideInput(v: View?, event: MotionEvent): Boolean {
        if (v != null && (v is EditText)) {
            val leftTop: IntArray = intArrayOf(0, 0)
            v.getLocationInWindow(leftTop)
            val left: Int = leftTop[0]
            val top: Int = leftTop[1]
            val bottom: Int = top + v.getHeight()
            val right: Int = left + v.getWidth()
            // The comparisons are strict, so edge touches count as outside. Example: a field at
            // (0,500) sized 400x120 gives right 400 and bottom 620, so a touch at (200,560) keeps
            // the keyboard and one at (200,700) hides it.
            return if (event.getX() > left && event.getX() < right && event.getY() > top && event.getY() < bottom) {
                false
            } else true
        }
        return false
    }
}
