/*
 * Outcome of a service call: a numeric code, a message and optional nested sub-results.
 */
package at.melnemex.mbanking.service;

public class Result {

    /**
     * The codes are not contiguous (2, 4 to 7 and 9 are not defined here), so compare against
     * these constants.
     */
    public static final int CODE_SUCCESS = 0;
    public static final int CODE_IMPEDE = 1;
    public static final int CODE_LOGIN_FAILED = 3;
    public static final int CODE_ERROR_HOST = 8;
    public static final int CODE_E_TEMPORARILY_UNAVAILABLE = 10;
    public static final int CODE_E_UPDATE_REQUIRED = 11;
    public static final int CODE_FATAL = 12;
    public static final int CODE_E_SESSION_EXPIRED = 13;

    /**
     * Not one of the CODE_ values, and isSuccess never compares against it.
     */
    public static final int IMPEDE_NO_POPUP = 2;

    public int code;
    public String message;
    public Result[] suberrors;

    public Result(int code, String message, Result[] suberrors) {
        this.code = code;
        this.message = message;
        this.suberrors = suberrors;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public Result[] getSuberrors() {
        return suberrors;
    }

    /**
     * True only for code 0. Every other code, known or not, counts as failure.
     */
    public boolean isSuccess(){
        return code == Result.CODE_SUCCESS;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setSuberrors(Result[] suberrors) {
        this.suberrors = suberrors;
    }

    @Override
    public String toString() {
        // Omits suberrors. Example: code 3 with message "x" prints "Result code: 3, message: x".
        return String.format("Result code: %d, message: %s", code, message);
    }
}
