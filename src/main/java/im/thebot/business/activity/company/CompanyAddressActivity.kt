/*
 * Lets the user edit a company address and returns it to the calling screen. Intent extras are
 * copied into companion fields and shown in the form. The area field offers matches from a
 * per-city area list in a popup; loadData picks that list, and it opens on click, focus gain and
 * each text change. The map button opens MapActivity with request code 8, and onActivityResult
 * stores the coordinates it sends back. Submit checks the fields in a fixed order, then calls
 * setResult(99, ...) with the edited values and finishes.
 */
package im.thebot.business.activity.company

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.support.annotation.RequiresApi
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.AdapterView
import android.widget.EditText
import android.widget.ListView
import android.widget.PopupWindow
import im.thebot.business.R
import im.thebot.business.activity.company.data.CityData
import im.thebot.business.util.CommonDialog
import im.thebot.business.util.CustomProgressDialog
import im.thebot.business.util.StatusBarUtil
import im.thebot.business.wheelview.BottomDialog
import kotlinx.android.synthetic.main.address.*
import java.text.DecimalFormat

class CompanyAddressActivity : Activity() {
    private lateinit var bottomDialog: BottomDialog
    private lateinit var mProgressDialog: CustomProgressDialog
    /**
     * Only one popup is tracked here. The click, focus and text listeners each replace it with a
     * new popup, so dismiss() reaches only the most recent one.
     */
    var popupWindow: PopupWindow? = null
    //展示listview的Adapter
    var popadapter: PopwindowAdapter? = null
    var listView: ListView? = null
    //当前城市的区域数据
    var data: ArrayList<String>? = null
    var list: ArrayList<String> = ArrayList<String>()
    /**
     * Lets the text watcher skip its first afterTextChanged call after it is registered. That call
     * only clears the flag and opens no popup; every later call filters and opens one.
     */
    var isfirst : Boolean? = true
    var istrue :Boolean? = null
    /**
     * These are companion fields, so they are shared by every instance of this activity. onCreate
     * overwrites all of them from the intent except location, which keeps whatever value it
     * already holds. An extra that is missing becomes null, because getStringExtra returns null
     * for it.
     */
    companion object {
        var country_str: String? = "United Arab Emirates"
        var city_str: String? = ""
        var area_str: String? = null
        var lng: String? = "0.0"
        var lat: String? = "0.0"
        var street_str: String? = null
        var building_str: String? = null
        var floor_str: String? = ""
        var apartment_str: String? = ""
        var mobile_str: String? = ""
        var email_str: String? = ""
        var location: String? = ""

    }

    /**
     * Everything runs from here. The form is filled from the extras first, then loadData runs
     * once, then the listeners are attached. The text watcher is added last, so the setText calls
     * above it do not reach it.
     */
    @SuppressLint("WrongConstant")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.address)
        // This runs before the saved area is set, so it only places the cursor at the end of the
        // text the layout already holds.
        area_content.setSelection(area_content.text.toString().length)
        // Tapping this view hides the soft keyboard, using the tapped view's window token.
        traceroute_address.setOnClickListener {
            var imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(it.windowToken, 0)
        }
        StatusBarUtil.setStatusBarColor(this, R.color.status_color)
        title_left.setOnClickListener {
            onBackPressed()
        }
        title_center.setText(R.string.company_addressTitle)
        country_str = intent.getStringExtra("country")
        city_str = intent.getStringExtra("city")
        area_str = intent.getStringExtra("area_content")
        lat = intent.getStringExtra("lat")
        lng = intent.getStringExtra("lng")
        street_str = intent.getStringExtra("street")
        building_str = intent.getStringExtra("building")
        floor_str = intent.getStringExtra("floor")
        apartment_str = intent.getStringExtra("apartment")
        mobile_str = intent.getStringExtra("mobile")
        email_str = intent.getStringExtra("email_str")

        city_content.setText(city_str)
        area_content.setText(area_str)


        // The "0.000" pattern rounds each coordinate to three decimals for display, so 25.2048 is
        // shown as "25.205". The fields are filled only when neither lat nor lng is the string
        // "0.0".
        var df: DecimalFormat = DecimalFormat("0.000")
        if (!(lat.toString().equals("0.0")) && !(lng.toString().equals("0.0"))) {
            var lat_str: String = df.format(lat!!.toDouble())
            var lng_str: String = df.format(lng!!.toDouble())
            map_content.setText(lat_str)
            map_content1.setText(lng_str)

        }
        street_name.setText(street_str)
        build_name.setText(building_str)
        floor.setText(floor_str)
        apartment.setText(apartment_str)

        // Only a leading country code is dropped: "+971501234567" and "971501234567" both become
        // "501234567"; a number with 971 elsewhere is shown as it is.
        if (mobile_str.toString().startsWith("+971")) {
            Log.e("mobile_ss", mobile_str.toString())
            mobile.setText(mobile_str.toString().substring(4))
        } else if (mobile_str.toString().startsWith("971")) {
            Log.e("mobile_ss", mobile_str.toString())
            mobile.setText(mobile_str.toString().substring(3))
        } else {
            Log.e("mobile_ss", mobile_str.toString())
            mobile.setText(mobile_str.toString())
        }
        email.setText(email_str)
        // loadData sets data only when the city text matches one of its names. Otherwise data
        // stays null, and the area listeners then return before building any popup.
        if (city_content.text != null) {
            loadData()
        }

        // Clicking the area field reloads the list for the current city, filters it against the
        // trimmed input and shows the matches in a popup under the field.
        area_content!!.setOnClickListener {
            Log.e("aaaa", city_content.text.toString() + "iii")
            loadData()
            var s1: String = area_content!!.getText().toString()
            var s = s1.trim()//输入框输入的字符串

            // The filter keeps an entry when it contains the input anywhere, ignoring case. Input
            // "bar" keeps "Al Barsha", and empty input keeps every entry.
            var li: ArrayList<String> = ArrayList<String>()//刷选后要展示的文件都放到这里

            //循环刷选合适的字符串
            for (s_area in data ?: return@setOnClickListener) {
                Log.e("dataaaa", s_area.toString())
                Log.e("dataaaa", s)
                if (s_area.contains(s, true)) {//判断字符串是否有输入的文字
                    Log.e("inin", s_area)
                    li.add(s_area.toString())
                }
            }

            var contentView = LayoutInflater.from(this@CompanyAddressActivity).inflate(R.layout.popwindow_listview, null)

            listView = contentView!!.findViewById(R.id.pop_listview) as ListView
            // When nothing matches, one placeholder row is shown. The item listener checks li, not
            // the adapter, so tapping the placeholder does nothing.
            if (li.size == 0) {
                //没有数据的时候设置适配器时需要设置适配器
                var list1 = ArrayList<String>()
                list1.add("No areas found")
                popadapter = PopwindowAdapter(this@CompanyAddressActivity, list1)
            } else {
                popadapter = PopwindowAdapter(this@CompanyAddressActivity, li!!)
            }

            listView!!.adapter = popadapter
            // Picking a row writes that area into the field. This also fires the text watcher,
            // which dismisses this popup and opens a new one for the chosen text.
            listView!!.setOnItemClickListener { _, _, position, _ ->
                if (li.size != 0) {
                    area_content.setText(li.get(position))
                    popupWindow!!.dismiss()
                }
            }

            // Built with focusable false so the EditText keeps focus and typing goes on while the
            // popup is open. The fixed 700 by 600 pixel size set below replaces the MATCH_PARENT
            // values. A popup still open from focus or typing is closed first.
            popupWindow?.dismiss()
            popupWindow = PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams
            .MATCH_PARENT, false)

            //设置popwindow点击外部是否可以消失（true为可以消失，false为不可以消失）
            popupWindow!!.isOutsideTouchable = true

           //设置popwindow的大小
           popupWindow!!.width = 700
            // The width and height are in pixels and do not depend on screen size.
            popupWindow!!.height = 600
            //只有背景不为空的时候返回键才会起作用
            popupWindow!!.setBackgroundDrawable(BitmapDrawable())
            popupWindow!!.contentView = contentView
            popupWindow!!.setBackgroundDrawable(BitmapDrawable())

            popupWindow!!.showAsDropDown(area_content)
        }


        // Request code 8 matches the check in onActivityResult. The current coordinates are passed
        // to MapActivity under the keys "jing" and "wei".
        map.setOnClickListener { startActivityForResult(Intent(this, MapActivity::class.java).putExtra("jing", lat).putExtra("wei", lng), 8) }

        // Checks run in this order: city, area, mobile, email format, map, building, then email
        // present. Only the first failing check shows its dialog. Street, floor and apartment may
        // be left empty.
        submit.setOnClickListener {
            // These locals hide the companion fields of the same names, so the values read here
            // are not stored back into the companion.
            var city_str: String = city_content.text.toString()
            var area_str: String = area_content.text.toString()
            var mobile_str: String = mobile.text.toString()
            var build_name_str: String = build_name.text.toString()
            var street_name_str: String = street_name.text.toString()
            var floor_str: String = floor.text.toString()
            var apartment_str: String = apartment.text.toString()
            var email_str: String = email.text.toString()
            Log.e("location", location.toString())

            if(city_str.equals("")){
                CommonDialog.newConfirm(this, R.style.dialog, R.string.company_alert_mustFillAddressCity).show()
            }else if ("".equals(area_str)) {
                CommonDialog.newConfirm(this, R.style.dialog, R.string.company_alert_mustFillAddressAera).show()
            } else if ("".equals(mobile_str)) {
                CommonDialog.newConfirm(this, R.style.dialog, R.string.company_alert_mustFillAddressPhone).show()
            } else if (!(email_str.equals("")) && !(email_str.contains("@"))) {
                CommonDialog.newConfirm(this, R.style.dialog, R.string.company_alert_emailError).show()
            }else{
                // This catches only the exact text "0.000", which is what the map field shows when
                // both coordinates round to zero.
                if (map_content.text.toString().equals("0.000")) {
                    CommonDialog.newConfirm(this, R.style.dialog, R.string.company_alert_mustFillAddressMap).show()
                } else if ("".equals(build_name_str)) {
                    CommonDialog.newConfirm(this, R.style.dialog, R.string.company_alert_mustFillAddressBuilding).show()
                } else if ("".equals(email_str)) {
                    CommonDialog.newConfirm(this, R.style.dialog, R.string.address_email).show()
                } else {
                    // The coordinates sent back are the full-precision lat and lng, not the
                    // rounded three-decimal strings shown.
                    val upIntent = Intent()
                    upIntent.putExtra("city", city_str)
                    upIntent.putExtra("area", area_str)
                    upIntent.putExtra("mobile", mobile_str)
                    upIntent.putExtra("build_name", build_name_str)
                    upIntent.putExtra("street_name", street_name_str)
                    upIntent.putExtra("floor", floor_str)
                    upIntent.putExtra("apartment", apartment_str)
                    Log.e("addresslat", (lat + "oo"))
                    upIntent.putExtra("lng", lng)
                    upIntent.putExtra("lat", lat)
                    upIntent.putExtra("email", email_str)
                    upIntent.putExtra("location", location)
                    // The result code 99 and these extra keys are what the caller reads. The keys
                    // differ from the incoming ones: "area" instead of "area_content", "email"
                    // instead of "email_str", and "build_name"/"street_name" instead of
                    // "building"/"street".
                    setResult(99, upIntent)
                    finish()
                }
            }

        }

       // loadData runs on both focus gain and loss, but a popup is built only on gain. This popup
       // replaces any earlier one without dismissing it first.
       area_content.setOnFocusChangeListener(object : View.OnFocusChangeListener {
           override fun onFocusChange(v: View?, hasFocus: Boolean) {
               loadData()
               if (hasFocus) {
                   Log.e("输入加操作11", "121212")
                   Log.e("addTextChangr11", data.toString())
                   var s1: String = area_content.text.toString()
                   var s = s1.trim()//输入框输入的字符串
                   // The filtering and popup building below repeat the click handler:
                   // case-insensitive substring matches, a "No areas found" row when nothing
                   // matches, and a 700 by 600 popup under the field.
                   var li: ArrayList<String> = ArrayList<String>()//刷选后要展示的文件都放到这里

                   //循环刷选合适的字符串
                   for (s_area in data ?: return) {
                       Log.e("dataaaa", s_area.toString())
                       Log.e("dataaaa", s)
                       if (s_area.contains(s, true)) {//判断字符串是否有输入的文字
                           Log.e("inin", s_area)
                           li.add(s_area.toString())
                       }
                   }
                   var contentView =
                       LayoutInflater.from(this@CompanyAddressActivity).inflate(R.layout.popwindow_listview, null)
                   listView = contentView!!.findViewById(R.id.pop_listview) as ListView
                   if (li.size == 0) {
                       //没有数据的时候设置适配器时需要设置适配器
                       var list1 = ArrayList<String>()
                       list1.add("No areas found")

                       popadapter = PopwindowAdapter(this@CompanyAddressActivity, list1)
                   } else {
                       popadapter = PopwindowAdapter(this@CompanyAddressActivity, li!!)
                   }

                   contentView!!.findViewById<ListView>(R.id.pop_listview).adapter = popadapter

                   popupWindow = PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams
                   .MATCH_PARENT, false)
                   //设置popwindow点击外部是否可以消失（true为可以消失，false为不可以消失）
                   popupWindow!!.isOutsideTouchable = true

                   //设置popwindow的大小
                   popupWindow!!.width = 700
                   popupWindow!!.height = 600
                   //只有背景不为空的时候返回键才会起作用
                   popupWindow!!.setBackgroundDrawable(BitmapDrawable())

                   popupWindow!!.contentView = contentView

                   popupWindow!!.setBackgroundDrawable(BitmapDrawable())
                   //设置popwindow显示位置
                   popupWindow!!.showAsDropDown(area_content)

                   //设置popwindow里某一个条目的点击事件
                   contentView!!.findViewById<ListView>(R.id.pop_listview).onItemClickListener =
                       object : AdapterView.OnItemClickListener {
                           override fun onItemClick(
                               parent: AdapterView<*>?,
                               view: View?,
                               position: Int,
                               id: Long
                           ) {
                               Log.e("addTextChanged_dian", "111")
                               if (li.size != 0) {
                                   // The row is written into the field after the adapter refresh,
                                   // and that setText fires the text watcher below.
                                   popadapter!!.notifyDataSetChanged()
                                   area_content.setText(li.get(position))
                                   popupWindow!!.dismiss()
                               }


                           }
                       }
               }


           }
       })
        // Each edit runs beforeTextChanged, which closes the open popup, and then
        // afterTextChanged, which filters the current data and opens a fresh popup. The popup
        // therefore follows the typed text.
        area_content.addTextChangedListener(object : TextWatcher{
            @RequiresApi(26)
            override fun afterTextChanged(s: Editable) {
                    if (isfirst == true){
                        isfirst = false
                    }else{
                        istrue = false
                        Log.e("addTextChangedListener", data.toString())
                        var s1: String = area_content!!.getText().toString()
                        var s = s1.trim()//输入框输入的字符串
                        var li: ArrayList<String> = ArrayList<String>()
                        // data is not reloaded here. Typing filters whatever list was loaded most
                        // recently, by onCreate, a click or a focus change.
                        for (s_area in data ?: return) {
                            Log.e("dataaaa", s_area.toString())
                            Log.e("dataaaa", s)
                            if (s_area.contains(s, true)) {//判断字符串是否有输入的文字
                                Log.e("inin", s_area)
                                li.add(s_area.toString())
                            }
                        }
                        var contentView =
                            LayoutInflater.from(this@CompanyAddressActivity).inflate(R.layout.popwindow_listview, null)
                        listView = contentView!!.findViewById(R.id.pop_listview) as ListView
                        if (li.size == 0) {
                            //没有数据的时候设置适配器时需要设置适配器
                            var list1 = ArrayList<String>()
                            list1.add("No areas found")
                            popadapter = PopwindowAdapter(this@CompanyAddressActivity, list1)
                        } else {
                            popadapter = PopwindowAdapter(this@CompanyAddressActivity, li!!)

                        }


                        contentView!!.findViewById<ListView>(R.id.pop_listview).adapter = popadapter

                        popupWindow = PopupWindow(
                            contentView,
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            false
                        )
                        popupWindow!!.setOutsideTouchable(true);
                        popupWindow!!.setWidth(700)
                        popupWindow!!.setHeight(600)
                        popupWindow!!.setBackgroundDrawable(BitmapDrawable())
                        popupWindow!!.setContentView(contentView);


                        popupWindow!!.setBackgroundDrawable(BitmapDrawable())
                        popupWindow!!.showAsDropDown(area_content)
                        contentView!!.findViewById<ListView>(R.id.pop_listview)
                            .setOnItemClickListener(object : AdapterView.OnItemClickListener {
                                override fun onItemClick(
                                    parent: AdapterView<*>?,
                                    view: View?,
                                    position: Int,
                                    id: Long
                                ) {
                                    Log.e("addTextChanged_dian", "111")
                                    if (li.size != 0) {
                                        popadapter!!.notifyDataSetChanged()
                                        area_content.setText(li.get(position))
                                        popupWindow!!.dismiss()
                                    }


                                }
                            })

                    }

            }
            // This runs before each change to the area text, including the setText done when a row
            // is picked. It closes the popup left from the previous keystroke.
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                Log.e("before","before")
                if (popupWindow != null){
                    popupWindow!!.dismiss()
                }

            }
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }

        })
    }

   /**
    * Chooses the area list by comparing the city field against eight fixed city names. Each branch
    * first calls a CityData builder and then reads the matching static list, so the builder must
    * run before the read. If no name matches, data keeps its previous value.
    */
   fun loadData(){
        if (city_content.text.equals("Dubai")) {
            CityData().getDubaiAreaData()
            data = CityData.DubaiAreaData
        } else if (city_content.text.equals("Abu Dhabi")) {
            CityData().Abu_DhabiData()
            data = CityData.Abu_DhabiData
        } else if (city_content.text.equals("AL Ain")) {
            CityData().AL_AinData()
            data = CityData.AL_AinData
        } else if (city_content.text.equals("Ajman")) {
            CityData().Ajman()
            data = CityData.Ajman
        } else if (city_content.text.equals("Fujairah")) {
            CityData().Fujairah()
            data = CityData.Fujairah
        } else if (city_content.text.equals("Sharjah")) {
            CityData().Sharjah()
            data = CityData.Sharjah
        } else if (city_content.text.equals("Ras Al Khaimah")) {
            CityData().Ras_AI_Khaimah()
            data = CityData.Ras_AI_Khaimah
        } else if (city_content.text.equals("Umm Al Quiwan")) {
            CityData().Um_AL_Quiwan()
            data = CityData.Um_AL_Quiwan
        }
    }

    /**
     * Coordinates are accepted only when both the request code and the result code are 8. Any
     * other result leaves lat, lng and the map fields unchanged.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 8) {
            if (resultCode == 8) {
                // lat and lng keep the full strings from MapActivity. Only the two text fields are
                // rounded, so submit returns the unrounded values.
                lat = data!!.getStringExtra("lat")
                lng = data!!.getStringExtra("lng")

                var df: DecimalFormat = DecimalFormat("0.000")

                var lat_str: String = df.format(lat!!.toDouble())
                var lng_str: String = df.format(lng!!.toDouble())
                map_content.setText(lat_str)
                map_content1.setText(lng_str)
            }
        }
    }

    fun isEmail(strEmail: String): Boolean {
        val strPattern = "^[a-zA-Z0-9][\\w\\.-]*[a-zA-Z0-9]@[a-zA-Z0-9][\\w\\.-]*[a-zA-Z0-9]\\.[a-zA-Z][a-zA-Z\\.]*[a-zA-Z]\$"
        return if (TextUtils.isEmpty(strPattern)) {
            false
        } else {
            strEmail.matches(Regex(strPattern))
        }
    }

    /**
     * 点击EditText之外的其他地方，软键盘隐藏的问题
     * @param v
     * @param event
     * @return
     */
    fun isShouldHideInput(v: View?, event: MotionEvent): Boolean {
        // Returns true when the touch lies outside the bounds of the given EditText. It returns
        // false for a touch inside, and for a null view or one that is not an EditText.
        if (v != null && v is EditText) {
            val leftTop = intArrayOf(0, 0)
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop)
            val left = leftTop[0]
            val top = leftTop[1]
            val bottom = top + v.height
            val right = left + v.width
            // The bounds are strict, so a touch exactly on an edge counts as outside. For a field
            // at left 40 with width 200, x = 240 returns true.
            return if (event.x > left && event.x < right
                && event.y > top && event.y < bottom
            ) {
                // 点击的是输入框区域，保留点击EditText的事件
                false
            } else {
                true
            }
        }
        return false
    }

}
