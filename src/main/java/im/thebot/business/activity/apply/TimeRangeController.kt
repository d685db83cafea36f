/*
 * Lets a user pick a weekday and a start and end time from wheel-based bottom dialogs, then checks
 * that range and appends it to a list of business-hour records. TimeRangeContext is the shared
 * state: it holds the three display TextViews, the last chosen weekday index and the running
 * lowest and highest hour picked. The two selector methods write their choices into those
 * TextViews and this state. addSelectedDayTime later reads the TextViews back as text. Overlap is
 * found by turning each "HH:MM-HH:MM" range into integer slot indices through timeToNumeric.
 */
package im.thebot.business.activity.apply

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.widget.TextView

import com.selvevik.javaserver.immerchant.proto.IBizHoursPB

import im.thebot.business.R
import im.thebot.business.util.CommonDialog
import im.thebot.business.wheelview.BottomDialog
import im.thebot.business.wheelview.WheelView

import kotlin.math.max
import kotlin.math.min

class TimeRangeController(val context: TimeRangeContext) {
    class TimeRangeContext(
            val activity: Context,
            val textWeekday: TextView,
            val textStartTime: TextView,
            val textEndTime: TextView) {
        /**
         * Holds a wheel position from 0 to 6 once a weekday is confirmed; addSelectedDayTime
         * increments it without bound and reduces it modulo 7 when used.
         */
        var lastSelWeekDay: Int = -1
        var slotMinutes: Int = 30 // 每个细分的时间间隔多少分钟，这里是指多少分钟一个间隔
        /**
         * These start outside the wheel's 0..24 range so the first confirmed hour replaces both;
         * only the time selector's OK handler updates them.
         */
        var hourMin: Int = 99 // 一天内最早的营业时间
        var hourMax: Int = -1 // 一天内最晚的营业时间
        fun timeToNumeric(hour: Int, minute: Int): Int {
            // Minutes are floored to the start of their slot, so with 30-minute slots 9:45 gives
            // 9*2 + 45/30 = 19.
            return hour * (60 / slotMinutes) + minute / slotMinutes
        }
    }

    /**
     * Each selector overwrites this reference, and the OK and cancel handlers dismiss whatever it
     * holds when clicked.
     */
    var bottomDialog: BottomDialog? = null

    /**
     * Returns silently while any TextView still shows its placeholder; hourList must not be null
     * because of the !! below.
     */
    fun addSelectedDayTime(hourList: ArrayList<IBizHoursPB>?, callback: Runnable?) {
        if (context.textWeekday.text.toString() == "-") return
        if (context.textStartTime.text.toString() == "--:--") return
        if (context.textEndTime.text.toString() == "--:--") return

        // The first three letters of the weekday, e.g. "Monday" becomes "Mon", are the key
        // compared with each record's whatday.
        val selWeekDayShort = context.textWeekday.text.toString().substring(0, 3)

        val startTimeStr = context.textStartTime.text.toString()
        val endTimeStr = context.textEndTime.text.toString()

        //第一步检查一下输入的时间冲突
        val slots = HashSet<Int>()

        // Collects every slot covered by existing ranges on the same weekday, with both ends
        // included, so "09:00-10:00" adds slots 18, 19 and 20.
        for (info in hourList!!) {
            if (selWeekDayShort != info.whatday) continue
            for (range in info.bizHours) {
                try {
                    val s = range.split("-")
                    val a = s[0].split(":")
                    val b = s[1].split(":")
                    val a1 = context.timeToNumeric(a[0].toInt(),a[1].toInt())
                    val b1 = context.timeToNumeric(b[0].toInt(),b[1].toInt())
                    //TODO 跨天的时间段
                    if (a1 > b1) {
                        // A range whose start lies after its end adds no slots, so it can never
                        // cause a conflict.
                        continue
                    }
                    var slot= a1
                    while (slot <= b1) {
                        slots.add(slot)
                        slot++
                    }
                }catch (e:Exception){
                    // A malformed range is only logged and contributes no slots.
                    Log.e("timerange","ilelgal time $range")
                }
            }
        }
        val startHour = startTimeStr.split(":")[0].toInt()
        val endHour = endTimeStr.split(":")[0].toInt()

        val startMinute = startTimeStr.split(":")[1].toInt()
        val endMinute = endTimeStr.split(":")[1].toInt()
        var errorRes: Int? = null
        // Equal hours need the start minute strictly before the end minute; a later start hour is
        // caught just below.
        if (startHour == endHour && startMinute >= endMinute) {
            //时间选择错误
            errorRes = R.string.company_alert_fillOpenHoursIsError
        }
        if (startHour > endHour) {
            //时间选择错误
            errorRes = R.string.company_alert_fillOpenHoursIsError
        }
        // Removes the new range's slots, ends included; a drop in set size means overlap. With
        // 09:00-10:00 stored (18..20), adding 10:00-11:00 (20..22) removes slot 20, so ranges
        // sharing only an endpoint are rejected.
        if (startHour<=endHour && slots.isNotEmpty()) {
            val count = slots.size
            val startPos = context.timeToNumeric(startHour, startMinute)
            val endPos = context.timeToNumeric(endHour, endMinute)
            var i = startPos
            while(i<=endPos){
                slots.remove(i)
                i++
            }
            if (slots.size!=count) {
                //时间选择错误
                errorRes = R.string.company_alert_fillOpenHoursIsError
            }
        }
        // Any error shows one confirm dialog and leaves hourList unchanged.
        if (errorRes != null) {
            CommonDialog.newConfirm(context.activity, R.style.dialog, errorRes).show()
            return
        }

        val selectedDayBizHoursList = ArrayList<IBizHoursPB>()

        val ranges = ArrayList<String>()

        ranges.add("$startTimeStr-$endTimeStr")
        // Adds a separate record holding just this range instead of merging into an existing
        // record for the same day.
        selectedDayBizHoursList.add(IBizHoursPB(selWeekDayShort, ranges))

        //add the selectedDayBizHoursList to hourList
        hourList.addAll(selectedDayBizHoursList)

        // Advances the weekday text to the next day, wrapping Saturday to Sunday through the
        // modulo, ready for the next entry.
        val dayLists = getWeekdays()
        //update weekday text
        context.textWeekday.text = dayLists[++context.lastSelWeekDay % 7]
        callback?.run()
    }

    /**
     * Index order matters: position 0 is Sunday, matching the wheel positions stored in
     * lastSelWeekDay.
     */
    private fun getWeekdays(): List<String> {
        val weekDay = ArrayList<String>()
        weekDay.add("Sunday")
        weekDay.add("Monday")
        weekDay.add("Tuesday")
        weekDay.add("Wednesday")
        weekDay.add("Thursday")
        weekDay.add("Friday")
        weekDay.add("Saturday")
        return weekDay
    }

    // initHour 初始小时
    fun popTimeSelector(resultTextView: TextView?, initHour: Int) {
        LayoutInflater.from(context.activity).inflate(R.layout.dialog_select_date_time, null).run {
            val wv1 = findViewById<WheelView>(R.id.wv1)
            val wv2 = findViewById<WheelView>(R.id.wv2)

            val list1 = ArrayList<String>()
            for (i in 0..24) { // 时针有25个，即0-24 换到一天有 从 00：00 - 24：00
                if (i < 10)
                    list1.add("0$i")
                else
                    list1.add("" + i)
            }

            // An initHour outside 0..24 falls back to position 0.
            if (initHour < list1.size && initHour >= 0)
                wv1.setItems(list1, initHour) // 初始化时间显示
            else
                wv1.setItems(list1, 0) // 初始化时间显示
            // The minute wheel offers only half hours.
            val list2 = ArrayList<String>()
            list2.add("00")
            list2.add("30")
            wv2.setItems(list2, 0)

            val tv_ok = this.findViewById<TextView>(R.id.tv_ok)
            val tv_cancel = this.findViewById<TextView>(R.id.tv_cancel)
            // 第一个参数为小时，第二个参数表示分钟
            wv1.setOnItemSelectedListener(object : WheelView.OnItemSelectedListener {
                // Picking hour 24 cuts the minutes down to "00" so 24:30 cannot be chosen; any
                // other hour restores both. The minute wheel resets to its first item either way.
                override fun onItemSelected(index: Int, item: String) {
                    if ((wv1.selectedItem).toString() == "24") {
                        list2.removeAll(list2)
                        list2.add("00")
                        wv2.setItems(list2, 0)
                    } else {
                        list2.removeAll(list2)
                        list2.add("00")
                        list2.add("30")
                        wv2.setItems(list2, 0)
                    }
                }
            })
            // ok
            tv_ok.setOnClickListener {
                // Writes "HH:MM", which addSelectedDayTime splits on the colon. The wheel position
                // equals the hour because list1 index i holds hour i.
                bottomDialog!!.dismiss()
                val hour = wv1.selectedItem.toString()
                val minute = wv2.selectedItem.toString()
                this@TimeRangeController.context.hourMin = min(this@TimeRangeController.context.hourMin, wv1.selectedPosition)
                this@TimeRangeController.context.hourMax = max(this@TimeRangeController.context.hourMax, wv1.selectedPosition)
                resultTextView?.text = "$hour:$minute"
            }
            // cancel
            tv_cancel.setOnClickListener {
                bottomDialog!!.dismiss()
            }

            // The click handlers read bottomDialog only when clicked, so assigning it here, before
            // show, is what lets them dismiss it.
            bottomDialog = BottomDialog(this@TimeRangeController.context.activity, R.style.ActionSheetDialogStyle)
            //将布局设置给Dialog
            bottomDialog!!.setContentView(this)
            bottomDialog!!.show()
        }
    }

    fun popWeekDaySelector(tab1: TextView) {
        LayoutInflater.from(context.activity).inflate(R.layout.dialog_select_date_one, null).run {
            val wv1 = findViewById<WheelView>(R.id.wv1)
            val weekDay = getWeekdays()
            // Opens on the last confirmed weekday.
            wv1.setItems(weekDay, this@TimeRangeController.context.lastSelWeekDay%weekDay.size)

            val tv_ok = this.findViewById<TextView>(R.id.tv_ok)
            val tv_cancel = this.findViewById<TextView>(R.id.tv_cancel)
            // ok
            tv_ok.setOnClickListener {
                bottomDialog!!.dismiss()
                val day = wv1.selectedItem.toString()
                // Stores the wheel index 0..6, which addSelectedDayTime later increments to move
                // on to the next day.
                this@TimeRangeController.context.lastSelWeekDay = wv1.selectedPosition
                tab1.text = day
            }
            // cancel
            tv_cancel.setOnClickListener {
                bottomDialog!!.dismiss()
            }

            bottomDialog = BottomDialog(this@TimeRangeController.context.activity, R.style.ActionSheetDialogStyle)
            //将布局设置给Dialog
            bottomDialog!!.setContentView(this)
            bottomDialog!!.show()
        }
    }
}
