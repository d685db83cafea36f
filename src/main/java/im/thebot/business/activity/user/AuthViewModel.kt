/*
 * Drives phone sign-up through three network steps and reports each outcome to observers through
 * LiveData. getCode resolves country and region codes for the phone, requests an SMS code and
 * starts a countdown. signUpOrLogin then uploads the typed code and stores the returned profile.
 * The parsed first response in `data` is shared state: signUpOrLogin and checkVersion do nothing
 * until getCode has stored it. Failure codes from the server are kept in the companion's
 * returncode.
 */
package im.thebot.business.activity.user

import android.app.Application
import android.arch.lifecycle.AndroidViewModel
import android.arch.lifecycle.MutableLiveData
import com.google.gson.Gson
import im.thebot.business.base.App
import im.thebot.business.data.entity.LoginReturn
import im.thebot.business.data.entity.VersionEntity
import im.thebot.business.util.network.NetworkService
import im.thebot.business.util.network.response.ActiveResponse
import im.thebot.business.util.network.response.CheckdevkeyandphoneResponse
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class AuthViewModel(val app: Application) : AndroidViewModel(app) {
    var countDown=MutableLiveData<Int>()
    var loginResult=MutableLiveData<Boolean>()
    var sendResult=MutableLiveData<Boolean>()
    var versionresponse=MutableLiveData<VersionEntity>()
    var responses=MutableLiveData<ActiveResponse>()
    private var data: CheckdevkeyandphoneResponse? =null
    private var timer: Disposable? = null
    fun getCode(phone:String){

        NetworkService.INSTANCE.checkdevkeyandphone(phone,971)
                .flatMap {
                    // This is the only place `data` is set, and it happens only when the first
                    // request succeeds. Its country and region codes feed the send request and the
                    // later upload.
                    data=Gson().fromJson(it.data, CheckdevkeyandphoneResponse::class.java)
                    NetworkService.INSTANCE.sendauthcode(phone,data!!.countrycode,data!!.regioncode)
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer {
                    // A 60-tick countdown that starts at once and ticks every second, so countDown
                    // goes from 59 down to 0 (t1=0 gives 59, t1=59 gives 0). It starts on every
                    // successful reply, whatever its return code, and replaces a running one.
                    timer?.dispose()
                    timer = Flowable.intervalRange(0, 60, 0, 1, TimeUnit.SECONDS, Schedulers.computation())
                            .observeOn(AndroidSchedulers.mainThread())
                     .subscribe { t1: Long ->
                                   countDown.value=59-t1.toInt()
                    }
                    val status= Gson().fromJson(it.data, LoginReturn::class.java)

                    // Codes "0" and "512" count as a sent code. Any other code is stored in
                    // returncode before observers see false.
                    if (status.returncode.equals("0")||status.returncode.equals("512")) {
                        sendResult.value = true
                    }else{
                        returncode=status.returncode
                        sendResult.value = false
                    }
                }
                ,Consumer { it ->
                    it.printStackTrace()
                    // On a request error, a shorter countdown runs from 9 down to 0.
                    timer?.dispose()
                    timer = Flowable.intervalRange(0, 10, 0, 1, TimeUnit.SECONDS, Schedulers.computation())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe { t1: Long ->
                                countDown.value = 9 - t1.toInt()
                            }
                    sendResult.value=false
                })
    }

    fun signUpOrLogin(authcode:String){
        // An empty code, or a getCode that never succeeded, returns without posting any
        // loginResult.
        if (data == null||authcode.length==0) return

        if (data!=null) {
            NetworkService.INSTANCE.uploadauthcode4active(data!!.phone, data!!.countrycode, data!!.regioncode, authcode)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(Consumer { it ->
                        val responses = Gson().fromJson(it.data, ActiveResponse::class.java)
                        // The same JSON is parsed twice: once as ActiveResponse for the profile
                        // and once as LoginReturn for the return code.
                        val status = Gson().fromJson(it.data, LoginReturn::class.java)
                        // A returned profile is stored before the return code is checked; a reply
                        // without one keeps the stored profile.
                        if (responses.profile != null) {
                            App.userProfile = responses.profile
                            App.updateUserProfile(responses.profile)
                        }

                        // Codes 0, 503 and 502 pass this check, but loginResult is true only when
                        // a profile came back.
                        if (status.returncode.equals("0")||status.returncode.equals("503")||status.returncode.equals("502")){
                            loginResult.value=if (responses.profile!=null)true else false
                        }else{
                            returncode=status.returncode
                            loginResult.value=false
                        }

                    },Consumer { it ->
                        it.printStackTrace()
                        loginResult.value=false
                    })
        }
    }
    override fun onCleared() {
        timer?.dispose()
    }

    companion object {
        /**
         * Shared by every instance. It holds the last failing code and is not cleared by a later
         * success.
         */
        var returncode: String?=null
    }

    fun checkVersion(){
        // Needs getCode to have succeeded first. On error only the stack trace is printed and
        // versionresponse keeps its old value.
        if (data==null) return
        NetworkService.INSTANCE.checkversion()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer {
                    val response=Gson().fromJson(it.data,VersionEntity::class.java)
                    versionresponse.value=response
                }
                ,Consumer { it ->
                    it.printStackTrace()

                })
    }
}
