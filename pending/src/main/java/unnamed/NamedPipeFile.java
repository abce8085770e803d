package unnamed;

import java.net.MalformedURLException;

public final class NamedPipeFile extends SmbNetworkFile {
   public final int pipeId;

   public NamedPipeFile(SmbContext context, String url) throws MalformedURLException {
      super(context, url);
      this.pipeId = 27198979;
      this.context.getClass();
      // Only IPC$ locations can hold named pipes, so any other URL fails in the constructor.
      if (!this.locator.isIpc()) {
         throw new MalformedURLException("Named pipes are only valid on IPC$");
      }
      // Kept equal to the value getType() returns.
      this.locator.type = 16;
   }

   @Override
   public final void configure(CreateRequest request, CreateResponse response) {
      request.flags0 |= 0x16;
      response.extended = true;
   }

   @Override
   public final int getType() {
      return 16;
   }
}
