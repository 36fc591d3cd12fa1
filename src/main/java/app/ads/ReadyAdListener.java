/*
 * Adds an onReady callback to the show, close and load-failure callbacks of AdListener.
 */
package app.ads;

public interface ReadyAdListener extends AdListener {

	void onReady();

}
