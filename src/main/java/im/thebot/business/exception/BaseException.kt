/*
 * Groups three exceptions that keep a message plus an integer code. RPCException and
 * ServerException expose the code as a property. HttpError exposes it through code(), which
 * UnifyObserver checks for 403.
 */
package im.thebot.business.exception

class BaseException{

    class RPCException(message: String, code: Int) : Exception(message){
        private var mCode = 0
        val code :Int
            get() = mCode
        private var mMessage = ""
        /**
         * Copies the constructor arguments into backing fields, which are zero and empty until
         * this runs.
         */
        init {
            mCode = code
            mMessage = message
        }
    }

    class HttpError(message: String, code: Int) : Exception(message){
        private var mCode = 0

        fun code():Int {
            return mCode
        }
        private var mMessage = ""
        init {
            mCode = code
            mMessage = message
        }
    }

    class ServerException(message: String, code: Int) : Exception(message){
        private var mCode = 0

        val code:Int
            get() = mCode

        private var mMessage = ""
        init {
            mCode = code
            mMessage = message
        }
    }
}
