/*
 * Checks that setting entries keyed by string resource ids read a default before anything is
 * stored (false for a boolean, 0 for an integer) and read back a stored boolean.
 */
package com.solmero.android.setting;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SettingEntriesTest {

    @Test
    public void unsetEntriesReadTheirDefaultsThroughTheHandKeptIds() {
        Context context = RuntimeEnvironment.getApplication();
        SettingEntries.BooleanSettingEntry flag = new SettingEntries.BooleanSettingEntry(com.solmero.guideline.R.string.dr4_0_l);
        SettingEntries.IntegerSettingEntry number = new SettingEntries.IntegerSettingEntry(com.solmero.guideline.R.string.dr4_0_r);

        // Nothing has been stored under either key yet, so both reads must fall back to the
        // defaults.
        assertEquals(false, flag.getValue(context));
        assertEquals(Integer.valueOf(0), number.getValue(context));
        flag.setValue(context, true);
        assertEquals(true, flag.getValue(context));
    }
}
