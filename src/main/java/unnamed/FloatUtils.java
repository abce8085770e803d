package unnamed;

import com.dravenex.hfiles.provider.remote.ParcelableObject;

import java.io.IOException;
import org.bouncycastle.asn1.pkcs.PrivateKeyInfo;
import org.bouncycastle.crypto.params.AsymmetricKeyParameter;
import org.bouncycastle.pqc.crypto.util.PrivateKeyFactory;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.StateFlow;

public final class FloatUtils {
    // A state flow's stand-in for a null value, and the states of a collector's slot.
    public static final Object NULL_VALUE = new Object();
    public static final Object SLOT_IDLE = new Object();
    public static final Object SLOT_PENDING = new Object();
    // The value of a combined flow's source before it emits.
    public static final Object UNINITIALIZED = new Object();

    private FloatUtils() {
    }

    // A state flow holding value.
    public static ParcelableObject toParcel(Object value) {
        return new ParcelableObject(value);
    }

    public static ParcelableObject toParcelableObject(Object value) {
        return new ParcelableObject(value);
    }

    public static StateSlotFlow stateOf(Object value) {
        return new StateSlotFlow(value == null ? NULL_VALUE : value);
    }

    public static Object currentValue(ObservableValue value) {
        return value.getValue();
    }

    public static Object readValue(StateFlow state) {
        return state.getValue();
    }

    public static Object getValue(StateFlow state) {
        return state.getValue();
    }

    // An interrupt closes the channel, as it does an interruptible channel of the JDK.
    public static void onInterrupted(RemoteChannelBase channel) {
        synchronized (channel.lock) {
            channel.open = false;
        }
    }

    /**
     * Emits every element of channel to collector, as kotlinx's emitAll; consume cancels the
     * channel when done. continuation keeps the arguments; when it resumes, it calls again with
     * nulls and the sign bit of its label set, and the call ends with the result.
     */
    public static Object awaitState(StateCollector collector, StateOwner channel, boolean consume,
            SuspendContinuation continuation) {
        if ((continuation.label & Integer.MIN_VALUE) != 0) {
            continuation.label -= Integer.MIN_VALUE;
            ResultKt.throwOnFailure(continuation.result);
            return Unit.INSTANCE;
        }
        continuation.scope = collector;
        continuation.owner = channel;
        continuation.started = consume;
        continuation.label = 1;
        return FlowKt.emitAll(collector, consume ? FlowKt.consumeAsFlow(channel) : FlowKt.receiveAsFlow(channel),
                continuation);
    }

    // The key parameters of a PKCS#8 private key info.
    public static AsymmetricKeyParameter toPrivateParams(PrivateKeyInfo keyInfo) throws IOException {
        return PrivateKeyFactory.createKey(keyInfo);
    }

    public static AsymmetricKeyParameter parsePrivateKey(PrivateKeyInfo keyInfo) throws IOException {
        return PrivateKeyFactory.createKey(keyInfo);
    }

    // Kotlin's roundToInt: halves round up.
    public static int roundToInt(float value) {
        return Math.round(value);
    }

    public static int roundToInt(double value) {
        return (int) Math.round(value);
    }

    public static boolean isScopeActive(CoroutineScope scope) {
        return CoroutineScopeKt.isActive(scope);
    }
}
