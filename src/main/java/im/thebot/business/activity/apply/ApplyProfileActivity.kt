/*
 * Collects a merchant's business profile and submits it as one update request. The profile covers
 * the name, up to five photos, opening hours, address, license details and description. Each newly
 * picked photo is uploaded on a worker thread, and the handler then adds the returned URL to imgs
 * and copies imgs into upImageList, which is the photo list that gets submitted. Address,
 * verification and description values come back from child screens through onActivityResult, where
 * both the request and the result code must match (99, 7, 88), and are stored in fields. The Next
 * button checks those fields in a fixed order, merges hour entries that share a weekday, and sends
 * everything through NetworkService.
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
import com.lzy.imagepicker.view.CropImageView
import com.selvevik.javaserver.immerchant.proto.ApplyUpdateMerchantRequest
import com.selvevik.javaserver.immerchant.proto.IBizHoursPB
import com.selvevik.javaserver.immerchant.proto.IMerchantAddrInfoPB
import com.selvevik.javaserver.immerchant.proto.IMerchantPB

import im.thebot.business.R
import im.thebot.business.activity.animation.StarActivity
import im.thebot.business.activity.apply.image.ImagePickerAdapter
import im.thebot.business.activity.apply.image.ImagePreviewDelActivity
import im.thebot.business.activity.company.AddressActivity
import im.thebot.business.activity.company.DescriptionActivity
import im.thebot.business.activity.company.HourAdapter
import im.thebot.business.activity.company.VerificationActivity
import im.thebot.business.activity.pay.BindActivity
import im.thebot.business.activity.user.WebviewActivity
import im.thebot.business.base.App
import im.thebot.business.base.BaseActivityOld
import im.thebot.business.util.CommonDialog
import im.thebot.business.util.CustomProgressDialog
import im.thebot.business.util.NetConnectionUtils
import im.thebot.business.util.StatusBarUtil
import im.thebot.business.util.network.NetworkService
import im.thebot.business.wheelview.BottomDialog
import im.thebot.business.widget.image.GlideImageLoader
import im.thebot.business.widget.image.SelectDialog

import java.util.ArrayList

/**
 * Registers itself as the photo grid's click listener in initWidget, so taps on photos and on the
 * add cell arrive in onItemClick.
 */
class ApplyProfileActivity : BaseActivityOld(), ImagePickerAdapter.OnRecyclerViewItemClickListener {
    private var adapter: ImagePickerAdapter? = null
    /**
     * Photos shown in the grid. The same list object is handed to the adapter in initWidget and is
     * null until then, so initWidget must run before any handler reads it.
     */
    private var selImageList: ArrayList<ImageItem>? = null
    val PICK_PHOTO = 3
    /**
     * Opening-hour entries appended by the time-range controller. The same object is given to
     * HourAdapter, so it is only ever changed in place and then shown with notifyDataSetChanged.
     */
    private var hourList: ArrayList<IBizHoursPB>? = null
    private var hourAdapter: HourAdapter? = null
    private var bottomDialog: BottomDialog? = null
    /**
     * onItemClick treats a position equal to this value as a tap on the add cell rather than on a
     * photo.
     */
    var IMAGE_ITEM_ADD = -1
    val REQUEST_CODE_SELECT = 100
    val REQUEST_CODE_PREVIEW = 101
    /**
     * Remote URLs submitted as moreImg. It is rebuilt from imgs after every upload and after every
     * deletion in the preview screen.
     */
    private var upImageList: ArrayList<String>? = ArrayList()
    /**
     * Also sets the grid's column count. The picker limit is recomputed as this value minus the
     * photos already chosen, for example 5 - 2 = 3.
     */
    private val maxImgCount = 5               //允许选择图片最大数
    private var imageList = ArrayList<String>()
    private var mProgressDialog: CustomProgressDialog? = null
    var lng:String ? = "0.0"
    var lat:String ? ="0.0"
    /**
     * Display form of area with " Area" appended, so area "X" becomes "X Area". It is also one of
     * the fields checked before submitting.
     */
    var area_content:String?=null
    var show_time_str: StringBuffer? = StringBuffer()


    /**
     * building and street receive the same extras as build_name and street_name. They are used for
     * the address line and for validation.
     */
    var building:String?=null
    var street:String?=null
    var floor:String?=""
    var apartment:String?=""
    var city:String?=""
    var area:String?=""


    /**
     * Built only when the address screen returns. Until then it stays null and is passed as iAddr
     * in that state.
     */
    var address: IMerchantAddrInfoPB? = null
    /**
     * Appears only in the displayed address text. The request object is built with its own country
     * literal.
     */
    var country: String? = "United Arab Emirates"


    /**
     * Wires every section of the form. initImagePicker and initWidget run before the hour list and
     * the submit handler are set up, and the submit handler depends on selImageList existing.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_apply_profile)
        StatusBarUtil.setStatusBarColor(this, R.color.status_color)
        mProgressDialog = CustomProgressDialog(this, R.style.loading_dialog)
         val edt_btn=findViewById<LinearLayout>(R.id.title_right_img)
        edt_btn.setVisibility(View.GONE)
        val back=findViewById<LinearLayout>(R.id.title_text)
        // The title's back area asks for confirmation through showDialog instead of closing the
        // screen.
        back.setOnClickListener{
            showDialog()
        }
        val link=findViewById<TextView>(R.id.company_link)
        link.setOnClickListener{
            val intent = Intent(this, WebviewActivity::class.java)
            intent.putExtra("status","2")
            startActivity(intent)
        }
        val rootview = findViewById<LinearLayout>(R.id.company_rootview)
        // Tapping empty space in the root layout hides the soft keyboard for that window.
        rootview.setOnClickListener { v ->
            //强制隐藏键盘
            val inputMethodManager = getSystemService(
                    Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.hideSoftInputFromWindow(v.windowToken, 0)
        }

        val title=findViewById<TextView>(R.id.title_center)
        title.setText(R.string.company_CompanyProfile)

        initImagePicker()      // 选择照片
        initWidget()

        hourList = ArrayList()
        hourAdapter = HourAdapter(this, hourList)
        val hour_listview: ListView = findViewById<ListView>(R.id.hour_listview)
        hour_listview.adapter = hourAdapter
        // Tapping an hour row removes that entry through the adapter, then resizes the list to the
        // new row count.
        hour_listview.onItemClickListener = AdapterView.OnItemClickListener { parent, view, i, id ->
            hourAdapter!!.removeSelectPosition(i)
            hourAdapter!!.notifyDataSetChanged()
            setListViewHeightByItem(findViewById(R.id.hour_listview))
        }
        // Gives the list a fixed height equal to its rows, so every hour entry is visible at once.
        setListViewHeightByItem(findViewById(R.id.hour_listview))

        // One controller drives the three tabs: tab1 picks weekdays, while tab2 and tab3 pick the
        // start and end times.
        timeRangeController = TimeRangeController(TimeRangeController.TimeRangeContext(this, findViewById<TextView>(R.id.tab1),
                findViewById<TextView>(R.id.tab2), findViewById<TextView>(R.id.tab3)))
        findViewById<TextView>(R.id.tab1).setOnClickListener {
            timeRangeController?.let {
                it.popWeekDaySelector(findViewById<TextView>(R.id.tab1))
            }
        }
        findViewById<TextView>(R.id.tab2).setOnClickListener {
            timeRangeController?.let {
                // tab2 and tab3 open the same time picker and differ only in which bound from the
                // controller context they pass.
                it.popTimeSelector(findViewById<TextView>(R.id.tab2), it.context.hourMin)
            }
        }
        findViewById<TextView>(R.id.tab3).setOnClickListener {
            timeRangeController?.let {
                it.popTimeSelector(findViewById<TextView>(R.id.tab3), it.context.hourMax)
            }
        }
        findViewById<TextView>(R.id.tab4).setOnClickListener {
            timeRangeController?.let {
                // tab4 adds the current day and time selection into hourList. The callback then
                // refreshes the rows and recomputes the list height, so both happen after the list
                // has changed.
                it.addSelectedDayTime(hourList, Runnable {
                    hourAdapter!!.notifyDataSetChanged()
                    setListViewHeightByItem(findViewById<ListView>(R.id.hour_listview))
                })
            }
        }

        // 下一步
        findViewById<View>(R.id.button).setOnClickListener {
            Log.e("name", findViewById<EditText>(R.id.edt_name).text.toString())
            Log.e("pics", selImageList!!.size.toString())
            Log.e("hourList", hourList!!.size.toString())
            Log.e("uppics", upImageList.toString())

            // Only the first failing check shows a dialog, and nothing is sent until every check
            // passes.
            if (findViewById<EditText>(R.id.edt_name).text.toString() == "") {
                CommonDialog.newConfirm(this, R.style.dialog, R.string.company_alert_mustFillRestaurantName).show()
            } else if (selImageList!!.size.toString() == "0") {
                CommonDialog.newConfirm(this, R.style.dialog, R.string.company_alert_mustFillRestaurantPhoto).show()
            } else if (hourList!!.size.toString() == "0") {
                CommonDialog.newConfirm(this, R.style.dialog, R.string.company_alert_mustFillRestaurantHours).show()
            } else if (findViewById<TextView>(R.id.phone_num).text.toString() == "" &&
                    findViewById<Button>(R.id.button).text.toString() == "Continue") {
                CommonDialog.newConfirm(this, R.style.dialog, R.string.company_alert_mustFillRestaurantVeriNum).show()
            } else if (findViewById<TextView>(R.id.uplaod).text.toString() != "Upload") {
                CommonDialog.newConfirm(this, R.style.dialog, R.string.company_alert_mustFillRestaurantLicenseImage).show()
            } else if (building.toString() == "") {
                CommonDialog.newConfirm(this, R.style.dialog, R.string.company_alert_mustFillRestaurantAddress).show()
            } else if ("" == city.toString()) {
                CommonDialog.newConfirm(this, R.style.dialog, R.string.company_alert_mustFillAddressCity).show()
            } else if (area_content.toString() == "") {
                CommonDialog.newConfirm(this, R.style.dialog, R.string.company_alert_mustFillAddressAera).show()
            } else if (lat.toString() == "" || lng.toString()== "") {
                CommonDialog.newConfirm(this, R.style.dialog, R.string.company_alert_mustFillAddressMap).show()
            } else {

                // 把已选择的商家营业时间合并到一起

                var mergeHourList = ArrayList<IBizHoursPB>()

                // Merges entries by weekday. For example, [Mon 9-12, Tue 9-17, Mon 14-18] becomes
                // [Tue 9-17, Mon (9-12 + 14-18)]. A day already in mergeHourList is removed and
                // re-added with both bizHours values joined by +, so the merged day moves to the
                // end.
                for (hour in hourList!!) {

                    var mergeTo: IBizHoursPB? = null

                    for (pb in mergeHourList) {
                        if (hour.whatday == pb.whatday) {

                            // The loop breaks right after removing an element, so the for-each
                            // never advances over the list it has just changed.
                            mergeHourList.remove(pb)

                            mergeTo = pb

                            break
                        }
                    }

                    if (mergeTo == null) {

                        mergeHourList.add(hour)

                    } else {

                        mergeHourList.add(IBizHoursPB(mergeTo.whatday, mergeTo.bizHours + hour.bizHours))

                    }
                }

                // hourList is emptied and refilled in place, so HourAdapter, which holds this same
                // object, shows the merged entries.
                hourList!!.removeAll(hourList!!)
                hourList!!.addAll(mergeHourList)

                Log.e("uploadhours", hourList.toString())
                Log.e("uppics", upImageList.toString())

                if (NetConnectionUtils.isNetworkAvailable(this)) {

                    NetworkService.INSTANCE.updateMerchant(
                            pictures = upImageList,
                            name = findViewById<EditText>(R.id.edt_name).text.toString(),
                            address = address,
                            lat = lat!!.toDouble(),
                            lng = lng!!.toDouble(),

                            description = descriptionInfo,
                            phone = mobile.toString(),
                            taxnum = taxinfo,
                            tradelicense = img_str,
                            bizhours = hourList!!,
                            email = email
                    ).subscribe({
                        // A ret value of 0 is treated as success. On success the phone number,
                        // email and business name are stored in App fields.
                        Log.e("reg", it.ret.toInt().toString())
                        //应该为0
                        if (it.ret.toInt().toString() == "0") {
                            App.user_phone= mobile.toString()
                            App.emailstr = email
                            App.user_name = findViewById<EditText>(R.id.edt_name).text.toString()

                            var flag = getIntent().getStringExtra("flag")
                            // When the launching intent carries flag "chain", this screen returns
                            // result code 2 and closes. Otherwise the flow continues to
                            // BindActivity and this screen stays on the back stack.
                            if (flag == "chain") {
                                setResult(2)
                                finish()
                            }else{
                                val intent =
                                    Intent(this@ApplyProfileActivity, BindActivity::class.java)
                                startActivity(intent)
                            }

                        } else {
                            Log.e("errorreg", it.ret.toInt().toString())
                            CommonDialog.newConfirm(this, R.style.dialog, R.string.request_error).show()
                        }
                    },
                            {
                                // A failed request prints its stack trace and shows the request
                                // error.
                                it.printStackTrace()
                                CommonDialog.newConfirm(this, R.style.dialog, R.string.request_error).show()
                            }

                    )
                } else {
                    CommonDialog.newConfirm(this@ApplyProfileActivity, R.style.dialog, R.string.no_network).show()
                }
            }
        }
        // 地址
        val address_linear = findViewById<LinearLayout>(R.id.address_linear)
        address_linear.setOnClickListener {
            // Sends the current address values to AddressActivity so the form can be pre-filled.
            // The answer comes back under request and result code 99.
            val intent = Intent(this, AddressActivity::class.java)
            //把已选择的数据传过去，便于下次回显
            intent.putExtra("city", city)
            intent.putExtra("area", area)
            intent.putExtra("mobile", mobile)
            intent.putExtra("build_name", build_name)
            intent.putExtra("street_name", street_name)
            intent.putExtra("floor", floor)
            intent.putExtra("apartment", apartment)
            intent.putExtra("email",email)
            intent.putExtra("apartment",apartment)
            intent.putExtra("lng",lng)
            intent.putExtra("lat",lat)

            startActivityForResult(intent, 99)
        }
        //营业执照
        val verification_linear = findViewById<LinearLayout>(R.id.linear_ver)
        verification_linear.setOnClickListener {
            // Existing taxinfo and image path are passed only when non-empty. The result is
            // handled under code 7.
            val intent = Intent(this@ApplyProfileActivity, VerificationActivity::class.java)
            if (taxinfo.isNullOrEmpty().not()) {
                intent.putExtra("taxinfo", taxinfo)
            }
            if (img_str.isNullOrEmpty().not()) {
                intent.putExtra("img_path", img_str)
            }
            startActivityForResult(intent, 7)
        }
        //营业描述
        val apply_description_linear = findViewById<LinearLayout>(R.id.apply_description_linear)
        apply_description_linear.setOnClickListener {
            val description_content = findViewById<TextView>(R.id.apply_description_content)
            val description = description_content.text.toString()
            // The current description text is passed so it can be edited, and the result comes
            // back under code 88.
            val intent = Intent(this, DescriptionActivity::class.java)
            if (description != null) {
                intent.putExtra("description", description)
            }
            startActivityForResult(intent, 88)
        }
    }


    override fun onItemClick(view: View?, position: Int) {
        // Only the CAMERA permission decides the branch, but all three permissions are requested.
        // If granted, onRequestPermissionsResult opens the add-photo menu, whichever cell was
        // tapped.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
            //申请存储卡读写权限
            val permission = arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
            ActivityCompat.requestPermissions(this, permission, 121)
        } else {
            if (position == IMAGE_ITEM_ADD) {
                popAddPhotoMenu()
            } else {
                Log.e("点击打开预览", adapter!!.images.toString())
                val intent = Intent(this, ImagePreviewDelActivity::class.java)
                // The preview screen receives the whole adapter list and the tapped position. Its
                // answer arrives in onActivityResult under REQUEST_CODE_PREVIEW.
                intent.putExtra("extra_image_items", adapter!!.images as ArrayList<ImageItem>)
                intent.putExtra("selected_image_position", position)
                intent.putExtra("extra_from_items", true)
                startActivityForResult(intent, REQUEST_CODE_PREVIEW)
            }
        }
    }

    /**
     * 照片选择，弹出popMenu方法
     *
     */
    private fun popAddPhotoMenu() {
        val nameList = java.util.ArrayList<String>()

        //拍照
        nameList.add("Take Photo")
        //相册
        nameList.add("Choose Photo")
        // Both options open ImageGridActivity with REQUEST_CODE_SELECT. Option 0 also sets the
        // "TAKE" extra.
        showDialog(object : SelectDialog.SelectDialogListener {
            override fun onItemClick(parent: AdapterView<*>, view: View, position: Int, id: Long) {
                when (position) {
                    0 -> {
                        //拍照
                        ImagePicker.getInstance().setSelectLimit(maxImgCount - selImageList!!.size)
                        val intent = Intent(this@ApplyProfileActivity, ImageGridActivity::class.java)
                        intent.putExtra("TAKE", true)
                        startActivityForResult(intent, REQUEST_CODE_SELECT)
                    }
                    1 -> {
                        //  相册
                        ImagePicker.getInstance().setSelectLimit(maxImgCount - selImageList!!.size)
                        val intent = Intent(this@ApplyProfileActivity, ImageGridActivity::class.java)
                        startActivityForResult(intent, REQUEST_CODE_SELECT)
                    }
                }
            }

        }, nameList)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        if (requestCode == 121) {
            // If request is cancelled, the result array is empty.
            if (grantResults.size > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                popAddPhotoMenu()
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    /**
     * 初始化图片
     */
    private fun initImagePicker() {
        // Configures the shared ImagePicker instance once. popAddPhotoMenu later overrides the
        // selection limit on this same instance.
        val imagePicker = ImagePicker.getInstance()
        imagePicker.setImageLoader(GlideImageLoader())   //设置图片加载器
        imagePicker.setShowCamera(true)                  //显示拍照按钮
        imagePicker.setCrop(false)                        //是否允许裁剪（单选才有效）
        imagePicker.setSelectLimit(maxImgCount)              //选中数量限制
        imagePicker.setMultiMode(false)
        imagePicker.style = CropImageView.Style.RECTANGLE  //裁剪框的形状
        imagePicker.setFocusWidth(800)                            //裁剪框的宽度。单位像素（圆形自动取宽高最小值）
        imagePicker.setFocusHeight(800)                          //裁剪框的高度。单位像素（圆形自动取宽高最小值）
        imagePicker.setOutPutX(1000)                             //保存文件的宽度。单位像素
        imagePicker.setOutPutY(1000)                           //保存文件的高度。单位像素
    }

    /**
     * 初始化控件
     */
    private fun initWidget() {
        val recyclerView = findViewById<RecyclerView>(R.id.recyclerView)
        //adapter相关
        selImageList = ArrayList()
        adapter = ImagePickerAdapter(this, selImageList, maxImgCount)

        adapter!!.setOnItemClickListener(this)

        // The span count equals maxImgCount, so up to five cells fit on one row.
        recyclerView.layoutManager = GridLayoutManager(this, maxImgCount)
        recyclerView.setHasFixedSize(true)
        recyclerView.adapter = adapter
    }

    /**
     * 底部弹出菜单控件（拍照、相册）
     * @param selectDialogListener
     * @param nameList
     * @return
     */
    private fun showDialog(selectDialogListener: SelectDialog.SelectDialogListener, nameList: List<String>): SelectDialog {
        val dialog = SelectDialog(this, R.style.transparentFrameWindowStyle,
                selectDialogListener, nameList)
        // The dialog is shown only if the activity is not finishing, but it is returned in both
        // cases.
        if (!this@ApplyProfileActivity.isFinishing()) {
            dialog.show()
        }
        return dialog
    }

    /**
     * 接收上一个页面操作结果
     * @param requestCode
     * @param resultCode
     * @param data
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Branches on resultCode first. 1004 and 1005 are further checked against the picker and
        // preview request codes, while 99, 7 and 88 must match both codes.
        super.onActivityResult(requestCode, resultCode, data)
        //拍照
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            if (data != null && requestCode == REQUEST_CODE_SELECT) {
                //拍照栏目(成功)
                val images = data!!.getSerializableExtra("extra_result_items") as ArrayList<ImageItem>
                if (images != null) {
                  // All returned images are added to the grid, but only the first one's path is
                  // uploaded.
                  selImageList!!.addAll(images!!)
                    //刷新视图
                  adapter!!.setImages(this.selImageList)
                  // The progress dialog stays up until the handler receives message 0 from the
                  // upload thread.
                  mProgressDialog!!.show()

                    Log.e("imagepath", images.get(0).path.toString())

                    //执行上传操作
                    Thread(Runnable {
                        upload = Upload()
                        upload!!.uploadImage(images.get(0).path.toString())

                        val message = Message()
                        message.what = 0
                        handler.sendMessage(message)
                    }).start()

                }

            }
            //删除预览图片
        } else if (resultCode == 1005) {
            Log.e("预览000001" ,selImageList!!.size.toString())
            if (data != null && requestCode == REQUEST_CODE_PREVIEW) {
                Log.e("预览111111" ,selImageList!!.size.toString())
                val images = data!!.getSerializableExtra("extra_image_items") as ArrayList<ImageItem>
                if (images != null) {
                    //删除预览图片后，返回剩余的图片实体bean
                    selImageList!!.clear()
                    selImageList!!.addAll(images)
                    imgs!!.clear()
                    //删除当前页面图片然后刷新视图
                    for (i in selImageList!!.indices) {
                        Log.e("after", selImageList!!.get(i).path.toString())
                        if (selImageList!!.get(i).path.toString().contains("https")) {
                            imgs!!.add(selImageList!!.get(i).path.toString())
                        }

                    }
                    adapter!!.setImages(selImageList)
                    Log.e("预览" ,selImageList!!.size.toString())
                    // upImageList is rebuilt from imgs, which now holds the uploaded addresses of
                    // the photos left in the grid.
                    upImageList!!.clear()
                   upImageList!!.addAll(imgs!!)
                    Log.e("upimgs",upImageList.toString())

                }
            }
            //返回地址
        }else if (resultCode==99&&requestCode==99){
          // Each returned extra is stored, some of them twice: build_name into building and
          // street_name into street, because validation and display read different fields.
          city=data!!.getStringExtra("city")
          area = data.getStringExtra("area")
            area_content = data.getStringExtra("area")+" Area"
          mobile = data.getStringExtra("mobile")
            build_name = data.getStringExtra("build_name")
            building = data.getStringExtra("build_name")
            street_name = data.getStringExtra("street_name")
            street = data.getStringExtra("street_name")
          floor = data.getStringExtra("floor")
          apartment = data.getStringExtra("apartment")
          email = data.getStringExtra("email")
          lng = data.getStringExtra("lng")
          lat = data.getStringExtra("lat")
            Log.e("经纬度：",lat+","+lng)
          apartment.equals("")
          build_name!!.equals("")
          street_name!!.equals("")
          city!!.equals("")
          area!!.equals("")
            // The request's address object is built from the returned parts, with the country
            // given as a literal.
            address = IMerchantAddrInfoPB("United Arab Emirates",city,area,street_name,build_name,floor,apartment, null)
          // For example, building "B1", apartment "12", street "S", area "X" and city "C" display
          // as "B1, 12, S, X Area, C, United Arab Emirates".
          findViewById<TextView>(R.id.Country).setText(building +", "+ apartment + ", "+ street + ", " + area_content+", "+city+", "+country)

            //拍照是否可以上传
        }else if (resultCode==7&&requestCode==7){
           taxinfo = data!!.getStringExtra("taxinfo")
           img_str = data.getStringExtra("img_path")
            Log.e("one_pic_res",""+taxinfo+img_str)
         // phone_num shows the returned taxinfo. The uplaod label changes only when the returned
         // image path is not empty.
         findViewById<TextView>(R.id.phone_num).text = taxinfo.toString()
         if (img_str != ""){
             findViewById<TextView>(R.id.uplaod).setText(R.string.company_trade_Uploaded)
         }
        }
        //点节营业描述
        else if (resultCode==88&&requestCode==88){
            descriptionInfo = data!!.getStringExtra("description")
            // The description view is updated only when the returned text is non-null.
            if (descriptionInfo != null) {
                findViewById<TextView>(R.id.apply_description_content).text = descriptionInfo
            }
        }
    }

    /**
     * Sent as the request's description. It starts as an empty string.
     */
    var descriptionInfo: String? = ""
    var timeRangeController:TimeRangeController ? = null
    var istrue: Boolean? = null
    var status: String? = ""
    var email: String? = ""
    var mobile: String? = ""
    var name: String? = ""
    var build_name: String? = ""
    var street_name: String? = ""
    var taxinfo:String ? =""
    var img_str:String ? = ""
    /**
     * Remote URLs collected from uploads and from previewed photos. upImageList is always
     * refreshed as a copy of this list.
     */
    var imgs :ArrayList<String>?=ArrayList()
    var update_data : ApplyUpdateMerchantRequest ? = null
    var select_time : ArrayList<String>?=null
    var merchantInfo : IMerchantPB ?=null



    /**
     * Written by the upload thread and then read by handler once message 0 arrives.
     */
    var upload: Upload? = null
    private var handler: Handler = object : Handler() {
        //重写handleMessage方法,根据msg中what的值判断是否执行后续操作
        override fun handleMessage(msg: Message?) {
            super.handleMessage(msg)
            // Message 0 means an upload has finished. If it produced an img, the new URL
            // replaces the pick's file path in the grid, so that the preview keeps it, is
            // appended to imgs, and imgs is copied into upImageList. For example, [b] and new c
            // becomes [b, c].
            if (msg != null && msg.what == 0) {

                // The progress dialog is dismissed whether or not the upload produced an img.
                mProgressDialog!!.dismiss()

                if(upload!!.img!=null){
                    selImageList!!.last().path = upload!!.img
                    imgs!!.add(upload!!.img)
                    Log.e("imgs",imgs!!.size.toString())
                  upImageList!!.clear()
                    upImageList!!.addAll(imgs!!)
                  Log.e("handlerimgs",upImageList.toString())
                }else{
                    CommonDialog.newConfirm(this@ApplyProfileActivity, R.style.dialog, R.string.require_error).show()
                }
            }
        }
    }


    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar home button goes through onBackPressed.
        when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                return true
            }
            else -> {
                return super.onOptionsItemSelected(item)
            }
        }
    }



    /**
     * Measures each row with measure(0, 0), which means unspecified width and height, then sets
     * the list height to the sum of the row heights plus the dividers between rows. For example, 3
     * rows of 50 px with 1 px dividers give 150 + 2 = 152.
     */
    fun setListViewHeightByItem(listView: ListView) {
        listView.adapter = listView.adapter
        val listAdapter = listView.adapter
                ?: return
        var totalHeight = 0
        for (i in 0..listAdapter.count - 1) {
            val listItem = listAdapter.getView(i, null, listView)
            listItem.measure(0, 0)
            totalHeight += listItem.measuredHeight
        }
        val params = listView.layoutParams
        params.height = totalHeight + listView.dividerHeight * maxOf(listAdapter.count - 1, 0)
        listView.layoutParams = params
    }


    /**
     * A confirmation dialog with two buttons. The left button only dismisses it. The right button
     * starts StarActivity in a new, cleared task, which drops this screen and anything entered in
     * it.
     */
    fun showDialog() {
        val noticeDialog = Dialog(this)
        val inflater = this.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = inflater.inflate(R.layout.dialog_two, null, false)
        val btn_left = view.findViewById<TextView>(R.id.left)
        val btn_right = view.findViewById<TextView>(R.id.right)
        noticeDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        btn_left.setOnClickListener { noticeDialog.dismiss() }
        btn_right.setOnClickListener {
            val intent = Intent(this, StarActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            startActivity(intent)
        }

        //添加自定义布局
        noticeDialog.setContentView(view)
        // Not cancelable, so only the two buttons can close it.
        noticeDialog.setCancelable(false)
        val window = noticeDialog.getWindow()
        window!!.setGravity(Gravity.CENTER)
        val params = window.attributes
        val wm = getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val d = wm.getDefaultDisplay()
        // The width is computed with integer division first. On a 1000 px display this gives 1000
        // / 8 = 125, then 125 * 6 = 750.
        params.width = d.width / 8 * 6
        window.attributes = params
        noticeDialog.show()
    }

        //重载返回键，只有flag为chain时才响应
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        var flag = intent.getStringExtra("flag")
        // Every other key, and back when the flag is missing, returns false without calling super.
        if(keyCode == KeyEvent.KEYCODE_BACK&&flag == "chain"){
            return super.onKeyDown(keyCode,event)
        }
        return false
    }
}
