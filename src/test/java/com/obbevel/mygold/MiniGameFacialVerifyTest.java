/*
 * Runs a logged-in game's facial verification twice: the first time it opens the protocol page
 * from the consent screen, agrees, and gets a refusal with errCode 3100. Once camera permission is
 * granted, the second agreement yields a verify ticket.
 */
package com.obbevel.mygold;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A game's facial verification of the logged-in user. */
@RunWith(RobolectricTestRunner.class)
public class MiniGameFacialVerifyTest extends WithGame {
    /** Facial verification: an ID number the platform refuses (the protocol page one tap away), then one that goes through. */
    @Test
    public void facialVerification() throws Exception {
        openLoggedIn("tt8e2c6a4f1d7b3059");
        assertTrue(AppHost.waitFor(() -> AppHost.findText("同意并继续") != null, 8000));
        AppHost.clickText("协议详情");
        assertNotNull(started("FacialVerifyProtocolActivity"));
        AppHost.clickText("同意并继续");
        // The refusal arrives under callback id 2, the success under id 3.
        JSONObject refused = answer(2);
        assertEquals("startFacialRecognitionVerify:fail user name or id card error", refused.getString("errMsg"));
        assertEquals(3100, refused.getInt("errCode"));
        // The second attempt runs with the camera permission held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        assertTrue(AppHost.waitFor(() -> AppHost.findText("同意并继续") != null, 8000));
        AppHost.clickText("同意并继续");
        assertTrue(answer(3).getString("verifyTicket").startsWith("F"));
    }
}
