package com.dorsavik.jugou.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class QrCodeUtilsTest {
    /** The room's share card: a QR code of the link with the logo in its centre. */
    @Test
    public void qrCodeHasQuietZoneModulesAndCentredLogo() {
        Bitmap logo = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        logo.eraseColor(Color.RED);
        Bitmap qr = QrCodeUtils.getInstance().getQrCodeBitmap("https://example.invalid/room?id=1", 200, 200,
                logo, RuntimeEnvironment.getApplication().getResources(), 0);
        assertEquals(200, qr.getWidth());
        assertEquals(Color.WHITE, qr.getPixel(0, 0));
        int dark = 0;
        for (int x = 0; x < 200; x++) if (qr.getPixel(x, 30) == Color.BLACK) dark++;
        assertTrue(dark > 10);
        // the 100 px logo is halved to fit a fifth of the code (40 px) twice: 25 px, centred
        assertEquals(Color.RED, Color.rgb(Color.red(qr.getPixel(100, 100)), Color.green(qr.getPixel(100, 100)), Color.blue(qr.getPixel(100, 100))));
    }
}
