/*
 * Checks small library classes under Robolectric: AES text decryption, colour blending, an insets
 * value type, a one-cue timeline, a theme-reading config, and parcel helpers. Each test builds its
 * input with platform or JCE calls and compares with fixed expected values, so those values carry
 * the rules. themed is the one helper, giving the elevation test a context whose theme holds a
 * single style.
 */
package lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.os.Parcel;
import android.util.Base64;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.util.Collections;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import ads.AesDecryptor;
import color.ColorUtils;
import color.InsetsValue;
import cue.CueTimeline;
import parcel.ParcelException;
import parcel.ParcelableBase;
import timedtext.CueEntry;

/** The library pieces that callers may use. */
@RunWith(RobolectricTestRunner.class)
public class LibraryPiecesTest {

    @Test
    public void aesDecryptorPadsTheKeyAndRejectsMalformedText() throws Exception {
        // The IV travels with the text after the colon, so decrypt reads it back from there.
        byte[] iv = new byte[16];
        // CBC with PKCS5 padding; decrypt has to undo the same mode to get "hello" back.
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5PADDING");
        // A short key is right-padded with '0' to 32 characters
        String padded = "secret" + "0".repeat(26);
        // The padded key is 32 UTF-8 bytes long, an AES-256 key.
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(padded.getBytes(StandardCharsets.UTF_8), "AES"), new IvParameterSpec(iv));
        // The text is the Base64 ciphertext, a colon, then the Base64 IV, both without line
        // breaks.
        String text = Base64.encodeToString(cipher.doFinal("hello".getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP)
                + ":" + Base64.encodeToString(iv, Base64.NO_WRAP);
        // "secret" has 6 characters; padding with 26 '0' gives the same 32 characters used above.
        assertEquals("hello", AesDecryptor.decrypt("secret", text));
        // A longer key is cut to 32 characters
        assertEquals("hello", AesDecryptor.decrypt(padded + "extra", text));
        // Text with no colon and null text both give null rather than an exception.
        assertNull(AesDecryptor.decrypt("secret", "no-colon"));
        assertNull(AesDecryptor.decrypt("secret", null));
    }

    @Test
    public void colorUtilsBlendsTheTopColourOverTheBottomOne() {
        // A fully opaque top colour hides the bottom one.
        assertEquals(Color.RED, ColorUtils.blend(Color.RED, Color.BLUE));
        // The expected 170 equals 255 × 128 / 192.
        assertEquals(170, ColorUtils.blendChannel(255, 128, 0, 128, 192));
        // Zero in the second, fourth and fifth arguments gives 0, even with nonzero first and
        // third.
        assertEquals(0, ColorUtils.blendChannel(10, 0, 20, 0, 0));
        // Only the top byte changes: 0xff123456 with 0x80 gives 0x80123456.
        assertEquals(0x80123456, ColorUtils.withAlpha(0xff123456, 0x80));
        // 256 lies outside 0..255, so it is rejected.
        assertThrows(IllegalArgumentException.class, () -> ColorUtils.withAlpha(0, 256));
    }

    @Test
    public void insetsValueSharesTheEmptyOneAndComparesByValue() {
        // Four zeros return the shared EMPTY instance, not a new object.
        assertSame(InsetsValue.EMPTY, InsetsValue.of(0, 0, 0, 0));
        assertEquals(new InsetsValue(1, 2, 3, 4), InsetsValue.of(1, 2, 3, 4));
        // Equal values give equal hash codes, whether built with new or with of.
        assertEquals(new InsetsValue(1, 2, 3, 4).hashCode(), InsetsValue.of(1, 2, 3, 4).hashCode());
        assertNotEquals(new InsetsValue(1, 2, 3, 4), new InsetsValue(4, 3, 2, 1));
        // toInsets keeps the same argument order as Insets.of.
        assertEquals(android.graphics.Insets.of(1, 2, 3, 4), InsetsValue.of(1, 2, 3, 4).toInsets());
    }

    @Test
    public void cueTimelineHasOneEventAtZero() {
        CueEntry cue = new CueEntry("hi");
        CueTimeline timeline = new CueTimeline(cue);
        // The single cue is active at time 0 and at no earlier time.
        assertEquals(Collections.singletonList(cue), timeline.cuesAt(0));
        assertTrue(timeline.cuesAt(-1).isEmpty());
        assertEquals(1, CueTimeline.EMPTY.eventCount());
        // Before 0 the next event is index 0; from 0 on there is none, which gives -1.
        assertEquals(0, timeline.nextEventIndex(-5));
        assertEquals(-1, timeline.nextEventIndex(0));
        assertEquals(0, timeline.eventTimeAt(0));
        // Index 1 is out of range for the one event.
        assertThrows(IllegalArgumentException.class, () -> timeline.eventTimeAt(1));
    }

    /** A context whose theme is exactly the given style. */
    public static android.content.Context themed(int style) {
        // newTheme starts empty, so after applyStyle with force set, the theme holds only the
        // given style.
        android.content.Context app = org.robolectric.RuntimeEnvironment.getApplication();
        android.content.res.Resources.Theme theme = app.getResources().newTheme();
        theme.applyStyle(style, true);
        // Only getTheme is overridden; every other call goes to the application.
        return new android.content.ContextWrapper(app) {
            @Override
            public android.content.res.Resources.Theme getTheme() {
                return theme;
            }
        };
    }

    @Test
    public void elevationOverlayReadsTheThemeOrFallsBack() {
        // The app's theme sets the three attributes
        ui.theme.ElevationOverlayConfig themed = new ui.theme.ElevationOverlayConfig(themed(com.tordevex.magiceffect.musicvideomaker.R.style.AppTheme));
        assertEquals(false, themed.overlayEnabled);
        assertEquals(Color.BLACK, themed.overlayColor);
        assertEquals(Color.WHITE, themed.surfaceColor);
        // A theme without them gives the defaults
        ui.theme.ElevationOverlayConfig plain = new ui.theme.ElevationOverlayConfig(themed(android.R.style.Theme_Material_Light));
        // A theme without the attributes leaves both colours at 0.
        assertEquals(0, plain.overlayColor);
        assertEquals(0, plain.surfaceColor);
    }

    @Test
    public void parcelPiecesReportPositionAndNoContents() {
        Parcel parcel = Parcel.obtain();
        parcel.writeInt(7);
        // After one int is written, position and size are both 4, and the message appends them
        // after the text.
        assertEquals("bad tag Parcel: pos=4 size=4", new ParcelException("bad tag", parcel).getMessage());
        parcel.recycle();
        ParcelableBase base = new ParcelableBase() {
            @Override
            public void writeToParcel(Parcel dest, int flags) {
            }
        };
        // The anonymous subclass only writes; describeContents comes from ParcelableBase as 0.
        assertEquals(0, base.describeContents());
    }
}
