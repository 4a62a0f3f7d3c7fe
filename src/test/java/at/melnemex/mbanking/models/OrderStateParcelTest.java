/*
 * Checks that two order-state models survive Parcels.wrap, an Android Parcel and Parcels.unwrap.
 * Each test fills some fields, sends the object through roundTrip and compares it field by field.
 * It also asserts that fields left unset come back null rather than as a default value.
 */
package at.melnemex.mbanking.models;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.os.Parcel;
import android.os.Parcelable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.parceler.Parcels;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The card-order detail gets its order state through Parcels.wrap/unwrap (TransferStateFragment -> OrderStateDetailsFragment). */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class) // no app start: its background work would outlive this short test
public class OrderStateParcelTest {

    /**
     * The wrapped object is written into a freshly obtained Parcel. The position is then rewound
     * to 0, because otherwise the read would start after the written data. The test's class loader
     * resolves the Parcelable class on reading, and the parcel is recycled before the value is
     * unwrapped.
     */
    private static Object roundTrip(Object state) {
        Parcelable wrapped = Parcels.wrap(state);
        Parcel parcel = Parcel.obtain();
        parcel.writeParcelable(wrapped, 0);
        parcel.setDataPosition(0);
        Parcelable read = parcel.readParcelable(OrderStateParcelTest.class.getClassLoader());
        parcel.recycle();
        return Parcels.unwrap(read);
    }

    @Test
    public void geoControlOrderStateRoundTrips() {
        GeoControlOrderState state = new GeoControlOrderState();
        state.inactive = Boolean.TRUE;
        state.from = 1700000000000L;
        state.orderType = EServiceOrderType.values()[0];
        state.accountIdentifier = "AT611904300234573201";
        state.cardIndex = "2";
        state.createdAt = 1690000000000L;

        GeoControlOrderState back = (GeoControlOrderState) roundTrip(state);

        assertEquals(Boolean.TRUE, back.inactive);
        assertEquals(state.from, back.from);
        // The to field is never set, so this checks that a missing value stays null instead of
        // turning into 0.
        assertNull(back.to);
        assertEquals(state.orderType, back.orderType);
        assertEquals(state.accountIdentifier, back.accountIdentifier);
        assertEquals(state.cardIndex, back.cardIndex);
        assertEquals(state.createdAt, back.createdAt);
    }

    @Test
    public void limitOrderStateRoundTrips() {
        LimitOrderState state = new LimitOrderState();
        state.currency = "EUR";
        state.dailyAtmLimit = "400";
        state.dailySelfService = "1000";
        state.dailyTerminalLimit = "2000";
        state.initiatorName = "Max Muster";

        LimitOrderState back = (LimitOrderState) roundTrip(state);

        assertEquals("EUR", back.currency);
        assertEquals("400", back.dailyAtmLimit);
        assertEquals("1000", back.dailySelfService);
        assertEquals("2000", back.dailyTerminalLimit);
        assertEquals("Max Muster", back.initiatorName);
        // Neither createdAt nor orderType was set on this state, so both must also come back as
        // null.
        assertNull(back.createdAt);
        assertNull(back.orderType);
    }
}
