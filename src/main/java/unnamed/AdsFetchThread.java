/*
 * Runs AdsLoader.fetchAds for one loader on its own thread, so loadAds returns at once.
 */
package unnamed;

final class AdsFetchThread extends Thread {

	private final AdsLoader loader;

	AdsFetchThread(AdsLoader adsloader) {
		loader = adsloader;
	}

	public final void run() {
		try {
			AdsLoader.fetchAds(loader);
		} catch (Exception exception) {
			return;
		}
	}
}
