/*
 * Shows payment methods as a vertical list of plain text rows, highlights one row in the status
 * colour, and reports taps to a callback supplied by the caller. setData passes the list and a
 * default methodValue to the inner Adapter, which stores the matching row index and the value,
 * then redraws every row. Binding colours each row by comparing its methodValue with the stored
 * value. A tap recolours the tapped row and the old selection directly, finding the old row
 * through the position stored as its tag. Divider draws a thin line under the attached rows.
 */
package im.thebot.business.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.selvevik.javaserver.imtrading.proto.PaymentMethod

import im.thebot.business.R
import im.thebot.business.base.App

/**
 * Single-choice list of payment methods; the highlighted row is the one whose methodValue equals
 * the value passed to setData, or that of the row tapped since.
 */
class PaymentMethodsListView(context: Context, attrs: AttributeSet?) : RecyclerView(context, attrs) {
    /**
     * Must be set through setOnItemClickEvent before any row is tapped, or the click throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mClickEvent: (Int, PaymentMethod) -> Unit


    /**
     * Created in init and only assigned there, so the non-null assertions on it hold.
     */
    private var mAdapter: Adapter? = null

    init {
        setBackgroundColor(Color.WHITE)
        mAdapter = Adapter()
        layoutManager = LinearLayoutManager(context)
        addItemDecoration(Divider(resources.getColor(R.color.grey)))
        adapter = mAdapter
    }

    /**
     * Replaces the whole list and rebinds every row. For example, methodValues 3, 5 and 7 with
     * defaultValue 5 highlight the second row.
     */
    fun setData(data: List<PaymentMethod>, defaultValue: Int) {
        mAdapter!!.setData(data, defaultValue)
        mAdapter!!.notifyDataSetChanged()
    }


    fun setOnItemClickEvent(event: (Int, PaymentMethod) -> Unit) {
        mClickEvent = event
    }

    inner class Adapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        var mData: List<PaymentMethod>? = null
        /**
         * Index of the highlighted row, which the click handler uses to find and uncolour the old
         * row. If setData finds no match, it keeps its earlier value.
         */
        var mLastSelect: Int = 0
        /**
         * The methodValue of the highlighted row. setText compares each bound row with it, so
         * after a rebind the colour follows this value, not mLastSelect.
         */
        private var mMethodValue: Int = 0

        fun setData(data: List<PaymentMethod>, defaultValue: Int = 0) {
            mData = data
            mMethodValue = defaultValue
            // Stops at the first match, so the earliest of several rows with the same methodValue
            // wins. Rows whose methodValue is null are skipped.
            for (index in 0..mData!!.size - 1) {
                if (mData!![index].methodValue != null) {
                    if (mData!![index].methodValue!! == defaultValue) {
                        mLastSelect = index
                        break
                    }
                }
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return MethodHolder(getView())
        }

        override fun getItemCount(): Int {
            return mData?.size ?: 0
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val hd = holder as MethodHolder
            // The tag is the adapter position, so findViewWithTag in the click handler can reach
            // the attached view of the previous selection.
            hd.itemView.tag = position
            val str: String = mData!![position].methodName
            hd.setText(str, position)
            hd.setClick(position)
        }

        inner class MethodHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            fun setClick(position: Int) {
                val v = itemView as TextView
                v.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(view: View?) {
                        // the previously selected row may be scrolled out and not attached
                        val last: TextView? = findViewWithTag(mLastSelect)
                        last?.setTextColor(Color.BLACK)
                        v.setTextColor(context.resources.getColor(R.color.status_color))
                        mLastSelect = position
                        mData!![position].methodValue?.let { mMethodValue = it }
                        // Runs after the selection state has been updated, so the callback sees
                        // the tapped row as current.
                        mClickEvent.invoke(position, mData!![position])
                    }
                })
            }

            fun setText(str: String, position: Int) {
                val v = itemView as TextView
                v.text = str
                // A null methodValue never equals the Int in mMethodValue, so such rows are drawn
                // black.
                if (mMethodValue != mData!![position].methodValue) {
                    v.setTextColor(Color.BLACK)
                } else {
                    v.setTextColor(context.resources.getColor(R.color.status_color))
                }
            }
        }


        private fun getView(): View {
            val tv = TextView(context)
            tv.setTextColor(Color.BLACK)
            tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.resources.getDimensionPixelSize(R.dimen.payment_font_normal_size).toFloat())
            var padding = context.resources.getDimensionPixelSize(R.dimen.margin_standard)
            tv.setPadding(padding, padding, padding, padding)
            tv.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            return tv
        }
    }


    inner class Divider(color: Int) : RecyclerView.ItemDecoration() {

        private var mDivider: Drawable? = ColorDrawable(color)

        override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {

            drawVertical(c, parent)
        }


        private fun drawVertical(c: Canvas, parent: RecyclerView) {
            var margin = App.context.resources.getDimensionPixelSize(R.dimen.margin_standard);
            var right = (parent.width - parent.paddingRight - margin).toFloat()

            val childCount = parent.childCount
            // Runs only to childCount - 2, so no divider is drawn under the last attached row.
            for (i in 0..childCount - 1 - 1) {
                val child = parent.getChildAt(i)
                val layoutParams = child.layoutParams as RecyclerView.LayoutParams
                var top = child.bottom + layoutParams.bottomMargin
                // Draws a band 2 pixels high starting at the child's bottom. It is inset by margin
                // on the left, and by margin plus the right padding on the right.
                mDivider!!.setBounds(margin, top, right.toInt(), top + 2)
                mDivider!!.draw(c)
            }
        }
    }
}
