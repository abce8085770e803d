package unnamed;

import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorCompat;
import androidx.core.view.ViewPropertyAnimatorListener;

import java.math.BigInteger;
import java.security.GeneralSecurityException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.spec.AlgorithmParameterSpec;
import java.security.spec.InvalidKeySpecException;
import java.util.ArrayList;

import net.schmizz.sshj.common.SSHRuntimeException;
import net.schmizz.sshj.common.SecurityUtils;

/**
 * One kind of an item animator's animations (the item animator is AnimationInfo): its records wait
 * in pending until the animator runs them, in waiting while a run is delayed behind other kinds,
 * then each animates its views until it ends. Each kind says how it starts (animateChange), how its
 * view is settled when it ends (clearAnimationState) or ends before it started (cancelAnimation),
 * and whom it tells (dispatchChangeStarting).
 * Its other role is the base of an SSH Diffie-Hellman key exchange (X25519KeyAgreement): the key
 * pair generator and key agreement of the given algorithms, our public key and the shared secret.
 */
public abstract class AnimationBase {
    public final Object itemAnimator;
    public final ArrayList<RecyclerItem> pending = new ArrayList<>();
    public final ArrayList<RecyclerItem> waiting = new ArrayList<>();
    public final ArrayList<BaseViewHolder> active = new ArrayList<>();

    public AnimationBase(AnimationInfo info) {
        this.itemAnimator = info;
    }

    public Object keyPairGenerator;
    public Object keyAgreement;
    public byte[] publicKeyBytes;
    public BigInteger sharedSecret;

    public AnimationBase(String keyPairAlgorithm, String agreementAlgorithm) {
        this.itemAnimator = null;
        try {
            keyPairGenerator = SecurityUtils.getKeyPairGenerator(keyPairAlgorithm);
            keyAgreement = SecurityUtils.getKeyAgreement(agreementAlgorithm);
        } catch (GeneralSecurityException e) {
            throw new SSHRuntimeException(e);
        }
    }

    // Makes our key pair; publicKeyBytes is then what the peer gets.
    public void engineInit(AlgorithmParameterSpec spec) throws InvalidKeyException {
    }

    // Takes the peer's public key and sets the shared secret.
    public void doPhase(byte[] key)
            throws InvalidKeyException, NoSuchAlgorithmException, NoSuchProviderException, InvalidKeySpecException {
    }

    public void animateChange(RecyclerItem item) {
    }

    public void prepareForAnimation(RecyclerItem item, BaseViewHolder holder) {
    }

    public void dispatchChangeStarting(RecyclerItem item, BaseViewHolder holder) {
    }

    public void endAnimation(RecyclerItem item) {
    }

    public void clearAnimationState(RecyclerItem item, BaseViewHolder holder) {
    }

    public boolean cancelAnimation(RecyclerItem item, BaseViewHolder holder) {
        return false;
    }

    // Ends what runs on the holder's view, so that the next animation starts from where it is.
    public void resetAnimation(BaseViewHolder holder) {
        ((AnimationInfo) itemAnimator).endAnimation(holder);
    }

    public boolean isRunning() {
        return !pending.isEmpty() || !waiting.isEmpty() || !active.isEmpty();
    }

    // The pending records start after the delay, the time that the kinds run before them take.
    public void runPending(long delay) {
        if (pending.isEmpty()) {
            return;
        }
        ArrayList<RecyclerItem> batch = new ArrayList<>(pending);
        pending.clear();
        waiting.addAll(batch);
        Runnable start = () -> {
            for (RecyclerItem item : batch) {
                if (waiting.remove(item)) {
                    animateChange(item);
                }
            }
        };
        if (delay > 0) {
            batch.get(0).getHolder().itemView.postOnAnimationDelayed(start, delay);
        } else {
            start.run();
        }
    }

    // The records not started for the holder (or for any, with null) end where they are.
    public void endNotStarted(BaseViewHolder holder) {
        for (ArrayList<RecyclerItem> items : new ArrayList[] { pending, waiting }) {
            for (int i = items.size() - 1; i >= 0; i--) {
                RecyclerItem item = items.get(i);
                if (cancelAnimation(item, holder) && item.getHolder() == null) {
                    items.remove(i);
                }
            }
        }
    }

    public void runAnimation(RecyclerItem item, BaseViewHolder holder, ViewPropertyAnimatorCompat animator) {
        animator.setListener(new ViewPropertyAnimatorListener() {
            @Override
            public void onAnimationStart(View view) {
                endAnimation(item);
            }

            @Override
            public void onAnimationEnd(View view) {
                animator.setListener(null);
                clearAnimationState(item, holder);
                dispatchChangeStarting(item, holder);
                item.clearHolder(holder);
                active.remove(holder);
                ((AnimationInfo) itemAnimator).dispatchFinishedWhenDone();
            }

            @Override
            public void onAnimationCancel(View view) {
            }
        });
        active.add(holder);
        animator.start();
    }

    // Ends the animations that run: each settles its view as it ends.
    public void cancelRunning() {
        for (BaseViewHolder holder : new ArrayList<>(active)) {
            ViewCompat.animate(holder.itemView).cancel();
        }
    }
}
