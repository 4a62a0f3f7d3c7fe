/*
 * Backend result entry with a code, level and message, plus nested sub-results of the same type,
 * forming a tree; toString renders the code through BackendErrorCode.
 */
package at.melnemex.mbanking.services.backend.model;

import at.melnemex.mbanking.services.backend.BackendErrorCode;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class Result {
    @SerializedName("code")
    public Integer code;
    @SerializedName("level")
    public String level;
    @SerializedName("message")
    public String message;
    @SerializedName("suberrors")
    public List<Result> suberrors = null;

    public Integer getCode() {
        return code;
    }

    public String getLevel() {
        return level;
    }

    public String getMessage() {
        return message;
    }

    public List<Result> getSuberrors() {
        return suberrors;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setSuberrors(List<Result> suberrors) {
        this.suberrors = suberrors;
    }

    @Override
    public String toString() {
        // Looks the numeric code up with BackendErrorCode.getByStatusCode and prints that result,
        // giving text of the form Result: code=..., level=..., message=...; sub-results are left
        // out.
        return Result.class.getSimpleName() +
                ": code=" + BackendErrorCode.getByStatusCode(code) +
                ", level=" + level +
                ", message=" + message;
    }
}
