/*
 * Implements the m-commerce contract as a thin adapter. Each interface method forwards its
 * arguments unchanged to one BCMCommerceManager built in the constructor and returns that
 * manager's result, so all session state lives in the manager. When the object is obtained through
 * the interface companion, the whole app shares one manager.
 */
package at.privatra.sdk.ui.business;

import android.app.Activity;
import android.net.Uri;

import androidx.annotation.NonNull;

import at.privatra.sdk.ui.BCMCommerceIntentData;
import at.privatra.sdk.ui.BCMCommerceManager;

public final class BCUIMCommerceRepository implements BCUIIMCommerceRepository{
    //region declarations
    public BCMCommerceManager mCommerceManager;
    //endregion

    //region init
    public BCUIMCommerceRepository() {
        // The manager comes from its Builder once per repository instance and is never recreated.
        mCommerceManager = BCMCommerceManager.Builder.create();
    }
    //endregion

    //region from interface
    //--BCUIIMCommerceRepository
    @Override
    public BCMCommerceIntentData getData() {
        return mCommerceManager.getData();
    }

    /**
     * Both overloads forward to the manager's matching overload without checking or converting the
     * input.
     */
    @Override
    public void initWithIntentData(@NonNull final Uri intentDataUri) {
        mCommerceManager.initWithIntentData(intentDataUri);
    }

    @Override
    public void initWithIntentData(@NonNull final BCMCommerceIntentData intentData) {
        mCommerceManager.initWithIntentData(intentData);
    }

    @Override
    public boolean isMCommerceSession() {
        return mCommerceManager.isMCommerceSession();
    }

    @Override
    public void finishMCommerceSession() {
        mCommerceManager.finishMCommerceSession();
    }

    @Override
    public void finishWithCancel(@NonNull final Activity activity) {
        mCommerceManager.finishWithCancel(activity);
    }
    //endregion
}
