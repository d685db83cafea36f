/*
 * Title bar that inflates a fixed layout and offers setters for its left, center and right
 * containers and its title text. Each container setter clears the container before adding, so only
 * the latest view stays. Layouts added by resource id are inflated with App.context instead of
 * this view's context and with no parent, so their root layout params are not applied.
 */
package im.thebot.business.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import im.thebot.business.R
import im.thebot.business.base.App

/**
 * 标题栏自定义组自定义视图
 */
class TitlebarView : LinearLayout {

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        View.inflate(getContext(), R.layout.base_titlebar_layout, this)
    }

    fun setTitleClickListener(l: OnClickListener) {
        findViewById<LinearLayout>(R.id.titlebarCenterView).setOnClickListener(l)
    }

    fun setTitle(title: Int) {
        findViewById<TextView>(R.id.titlebarTitle).setText(title)
    }

    fun setTitle(title: String) {
        findViewById<TextView>(R.id.titlebarTitle).text = title
    }

    /**
     * Defaults show the nav_back icon with the text Back on the start side; the lambda runs on
     * every click of that text.
     */
    fun setDefaultLeftViewEvent(text: String = "Back", icon: Int = R.mipmap.nav_back, l: () -> Unit) {

        findViewById<TextView>(R.id.titlebarFirstViewLeft).setCompoundDrawablesRelativeWithIntrinsicBounds(icon, 0, 0, 0)
        findViewById<TextView>(R.id.titlebarFirstViewLeft).setText(text)

        findViewById<TextView>(R.id.titlebarFirstViewLeft).setOnClickListener {
            l()
        }
    }

    /**
     * Passing null just empties the left container.
     */
    fun setLeftView(view: View?) {
        findViewById<LinearLayout>(R.id.titlebarLeftView).removeAllViews()
        view?.let {
            findViewById<LinearLayout>(R.id.titlebarLeftView).addView(view)
        }
    }

    fun setRightFirstViewListener(l: () -> Unit) {
    }

    fun setRightView(view: Int) {
        findViewById<LinearLayout>(R.id.titlebarRightView).removeAllViews()
        findViewById<LinearLayout>(R.id.titlebarRightView).addView(View.inflate(App.context, view, null))
    }

    fun setCenterView(view: Int){
        findViewById<LinearLayout>(R.id.titlebarCenterView).removeAllViews()
        findViewById<LinearLayout>(R.id.titlebarCenterView).addView(View.inflate(App.context, view, null))
    }

    /**
     * The passed view must not already have a parent, since addView throws for an attached view.
     */
    fun setCenterView(view: View){
        findViewById<LinearLayout>(R.id.titlebarCenterView).removeAllViews()
        findViewById<LinearLayout>(R.id.titlebarCenterView).addView(view)
    }
}
