/*
 * Builds an AuthViewModel from the application for any requested class, casting it unchecked to T.
 */
package im.thebot.business.activity.user

import android.app.Application
import android.arch.lifecycle.ViewModel
import android.arch.lifecycle.ViewModelProvider

class AuthViewModelFactory(val app:Application) :ViewModelProvider.NewInstanceFactory(){
    override fun <T : ViewModel>create(modelClass: Class<T>):T{
        return AuthViewModel(app ) as T
    }
}
