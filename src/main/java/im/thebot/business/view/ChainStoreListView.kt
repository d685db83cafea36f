/*
 * Shows chain stores as a white vertical list whose adapter picks a row kind from each
 * ChainStoreBean: a clickable header, a top spacer or a store name row. setData replaces the whole
 * list, and the adapter reads it at every bind. Both header and store rows report taps through the
 * single callback given to setOnItemClickEvent, passing the position and that row's merchantPB. An
 * inner item decoration draws thin grey separators between the visible rows.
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
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.selvevik.javaserver.immerchant.proto.IMerchantPB

import im.thebot.business.R
import im.thebot.business.base.App
import im.thebot.business.data.bean.ChainStoreBean
import im.thebot.business.widget.DoubleTextView

class ChainStoreListView : RecyclerView {
    private var mAdapter: Adapter? = null
    /**
     * This is lateinit, so setOnItemClickEvent must be called before any row is tapped, otherwise
     * the click throws.
     */
    private lateinit var mClickEvent: (position: Int, bean: IMerchantPB?) -> Unit

    /**
     * Both the adapter and the divider are set up here, so a view built this way shows an empty
     * list until setData is called.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        setBackgroundColor(Color.WHITE)
        mAdapter = Adapter()
        layoutManager = LinearLayoutManager(context)
        addItemDecoration(Divider(resources.getColor(R.color.grey)))
        adapter = mAdapter
    }

    /**
     * The new list is shown as a whole through notifyDataSetChanged, with no per-item diffing.
     */
    fun setData(data: List<ChainStoreBean>) {
        mAdapter!!.setData(data)
        mAdapter!!.notifyDataSetChanged()
    }

    fun setOnItemClickEvent(event: (position: Int, bean: IMerchantPB?) -> Unit) {
        this.mClickEvent = event
    }


    inner class Adapter : RecyclerView.Adapter<ViewHolder>() {
        var mData: List<ChainStoreBean>? = null

        fun setData(data: List<ChainStoreBean>) {
            mData = data
        }

        // 1: clickable header row, 3: top spacer, 2: store row
        override fun getItemViewType(position: Int): Int {
            if (mData!![position].showHeader) return 1
            // Position 0 with showHeader false becomes the spacer, while position 0 with
            // showHeader true is still a header, since the first check wins.
            if (!mData!![position].showHeader && position == 0) return 3
            return 2
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            return createHolder(viewType)
        }

        override fun getItemCount(): Int {
            return mData?.size ?: 0
        }

        /**
         * The view type is computed again here, and spacer rows (type 3) get no binding at all.
         */
        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val type = getItemViewType(position)
            if (type == 1) {
                holder as HeaderHolder
                holder.setClick(position)
            }

            if (type == 2) {
                holder as StoreHolder
                holder.itemView.tag = position
                // A missing merchantPB or name shows an empty label rather than failing.
                val name = mData!![position].merchantPB?.name ?: ""
                holder.setText(name)
                holder.setClick(position)
            }
        }

        /**
         * Any type other than 2 or 3 falls through to the inflated header layout.
         */
        private fun createHolder(viewType: Int): ViewHolder {
            if (viewType == 2) {
                val v: DoubleTextView = DoubleTextView(context, null)
                val padding = context.resources.getDimensionPixelSize(R.dimen.margin_standard)
                v.setPadding(0, padding, 0, padding)
                v.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                return StoreHolder(v)
            }
            if (viewType == 3) {
                val v: TextView = TextView(context)
                v.setBackgroundResource(R.color.bg_color)
                // The spacer's height comes from a dimension resource, and its text is never set.
                val h = context.resources.getDimensionPixelSize(R.dimen.versionAvailbale_padding)
                v.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, h)
                return SpacerHolder(v)
            }
            val v = View.inflate(context, R.layout.chain_store_list_header, null)
            return HeaderHolder(v)
        }

        inner class SpacerHolder(itemview: View) : RecyclerView.ViewHolder(itemview) {

        }

        inner class StoreHolder(itemView: View) : ViewHolder(itemView) {

            fun setText(str: String) {
                (itemView as DoubleTextView).setTextLeft(str)
            }

            /**
             * The listener captures the position at bind time and reads the bean from mData when
             * the row is tapped.
             */
            fun setClick(position: Int) {
                (itemView as DoubleTextView).setOnClickListener(OnClickListener { mClickEvent(position, mData!![position].merchantPB) })
            }

        }

        inner class HeaderHolder(itemView: View) : ViewHolder(itemView) {
            fun setClick(position: Int) {
                itemView.setOnClickListener {
                    mClickEvent.invoke(position, mData!![position].merchantPB)
                }
            }
        }

    }


    inner class Divider(color: Int) : ItemDecoration() {

        private var mDivider: Drawable? = ColorDrawable(color)

        override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
            drawVertical(c, parent)

        }

        /**
         * The separators are inset by margin_standard on the left and also on the right, inside
         * the right padding.
         */
        private fun drawVertical(c: Canvas, parent: RecyclerView) {
            val margin = App.context.resources.getDimensionPixelSize(R.dimen.margin_standard)
            val right = (parent.width - parent.paddingRight - margin).toFloat()

            // The range skips the first and last attached child: with 5 children it draws under
            // children 1, 2 and 3. With fewer than 3 children it draws nothing.
            for (i in 1..parent.childCount - 2) {
                val child = parent.getChildAt(i)
                val params: RecyclerView.LayoutParams = child.layoutParams as RecyclerView.LayoutParams
                val top = child.bottom + params.bottomMargin
                // Each separator is 2 pixels tall and starts just below the child's bottom margin.
                val bottom = top + 2
                mDivider!!.setBounds(margin, top, right.toInt(), bottom)
                mDivider!!
                        .draw(c)
            }
        }

    }

}
