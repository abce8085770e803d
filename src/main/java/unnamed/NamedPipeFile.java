/*
 * Opens an SMB named pipe, rejecting at construction any URL not on the IPC$ share.
 */
package unnamed;

import java.net.MalformedURLException;

import jcifs.CIFSContext;
import jcifs.internal.smb1.com.SmbComNTCreateAndX;
import jcifs.internal.smb1.com.SmbComNTCreateAndXResponse;
import jcifs.smb.SmbNamedPipe;

public final class NamedPipeFile extends SmbNamedPipe {
   public final int pipeId;

   public NamedPipeFile(CIFSContext context, String url) throws MalformedURLException {
      super(url, 27198979, context);
      this.pipeId = 27198979;
      getContext().getClass();
      if (!getLocator().isIPC()) {
         throw new MalformedURLException("Named pipes are only valid on IPC$");
      }
      // The pipe's constructor has set the type to the one getType() returns.
   }

   @Override
   protected final void customizeCreate(SmbComNTCreateAndX request, SmbComNTCreateAndXResponse response) {
      // Each create request for this pipe gets these extra flags and asks for the extended form of
      // the response.
      request.addFlags0(0x16);
      response.setExtended(true);
   }

   @Override
   public final int getType() {
      return 16;
   }
}
