/*
 * Checks the AIDL proxy path: Stub.asInterface wraps a GameTuningServiceBinder, and each proxy
 * call returns the binder's answer. The levels are echoed back, and the status reads 0 until
 * tuning is enabled and 1 after. A null binder yields a null proxy.
 */
package game.tuning.aidl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.enhance.gameservice.GameTuningServiceBinder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GameTuningServiceTest {

    @Test
    public void proxyCallsReachTheServiceAndReturnItsAnswers() throws Exception {
        GameTuningService service = GameTuningService.Stub.asInterface(new GameTuningServiceBinder());
        assertEquals(3, service.setCpuLevel(3));
        assertEquals(2, service.setGpuLevel(2));
        assertEquals(1, service.setMemoryLevel(1));
        assertEquals(0, service.getStatus());
        assertEquals(1, service.setTuningEnabled(true));
        assertEquals(1, service.getStatus());
        assertEquals(0, service.setTuningEnabled(false));
        assertNull(GameTuningService.Stub.asInterface(null));
    }
}
