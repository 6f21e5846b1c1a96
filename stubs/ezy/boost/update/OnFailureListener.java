// Stand-in for the app-update library (ezy.boost.update.OnFailureListener): told on the main thread
// when parsing, downloading or checking the apk fails.
package ezy.boost.update;

public interface OnFailureListener {

    void onFailure(UpdateError error);
}
