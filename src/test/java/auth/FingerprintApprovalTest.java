package auth;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.hardware.biometrics.BiometricManager;

import com.selrelix.didm_auth.common.fingerprint.FingerprintAuthenticationActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBiometricManager;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.di.AppComponent;
import app.error.ErrorCode;
import component.AppComponentProvider;
import event.AuthEvent;

/** An approval that needs the fingerprint opens the SDK's fingerprint screen with the stored settings; its answer reaches the listener. */
@RunWith(RobolectricTestRunner.class)
public class FingerprintApprovalTest {

    @Test
    public void theScreenGetsTheStoredTextsAndItsAnswerReachesTheListener() {
        Application app = RuntimeEnvironment.getApplication();
        // the process-wide component of an earlier test would hold that test's Application
        ReflectionHelpers.setStaticField(AppComponentProvider.class, "component", null);
        AppComponent component = AppComponentProvider.getComponent(app);
        component.persistenceEncrypted().put("fingerp_validate_title", "Aprobar pago");
        // no fingerprint hardware, and the stored settings ask for a registered fingerprint
        component.persistenceEncrypted().put("fingerp_registry_enable", true);
        ShadowBiometricManager biometrics = Shadow.extract(app.getSystemService(BiometricManager.class));
        biometrics.setCanAuthenticate(false);
        AuthHandler handler = component.transactionApi();
        List<String> outcomes = new ArrayList<>();
        handler.addListener(new AuthListener() {
            @Override
            public void onAuthorized() {
                outcomes.add("authorized");
            }

            @Override
            public void onFailure(AuthEvent authEvent) {
                outcomes.add("failure " + authEvent.getCode());
            }
        });

        handler.authenticate();
        Intent screen = shadowOf(app).getNextStartedActivity();
        assertEquals(FingerprintAuthenticationActivity.class.getName(), screen.getComponent().getClassName());
        assertEquals("Aprobar pago", screen.getStringExtra("fingerp_validate_title"));

        Robolectric.buildActivity(FingerprintAuthenticationActivity.class, screen).setup();
        assertEquals(Collections.singletonList("failure " + ErrorCode.FINGERPRINT_ENROLLMENT_REQUIRED.getCode()), outcomes);
    }
}
