/*
 * Handles a remote info-window click: on transaction 1 it wraps the clicked marker, looks it up
 * among the finder fragment's ATM markers and then its branch markers, zooms the map to the match
 * at level 17 and tells the finder activity which item was selected. Other codes return false
 * untouched.
 */
package maps.internal;

import android.os.Parcel;
import android.os.RemoteException;

import at.melnemex.mbanking.activities.FinderActivity;
import at.melnemex.mbanking.fragments.FinderFragment;
import at.melnemex.mbanking.models.Atm;
import at.melnemex.mbanking.models.Branch;

import com.google.android.gms.maps.model.LatLng;

import finder.FinderInfoWindowClickCallback;

/**
 * Listener for events triggered when user clicks into InfoWindow.
 */
public abstract class InfoWindowClickListenerStub extends ipc.BaseStub implements InfoWindowClickListener {

    public InfoWindowClickListenerStub() {
        super("com.google.android.gms.maps.internal.IOnInfoWindowClickListener");
    }

    @Override
    public final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code != 1) {
            return false;
        }
        ipc.MarkerDelegate markerDelegate = ipc.MarkerDelegateStub.asInterface(data.readStrongBinder());
        // The stub is only usable as an InfoWindowClickForwarder whose listener is a
        // FinderInfoWindowClickCallback; any other instance fails these casts.
        maps.MapController.InfoWindowClickCallback callback = ((maps.InfoWindowClickForwarder) this).listener;
        // A new MapMarker is made for each click, so finding it depends on how markerEntries
        // compares MapMarker instances.
        mapmodel.MapMarker marker = new mapmodel.MapMarker(markerDelegate);
        FinderFragment fragment = ((FinderInfoWindowClickCallback) callback).fragment;
        mapmarkers.MarkerEntry atmEntry = fragment.atmMarkers.markerEntries.get(marker);
        if (atmEntry != null) {
            Atm.MapAtm atm = (Atm.MapAtm) atmEntry.item;
            fragment.map.applyCameraUpdate(camera.CameraUpdates.newLatLngZoom(new LatLng(atm.getNodeLatitude(), atm.getNodeLongitude()), 17.0F));
            ((FinderActivity) fragment.getActivity()).selectAtm(atm.getUid());
        } else {
            // Branches are checked only when the marker is not an ATM; a click on neither kind
            // changes nothing but still succeeds.
            mapmarkers.MarkerEntry branchEntry = fragment.branchMarkers.markerEntries.get(marker);
            if (branchEntry != null) {
                Branch.MapBranch branch = (Branch.MapBranch) branchEntry.item;
                if (branch != null) {
                    fragment.map.applyCameraUpdate(camera.CameraUpdates.newLatLngZoom(new LatLng(branch.getNodeLatitude(), branch.getNodeLongitude()), 17.0F));
                    ((FinderActivity) fragment.getActivity()).selectBranch(branch.getUid());
                }
            }
        }
        reply.writeNoException();
        return true;
    }
}
