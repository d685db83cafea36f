/*
 * Base RxJava Single observer whose success and subscribe hooks do nothing. Failures are turned
 * into global EventBus events, so subclasses usually override onSuccess and keep the shared error
 * handling.
 */
package im.thebot.business.exception

import im.thebot.business.busEvent.BusEvent

import io.reactivex.SingleObserver
import io.reactivex.disposables.Disposable

import org.greenrobot.eventbus.EventBus

import retrofit2.HttpException

open class UnifyObserver<T> : SingleObserver<T> {
    override fun onSubscribe(d: Disposable) {
    }

    override fun onSuccess(t: T) {
    }

    /**
     * A 403 from a Retrofit HttpException or an HttpError posts KickEvent. Any other code, and
     * every other throwable, posts HttpCommonErrorEvent. Overrides that skip super post nothing.
     */
    override fun onError(e: Throwable) {
        if (e is HttpException){
            if (e.code() ==403){
                EventBus.getDefault().post(BusEvent.KickEvent())
            }else{
                EventBus.getDefault().post(BusEvent.HttpCommonErrorEvent())
            }
        }else if(e is BaseException.HttpError){
            if (e.code() ==403){
                EventBus.getDefault().post(BusEvent.KickEvent())
            }else{
                EventBus.getDefault().post(BusEvent.HttpCommonErrorEvent())
            }
        } else{
            EventBus.getDefault().post(BusEvent.HttpCommonErrorEvent())
        }
        if(e is BaseException.ServerException){
        }
    }

    open fun onError(code:Int){

    }
}
