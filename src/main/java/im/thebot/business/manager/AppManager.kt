/*
 * Process-wide debug flag that stays false until setMode is called.
 */
package im.thebot.business.manager

object AppManager{

    fun setMode(debug:Boolean){
        isDebugMode = debug
    }

    fun isDebug():Boolean{
        return isDebugMode
    }


    private var isDebugMode:Boolean = false


}
