/*
 * Robolectric tests that drive MainActivity only through its views, the way a user would. The
 * setup method launches the activity through the launcher intent before each test. The helpers
 * then press keypad buttons, tap or click the two bound fields and read displayed text. The tests
 * check the layout, that digits go to the field picked last, the error text when no field is
 * picked, Clear, and that Generate stays within both bounds, even when the bounds are reversed or
 * span more values than an int holds.
 */
package vellenor.randomnumbergenerator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Index i holds the id of the key for digit i, so type can look up a character c as PAD[c -
     * '0'], for example '7' gives R.id.numPad7.
     */
    private static final int[] PAD = {R.id.numPad0, R.id.numPad1, R.id.numPad2, R.id.numPad3,
            R.id.numPad4, R.id.numPad5, R.id.numPad6, R.id.numPad7, R.id.numPad8, R.id.numPad9};
    private MainActivity activity;

    /** Starts the activity that the manifest's launcher entry names, as the launcher does. */
    @Before
    public void launch() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Fails setup if the launcher entry names another activity; with no launcher entry the
        // intent is null and the next call throws.
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        // setup() runs the lifecycle through resume, so views, focus and listeners exist before
        // any test step.
        activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * performClick only runs the click listener; it moves neither focus nor touch state.
     */
    private void click(int... ids) {
        for (int id : ids) {
            activity.findViewById(id).performClick();
        }
    }

    /** A finger's tap: unlike performClick, it first moves focus to the view if it lacks it. */
    private void tap(int id) {
        View view = activity.findViewById(id);
        long now = SystemClock.uptimeMillis();
        // Down and up share one downTime and the up comes 50 ms later, well under the long-press
        // timeout, so the view treats them as a tap.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 1, 1, 0));
        // The view posts its click on ACTION_UP, so the main looper must run before the click
        // takes effect.
        ShadowLooper.idleMainLooper();
    }

    private void type(String digits) {
        for (char digit : digits.toCharArray()) {
            // A non-digit character indexes outside PAD and throws.
            click(PAD[digit - '0']);
        }
    }

    private Set<Integer> drawMany(int low, int high) {
        Set<Integer> seen = new HashSet<>();
        // With 300 draws over 3..7, the chance of missing one given value is (4/5)^300 if draws
        // are uniform, so the contains checks do not flake in practice.
        for (int i = 0; i < 300; i++) {
            click(R.id.button);
            // Throws, and so fails the test, if genNum is empty or not an int.
            int drawn = Integer.parseInt(text(R.id.genNum));
            assertTrue("drew " + drawn, drawn >= low && drawn <= high);
            seen.add(drawn);
        }
        return seen;
    }

    @Test
    public void startOpensTheScreenAndHidesTheKeyboard() {
        assertEquals("Random Number Generator", activity.getSupportActionBar().getTitle().toString());
        assertTrue(activity.findViewById(R.id.minNum) instanceof EditText);
        assertTrue(activity.findViewById(R.id.maxNum) instanceof EditText);
        assertTrue(activity.findViewById(R.id.adView1) instanceof AdView);
        // The max field starts with focus.
        assertTrue(activity.findViewById(R.id.maxNum).isFocused());
        for (int digit = 0; digit < 10; digit++) {
            assertEquals(String.valueOf(digit), text(PAD[digit]));
        }
        assertEquals("Clear", text(R.id.numPadClear));
        assertEquals("Generate", text(R.id.button));

        InputMethodManager keyboard = activity.getSystemService(InputMethodManager.class);
        keyboard.showSoftInput(activity.findViewById(R.id.maxNum), 0);
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        // After 300 ms of main-looper time, the activity must have hidden the keyboard that was
        // just shown.
        assertFalse(shadowOf(keyboard).isSoftInputVisible());
    }

    @Test
    public void keypadTypesIntoTheTappedFieldOnly() {
        // The first tap on the min field moves focus there from the max field.
        tap(R.id.minNum);
        click(R.id.numPad1, R.id.numPad2);
        assertEquals("12", text(R.id.minNum));
        assertEquals("", text(R.id.maxNum));

        tap(R.id.maxNum);
        click(R.id.numPad9, R.id.numPad0);
        assertEquals("12", text(R.id.minNum));
        assertEquals("90", text(R.id.maxNum));
    }

    @Test
    public void keypadWithNoFieldTappedShowsTheErrorAndGenerateDoesNothing() {
        // No field has been picked, so a digit writes the error into both fields.
        click(R.id.numPad5);
        assertEquals("NO INPUT DETECTED!", text(R.id.minNum));
        assertEquals("NO INPUT DETECTED!", text(R.id.maxNum));

        click(R.id.button);
        assertEquals("", text(R.id.genNum));
    }

    @Test
    public void clearEmptiesEverythingAndKeepsTheTappedField() {
        // Picks min and types 4, picks max and types 8, then generates.
        click(R.id.minNum, R.id.numPad4, R.id.maxNum, R.id.numPad8, R.id.button);
        assertFalse(text(R.id.genNum).isEmpty());

        click(R.id.numPadClear);
        assertEquals("", text(R.id.minNum));
        assertEquals("", text(R.id.maxNum));
        assertEquals("", text(R.id.genNum));

        // After Clear, digits still go to the last field picked, here max.
        click(R.id.numPad6);
        assertEquals("", text(R.id.minNum));
        assertEquals("6", text(R.id.maxNum));
    }

    @Test
    public void generateDrawsBetweenBothBounds() {
        click(R.id.minNum, R.id.numPad3, R.id.maxNum, R.id.numPad7);
        Set<Integer> seen = drawMany(3, 7);
        assertTrue(seen.contains(3));
        assertTrue(seen.contains(7));

        // Bounds typed the wrong way round still draw from the whole span.
        click(R.id.numPadClear, R.id.minNum, R.id.numPad7, R.id.maxNum, R.id.numPad3);
        seen = drawMany(3, 7);
        assertTrue(seen.contains(3));
        assertTrue(seen.contains(7));

        // A span wider than the largest int does not overflow.
        click(R.id.numPadClear, R.id.minNum, R.id.numPad0, R.id.maxNum);
        // Types 2147483647, so the span 0..2147483647 holds 2^31 values, one more than an int
        // holds; computing max - min + 1 in int would overflow.
        type(String.valueOf(Integer.MAX_VALUE));
        // Only the range is checked here, because 300 draws cannot be expected to hit either end.
        drawMany(0, Integer.MAX_VALUE);
    }
}
