package unnamed;

import java.util.Properties;

import jcifs.context.SingletonContext;

public final class SmbConfigRunnable implements Runnable {
	@Override
	public final void run() {
		Properties properties = new Properties();
		// Only these two jcifs keys are set here. Every other setting keeps its default.
		properties.setProperty("jcifs.netbios.cachePolicy", "0");
		properties.setProperty("jcifs.smb.client.maxVersion", "SMB1");
		try {
			SingletonContext.init(properties);
		} catch (jcifs.CIFSException e) {
			// The shared context was already made, with these settings or another caller's.
			e.printStackTrace();
		}
	}
}
