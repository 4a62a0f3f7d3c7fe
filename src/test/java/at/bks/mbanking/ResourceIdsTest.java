package at.bks.mbanking;

import static org.junit.Assert.assertEquals;

import android.content.res.Resources;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResourceIdsTest {

    @Test
    public void givenRClassesMatchTheCompiledResourceTable() {
        Resources res = RuntimeEnvironment.getApplication().getResources();
        assertEquals("at.bks.mbanking:string/app_name", res.getResourceName(R.string.app_name));
        assertEquals(R.string.app_name, at.melnemex.mbanking.R.string.app_name);
        assertEquals("at.bks.mbanking:layout/abc_action_bar_title_item",
                res.getResourceName(at.melnemex.mbanking.R.layout.abc_action_bar_title_item));
        assertEquals(androidx.appcompat.R.id.action_bar, at.melnemex.mbanking.R.id.action_bar);
    }
}
