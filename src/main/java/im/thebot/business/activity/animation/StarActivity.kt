/*
 * Shows a looping carousel of four bundled guide images with sign-up and login buttons, both of
 * which open AuthActivity with different integer arguments. Drawable ids travel through
 * ImageCycleView as strings and are parsed back to ints in displayImage. The cycle starts once the
 * adapter listener is set and is paused in onStop.
 */
package im.thebot.business.activity.animation

import android.app.Activity
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView

import im.thebot.business.R
import im.thebot.business.activity.user.AuthActivity
import im.thebot.business.util.StatusBarUtil

class StarActivity() : Activity() {

    private var imageCycleView: ImageCycleView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtil.setStatusBarColor(this, R.color.white)
        setContentView(R.layout.activity_start)

        //初始化控件
        imageCycleView = findViewById<ImageCycleView>(R.id.cycleView)

        val imageUrls = ArrayList<String>()
        // The carousel API takes strings, so the drawable ids are turned into their decimal text
        // here.
        imageUrls.add(R.mipmap.guide1.toString())
        imageUrls.add(R.mipmap.guide2.toString())
        imageUrls.add(R.mipmap.guide3.toString())
        imageUrls.add(R.mipmap.guide4.toString())
        initCarouselView(imageUrls)
    }

    private fun initCarouselView(urlList: ArrayList<String>) {
        imageCycleView!!.setImageResources(urlList, object : ImageCycleView.ImageCycleViewListener {
            override fun displayImage(imageURL: String, imageView: ImageView) {
                // imageURL holds a drawable resource id
                imageView.setImageResource(imageURL.toInt())
            }

            override fun onImageClick(position: Int, imageView: View) {
            }
        })

        // Cycling starts only after setImageResources has given the view its images and listener.
        imageCycleView!!.startImageCycle()

        val sign_up = findViewById<Button>(R.id.signup)
        sign_up.setOnClickListener {
            // Sign-up passes 0 and login passes 1 to AuthActivity.start; otherwise the two buttons
            // act the same.
            AuthActivity.start(this, 0)
        }
        val login = findViewById<Button>(R.id.login_btnn)
        login.setOnClickListener {
            AuthActivity.start(this, 1)
        }
    }

    override fun onStop() {
        super.onStop()
        // Pausing in onStop halts the automatic image switching while the screen is not visible;
        // onRestart starts it again.
        imageCycleView!!.pauseImageCycle()
    }

    override fun onRestart() {
        super.onRestart()
        imageCycleView!!.startImageCycle()
    }

    /**
     * 返回应用版本名
     */
    private fun getVersionName(): String {
        var packageInfo: PackageInfo? = null
        val packageManager = packageManager
        try {
            // Flags 0 request only the basic package info, which includes versionName.
            packageInfo = packageManager.getPackageInfo(
                packageName,
                0
            )
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }

        return packageInfo!!.versionName
    }
}
