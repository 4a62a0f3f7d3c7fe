/*
 * Contract for a screen that loads account groups keyed by integer and shows a loading indicator
 * while the request runs.
 */
package app.viewmodel;

import androidx.databinding.ObservableField;
import androidx.lifecycle.MutableLiveData;

import at.melnemex.mbanking.models.AccountGroup;

import java.util.TreeMap;

import app.resource.Resource;

public interface AccountGroupsView {
  MutableLiveData<Resource<TreeMap<Integer, AccountGroup>>> getAccountGroups();

  ObservableField<Integer> getLoadingVisibility();

  void loadAccountGroups();
}
