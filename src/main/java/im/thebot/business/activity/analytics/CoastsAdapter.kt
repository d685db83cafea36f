/*
 * Feeds a RecyclerView with cost entries followed by one load-more footer. Before binding, each
 * entry's isFirst flag is recomputed so that only the first entry of each calendar day is marked,
 * which lets the item view place a date header. Callers replace the data through setData and
 * refresh through notifyDataChanged or setNoMore, both of which re-mark the entries and redraw.
 */
package im.thebot.business.activity.analytics

import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.ViewGroup
import im.thebot.business.activity.analytics.view.CoastsItemView
import im.thebot.business.activity.analytics.view.LoadMoreView
import im.thebot.business.data.entity.CostEntity
import java.text.SimpleDateFormat
import java.util.Date

class CoastsAdapter(mList: List<CostEntity>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var mList: List<CostEntity> = mList
    private var isNoMore = false

    init {
        markFirstOfDay(mList)
    }
    /**
     * Marks the new list but does not notify the RecyclerView, so a later notifyDataChanged is
     * needed to redraw.
     */
    fun setData(coastsList: List<CostEntity>) {
        markFirstOfDay(coastsList)
        this.mList = coastsList
    }

    fun notifyDataChanged(){
        markFirstOfDay(mList)
        notifyDataSetChanged()
    }

    fun setNoMore(noMore: Boolean) {
        this.isNoMore = noMore
        notifyDataChanged()
    }

    // Marks the first entry of each trading day so the item view can show a date header
    private fun markFirstOfDay(coastsList: List<CostEntity>) {
        // Each entry is compared only with the last day seen, so same-day entries must be
        // adjacent; for days A, A, B, A the flags come out true, false, true, true.
        var lastDate: String? = null
        for (costs in coastsList) {
            if (TextUtils.isEmpty(lastDate)) {
                lastDate = longToDate(costs.tradingTime)
                costs.isFirst = true
            } else {
                val theDate = longToDate(costs.tradingTime)
                if (lastDate?.contains(theDate) == true) {
                    costs.isFirst = false
                } else {
                    costs.isFirst = true
                    lastDate = theDate
                }
            }
        }
    }

    /**
     * Position mList.size, one past the last entry, is the footer (type 1); every other position
     * is an entry (type 0).
     */
    override fun getItemViewType(position: Int): Int {
        return if (mList != null && position == mList.size) {
            1
        } else 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder.itemViewType == 1) {
            val loadMoreView = holder.itemView as LoadMoreView
            loadMoreView.setNoMore(isNoMore)
            return
        } else {
            val coastsItemView = holder.itemView as CoastsItemView
            coastsItemView.setData(mList[position])
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == 0) {
            val coastsItemView = CoastsItemView(parent.context)
            CoastItemViewHolder(coastsItemView)
        } else {
            val loadMoreView = LoadMoreView(parent.context)
            LoadMoreViewHolder(loadMoreView)
        }
    }



    /**
     * The extra slot is the load-more footer, so an empty list still shows one row.
     */
    override fun getItemCount(): Int {
        return mList.size + 1
    }

    /**
     * tradingTime must not be null, because the !! throws NullPointerException before any
     * formatting.
     */
    fun longToDate(lo: Long?): String {
        val date = Date(lo!!)
        val sd = SimpleDateFormat("dd MMM yyyy")
        return sd.format(date)
    }

    class CoastItemViewHolder(v: CoastsItemView) : RecyclerView.ViewHolder(v)

    class LoadMoreViewHolder(v: LoadMoreView) : RecyclerView.ViewHolder(v)

}
