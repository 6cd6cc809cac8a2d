/*
 * Demo MIDlet that shows one ad on a Form. The Get New Ads command clears the form and starts an
 * asynchronous AdsLoader request. AdsLoader later calls adsReceived or adsReceivedError from its
 * fetch thread. adsReceived shows the ad image, or the ad text when there is no image, and keeps
 * the ad's link in clickUrl for the Click command.
 */
package src.com.moonglabs;

import java.util.Vector;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

import unnamed.AdsListener;
import unnamed.AdsLoader;

public class MoonglabsAdsTest extends MIDlet implements AdsListener,
		CommandListener {

	private Display display;
	public Form form;
	private Command getAdsCommand;
	private Command clickCommand;
	private Command exitCommand;

	private AdsLoader adsLoader = null;

	private String clickUrl = null;

	/**
	 * Creating the loader here, before startApp, also starts the one-time user agent lookup,
	 * because this is the first AdsLoader made.
	 */
	public MoonglabsAdsTest() {
		// Parameters for adLoader
		// MIDlet Instance, Ad Id, Ad Width, Ad height,
		// Ad Listener which implements AdsListener Interface, AppStore name,
		// Wrapper value
		adsLoader = new AdsLoader(this, "YOUR_AD_ID", 240, 320,
				this, "Other", "false");
		form = new Form("Get Ads");
		getAdsCommand = new Command("Get New Ads", Command.OK, 2);
		clickCommand = new Command("Click", Command.ITEM, 2);

		exitCommand = new Command("exit", Command.EXIT, 2);
	}

	@Override
	public void startApp() {
		display = Display.getDisplay(this);
		// This guard stops a resumed startApp from appending the header lines a second time.
		if (form.size() == 0) {
			form.append(AdsLoader.userAgent);
			form.append("Ads Demo");
		}
		form.addCommand(getAdsCommand);
		form.addCommand(clickCommand);

		form.addCommand(exitCommand);
		form.setCommandListener(this);
		display.setCurrent(form);
	}

	@Override
	public void pauseApp() {

	}

	@Override
	public void destroyApp(boolean unconditional) {
		notifyDestroyed();
	}

	public void commandAction(Command c, Displayable d) {
		c.getLabel();

		if (c == getAdsCommand) {
			// async method
			form.deleteAll();
			adsLoader.loadAds();
		} else if (c == clickCommand) {
			// clickUrl is set only by adsReceived, so before the first ad it is still null.
			adsLoader.openUrl(clickUrl);

		} else if (c == exitCommand) {
			notifyDestroyed();
		}

	}

	/**
	 * Reads the vector that fetchAds builds: index 0 is the image (may be null), 1 is the click
	 * link and 3 is the text; index 2, the beacon, is not used. When no ad was found the vector is
	 * empty, so elementAt(0) throws, the catch ends the method and the form is left as it was.
	 */
	public void adsReceived(Vector item) {
		try {
			Image adImage = (Image) item.elementAt(0);
			String text = (String) item.elementAt(3);
			form.deleteAll();
			if (adImage != null)
				form.append(adImage);
			else
				form.append(text);

			clickUrl = (String) item.elementAt(1);

			form.append(AdsLoader.userAgent);
			if (adImage != null)
				form.append("image size " + adImage.getHeight());

			display.setCurrent(form);
		} catch (Exception wa) {

		}

	}

	/**
	 * fetchAds passes -1 here.
	 */
	public void adsReceivedError(int ErrorCode) {

	}

}
