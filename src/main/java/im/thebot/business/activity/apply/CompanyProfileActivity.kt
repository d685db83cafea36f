/*
 * Lets a merchant view and edit a company profile (name, photos, business hours, address, map pin,
 * description, contact details) and submit the edits as an update request. On creation it fetches
 * the merchant status and then the merchant profile. A pending update request, when present,
 * overlays the live profile field by field. The merged values fill the screen state, which the
 * address, description, image picker and preview screens change through onActivityResult.
 * saveAndUpdate checks required fields and sends the request only when at least one field differs
 * from the pending or live values.
 */
package im.thebot.business.activity.apply

import android.Manifest
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.support.v4.app.ActivityCompat
import android.support.v4.content.ContextCompat
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.util.Log
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.AdapterView
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView

import com.lzy.imagepicker.ImagePicker
import com.lzy.imagepicker.bean.ImageItem
import com.lzy.imagepicker.ui.ImageGridActivity
import com.selvevik.javaserver.immerchant.proto.ApplyUpdateMerchantRequest
import com.selvevik.javaserver.immerchant.proto.ApplyUpdateMerchantResponse
import com.selvevik.javaserver.immerchant.proto.GetMerchantInfoResponse
import com.selvevik.javaserver.immerchant.proto.GetMerchantStatusResponse
import com.selvevik.javaserver.immerchant.proto.IBizHoursPB
import com.selvevik.javaserver.immerchant.proto.IMerchantAddrInfoPB
import com.selvevik.javaserver.immerchant.proto.IMerchantPB
import com.squareup.wire.Wire

import im.thebot.business.R
import im.thebot.business.activity.animation.StarActivity
import im.thebot.business.activity.apply.image.ImagePickerAdapter
import im.thebot.business.activity.apply.image.ImagePreviewDelActivity
import im.thebot.business.activity.company.CompanyAddressActivity
import im.thebot.business.activity.company.DescriptionActivity
import im.thebot.business.activity.company.HourAdapter
import im.thebot.business.base.BaseActivityOld
import im.thebot.business.util.CommonDialog
import im.thebot.business.util.CustomProgressDialog
import im.thebot.business.util.NetConnectionUtils
import im.thebot.business.util.PhoneUtils
import im.thebot.business.util.StatusBarUtil
import im.thebot.business.util.network.NetworkService
import im.thebot.business.wheelview.BottomDialog
import im.thebot.business.widget.image.GlideImageLoader
import im.thebot.business.widget.image.SelectDialog

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer

import java.util.Arrays

/**
 * Receives photo tile clicks from ImagePickerAdapter, and as Handler.Callback gets the main thread
 * message posted when a background photo upload finishes.
 */
class CompanyProfileActivity : BaseActivityOld(), ImagePickerAdapter.OnRecyclerViewItemClickListener, Handler.Callback {

    val PICK_PHOTO: Int = 3
    /**
     * Tile position that means "add a photo" rather than an existing image; onItemClick compares
     * the clicked position against it.
     */
    var IMAGE_ITEM_ADD: Int = -1
    val REQUEST_CODE_SELECT: Int = 100
    val REQUEST_CODE_PREVIEW: Int = 101
    /**
     * Picture paths sent in the update request and compared against the stored pictures; it is
     * rebuilt from imgs whenever the picture set changes.
     */
    private var upImageList: ArrayList<String>? = ArrayList()

    private var bottomDialog: BottomDialog? = null
    private var mProgressDialog: CustomProgressDialog? = null
    /**
     * Passed to getMerchantInfo; it is 0 when the launching intent has no "subMid" extra.
     */
    private var mSubMid: Long = 0
    private val maxImgCount: Int = 5               //允许选择图片最大数
    /**
     * Every image shown in the grid, whether a remote picture or a newly picked local one; its
     * size counts against maxImgCount.
     */
    private var selImageList: ArrayList<ImageItem>? = null  //当前选择的所有图片
    private var imageList: ArrayList<String>? = ArrayList()
    /**
     * The same list instance is shared with HourAdapter and TimeRangeController, so it is only
     * ever changed in place (clear/addAll), never reassigned after onCreate.
     */
    internal var hourList: ArrayList<IBizHoursPB>? = null
    internal var hourAdapter: HourAdapter? = null
    private var adapter: ImagePickerAdapter? = null
    /**
     * Pending profile update parsed from the status response; when non-null, its non-empty fields
     * override the live profile in fillMerchantInfo and in change detection.
     */
    var update_data: ApplyUpdateMerchantRequest? = null

    var name: String? = ""
    var status: String? = ""
    var country: String? = "United Arab Emirates"

    var city: String? = ""
    /**
     * Coordinates are kept as strings; the default "0.0" latitude is treated by saveAndUpdate as
     * no map pin chosen.
     */
    var lng: String? = "0.0"
    var lat: String? = "0.0"

    var floor: String? = ""
    var apartment: String? = ""
    var mobile: String? = ""
    var email_str: String? = ""

    var street: String? = null
    var building: String? = null
    var area_content: String? = null
    var timeRangeController: TimeRangeController? = null

    private var mNotes = ""

    /**
     * Returned to the caller as the "status" extra by goBackWithResult.
     */
    var update_reg: String? = ""

    /**
     * Holds every network subscription so onDestroy can dispose them and no callback runs after
     * the screen is gone.
     */
    private val compositeDisposable = CompositeDisposable()

    companion object {
        // Lives in the companion, so the last fetched profile is shared by every instance in the
        // process and survives this activity; refreshMerchantInfo uses it to fill the screen
        // before the fresh fetch returns.
        var merchantInfo: IMerchantPB? = null
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Launch extras are read before any view work because refreshMerchantStatus, which runs a
        // few lines later, leads to the profile fetch that uses mSubMid.
        mSubMid = intent.getLongExtra("subMid", 0)

        mNotes = intent.getStringExtra("notes") ?: ""

        setContentView(R.layout.activity_company_profile)
        StatusBarUtil.setStatusBarColor(this, R.color.status_color)
        mProgressDialog = CustomProgressDialog(this, R.style.loading_dialog)
        findViewById<Button>(R.id.button).text = this.resources.getText(R.string.comapny_Update_btn)
        // Tapping empty space on the root layout dismisses the soft keyboard.
        findViewById<LinearLayout>(R.id.company_rootview).setOnClickListener {
            val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(it.windowToken, 0)
        }
        findViewById<LinearLayout>(R.id.title_left).setOnClickListener { goBackWithResult() }
        // Starts the status-then-profile load; the progress dialog it shows is dismissed by
        // fillMerchantInfo or by an error handler.
        refreshMerchantStatus()
        findViewById<TextView>(R.id.title_center).setText(R.string.company_CompanyProfile)
        initImagePicker()
        initWidget()

        // Created before any network result can reach fillMerchantInfo, which clears and refills
        // this list and notifies the adapter.
        hourList = ArrayList()
        hourAdapter = HourAdapter(this, hourList)
        val listView = findViewById<ListView>(R.id.hour_listview)
        listView.adapter = hourAdapter

        val offerNotesContent = findViewById<TextView>(R.id.offerNotescontent)
        offerNotesContent.text = mNotes
        val hour_listview = findViewById<ListView>(R.id.hour_listview)
        // The list is sized to its full content height, so it shows every row without scrolling on
        // its own.
        setListViewHeightByItem(hour_listview)


        val tab1 = findViewById<TextView>(R.id.tab1)
        val tab2 = findViewById<TextView>(R.id.tab2)
        val tab3 = findViewById<TextView>(R.id.tab3)
        // tab1 picks week days and tab2/tab3 pick the start and end times; the controller keeps
        // the current choice until tab4 commits it.
        timeRangeController = TimeRangeController(TimeRangeController.TimeRangeContext(this, tab1, tab2, tab3))

        findViewById<TextView>(R.id.tab1).setOnClickListener {
            timeRangeController?.let { controller ->
                controller.popWeekDaySelector(findViewById(R.id.tab1))
            }
        }

        findViewById<TextView>(R.id.tab2).setOnClickListener {
            timeRangeController?.let { controller ->
                controller.popTimeSelector(findViewById(R.id.tab2), controller.context.hourMin)
            }
        }

        findViewById<TextView>(R.id.tab3).setOnClickListener {
            timeRangeController?.let { controller ->
                controller.popTimeSelector(findViewById(R.id.tab3), controller.context.hourMax)
            }
        }

        // Appends the chosen days and time range to hourList, then refreshes the adapter and
        // resizes the list, because the list height is fixed to its row count.
        findViewById<TextView>(R.id.tab4).setOnClickListener {
            timeRangeController?.let { controller ->
                controller.addSelectedDayTime(hourList, Runnable {
                    hourAdapter!!.notifyDataSetChanged()
                    val hour_listview = findViewById<ListView>(R.id.hour_listview)
                    setListViewHeightByItem(hour_listview)
                })
            }
        }

        findViewById<Button>(R.id.button).setOnClickListener { saveAndUpdate() }

        // Opens the address editor with every current address and contact field; only a result
        // with request code 99 and result code 99 is read back.
        findViewById<LinearLayout>(R.id.address_linear).setOnClickListener {
            val intent = Intent(this@CompanyProfileActivity, CompanyAddressActivity::class.java)
            intent.putExtra("country", country)
            intent.putExtra("city", city)
            intent.putExtra("area_content", area_content)
            intent.putExtra("lat", lat)
            intent.putExtra("lng", lng)
            intent.putExtra("street", street)
            intent.putExtra("building", building)
            intent.putExtra("floor", floor)
            intent.putExtra("apartment", apartment)
            intent.putExtra("mobile", mobile)
            intent.putExtra("email_str", email_str)
            startActivityForResult(intent, 99)
        }

        // Opens the shared text editor preloaded with the offer notes, labelled as notes.
        findViewById<LinearLayout>(R.id.offerNotesContainer).setOnClickListener {
            val intent = Intent(this@CompanyProfileActivity, DescriptionActivity::class.java)
            intent.putExtra("description", mNotes)
            intent.putExtra("descriptionTitle", "Notes")
            intent.putExtra("descriptionHint", "Offer notes")
            startActivityForResult(intent, 80)
        }

        // Preloads the editor with the description currently on screen; result code 88 with
        // request 88 writes the edited text back into that view.
        findViewById<LinearLayout>(R.id.description_linear).setOnClickListener {
            val textView = findViewById<TextView>(R.id.company_description_content)
            val description = textView.text.toString()
            val intent = Intent(this@CompanyProfileActivity, DescriptionActivity::class.java)
            if (description != null) {
                intent.putExtra("description", description)
            }
            intent.putExtra("descriptionTitle", getString(R.string.company_description))
            intent.putExtra("descriptionHint", "Recommended reasons")
            startActivityForResult(intent, 88)
        }
    }

    /**
     * Checks required fields in a fixed order and shows only the first missing one, normalises the
     * phone, merges the hour rows per day, and sends the update only if something changed and the
     * network is up. On success it confirms and returns to the caller; any other response code or
     * an error shows a request error dialog.
     */
    private fun saveAndUpdate() {
        var alertMessage: Int? = null
        val restName = findViewById<EditText>(R.id.edt_name)

        if (restName.text.toString().equals("")) {
            alertMessage = R.string.company_alert_mustFillRestaurantName
        } else if (selImageList!!.size.toString().equals("0")) {
            alertMessage = R.string.company_alert_mustFillRestaurantPhoto
        } else if (hourList!!.size.toString().equals("0")) {
            alertMessage = R.string.company_alert_mustFillRestaurantHours
        } else if ("" == building.toString()) {
            alertMessage = R.string.company_alert_mustFillRestaurantAddress
        } else if ("" == city.toString()) {
            alertMessage = R.string.company_alert_mustFillAddressCity
        } else if (area_content.toString().equals("")) {
            alertMessage = R.string.company_alert_mustFillAddressAera
        } else if (lat.isNullOrEmpty() || lng.isNullOrEmpty() || lat.toString().equals("0.0")){
            alertMessage = R.string.company_alert_mustFillAddressMap
        }

        if (alertMessage != null) {
            CommonDialog.newConfirm(this, R.style.dialog, alertMessage).show()
            return
        }

        // After the country code is prepended, a leading "+971" is removed, so "+971501234567" is
        // stored as "501234567".
        mobile = PhoneUtils.autoPrependCountry(mobile)
        if(mobile.toString().startsWith("+971")) {
            mobile = mobile!!.substring(4)
        }

        // Rows for the same weekday are joined into one entry whose bizHours list concatenates
        // their ranges. Example: [Mon 9-12, Tue 9-17, Mon 14-18] becomes [Tue 9-17, Mon 9-12 +
        // 14-18], because a merged day is removed and appended again at the end.
        val tempList = ArrayList<IBizHoursPB>()

        // Merge entries of the same day into one
        for (hour in hourList!!) {
            var find: IBizHoursPB? = null
            for (temp in tempList) {
                if (hour.whatday == temp.whatday) {
                    tempList.remove(temp)
                    find = temp;
                    break;
                }
            }
            if (find == null) {
                tempList.add(hour)
            } else {
                val newHour = IBizHoursPB(find.whatday, find.bizHours + hour.bizHours)
                tempList.add(newHour)
            }
        }
        // Empties and refills the same list instance instead of assigning tempList, keeping the
        // list shared with the adapter and controller.
        hourList!!.removeAll(hourList!!)
        hourList!!.addAll(tempList)

        // 对比信息是否有变化
        var isChanged = false
        // Each check runs only while nothing has changed yet, so the first difference found ends
        // the comparison. Every stored value is taken from the pending update when it has one,
        // otherwise from the live profile.
        if (!isChanged) {
            isChanged = (update_data?.name ?: merchantInfo?.name) != findViewById<EditText>(R.id.edt_name).text.toString()
        }
        if (!isChanged) {
            isChanged = lat!!.toDouble() != (update_data?.lat ?: merchantInfo?.lat)
        }
        if (!isChanged) {
            isChanged = lng!!.toDouble() != (update_data?.lng ?: merchantInfo?.lng)
        }
        if (!isChanged) {
            isChanged = (update_data?.description ?: merchantInfo?.description) != findViewById<TextView>(R.id.company_description_content).text.toString()
        }
        if (!isChanged) {
            // Both phone numbers pass through the same country prefixing so that a stored number
            // with the prefix and the stripped local form above compare as equal.
            val originalMobile = PhoneUtils.autoPrependCountry(update_data?.phone ?: merchantInfo?.contactPhone)
            val currentMobile = PhoneUtils.autoPrependCountry(mobile.toString())
            isChanged = currentMobile != null && currentMobile != originalMobile
        }
        if (!isChanged) {
            // address stays null until the address editor returns, so an address change is only
            // detected after that screen has been used; its encoded bytes are compared with those
            // of the stored address.
            val storedAddress = update_data?.address ?: merchantInfo?.addrInfo

            val originalAddress = storedAddress?.toByteArray()

            val currentAddress = address?.toByteArray()
            isChanged = currentAddress != null && (originalAddress == null || !Arrays.equals(currentAddress, originalAddress))
        }
        if (!isChanged) {
            // Picture paths are compared in order, so a reordered picture list also counts as a
            // change.
            val pictures = (update_data?.pictures?.takeIf { it.isNotEmpty() } ?: merchantInfo?.pictures)!!.toTypedArray()
            val upImages = upImageList?.toTypedArray()
            isChanged = upImages != null && !Arrays.equals(pictures, upImages)
        }
        if (!isChanged) {
            // The comparison is element by element with equals, against hourList as just merged
            // per day, so a different grouping of ranges counts as a change too.
            val bizHours = (update_data?.bizhours?.takeIf { it.isNotEmpty() } ?: merchantInfo?.bizHours)!!.toTypedArray()
            val currentHours = hourList?.toTypedArray()
            isChanged = currentHours != null && !Arrays.equals(bizHours, currentHours)
        }
        if (!isChanged) {
            isChanged = !((update_data?.email ?: merchantInfo?.email ?: "") == (email_str))
        }


        if (!isChanged) {
            CommonDialog.newConfirm(this, R.style.dialog, R.string.dialog_nothing_changed).show()
            return;
        }

        if (!NetConnectionUtils.isNetworkAvailable(this)) {
            CommonDialog.newConfirm(this, R.style.dialog, R.string.no_network).show()
            return
        }
        mProgressDialog!!.show()

        // The hour rows, the current address object (which may be null) and the text shown on
        // screen are sent as they stand; the two null arguments are passed as null in every call
        // from here.
        val disposable = NetworkService.INSTANCE.updateMerchant(upImageList, findViewById<EditText>(R.id.edt_name).text.toString(), address, lat!!.toDouble(), lng!!.toDouble(), findViewById<TextView>(R.id.company_description_content).text.toString(), mobile.toString(), null, null, hourList, email_str)
                .subscribe(Consumer<ApplyUpdateMerchantResponse> { result ->
                    mProgressDialog!!.dismiss()
                    if (result.ret == 0) {
                        CommonDialog.newConfirmWithCallback(this, R.style.dialog, R.string.company_alert_uploadCompanySuccess,
                                Runnable { goBackWithResult() }).show()
                    } else if (result.ret == 4) {
                        CommonDialog.newConfirm(this, R.style.dialog, R.string.request_error).show()
                    } else {
                        Log.e("erroe", result.ret.toString())
                        CommonDialog.newConfirm(this, R.style.dialog, R.string.request_error).show()
                    }
                }, Consumer {
                    mProgressDialog!!.dismiss()
                    it.printStackTrace()
                    CommonDialog.newConfirm(this, R.style.dialog, R.string.request_error).show()
                })
        compositeDisposable.add(disposable)
    }


    /**
     * Fetches the merchant status first so that any pending update request is parsed into
     * update_data before the profile is displayed. Every outcome other than no network, including
     * an error, continues to refreshMerchantInfo.
     */
    private fun refreshMerchantStatus() {
        if (!NetConnectionUtils.isNetworkAvailable(this)) {
            CommonDialog.newConfirm(this, R.style.dialog, R.string.no_network).show()
            return
        }
        mProgressDialog!!.show()
        val disposable = NetworkService.INSTANCE.getMerchantStatus()
                .subscribe(Consumer<GetMerchantStatusResponse> { result ->
                    status = result.status.toString()
                    if (result.profileReviewStatus != null && result.profileUpdateReq != null) {
                        // The pending request is carried inside the status response; it is encoded
                        // and decoded again with Wire to get an ApplyUpdateMerchantRequest.
                        update_data = Wire().parseFrom(result.profileUpdateReq!!.toByteArray(), ApplyUpdateMerchantRequest::class.java)
                        refreshMerchantInfo()
                    } else {
                        refreshMerchantInfo()
                    }
                }, Consumer {
                    it.printStackTrace()
                    refreshMerchantInfo()
                })
        compositeDisposable.add(disposable)
    }

    /**
     * If a profile is cached in the companion, it is shown at once; a fresh profile is still
     * fetched, then stored and shown, replacing what is on screen.
     */
    private fun refreshMerchantInfo() {
        if (merchantInfo != null) {
            fillMerchantInfo()
        }

        val disposable = NetworkService.INSTANCE.getMerchantInfo(mSubMid)
                .subscribe(Consumer<GetMerchantInfoResponse> { result ->
                    merchantInfo = result.profile
                    fillMerchantInfo()
                }, Consumer {
                    it.printStackTrace()
                    mProgressDialog!!.dismiss()
                    CommonDialog.newConfirm(this, R.style.dialog, R.string.request_error).show()
                })
        compositeDisposable.add(disposable)
    }

    /**
     * Writes the profile into the screen and the editable fields in two layers: first non-empty
     * live profile values, then non-empty pending update values on top. It returns without doing
     * anything until a profile exists, and it relies on initWidget and the hour list setup having
     * already run.
     */
    private fun fillMerchantInfo() {
        val ui = merchantInfo

        if (ui == null) {
            return
        }

        mProgressDialog!!.dismiss()

        findViewById<EditText>(R.id.edt_name).setText(ui.name)

        if (!update_data?.name.isNullOrBlank()) {
            findViewById<EditText>(R.id.edt_name).setText(update_data?.name)
        }
        //加载地址信息

        if (!ui.addrInfo.floor.isNullOrEmpty()) {
            floor = ui.addrInfo.floor;
        }

        if (!ui.addrInfo.apartment.isNullOrEmpty()) {
            apartment = ui.addrInfo.apartment
        }

        if (!ui.addrInfo.building.isNullOrEmpty()) {
            building = ui.addrInfo.building
        }

        if (!ui.addrInfo.street.isNullOrEmpty()) {
            street = ui.addrInfo.street
        }

        if (!ui.addrInfo.city.isNullOrEmpty()) {
            city = ui.addrInfo.city
        }


        if (!ui.addrInfo.area.isNullOrEmpty()) {
            area_content = ui.addrInfo.area
        }

        if (!update_data?.address?.floor.isNullOrEmpty()) {
            floor = update_data!!.address.floor
        }

        if (!update_data?.address?.apartment.isNullOrEmpty()) {
            apartment = update_data!!.address.apartment
        }

        if (!update_data?.address?.building.isNullOrEmpty()) {
            building = update_data!!.address.building
        }

        if (!update_data?.address?.street.isNullOrEmpty()) {
            street = update_data!!.address.street
        }

        if (!update_data?.address?.city.isNullOrEmpty()) {
            city = update_data!!.address.city
        }

        if (!update_data?.address?.area.isNullOrEmpty()) {
            area_content = update_data!!.address.area
        }

        if (!ui.contactPhone.isNullOrEmpty()) {
            mobile = ui.contactPhone
        }

        if (!update_data?.phone.isNullOrEmpty()) {
            mobile = update_data!!.phone
        }

        // Builds the shown address from the non-empty parts only. Example: building "B", street
        // "S", area "A", city "C" gives "B, S, A Area, C, United Arab Emirates"; the country is
        // always appended.
        val addressText = StringBuilder()

        if (!building.isNullOrEmpty()) {
            addressText.append(building)
            addressText.append(", ")
        }
        if (!apartment.isNullOrEmpty()) {
            addressText.append(apartment)
            addressText.append(", ")
        }
        if (!street.isNullOrEmpty()) {
            addressText.append(street)
            addressText.append(", ")
        }
        if (!area_content.isNullOrEmpty()) {
            addressText.append(area_content)
            addressText.append(" Area, ")
        }
        if (!city.isNullOrEmpty()) {
            addressText.append(city)
            addressText.append(", ")
        }

        addressText.append(country)

        findViewById<TextView>(R.id.Country).text = addressText.toString()

        if (!ui.description.isNullOrEmpty()) {
            findViewById<TextView>(R.id.company_description_content).text = ui.description
        }

        if (!update_data?.description.isNullOrEmpty()) {
            findViewById<TextView>(R.id.company_description_content).text = update_data!!.description
        }

        // Coordinates are replaced only as a pair, so a latitude is never mixed with a longitude
        // from the other source.
        if (ui.lat != null && ui.lng != null) {
            lat = ui.lat.toString()
            lng = ui.lng.toString()
        }

        if (update_data?.lat != null) {
            if (update_data?.lng != null) {
                lat = update_data!!.lat.toString()
                lng = update_data!!.lng.toString()
            }
        }

        if (!ui.email.isNullOrEmpty()) {
            email_str = ui.email
        }

        if (!update_data?.email.isNullOrEmpty()) {
            email_str = update_data?.email
        }

        // Pending pictures replace the live ones entirely when the pending list is non-empty; the
        // two lists are never combined.
        imageList!!.clear()
        if (update_data?.pictures != null && update_data!!.pictures.size > 0) {
            imageList!!.addAll(update_data!!.pictures)
        } else {
            imageList!!.addAll(ui.pictures)
        }

        // imgs, selImageList and upImageList are cleared together and rebuilt from the same paths,
        // so the grid and the upload list start out matching.
        imgs!!.clear()
        selImageList!!.clear()
        upImageList!!.clear()

        for (picture in imageList!!) {
            val item = ImageItem()
            item.path = picture
            imgs!!.add(item.path)
            selImageList!!.add(item)
        }
        upImageList!!.addAll(imgs!!)
        adapter!!.setImages(selImageList)

        var bizHours = ui.bizHours
        if (update_data?.bizhours != null && update_data!!.bizhours.size > 0) {
            bizHours = update_data!!.bizhours
        }

        hourList!!.clear()
        // Each stored day with several ranges is split into one entry per range, so each range
        // gets its own list row; saveAndUpdate merges them back per day before sending.
        for (row in bizHours) {
            val whatday = row.whatday
            hourList!!.addAll(row.bizHours.map { IBizHoursPB(whatday, mutableListOf(it)) })
        }

        hourAdapter!!.notifyDataSetChanged()
        val hour_listview = findViewById<ListView>(R.id.hour_listview)
        setListViewHeightByItem(hour_listview)
    }


    /**
     * Returns result code 1 to the caller and closes the screen.
     */
    private fun goBackWithResult() {
        val intent = Intent()
        intent.putExtra("status", update_reg)
        setResult(1, intent)
        finish()
    }

    /**
     * When the camera permission is missing, the click only requests the storage and camera
     * permissions with code 121 and does nothing else; the user has to tap again after granting.
     */
    override fun onItemClick(view: View?, position: Int) {
        //打开选择,本次允许选择的数量
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(
                    this,
                    arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA),
                    121
            )
        } else {
            if (position == IMAGE_ITEM_ADD) {
                popAddPhotoMenu()
            } else {
                val intent = Intent(this, ImagePreviewDelActivity::class.java)
                // The preview screen gets the full current selection and the tapped index, and
                // returns the edited list with result code 1005.
                intent.putExtra("extra_image_items", adapter!!.images as ArrayList<ImageItem>)
                intent.putExtra("selected_image_position", position)
                intent.putExtra("extra_from_items", true)
                startActivityForResult(intent, REQUEST_CODE_PREVIEW)
            }
        }

    }

    /**
     * Both menu entries cap the picker at the free slots, for example 5 - 3 selected = 2; the
     * first entry opens the camera directly.
     */
    private fun popAddPhotoMenu() {
        val names = ArrayList<String>()
        names.add("Take Photo")
        names.add("Choose Photo")
        showDialog(object : SelectDialog.SelectDialogListener {
            override fun onItemClick(adapterView: AdapterView<*>, view: View, position: Int, id: Long) {
                when (position) {
                    0 -> {
                        val take = ImagePicker.getInstance()
                        take.selectLimit = maxImgCount - selImageList!!.size
                        val intent = Intent(this@CompanyProfileActivity, ImageGridActivity::class.java)
                        intent.putExtra("TAKE", true)    //是否是直接打开相机
                        startActivityForResult(intent, REQUEST_CODE_SELECT)
                    }
                    1 -> {
                        val imagePicker = ImagePicker.getInstance()
                        imagePicker.selectLimit = maxImgCount - selImageList!!.size
                        val otherIntent = Intent(this@CompanyProfileActivity, ImageGridActivity::class.java)
                        startActivityForResult(otherIntent, REQUEST_CODE_SELECT)
                    }
                    else -> {
                    }
                }
            }
        }, names)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        when (requestCode) {
            121 -> {
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                } else {

                }
            }
            else -> {
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    var upload: Upload? = null

    /**
     * Configures the shared ImagePicker singleton once; popAddPhotoMenu later overwrites
     * selectLimit with the number of remaining slots.
     */
    private fun initImagePicker() {
        val imagePicker = ImagePicker.getInstance()
        imagePicker.imageLoader = GlideImageLoader()   //设置图片加载器
        imagePicker.isShowCamera = true                  //显示拍照按钮
        imagePicker.isCrop = false                        //允许裁剪
        imagePicker.selectLimit = maxImgCount            //选中数量限制
        imagePicker.isMultiMode = false                  //是否是多选
        imagePicker.outPutX = 1000                        //保存文件的宽度
        imagePicker.outPutY = 1000                        //保存文件的高度

    }

    /**
     * Creates the selection list and grid adapter. fillMerchantInfo and onActivityResult
     * dereference both with !!, so this has to run before any of their callbacks.
     */
    private fun initWidget() {
        val recyclerView = findViewById<RecyclerView>(R.id.recyclerView)

        selImageList = ArrayList()
        adapter = ImagePickerAdapter(this, selImageList, maxImgCount)
        adapter!!.setOnItemClickListener(this)

        // One column per allowed image, so all five tiles fit in a single row.
        val layoutManager = GridLayoutManager(this, maxImgCount)

        recyclerView.layoutManager = layoutManager
        recyclerView.setHasFixedSize(true)
        recyclerView.adapter = adapter
    }

    /**
     * The dialog is not shown while the activity is finishing, but it is still built and returned.
     */
    private fun showDialog(cb: SelectDialog.SelectDialogListener, names: List<String>): SelectDialog {
        val dialog = SelectDialog(this, R.style.transparentFrameWindowStyle, cb, names)
        if (!isFinishing) {
            dialog.show()
        }
        return dialog
    }

    /**
     * Bound to the main looper when the activity is built, so the message sent from the upload
     * thread is handled on the UI thread in handleMessage.
     */
    private var handler = Handler(this)

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Handles results from the image picker and preview, the address editor and the
        // description and notes editors, each keyed by its request and result codes.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            //添加图片返回
            if (data != null && requestCode == REQUEST_CODE_SELECT) {
                // New picks are shown at once, but only the first picked image is uploaded, on a
                // background thread; the picker is in single selection mode.
                val images = data.getSerializableExtra("extra_result_items") as ArrayList<ImageItem>
                if (images != null) {
                    selImageList!!.addAll(images)
                    adapter!!.setImages(selImageList)
                    mProgressDialog!!.show()
                    Thread(Runnable {
                        upload = Upload()
                        upload!!.uploadImage(images[0].path)
                        val msg = Message()
                        msg.what = 0
                        handler.sendMessage(msg)
                    }).start()
                }
            }
        } else if (resultCode == 1005) {
            //预览图片返回
            if (data != null && requestCode == REQUEST_CODE_PREVIEW) {
                // The preview's list replaces the selection, and only paths containing "https"
                // (already uploaded pictures) are kept for upload. Example: a remote https path
                // and a local file path leave one entry in imgs.
                val images = data.getSerializableExtra("extra_image_items") as ArrayList<ImageItem>
                if (images != null) {
                    selImageList!!.clear()
                    selImageList!!.addAll(images)
                    imgs!!.clear()
                    for (item in selImageList!!) {
                        if (item.path.toString().contains("https")) {
                            imgs!!.add(item.path.toString())
                        }
                    }
                    adapter!!.setImages(selImageList)

                    upImageList!!.clear()
                    upImageList!!.addAll(imgs!!)
                }
            }
        } else if (requestCode == 99 && resultCode == 99) {
            // Every address and contact field is taken from the editor result; its "lat" and "lng"
            // extras replace the stored coordinates.
            city = data!!.getStringExtra("city")
            area_content = data.getStringExtra("area")
            mobile = data.getStringExtra("mobile")
            building = data.getStringExtra("build_name")
            street = data.getStringExtra("street_name")
            floor = data.getStringExtra("floor")
            apartment = data.getStringExtra("apartment")
            email_str = data.getStringExtra("email")
            lng = data.getStringExtra("lng")
            lat = data.getStringExtra("lat")
            if (apartment.equals("")) {
            }
            if (building!!.equals("")) {
            }
            if (street!!.equals("")) {

            }
            if (city!!.equals("")) {

            }
            if (area_content!!.equals("")) {

            }

            // Unlike fillMerchantInfo, this joins every part even when it is empty, so an empty
            // apartment still leaves its separator in the text.
            findViewById<TextView>(R.id.Country).setText(building + ", " + apartment + ", " + street + ", " + area_content + " Area, " + city + ", " + country)

            // Setting address here is what lets saveAndUpdate notice an address change and send
            // the new address; the country is always fixed.
            address = IMerchantAddrInfoPB("United Arab Emirates", city, area_content, street, building, floor, apartment, null)
        } else if (requestCode == 88 && resultCode == 88) {
            descriptionInfo = data!!.getStringExtra("description")
            if (descriptionInfo != null) {
                findViewById<TextView>(R.id.company_description_content).text = descriptionInfo
            }
        } else if (requestCode == 80 && resultCode == 88) {
            mNotes = data!!.getStringExtra("description") ?: mNotes
            findViewById<TextView>(R.id.offerNotescontent).text = mNotes
        }
    }

    /**
     * Runs on the main thread after the upload thread finishes. A non-null uploaded image URL
     * replaces the pick's file path in the grid, is appended to imgs, and upImageList is rebuilt
     * from it; otherwise an error dialog is shown and the local pick stays only in the grid.
     */
    override fun handleMessage(msg: Message?): Boolean {
        if (msg?.what == 0) {
            mProgressDialog!!.dismiss()
            if (upload!!.img != null) {
                selImageList!!.last().path = upload!!.img
                adapter!!.notifyDataSetChanged()
                imgs!!.add("" + upload!!.img)
                upImageList!!.clear()
                upImageList!!.addAll(imgs!!)

            } else {
                CommonDialog.newConfirm(this@CompanyProfileActivity, R.style.dialog, R.string.require_error).show()
            }
        }
        return true
    }


    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                return true
            }
            else -> return super.onOptionsItemSelected(item)
        }
    }

    /**
     * Fixes the list height to the sum of every row's measured height plus the dividers between
     * rows, so the list can sit in an outer scrolling layout. Example: three 48 px rows with 2 px
     * dividers give 144 + 2 * 2 = 148; with no rows the result is 0.
     */
    fun setListViewHeightByItem(listView: ListView) {
        listView.adapter = listView.adapter
        if (listView.adapter == null) {
            return
        }
        val length = listView.adapter.count
        var totalHeight = 0
        var i = 0
        if (length >= 1) {
            while (i <= length - 1) {
                val listItem = listView.adapter.getView(i, null, listView)
                // Measuring with 0, 0 passes unspecified specs, so each row reports its natural
                // height.
                listItem.measure(0, 0)
                totalHeight += listItem.measuredHeight
                i++
            }
        }
        val params = listView.layoutParams
        params.height = totalHeight + listView.dividerHeight * maxOf(listView.adapter.count - 1, 0)
        listView.layoutParams = params//调整ListView在布局中的高度
    }

    /**
     * Shows a centred, non-cancelable two-button dialog: the left button closes it, and the right
     * starts StarActivity in a new, cleared task.
     */
    fun showDialog() {
        val dialog: Dialog
        dialog = Dialog(this)
        val inflater = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = inflater.inflate(R.layout.dialog_two, null, false)
        val ok = view.findViewById<TextView>(R.id.left)
        val no = view.findViewById<TextView>(R.id.right)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        ok.setOnClickListener {
            dialog.dismiss()
        }

        no.setOnClickListener {
            val intent = Intent(this@CompanyProfileActivity, StarActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            startActivity(intent)
        }
        dialog.setContentView(view)
        dialog.setCancelable(false)
        val dialogWindow = dialog.window
        dialogWindow!!.setGravity(Gravity.CENTER)
        val lp = dialogWindow.attributes
        val windowManager = this@CompanyProfileActivity.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val display = windowManager.defaultDisplay
        // Integer division happens first, so a 1080 px wide display gives 1080 / 8 * 6 = 810 px.
        lp.width = display.width / 8 * 6               // 设置宽度
        dialogWindow.attributes = lp
        dialog.show()
    }

    /**
     * When the screen was opened from DashboardActivity, the back key returns through
     * goBackWithResult so the caller gets its result, and the event is reported as not handled.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (intent.hasExtra("from") && intent.getStringExtra("from").equals("DashboardActivity")) {
                goBackWithResult()
                return false
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * On every touch down, the keyboard is hidden if the touch falls outside the focused EditText,
     * and the event is then dispatched normally. Other actions go to the window first and fall
     * back to onTouchEvent.
     */
    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        if (event!!.action == MotionEvent.ACTION_DOWN) {
            /**
             * 获得当前得到焦点的View
             */
            val v = currentFocus
            if (isShouldHideInput(v, event)) {

                val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                if (imm != null) {
                    imm!!.hideSoftInputFromWindow(v!!.getWindowToken(), 0)
                }
            }
            return super.dispatchTouchEvent(event)
        }
        return if (window.superDispatchTouchEvent(event)) {
            true
        } else onTouchEvent(event)
    }

    /**
     * Returns true only when an EditText has focus and the touch lies outside its window bounds.
     * The bounds are strict, so a touch exactly on an edge counts as outside. Example: left 100
     * and width 200 keep x = 250 inside and x = 300 outside.
     */
    fun isShouldHideInput(v: View?, event: MotionEvent): Boolean {
        if (v != null && v is EditText) {
            val l = intArrayOf(0, 0)
            v!!.getLocationInWindow(l)
            val left = l[0]
            val top = l[1]
            val bottom = top + v!!.getHeight()
            val right = left + v!!.getWidth()
            return !(event.x > left && event.x < right
                    && event.y > top && event.y < bottom)
        }
        return false
    }

    /**
     * Null until the address editor returns; saveAndUpdate sends it as the merchant address.
     */
    var address: IMerchantAddrInfoPB? = null

    /**
     * Remote picture URLs, the already uploaded ones plus each newly uploaded one; upImageList is
     * always rebuilt as a copy of this list.
     */
    var imgs: ArrayList<String>? = ArrayList()
    var descriptionInfo: String? = ""

    /**
     * Disposing the subscriptions stops network callbacks from touching views or dialogs after the
     * activity is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        compositeDisposable.dispose()
    }
}
