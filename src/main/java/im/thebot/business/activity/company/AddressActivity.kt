/*
 * Lets the user edit a company address: onCreate fills the form from the launching Intent's
 * extras, and the submit button checks the fields in a fixed order and returns them with result
 * code 99. The city comes from a wheel of eight fixed names, and loadData turns the city label's
 * text into a CityData area list held in data. The area field's click, focus and text-change
 * handlers share data and the popup fields, each building a drop-down list below the field,
 * filtered by what has been typed in the text-change case. The map button starts MapActivity with
 * request code 8; its result fills pickedLat and the companion's pickedLng, shows them rounded to
 * three decimals, and submit prefers them over the coordinates the screen was opened with. A touch
 * outside the focused text field hides the keyboard.
 */
package im.thebot.business.activity.company

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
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
import android.widget.Button
import android.widget.EditText
import android.widget.ListView
import android.widget.PopupWindow
import android.widget.TextView
import android.graphics.drawable.BitmapDrawable
import android.support.annotation.RequiresApi

import com.selvevik.javaserver.immerchant.proto.ApplyUpdateMerchantRequest

import im.thebot.business.R
import im.thebot.business.activity.company.data.CityData
import im.thebot.business.base.App
import im.thebot.business.util.CommonDialog
import im.thebot.business.util.CustomProgressDialog
import im.thebot.business.util.StatusBarUtil
import im.thebot.business.wheelview.BottomDialog
import im.thebot.business.wheelview.WheelView

import java.text.DecimalFormat
import java.util.ArrayList

class AddressActivity : Activity() {
    var istrue: Boolean? = null
    private var mProgressDialog: CustomProgressDialog? = null
    var list: ArrayList<String> = ArrayList()
    /**
     * Area names for the city now in the city label, assigned by loadData; it stays null until the
     * label holds one of the names loadData knows, and each of the three popup handlers returns
     * early while it is null.
     */
    var data: ArrayList<String>? = null

    private var bottomDialog: BottomDialog? = null
    /**
     * Latitude string from the last map pick on this screen; it stays null until MapActivity
     * returns result code 8, and submit then falls back to the lat extra.
     */
    var pickedLat: String? = null

    /**
     * Popup state shared by the three area handlers: each new popup overwrites these, so
     * beforeTextChanged and the item-click handlers dismiss whichever popup was built last.
     */
    var listView: ListView? = null
    var popupWindow: PopupWindow? = null
    var popadapter: PopwindowAdapter? = null
    var isfirst: Boolean? = true

    @SuppressLint("WrongConstant")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.address)
        // Tapping this view hides the soft keyboard for its window; the flag 0 passes no extra
        // hide options.
        findViewById<View>(R.id.traceroute_address).setOnClickListener { v ->
            //隐藏键盘
            val manager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            manager.hideSoftInputFromWindow(v.windowToken, 0)
        }
        StatusBarUtil.setStatusBarColor(this, R.color.status_color)
        findViewById<View>(R.id.title_left).setOnClickListener { onBackPressed() }
        findViewById<TextView>(R.id.title_center).setText(R.string.company_addressTitle)
        // All values arrive as String extras, and getStringExtra gives null for any the caller
        // left out.
        val cityName = intent.getStringExtra("city")
        val areaName = intent.getStringExtra("area")
        val mobile = intent.getStringExtra("mobile")
        val buildName = intent.getStringExtra("build_name")
        val streetName = intent.getStringExtra("street_name")
        val floor = intent.getStringExtra("floor")
        val apartment = intent.getStringExtra("apartment")
        val email = intent.getStringExtra("email")
        val lng = intent.getStringExtra("lng")
        val lat = intent.getStringExtra("lat")
        // pickedLng is shared by every instance; a new screen starts without an earlier one's pick.
        pickedLng = null
        val citycontent = findViewById<TextView>(R.id.city_content)
        citycontent.text = cityName.toString()
        findViewById<EditText>(R.id.area_content).setText(areaName.toString())
        val format = DecimalFormat("0.000")

        // Latitude and longitude strings of "0.0" mean no stored point, so the two map labels are
        // left as the layout set them.
        if (lat.toString() != "0.0" && lng.toString() != "0.0") {
            // DecimalFormat("0.000") rounds to three decimals, e.g. 25.204849 shows as "25.205".
            // The labels are for display; the submit handler returns the full values.
            val lats: String = format.format(lat!!.toDouble())
            val lngs: String = format.format(lng!!.toDouble())
            val mapcontent = findViewById<TextView>(R.id.map_content)
            mapcontent.text = lats
            val mapcontent1 = findViewById<TextView>(R.id.map_content1)
            mapcontent1.text = lngs
        }


        findViewById<EditText>(R.id.street_name).setText(streetName)
        findViewById<EditText>(R.id.build_name).setText(buildName)
        findViewById<EditText>(R.id.floor).setText(floor)
        findViewById<EditText>(R.id.apartment).setText(apartment)
        // A mobile containing "+971" loses its first four characters before display, e.g.
        // "+971501234567" shows as "501234567"; submit returns the field as edited, so the
        // shortened form is what goes back.
        if (mobile.toString().contains("+971")) {
            findViewById<EditText>(R.id.mobile).setText(mobile.toString().substring(4))
        } else {
            findViewById<EditText>(R.id.mobile).setText(mobile.toString())
        }


        findViewById<EditText>(R.id.email).setText(email)
        // Loads the area list for the city passed in, so the area popups can open at once without
        // a new city pick.
        if (citycontent.text != null) {
            loadData()
        }
        // Read after the fields are filled, so initialMobile holds the mobile as shown, with any
        // shortening above already applied; these land in companion fields that outlive this
        // instance.
        initialMobile = findViewById<EditText>(R.id.mobile).text.toString()
        initialBuilding = findViewById<EditText>(R.id.build_name).text.toString()
        initialFloor = findViewById<EditText>(R.id.floor).text.toString()
        // Opens the map picker with request code 8, which onActivityResult matches before reading
        // the picked point.
        findViewById<View>(R.id.map).setOnClickListener {
            val intent = Intent(
                this@AddressActivity,
                MapActivity::class.java
            )
            // pickedLat and pickedLng start null, and null != "" is true, so "jing" and "wei" are sent as
            // null extras until a point is picked on this screen. Only an empty string skips them.
            if (pickedLat != "" && pickedLng != "") {
                intent.putExtra("jing", pickedLat)
                intent.putExtra("wei", pickedLng)
                Log.e("lat", pickedLat.toString())
                Log.e("lng", pickedLng.toString())
            }
            Log.e("dituposition", "$pickedLat,$pickedLng")
            startActivityForResult(intent, 8)
        }
        // Builds a fresh bottom dialog with a wheel of eight city names; each is spelled exactly
        // as a branch of loadData, so a pick always resolves to an area list.
        findViewById<View>(R.id.city).setOnClickListener {
            val view: View = LayoutInflater.from(this@AddressActivity)
                .inflate(R.layout.dialog_select_date_one, null)
            val wv1 = view.findViewById<WheelView>(R.id.wv1)
            val wheel: MutableList<String?> = ArrayList<String?>()
            wheel.add("Dubai")
            wheel.add("Abu Dhabi")
            wheel.add("AL Ain")
            wheel.add("Ajman")
            wheel.add("Fujairah")
            wheel.add("Sharjah")
            wheel.add("Ras Al Khaimah")
            wheel.add("Umm Al Quiwan")
            wv1.setItems(wheel, 0)
            val tv_ok = view.findViewById<TextView>(R.id.tv_ok)

            val tv_cancel = view.findViewById<TextView>(R.id.tv_cancel)


            tv_ok.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View?) {
                    bottomDialog!!.dismiss()

                    // The picked name replaces the city label first so that loadData below reads
                    // the new city.
                    val cityname: String = wv1.getSelectedItem().toString()
                    val citycontent = findViewById<TextView>(R.id.city_content)
                    citycontent.text = cityname
                    loadData()
                    val edittext: Editable = findViewById<EditText>(R.id.area_content).text
                    //检查字符串的长度是否大于0。
                    if (edittext.length > 0) {
                        // Clearing the text fires afterTextChanged, which rebuilds the suggestion
                        // popup from data, already loaded above for the picked city.
                        findViewById<EditText>(R.id.area_content).setText("")
                    }
                }
            })
            tv_cancel.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View?) {
                    bottomDialog!!.dismiss()
                }
            })
            if (bottomDialog != null && bottomDialog!!.isShowing()) {
            }
            // A new BottomDialog is built on every tap; the field keeps only the latest, and both
            // buttons dismiss that one.
            bottomDialog = BottomDialog(this@AddressActivity, R.style.ActionSheetDialogStyle)
            bottomDialog!!.setContentView(view)
            bottomDialog!!.show()

            // Runs right after show and before any pick, so it reloads the list for the city still
            // in the label.
            loadData()
        }
        // Tapping the area field lists every area of the current city below it; loadData runs
        // first so a city set since the last load is used.
        findViewById<EditText>(R.id.area_content).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                loadData()
                if (data == null) {
                    return
                }
                Log.e("文字改变", data.toString())
                val view: View =
                    LayoutInflater.from(this@AddressActivity).inflate(R.layout.popwindow_listview, null)

                listView = view.findViewById(R.id.pop_listview)
                popadapter = PopwindowAdapter(this@AddressActivity, data)
                val listView = view.findViewById<ListView>(R.id.pop_listview)
                listView.setAdapter(popadapter)
                // The popup is not focusable, so the area field keeps focus and typing goes on;
                // the MATCH_PARENT sizes are replaced by 700 by 600 pixels below, and
                // outside-touchable with a background drawable lets a tap outside close it.
                popupWindow = PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, false)
                popupWindow!!.isOutsideTouchable = true
                popupWindow!!.setWidth(700)
                popupWindow!!.setHeight(600)
                popupWindow!!.setBackgroundDrawable(BitmapDrawable())
                popupWindow!!.setContentView(view)
                popupWindow!!.setBackgroundDrawable(BitmapDrawable())
                popupWindow!!.showAsDropDown(findViewById<View>(R.id.area_content))

                listView.onItemClickListener = object : AdapterView.OnItemClickListener {
                    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                        Log.e("dianjika", "111")
                        // setText fires beforeTextChanged, which closes this popup, and
                        // afterTextChanged, which opens a new filtered one in popupWindow; the
                        // dismiss that follows therefore closes that new popup, so no list stays
                        // open after a pick.
                        findViewById<EditText>(R.id.area_content).setText(data!!.get(position))
                        popupWindow!!.dismiss()
                        popupWindow!!.dismiss()
                    }
                }
            }
        })

        // Checks run in this order and stop at the first failure, each with its own confirm
        // dialog: city, area, mobile, email format, map point, building, then email presence.
        findViewById<Button>(R.id.submit).setOnClickListener {
            val city = findViewById<TextView>(R.id.city_content).text.toString()
            val area = findViewById<EditText>(R.id.area_content).text.toString()
            val mMobile = findViewById<EditText>(R.id.mobile).text.toString()
            val mBuild_name = findViewById<EditText>(R.id.build_name).text.toString()
            val mStreet_name = findViewById<EditText>(R.id.street_name).text.toString()
            val intent = Intent()
            val mFloor = findViewById<EditText>(R.id.floor).text.toString()
            val mApartment = findViewById<EditText>(R.id.apartment).text.toString()
            val mEmail = findViewById<EditText>(R.id.email).text.toString()

            if (!city.equals("")) {
                if (!("" == area)) {
                    if (!("" == mMobile)) {
                        // An empty email passes this format test, which only asks for an "@", and
                        // is stopped later by the presence check; e.g. "" gets past the map and
                        // building checks before the email dialog, while "abc" fails here.
                        if (mEmail == "" || (mEmail != "" && mEmail.contains("@"))) {
                            // The map check reads the rounded label, not the coordinates, so any
                            // latitude that rounds to 0.000, such as 0.0004, counts as no point.
                            if (!(findViewById<TextView>(R.id.map_content).text.toString()
                                    .equals("0.000")
                                    )
                            ) {
                                if (!("" == mBuild_name)) {
                                    if (!("" == mEmail)) {
                                        // The email is kept in a field on App as well as sent in
                                        // the result Intent.
                                        App.emailstr = mEmail
                                        intent.putExtra("city", city)
                                        intent.putExtra("area", area)
                                        intent.putExtra("mobile", mMobile)
                                        intent.putExtra("build_name", mBuild_name)
                                        intent.putExtra("street_name", mStreet_name)
                                        intent.putExtra("floor", mFloor)
                                        intent.putExtra("apartment", mApartment)
                                        Log.e("addresslat", pickedLat + "oo")
                                        intent.putExtra(
                                            "lng",
                                            pickedLng ?: lng
                                        )
                                        intent.putExtra(
                                            "lat",
                                            pickedLat ?: lat
                                        )
                                        intent.putExtra("email", mEmail)
                                        // Result code 99 tells the caller that every field passed.
                                        // lat and lng are sent in full: the map pick, else the
                                        // values this screen was opened with.
                                        setResult(99, intent)
                                        this@AddressActivity.finish()
                                    } else {
                                        CommonDialog.newConfirm(
                                            this@AddressActivity, R.style.dialog,
                                            R.string.address_email
                                        ).show()
                                    }
                                } else {
                                    CommonDialog.newConfirm(
                                        this@AddressActivity, R.style.dialog,
                                        R.string.company_alert_mustFillAddressBuilding
                                    ).show()
                                }
                            } else {
                                CommonDialog.newConfirm(
                                    this@AddressActivity, R.style.dialog,
                                    R.string.company_alert_mustFillAddressMap
                                ).show()
                            }
                        } else {
                            CommonDialog.newConfirm(
                                this@AddressActivity, R.style.dialog,
                                R.string.company_alert_emailError
                            ).show()
                        }
                    } else {
                        CommonDialog.newConfirm(
                            this@AddressActivity, R.style.dialog,
                            R.string.company_alert_mustFillAddressPhone
                        ).show()
                    }
                } else {
                    CommonDialog.newConfirm(
                        this@AddressActivity, R.style.dialog,
                        R.string.company_alert_mustFillAddressAera
                    ).show()
                }
            } else {
                CommonDialog.newConfirm(
                    this@AddressActivity, R.style.dialog,
                    R.string.company_alert_mustFillAddressCity
                ).show()
            }
        }
        // On gaining focus the area field opens the same full list as a tap; losing focus (b
        // false) does nothing here.
        findViewById<EditText>(R.id.area_content).setOnFocusChangeListener(object : View.OnFocusChangeListener {
            override fun onFocusChange(view: View?, b: Boolean) {
                if (b) {
                    loadData()
                    if (data == null) {
                        return
                    }
                    val view: View =
                        LayoutInflater.from(this@AddressActivity).inflate(R.layout.popwindow_listview, null)

                    listView = view.findViewById(R.id.pop_listview)
                    popadapter = PopwindowAdapter(this@AddressActivity, data)
                    val listView = view.findViewById<ListView>(R.id.pop_listview)
                    listView.setAdapter(popadapter)
                    popupWindow = PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, false)
                    popupWindow!!.isOutsideTouchable = true
                    popupWindow!!.setWidth(700)
                    popupWindow!!.setHeight(600)
                    popupWindow!!.setBackgroundDrawable(BitmapDrawable())
                    popupWindow!!.setContentView(view)
                    popupWindow!!.showAsDropDown(findViewById<View>(R.id.area_content))

                    listView.onItemClickListener = object : AdapterView.OnItemClickListener {
                        override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                            // As in the tap handler, setText rebuilds the popup through the text
                            // watcher, and the dismiss then closes that rebuilt one.
                            findViewById<EditText>(R.id.area_content).setText(data!!.get(position))
                            popupWindow!!.dismiss()
                            popupWindow!!.dismiss()
                        }
                    }
                }
            }
        })

        findViewById<EditText>(R.id.area_content).addTextChangedListener(object : TextWatcher {
            // Every edit first closes the popup built last, so the list for the previous text is
            // gone before afterTextChanged shows a new one.
            override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {
                Log.e("before", "before")
                if (popupWindow != null) {
                    popupWindow!!.dismiss()
                }
            }

            @RequiresApi(Build.VERSION_CODES.O)
            override fun afterTextChanged(editable: Editable) {
                istrue = false
                Log.e("文字改变", data.toString())
                //去除空格
                var name: String = findViewById<EditText>(R.id.area_content).text.toString()
                name = name.trim()
                val list: ArrayList<String> = ArrayList()
                // Before any city has loaded area data there is nothing to suggest.
                for (item in data ?: return) {
                    Log.e("dataaaa", item.toString())
                    Log.e("dataaaa", name)
                    if (item.contains(name, true)) {
                        Log.e("inin", item)

                        list.add(item.toString())
                    }
                }
                val view: View =
                    LayoutInflater.from(this@AddressActivity).inflate(R.layout.popwindow_listview, null)

                listView = view.findViewById(R.id.pop_listview)
                // With no match the popup shows a single "No areas found" row; list stays empty,
                // so the item-click check below ignores a tap on it.
                if (list.size == 0) {
                    val list1: ArrayList<String> = ArrayList()
                    list1.add("No areas found")
                    popadapter = PopwindowAdapter(this@AddressActivity, list1)
                } else {
                    popadapter = PopwindowAdapter(this@AddressActivity, list)
                }

                val listView = view.findViewById<ListView>(R.id.pop_listview)
                listView.setAdapter(popadapter)
                popupWindow = PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, false)
                popupWindow!!.isOutsideTouchable = true
                popupWindow!!.setWidth(700)
                popupWindow!!.setHeight(600)
                popupWindow!!.setBackgroundDrawable(BitmapDrawable())
                popupWindow!!.setContentView(view)
                popupWindow!!.setBackgroundDrawable(BitmapDrawable())
                popupWindow!!.showAsDropDown(findViewById<View>(R.id.area_content))

                // Positions index the filtered list captured here, not data, so position 0 is the
                // first match.
                listView.onItemClickListener = object : AdapterView.OnItemClickListener {
                    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                        Log.e("dianjika", "111")
                        if (list.size != 0) {
                            // setText runs this watcher again with the full name, which builds a
                            // new popup filtered to it; this dismiss closes that new popup, the
                            // old one having been closed in beforeTextChanged.
                            findViewById<EditText>(R.id.area_content).setText(list.get(position))
                            popupWindow!!.dismiss()
                        }
                    }
                }
            }

            override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {

            }
        })
    }

    /**
     * Maps the exact text of the city label to its CityData list; each branch calls the CityData
     * method before reading the list it names. Text matching none of the eight names leaves data
     * unchanged, possibly still null.
     */
    fun loadData() {
        val citycontent = findViewById<TextView>(R.id.city_content)
        val city = citycontent.text
        if (city == "Dubai") {
            CityData().getDubaiAreaData()
            data = CityData.DubaiAreaData
            Log.e("data", data.toString())
        } else if (city == "Abu Dhabi") {
            CityData().Abu_DhabiData()
            data = CityData.Abu_DhabiData
        } else if (city == "AL Ain") {
            CityData().AL_AinData()
            data = CityData.AL_AinData
        } else if (city == "Ajman") {
            CityData().Ajman()
            data = CityData.Ajman
        } else if (city == "Fujairah") {
            CityData().Fujairah()
            data = CityData.Fujairah
        } else if (city == "Sharjah") {
            CityData().Sharjah()
            data = CityData.Sharjah
        } else if (city == "Ras Al Khaimah") {
            CityData().Ras_AI_Khaimah()
            data = CityData.Ras_AI_Khaimah
        } else if (city == "Umm Al Quiwan") {
            CityData().Um_AL_Quiwan()
            data = CityData.Um_AL_Quiwan
        }
    }

    /**
     * Only request code 8 with result code 8 is taken; a cancelled or other result leaves the
     * earlier pick and labels as they were. The picked strings are kept in full and shown rounded,
     * e.g. a longitude of "55.27" displays as "55.270".
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 8 && resultCode == 8) {
            pickedLat = data!!.getStringExtra("lat")
            pickedLng = data.getStringExtra("lng")
            val format = DecimalFormat("0.000")
            val lats: String = format.format(pickedLat!!.toDouble())
            val lngs: String = format.format(pickedLng!!.toDouble())

            val mapcontent = findViewById<TextView>(R.id.map_content)
            mapcontent.text = lats
            val mapcontent1 = findViewById<TextView>(R.id.map_content1)
            mapcontent1.text = lngs
        }
    }

    fun isEmail(strEmail: String): Boolean {
        val strPattern = "^[a-zA-Z0-9][\\w\\.-]*[a-zA-Z0-9]@[a-zA-Z0-9][\\w\\.-]*[a-zA-Z0-9]\\.[a-zA-Z][a-zA-Z\\.]*[a-zA-Z]$"
        if (TextUtils.isEmpty(strPattern)) {
            return false
        } else {
            return strEmail.matches(Regex(strPattern))
        }
    }

    /**
     * On ACTION_DOWN it hides the keyboard when isShouldHideInput finds the touch outside the
     * focused text field, then hands the event to the normal dispatch; other actions go to the
     * window first and fall back to onTouchEvent, the same route Activity's default dispatch
     * takes.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        if (ev!!.action == MotionEvent.ACTION_DOWN) {
            //获取当前获得焦点的View
            val view = currentFocus
            //调用方法判断是否需要隐藏键盘
            if (isShouldHideInput(view, ev)) {
                //执行隐藏键盘方法
                val im = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
                if (im != null) {
                    im.hideSoftInputFromWindow(view!!.windowToken, 0)
                }
            }
            return super.dispatchTouchEvent(ev)
        }
        if (window.superDispatchTouchEvent(ev)) {
            return true
        }
        return onTouchEvent(ev)
    }

    /**
     * Returns true only for a focused EditText touched outside its rectangle in window
     * coordinates, with edges counted as outside since the tests are strict; e.g. a field at left
     * 40, top 300, 600 wide and 100 high contains a touch only when 40 < x < 640 and 300 < y <
     * 400, so a tap at y 450 returns true. A null or non-EditText view gives false and the
     * keyboard stays.
     */
    fun isShouldHideInput(v: View?, event: MotionEvent): Boolean {
        if (v != null && (v is EditText)) {
            val leftTop = intArrayOf(0, 0)
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop)
            val left = leftTop[0]
            val top = leftTop[1]
            val bottom: Int = top + v.height
            val right: Int = left + v.width
            return !(event.x > left && event.x < right && event.y > top && event.y < bottom)
        }
        return false
    }

    /**
     * Static fields shared by every instance; onCreate writes initialMobile, initialBuilding and
     * initialFloor and resets pickedLng.
     */
    companion object {
        var apartment: String? = null
        var initialBuilding: String? = null
        var street_name: String? = null
        var initialMobile: String? = null
        var initialFloor: String? = null
        var pickedLng: String? = null

        var update_data: ApplyUpdateMerchantRequest? = null
    }
}
