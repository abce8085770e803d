/*
 * Holds static helpers that build an exception from concatenated message parts and throw it.
 * Alongside them is an object that implements several small interfaces and picks behavior in
 * fromBundle, apply and handleCommand from the mode byte set by its constructor. matchesFrame,
 * accept and configure ignore the mode.
 */
package unnamed;

import android.os.Bundle;
import android.widget.EditText;

import androidx.media3.common.PlaybackException;

import com.hierynomus.spnego.SpnegoException;

import java.security.cert.CertPath;
import java.security.cert.CertPathValidatorException;
import java.security.cert.Extension;

import jcifs.smb.SmbException;

import org.bouncycastle.jce.provider.AnnotatedException;

public final class ThrowHelper implements Id3FrameFilter, ValueConsumer, ValueFunction, EditTextConfigurer, SessionCommandHandler, BundleCreator {
   // selects which variant of the interface methods runs
   public final byte mode;

   /**
    * This constructor ignores its argument and sets mode 4, which takes the default branches of
    * fromBundle, apply and handleCommand.
    */
   public ThrowHelper(BaseBundleable bundleable) {
      this.mode = 4;
   }

   public static void throwIllegalArgument(Object prefix, Object value, String message) {
      // Joins message, then prefix, then value, with no separators. For example, ("x", 3, "bad ")
      // gives "bad x3".
      throw new IllegalArgumentException(message + prefix + value);
   }

   public static void throwIllegalArgumentFormat(String message, Object prefix, Object value, Object suffix) {
      throw new IllegalArgumentException(message + prefix + value + suffix);
   }

   public static void throwIllegalState(int state, String message) {
      throw new IllegalStateException(message + state);
   }

   public static void throwIllegalStateFormat(String message, Object a, Object b, Object c, Object d) {
      throw new IllegalStateException(message + a + b + c + d);
   }

   public static void throwIllegalStateWith(String message, Object value) {
      throw new IllegalStateException(message + value);
   }

   public static void throwNullPointer(String message) {
      throw new NullPointerException(message);
   }

   public static void throwCertPathException(String message, Throwable cause, CertPath path, int index) throws CertPathValidatorException {
      throw new CertPathValidatorException(message, cause, path, index);
   }

   public static void throwAnnotated(String message, Throwable cause) throws AnnotatedException {
      throw new AnnotatedException(message, cause);
   }

   public static void throwSpnegoException(String message, Object value) throws SpnegoException {
      throw new SpnegoException(message + value);
   }

   public static void throwSmbException(String message) {
      // SmbException is checked but is thrown without being declared
      throw sneakyThrow(new SmbException(message));
   }

   public static Extension asExtension(Object source) {
      return (Extension)source;
   }

   @Override
   public boolean matchesFrame(int majorVersion, int id0, int id1, int id2, int id3) {
      // Accepts two four-byte frame ids. When majorVersion is 2, the fourth byte is not compared.
      return id0 == 67 && id1 == 79 && id2 == 77 && (id3 == 77 || majorVersion == 2) || id0 == 77 && id1 == 76 && id2 == 76 && (id3 == 84 || majorVersion == 2);
   }

   @Override
   public BundleStorable fromBundle(Bundle bundle) {
      switch (mode) {
         case 25 -> {
            // Mode 25 requires the stored type to be 1; a missing key reads as -1 and fails the
            // check. A percent of -1.0 means none was stored, so the no-argument constructor is
            // used.
            int ratingType = bundle.getInt(BaseBundleable.FIELD_NAME, -1);
            FilterAdapterBase.checkArgument(ratingType == 1);
            float percent = bundle.getFloat(PercentScore.KEY_PERCENT, -1.0F);
            return percent == -1.0F ? new PercentScore() : new PercentScore(percent);
         }
         case 28 -> {
            return new PlaybackError(bundle);
         }
         default -> {
            // A missing speed or pitch reads as 1.0.
            float speed = bundle.getFloat(SpeedPitch.KEY_SPEED, 1.0F);
            float pitch = bundle.getFloat(SpeedPitch.KEY_PITCH, 1.0F);
            return new SpeedPitch(speed, pitch);
         }
      }
   }

   @Override
   public Object apply(Object value) {
      switch (mode) {
         case 5 -> {
            return ((ResultValue)value).first;
         }
         case 6 -> {
            return ((ResultValue)value).second;
         }
         default -> {
            // Casts without changing the value, so a value of any other type throws
            // ClassCastException.
            return (MappedValue)value;
         }
      }
   }

   @Override
   public Object handleCommand(SessionHost session, ControllerHandle controller, int sequenceNumber) {
      switch (mode) {
         case 0:
            // Modes 0 and 2 check the session for null through getClass and then always throw
            // ClassCastException.
            session.getClass();
            throw new ClassCastException();
         case 2:
            session.getClass();
            throw new ClassCastException();
         default:
            NextFilterHandler callback = session.callback;
            session.notifyController(controller);
            // Every other mode notifies the controller and returns code -6 wrapped in an
            // ImmediateResult.
            CommandResult result = new CommandResult(-6);
            return new ImmediateResult(result);
      }
   }

   @Override
   public void accept(Object value) {
      ((Releasable)value).release();
   }

   @Override
   public void configure(EditText text) {
      // Replaces whatever key listener the field had with the one from KeyListeners.create.
      text.setKeyListener(KeyListeners.create());
   }

   public ThrowHelper(byte mode) {
      this.mode = mode;
   }

   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
