/*
 * Carries the login credentials, the chosen user profile index and profile string, and a list of
 * rooting indicators. The Gson annotations pin each annotated field's JSON key to its current
 * name, so renaming the field keeps the key.
 */
package at.melnemex.mbanking.services.backend.model.requests;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class LoginRequest {

	@SerializedName("password")
	public String			password;

	/**
	 * Starts as an empty ArrayList, so the getter is not null before any set. The setter stores
	 * the caller's own list rather than a copy, and it accepts null. Having no SerializedName, its
	 * JSON key follows the field name and any naming policy on the Gson instance.
	 */
	public List<String>		rootingIndicators	= new ArrayList<>();
	@SerializedName("user")
	public String			user;
	@SerializedName("userProfileIndex")
	public int				userProfileIndex;
	@SerializedName("userProfiles")
	public String			userProfiles;

	public String getPassword() {
		return this.password;
	}

	public List<String> getRootingIndicators() {
		return this.rootingIndicators;
	}

	public String getUser() {
		return this.user;
	}

	public int getUserProfileIndex() {
		return this.userProfileIndex;
	}

	public String getUserProfiles() {
		return this.userProfiles;
	}

	public void setPassword( final String password ) {
		this.password = password;
	}

	public void setRootingIndicators( final List<String> rootingIndicators ) {
		this.rootingIndicators = rootingIndicators;
	}

	public void setUser( final String user ) {
		this.user = user;
	}

	public void setUserProfileIndex( final int userProfileIndex ) {
		this.userProfileIndex = userProfileIndex;
	}

	public void setUserProfiles( final String userProfiles ) {
		this.userProfiles = userProfiles;
	}
}
