/*
 * Contract for loading the e-box list and exposing the result as LiveData.
 */
package app.viewmodel;

import androidx.lifecycle.MutableLiveData;

import at.melnemex.mbanking.models.EBox;

import java.util.List;

import app.resource.Resource;

public interface EBoxListActions {
    void loadEboxes();

    MutableLiveData<Resource<List<EBox>>> getEboxesLiveData();
}
