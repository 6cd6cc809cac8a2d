/*
 * Fetches ads from an ad server over HTTP and hands them to an AdsListener. Each loadAds call
 * starts an AdsFetchThread. That thread POSTs the ad id, size, store, wrapper flag and encoded
 * user agent, then parses the JSON reply. It downloads the image, may request a beacon link, and
 * reports a Vector to the listener. A UserAgentThread, started by the first instance, fills the
 * static userAgent and userAgentHeader from the preference store or from the server, and both
 * threads read these statics.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Vector;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

import org.json.JSONException;
import org.json.JSONObject;

public final class AdsLoader {

	private String adsUrl = "http://api.adserver.example/Advertisement/1.1/GetAds";

	private String userAgentUrl = "http://api.adserver.example/Advertisement/1.1/GetUserAgent?model=";

	private String setUserAgentUrl = "http://api.adserver.example/Advertisement/1.1/SetUserAgent?model=";

	private int width = 240;

	private int height = 320;

	private Image adImage = null;

	private String url = "";

	private String adId = "";

	private MIDlet midlet;

	private String showAt = "";

	private String isAdFound = "";

	private String beaconUrl = "";

	/**
	 * This value is shared by all instances and is the URL-encoded form that goes into the POST
	 * body.
	 */
	public static String userAgent = "";

	/**
	 * This is the raw, unencoded user agent, sent as the User-Agent header of every GET.
	 */
	private static String userAgentHeader = "";

	private AdsListener listener = null;

	private String text;

	private String userAgentKey = "deviceuseragent";

	private String appStore = "other";

	private String wrapper = "";

	/**
	 * Goes from 0 to 1 at most, so only the first instance constructed starts a UserAgentThread.
	 */
	private static int instanceCount = 0;

	public AdsLoader(MIDlet midlet, String adId, int width, int height,
			AdsListener adsListener, String AppStore, String wrapper) {
		try {
			this.midlet = midlet;
			this.adId = adId;
			this.width = width;
			this.height = height;

			this.listener = adsListener;

			this.appStore = AppStore;
			this.wrapper = wrapper;

			// Encoding again leaves the value unchanged, because encoded output holds only '%',
			// hex digits and characters the switch passes through; for example, "a%20b" stays as
			// it is.
			userAgent = urlEncode(userAgent);

			if (instanceCount == 0) {
				new UserAgentThread(this).start();
				instanceCount++;
				System.out.println("Count = " + instanceCount);
			}

		} catch (Exception wa) {

		}
	}

	public final void loadAds() {
		new AdsFetchThread(this).start();
	}

	/**
	 * Escapes only six characters and passes all others through unchanged, so "a b/c:d" becomes
	 * "a%20b%2Fc%3Ad".
	 */
	private static String urlEncode(String data) {
		StringBuffer sb = new StringBuffer();
		char ac[];
		int i = (ac = data.toCharArray()).length;
		for (int j = 0; j < i; j++) {
			char ch = ac[j];
			switch (ch) {
			case '/':
				sb.append("%2F");
				break;
			case '<':
				sb.append("%3C");
				break;
			case '>':
				sb.append("%3E");
				break;
			case ':':
				sb.append("%3A");
				break;
			case '-':
				sb.append("%2D");
				break;
			case ' ':
				sb.append("%20");
				break;
			default:
				sb.append(ch);

			}
		}

		return sb.toString();
	}

	/**
	 * A missing key becomes "" instead of an exception, so callers can call equalsIgnoreCase on
	 * the result.
	 */
	private static String getJsonString(JSONObject jsonObj, String key) {
		String result = "";
		try {
			result = jsonObj.getString(key);
		} catch (JSONException e) {
			result = "";
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * Returns null when the download or the decoding fails: a null response makes the first
	 * dereference throw, and the catch leaves img as null.
	 */
	private Image loadImage(String url) {
		Image img = null;

		System.out.println("10 " + url);
		try {
			byte abyte0[] = getRequest(url);
			System.out.println("11" + abyte0.toString());

			if (abyte0[0] == -1 && abyte0[1] == -40)
				System.out.println("Image Length valid ");

			System.out.println("12");

			img = Image.createImage(abyte0, 0, abyte0.length);
			System.out.println("12");
		} catch (Exception ex) {
			System.out.println(ex.toString());
		}

		System.out.println("13");
		return img;
	}

	public final void openUrl(String urlRedirect) {
		try {
			midlet.platformRequest(urlRedirect);
		} catch (ConnectionNotFoundException e) {
			e.printStackTrace();
		}
	}

	/**
	 * POSTs the ad request form and returns the whole body only for status 200; a failed open, any
	 * other status or an exception gives null. Example body:
	 * aid=ID&width=240&height=320&ua=...&AppStore=Other&wrapper=false, in which only ua has been
	 * escaped.
	 */
	private byte[] postRequest(String url) {
		DataInputStream is = null;
		HttpConnection hc = null;
		byte data[] = null;

		url = new String(url);
		try {
			try {
				hc = (HttpConnection) Connector.open(url);
			} catch (IOException e) {

			} catch (Exception ex) {
			}

			if (hc != null) {
				hc.setRequestMethod("POST");
				hc.setRequestProperty("Content-Type",
						"application/x-www-form-urlencoded");

				OutputStream os = hc.openOutputStream();
				String reqString = "aid=" + adId;
				reqString += "&width=" + width;
				reqString += "&height=" + height;
				reqString += "&ua=" + userAgent;

				reqString += "&AppStore=" + appStore;

				reqString += "&wrapper=" + wrapper;

				System.out.println(reqString);
				os.write(reqString.getBytes());
				os.close();

				StringBuffer strBuf = new StringBuffer();
				int respCode = hc.getResponseCode();
				if (respCode == 200) {
					is = hc.openDataInputStream();
					ByteArrayOutputStream bytestream = new ByteArrayOutputStream();
					int ch;
					while ((ch = is.read()) != -1) {
						bytestream.write(ch);
					}
					data = bytestream.toByteArray();
					bytestream.close();
				}
			}

		} catch (IOException ie) {
			ie.printStackTrace();

		} catch (Exception ie) {
			ie.printStackTrace();
		} finally {
			// Closing the stream and the connection here releases them on every path, failures
			// included.
			try {
				if (is != null)
					is.close();
				if (hc != null)
					hc.close();
				hc = null;

				System.gc();
			} catch (IOException e) {
				e.printStackTrace();
			}

		}
		return data;
	}

	/**
	 * GETs url with the raw userAgentHeader and returns the body only for status 200, otherwise
	 * null.
	 */
	private static byte[] getRequest(String url) {
		DataInputStream is = null;
		HttpConnection hc = null;
		byte data[] = null;

		url = new String(url);
		try {
			try {
				hc = (HttpConnection) Connector.open(url);
			} catch (IOException e) {

			} catch (Exception ex) {
			}

			if (hc != null) {
				hc.setRequestMethod("GET");
				hc.setRequestProperty("User-Agent", userAgentHeader);

				int respCode = hc.getResponseCode();
				int i = 0;

				// follow up to five redirects
				while (i < 5
						&& (respCode == 307 || respCode == 302 || respCode == 301)) {
					// Each hop opens a new connection at the Location header and has to set the
					// method and header again. If the reply is still a redirect after five hops,
					// the status is not 200, so null is returned.
					String newUrl = hc.getHeaderField("location");
					hc.close();

					System.gc();
					hc = (HttpConnection) Connector.open(newUrl);
					hc.setRequestMethod("GET");
					hc.setRequestProperty("User-Agent", userAgentHeader);

					respCode = hc.getResponseCode();

					i++;
				}

				if (respCode == 200) {
					is = hc.openDataInputStream();
					ByteArrayOutputStream bytestream = new ByteArrayOutputStream();
					int ch;
					while ((ch = is.read()) != -1) {
						bytestream.write(ch);
					}
					data = bytestream.toByteArray();
					bytestream.close();
				}
			}

		} catch (IOException ie) {
			ie.printStackTrace();

		} catch (Exception ie) {
			ie.printStackTrace();
		} finally {
			try {
				if (is != null)
					is.close();
				if (hc != null)
					hc.close();
				hc = null;

				System.gc();
			} catch (IOException e) {
				e.printStackTrace();
			}

		}
		return data;
	}

	/**
	 * Requests the beacon link only for its effect on the server; the reply is just printed, and a
	 * null reply ends in the caught exception.
	 */
	private static void parseBeacondata(String beaconUrl) throws IOException {
		try {
			System.out.println("parseBeaconData = " + beaconUrl);
			byte response[] = getRequest(beaconUrl);
			String responseText = new String(response);
			System.out.println("Becon Resposce = " + responseText);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Runs on AdsFetchThread. When the reply's isAdFound is "true", the listener gets a Vector of
	 * image, url, beaconUrl and text. Otherwise it gets an empty Vector, which also happens when
	 * the POST fails. adsReceivedError(-1) is called only if an exception escapes the inner
	 * handlers.
	 */
	static void fetchAds(AdsLoader adsLoader) {
		AdsLoader _same = adsLoader;

		Vector v = new Vector();
		try {
			String imageUrl = "";
			String type = "";
			System.getProperty("microedition.locale");
			String message = null;
			byte data[];
			if ((data = _same.postRequest(_same.adsUrl)) != null) {
				message = new String(data);
			}
			// Only a JSON object reply is parsed; "{}" has length 2, so it is skipped just like a
			// failed request.
			if (message != null && message.startsWith("{")
					&& message.length() > 2) {
				System.out.println("Json  new = " + message);
				// These are cleared first, so a reply that fails to parse cannot reuse the last
				// ad's found flag and send that old ad again.
				_same.beaconUrl = "";
				_same.isAdFound = "";
				try {
					JSONObject jsonObj = new JSONObject(message);

					System.out.println("1");
					_same.url = getJsonString(jsonObj, "url");
					System.out.println("2");
					imageUrl = getJsonString(jsonObj, "image");
					System.out.println("3");
					type = getJsonString(jsonObj, "type");
					System.out.println("4");
					_same.text = getJsonString(jsonObj, "text");
					System.out.println("5");

					_same.showAt = getJsonString(jsonObj, "ShowAt");
					System.out.println("6");

					_same.isAdFound = getJsonString(jsonObj, "isAdFound");
					System.out.println("7");
					_same.beaconUrl = getJsonString(jsonObj, "BeaconURL");
					System.out.println("8");
					_same.adImage = _same.loadImage(imageUrl);
					System.out.println("9");

					// The beacon and full follow-ups run only after the image has downloaded; a
					// BeaconURL of "false" or "" means no beacon is requested.
					if (_same.adImage != null) {
						if (!_same.beaconUrl.equalsIgnoreCase("false")

								&& !_same.beaconUrl.equalsIgnoreCase("")) {
							System.out.println("10");
							parseBeacondata(_same.beaconUrl);
							System.out.println("11");
						}
						// With ShowAt set to "full", the click link is fetched here and its body
						// is dropped.
						if (_same.showAt.equalsIgnoreCase("full"))
							_same.getRequest(_same.url);
					}
				} catch (JSONException e) {
					System.out.println("Json Parser Ex");

					e.printStackTrace();
				} catch (IOException e2) {
					System.out.println("Json Parser Ex");
					e2.printStackTrace();
				} catch (Exception e3) {
					System.out.println("Json Parser Ex");
					e3.printStackTrace();
				}
				System.out.println("Json Parser end");
				// This check comes after the catches, so an ad whose image failed to load is still
				// sent with a null image, and the MIDlet then shows its text.
				if (_same.isAdFound.equalsIgnoreCase("true")) {
					v.addElement(_same.adImage);
					v.addElement(_same.url);
					v.addElement(_same.beaconUrl);
					v.addElement(_same.text);

				}
			}

		} catch (Exception ee) {
			_same.listener.adsReceivedError(-1);
			return;
		}
		_same.listener.adsReceived(v);
	}

	/**
	 * Runs on UserAgentThread and prefers the stored user agent. When the stored value is empty,
	 * it asks the server using the platform name. If the reply is "false" or empty, or the request
	 * failed, it opens the set-user-agent link with platformRequest and stores nothing.
	 */
	static void fetchUserAgent(AdsLoader adsLoader) {
		AdsLoader _same = adsLoader;

		userAgentHeader = PreferenceStore.load(_same.userAgentKey);
		// userAgent is static, so this assignment changes the value that every instance sends.
		_same.userAgent = _same.urlEncode(userAgentHeader);

		if (_same.userAgent.equalsIgnoreCase("")) {
			String UaUrlString = _same.userAgentUrl
					+ _same.urlEncode(System.getProperty("microedition.platform"));
			String user = "";
			byte data[];
			if ((data = _same.getRequest(UaUrlString)) != null) {
				user = new String(data);
			}

			if (user.equalsIgnoreCase("false") || user.equalsIgnoreCase("")) {
				String setUaUrlString = _same.setUserAgentUrl
						+ _same.urlEncode(System.getProperty("microedition.platform"));

				try {
					_same.midlet.platformRequest(setUaUrlString);

				} catch (ConnectionNotFoundException e) {
					e.printStackTrace();
				}
			} else {
				// A usable reply is kept raw for the header, encoded for the POST body, and saved
				// raw so that later runs skip the server lookup.
				_same.userAgent = user;

				userAgentHeader = _same.userAgent;

				_same.userAgent = _same.urlEncode(_same.userAgent);

				PreferenceStore.save(_same.userAgentKey, user);

			}
		}
	}
}
