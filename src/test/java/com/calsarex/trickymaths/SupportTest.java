/*
 * Checks two support pieces under Robolectric. SoundManager plays the correct-answer sound through
 * its own SoundPool, survives repeated destroy, and creates no pool once
 * MenuFunctions.setSound(context, true) has been called. SquareLayout takes its measured height
 * from its width.
 */
package com.calsarex.trickymaths;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.media.SoundPool;
import android.view.View.MeasureSpec;

import com.calsarex.trickymaths.layout.SquareLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class SupportTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Reads the private soundPool field by reflection, so these tests depend on that field's name
     * and type; renaming it fails here with NoSuchFieldException.
     */
    private static SoundPool pool(SoundManager sound) throws Exception {
        Field field = SoundManager.class.getDeclaredField("soundPool");
        field.setAccessible(true);
        return (SoundPool) field.get(sound);
    }

    @Test
    public void rightAnswerSoundFollowsTheSoundSetting() throws Exception {
        SoundManager sound = new SoundManager(context);
        SoundPool pool = pool(sound);
        sound.playCorrect();
        assertTrue(shadowOf(pool).wasResourcePlayed(R.raw.correct));
        // screens destroy on every exit path, sometimes twice, and may still answer after it
        sound.destroy();
        sound.destroy();
        // Playing after destroy only has to return without throwing; nothing is asserted about the
        // pool.
        sound.playCorrect();

        MenuFunctions.setSound(context, true);
        SoundManager off = new SoundManager(context);
        // After setSound(context, true) a new SoundManager holds a null pool, and playCorrect on
        // it must still return quietly.
        assertNull(pool(off));
        off.playCorrect();
    }

    @Test
    public void squareLayoutIsAsTallAsItIsWide() {
        SquareLayout square = new SquareLayout(context);
        // Width 200 and height 50, both EXACTLY: the measured height comes out as 200, the width,
        // not the 50 that was asked for.
        square.measure(MeasureSpec.makeMeasureSpec(200, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(50, MeasureSpec.EXACTLY));
        assertEquals(200, square.getMeasuredHeight());
    }
}
