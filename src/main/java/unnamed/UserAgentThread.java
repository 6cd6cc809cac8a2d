/*
 * Runs AdsLoader.fetchUserAgent for the given loader on its own thread, and any exception simply
 * ends the thread.
 */
package unnamed;

final class UserAgentThread extends Thread {

	private final AdsLoader loader;

	UserAgentThread(AdsLoader adsloader) {
		loader = adsloader;
	}

	public final void run() {
		try {
			AdsLoader.fetchUserAgent(loader);
		} catch (Exception exception) {
			return;
		}
	}
}
