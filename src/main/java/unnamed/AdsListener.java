package unnamed;

import java.util.Vector;

/**
 * Receives the ads that an AdsLoader fetched.
 */
public interface AdsListener {

	/**
	 * @param item
	 *            the ad's image, click address, beacon address and text;
	 *            empty when no ad was found
	 */
	void adsReceived(Vector item);

	/**
	 * The counterpart of adsReceived for a fetch that failed.
	 */
	void adsReceivedError(int errorCode);
}
